/*
 * One static check that tests a candidate origin against a canonical site and returns null at the
 * first failed test, so a host comes back only after every test passes.
 */
package app.auth;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public final class UrlOrigins {
    /**
     * Returns the host of a bare https origin that is a three-label subdomain of the
     * canonical site's domain, or null when the origin is not acceptable.
     */
    public static String validateHost(String origin, String canonical) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(origin, "origin");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canonical, "canonical");
        // The canonical site must be in RegionalDirectory.canonicalOrigins, and origins longer
        // than 261 characters are rejected before any parsing.
        if (!RegionalDirectory.canonicalOrigins.contains(canonical) || origin.length() > 261) {
            return null;
        }
        try {
            URI uri = new URI(origin);
            String host = uri.getHost();
            if (host == null) {
                return null;
            }
            // Any accepted canonical other than the primary site uses the secondary domain.
            String domain = canonical.equals("https://www.primary.example") ? "primary.example" : "secondary.example";
            if (!origin.equals("https://" + host)) {
                return null;
            }
            // User info and an explicit port, even 443, are refused, and the host must end in a
            // dot followed by the domain.
            if (uri.getRawUserInfo() != null || uri.getPort() != -1 || !host.endsWith("." + domain) || host.equals("" + domain)) {
                return null;
            }
            List labels = kotlin.text.StringsKt.split(host, new char[0], false, 0);
            if (labels.size() != 3) {
                return null;
            }
            Iterator it = labels.iterator();
            while (it.hasNext()) {
                String label = (String) it.next();
                // Every label must be 1 to 63 characters long.
                if (label.length() < 1 || label.length() >= 64) {
                    return null;
                }
                Pattern pattern = Pattern.compile("");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                if (!pattern.matcher(label).matches()) {
                    return null;
                }
            }
            return host;
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
