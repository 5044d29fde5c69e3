/*
 * Parses line-based routing rules of the form TYPE,pattern,TARGET into a RouteCache. Each accepted
 * rule appends its target to one list, and its position there is the index stored in the matching
 * lookup: exact-domain map, suffix map, keyword list or CIDR ranges. A MATCH or FINAL line with a
 * valid target sets the fallback and ends rule parsing, so later rules only count as skipped.
 * parseIpv4 and parseTarget turn addresses and target names into values.
 */
package app.vpn2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RuleSetParserKt {
    public static final RouteCache parseRuleSet(String text) throws RuleSetException {
        Intrinsics.checkNotNullParameter(text, "text");
        // All lines are collected up front so the count can be checked before any parsing work.
        List list = SequencesKt.toList(StringsKt.lineSequence(text));
        // More than 200000 lines rejects the whole set rather than truncating it, and blank and
        // comment lines count toward the limit.
        if (list.size() > 200000) {
            String message = "ruleset has " + list.size() + " lines (max 200000)";
            Intrinsics.checkNotNullParameter(message, "message");
            throw new RuleSetException(message);
        }
        // Targets of accepted rules in file order; each lookup stores an index into this list, so
        // a lower index means an earlier rule.
        ArrayList<RouteTarget> arrayList = new ArrayList<>();
        HashMap<String, Integer> exactMap = new HashMap<>();
        HashMap<String, Integer> suffixMap = new HashMap<>();
        ArrayList<Pair<String, Integer>> keywordList = new ArrayList<>();
        ArrayList<CidrRule> cidrList = new ArrayList<>();
        // Fallback used when no MATCH or FINAL line is accepted.
        RouteTarget finalTarget = RouteTarget.PROXY;
        int skipped = 0;
        boolean hasFinal = false;
        for (Object obj : list) {
            String line = StringsKt.trim((CharSequence) (String) obj).toString();
            // Blank lines and lines starting with # are neither parsed nor counted as skipped.
            if (line.length() != 0 && !StringsKt.startsWith(line, "#", false)) {
                if (hasFinal) {
                    // everything after the final MATCH/FINAL rule is ignored
                    skipped++;
                } else {
                    // The split keeps empty fields, so "DOMAIN,,DIRECT" yields an empty pattern
                    // that is skipped below.
                    List partsRaw = StringsKt.split(line, new char[]{','}, false, 0);
                    ArrayList partsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(partsRaw, 10));
                    for (Object obj2 : partsRaw) {
                        partsList.add(StringsKt.trim((CharSequence) (String) obj2).toString());
                    }
                    // Locale.ROOT keeps the type comparison independent of the device language,
                    // for example with the Turkish dotted i.
                    String type = ((String) partsList.get(0)).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(type, "toUpperCase(...)");
                    // The target sits in the second field here, as in "MATCH,DIRECT". A missing or
                    // unknown target only counts as skipped, and parsing goes on looking for
                    // another final rule.
                    if (type.equals("MATCH") || type.equals("FINAL")) {
                        String payload = (String) CollectionsKt.getOrNull(partsList, 1);
                        RouteTarget finalParsed = payload != null ? parseTarget(payload) : null;
                        if (finalParsed != null) {
                            hasFinal = true;
                            finalTarget = finalParsed;
                        } else {
                            skipped++;
                        }
                    } else {
                        String pattern;
                        String targetRaw = (String) CollectionsKt.getOrNull(partsList, 1);
                        if (targetRaw != null) {
                            String lower = targetRaw.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
                            // Patterns are lower-cased and lose leading and trailing dots, so
                            // ".Example.COM." becomes "example.com"; this applies to IP-CIDR
                            // patterns too.
                            pattern = StringsKt.trim(lower, new char[]{'.'});
                        } else {
                            pattern = null;
                        }
                        String targetStr = (String) CollectionsKt.getOrNull(partsList, 2);
                        RouteTarget targetParsed = targetStr != null ? parseTarget(targetStr) : null;
                        // A rule needs a non-empty pattern and a PROXY or DIRECT third field; any
                        // fields after the third are ignored.
                        if (pattern != null && pattern.length() != 0 && targetParsed != null) {
                            // The index is read before the target is added, so it is the slot the
                            // target will take if the rule is accepted.
                            int index = arrayList.size();
                            boolean added = true;
                            switch (type) {
                                case "DOMAIN":
                                    // putIfAbsent keeps the first rule for a repeated domain. A
                                    // later duplicate still takes a slot in arrayList, but this
                                    // map never points to it.
                                    exactMap.putIfAbsent(pattern, index);
                                    break;
                                case "DOMAIN-SUFFIX":
                                    suffixMap.putIfAbsent(pattern, index);
                                    break;
                                case "DOMAIN-KEYWORD":
                                    // Keyword rules keep every entry in file order, duplicates
                                    // included.
                                    keywordList.add(new Pair<>(pattern, index));
                                    break;
                                case "IP-CIDR":
                                    Pair<Long, Long> range = null;
                                    // Without a slash the address is a single host, giving a range
                                    // from the address to itself.
                                    int slash = StringsKt.indexOf(pattern, '/', 0, false);
                                    if (slash < 0) {
                                        Long ip = parseIpv4(pattern);
                                        if (ip != null) {
                                            range = new Pair<>(ip, ip);
                                        }
                                    } else {
                                        String ipStr = pattern.substring(0, slash);
                                        Intrinsics.checkNotNullExpressionValue(ipStr, "substring(...)");
                                        Long ip2 = parseIpv4(ipStr);
                                        if (ip2 != null) {
                                            long ip = ip2;
                                            String prefixStr = pattern.substring(slash + 1);
                                            Intrinsics.checkNotNullExpressionValue(prefixStr, "substring(...)");
                                            Integer prefix = StringsKt.toIntOrNull(prefixStr);
                                            if (prefix != null) {
                                                int prefixValue = prefix;
                                                if (prefixValue >= 0 && prefixValue < 33) {
                                                    int shift = 32 - prefixValue;
                                                    // Clearing the low shift bits gives the network base
                                                    // even when the written address has host bits set.
                                                    long base = (ip >> shift) << shift;
                                                    long end = base | ((1L << shift) - 1L);
                                                    range = new Pair<>(base, end);
                                                }
                                            }
                                        }
                                    }
                                    if (range != null) {
                                        long rs = range.getFirst();
                                        long re = range.getSecond();
                                        cidrList.add(new CidrRule(rs, re, index));
                                    }
                                    // A malformed address or prefix makes the rule skipped,
                                    // without taking a slot in arrayList.
                                    if (range == null) {
                                        added = false;
                                    }
                                    break;
                                // Any other type, for example IP-CIDR6, counts as skipped.
                                default:
                                    added = false;
                                    break;
                            }
                            // Only accepted rules add a target, which keeps every stored index
                            // aligned with arrayList.
                            if (added) {
                                arrayList.add(targetParsed);
                            } else {
                                skipped++;
                            }
                        } else {
                            skipped++;
                        }
                    }
                }
            }
        }
        // ruleCount is the number of accepted rules. skipped counts malformed, unsupported and
        // post-final lines, and rejected final lines.
        int ruleCount = arrayList.size();
        return new RouteCache(arrayList, exactMap, suffixMap, keywordList, cidrList, finalTarget, ruleCount, skipped);
    }

    public static final Long parseIpv4(String s) {
        List parts = StringsKt.split(s, new char[]{'.'}, false, 0);
        if (parts.size() != 4) {
            return null;
        }
        long result = 0;
        Iterator iter = parts.iterator();
        while (iter.hasNext()) {
            String part = (String) iter.next();
            if (part.length() != 0 && part.length() <= 3) {
                for (int i = 0; i < part.length(); i++) {
                    if (!Character.isDigit(part.charAt(i))) {
                        return null;
                    }
                }
                int value = Integer.parseInt(part);
                if (value > 255) {
                    return null;
                }
                // Each octet shifts the earlier ones up by 8 bits, and four octets fill 32 bits,
                // which a long holds without going negative.
                result = (result << 8) | value;
            } else {
                return null;
            }
        }
        return result;
    }

    /**
     * Matching ignores case, so "direct" maps to DIRECT. Any other word, such as REJECT, returns
     * null and the caller skips the rule.
     */
    public static final RouteTarget parseTarget(String value) {
        String upper = value.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
        if (upper.equals("PROXY")) {
            return RouteTarget.PROXY;
        }
        if (upper.equals("DIRECT")) {
            return RouteTarget.DIRECT;
        }
        return null;
    }
}
