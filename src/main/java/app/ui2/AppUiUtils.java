package app.ui2;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

/**
 * Shared helpers called from several screens and flows.
 */
public abstract class AppUiUtils {
    /**
     * Resolves a server-supplied login URL against baseUrl and adds platform=terminal and the
     * PKCE code_challenge to its query.
     */
    public static String buildLoginUrl(String baseUrl, String loginUrl, String codeChallenge) {
        String resolved = URI.create(baseUrl + "/").resolve(loginUrl).toString();
        try {
            return resolved + (resolved.contains("?") ? "&" : "?") + "platform=terminal&code_challenge="
                    + URLEncoder.encode(codeChallenge, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
