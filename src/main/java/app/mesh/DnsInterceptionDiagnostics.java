package app.mesh;

import D4.MatchResult;
import D4.Regex;
import D4.StringsKt;

import app.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DnsInterceptionDiagnostics {
    // IPv4 address carried in the last two hex groups of an IPv4-mapped IPv6 literal.
    public static final Regex fakeIpPattern = new Regex("ffff:(?:[0-9a-fA-F]{1,4}:)*([0-9a-fA-F]{1,4}):([0-9a-fA-F]{1,4})]", 0);
    public static final Regex ipv4Pattern = new Regex("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");

    public static final String diagnoseSignInFailure(String status, List logBacklog) {
        String fakeIp = null;
        Iterator it = logBacklog.iterator();
        while (it.hasNext()) {
            String message = (String) it.next();
            Intrinsics.checkNotNullParameter(message, "message");
            ArrayList octetSets = new ArrayList();

            B0.c_2 ipv4Matches = new B0.c_2(Regex.c(ipv4Pattern, message));
            nextMatch:
            while (ipv4Matches.hasNext()) {
                Iterable groups = CollectionsKt.w0(1, ((MatchResult) ipv4Matches.next()).getGroupValues());
                ArrayList octets = new ArrayList(h4.o_2.q0(groups, 10));
                for (Object group : groups) {
                    octets.add(Integer.valueOf(Integer.parseInt((String) group)));
                }
                for (Object octet : octets) {
                    int value = ((Number) octet).intValue();
                    if (value < 0 || value >= 256) {
                        continue nextMatch;
                    }
                }
                octetSets.add(CollectionsKt.toIntArray(octets));
            }

            // Mapped addresses are added after the dotted ones, so within one line a dotted
            // address in range is chosen first.
            B0.c_2 mappedMatches = new B0.c_2(Regex.c(fakeIpPattern, message));
            while (mappedMatches.hasNext()) {
                int[] octets = new int[4];
                MatchResult match = (MatchResult) mappedMatches.next();
                String high = (String) ((D4.i_2) match.getGroupValues()).get(1);
                q5.h_2.S(16);
                int highBits = Integer.parseInt(high, 16);
                String low = (String) ((D4.i_2) match.getGroupValues()).get(2);
                q5.h_2.S(16);
                // Example: groups "c612" and "0001" give 0xc612 << 16 | 0x0001 = 0xc6120001, which
                // the next lines split into 198.18.0.1.
                int address = Integer.parseInt(low, 16) | highBits << 16;
                octets[0] = address >>> 24 & 0xff;
                octets[1] = address >>> 16 & 0xff;
                octets[2] = address >>> 8 & 0xff;
                octets[3] = address & 0xff;
                octetSets.add(octets);
            }

            // First address inside 198.18.0.0/15.
            int[] found = null;
            for (Object candidate : octetSets) {
                int[] octets = (int[]) candidate;
                if (octets.length == 4 && octets[0] == 198 && (octets[1] & 0xfe) == 18) {
                    found = octets;
                    break;
                }
            }
            if (found == null) {
                continue;
            }
            StringBuilder builder = new StringBuilder();
            int count = 0;
            for (int octet : found) {
                if (++count > 1) {
                    builder.append(".");
                }
                builder.append(String.valueOf(octet));
            }
            fakeIp = builder.toString();
            // Stops at the first log line that yields a matching address, and later lines are not
            // scanned.
            break;
        }
        // The interception message takes precedence over the status checks below.
        if (fakeIp != null) {
            return "Corvex Link can't reach its control server \u2014 an on-device proxy app is intercepting its DNS (control resolved to " + fakeIp + ", a fake-IP range). Add a DIRECT rule for *.corvex.example in the proxy app, then retry.";
        }
        // A status of "NeedsLogin" returns the signed-out message directly. Other statuses get it
        // only when a log line mentions "logged out", and otherwise get null, as with an empty
        // backlog.
        if (!status.equals("NeedsLogin")) {
            for (Object line : logBacklog) {
                if (StringsKt.contains((String) line, "logged out", true)) {
                    return "Corvex Link is signed out \u2014 its control server may be unreachable. Check VPN/proxy apps, then retry.";
                }
            }
            return null;
        }
        return "Corvex Link is signed out \u2014 its control server may be unreachable. Check VPN/proxy apps, then retry.";
    }
}
