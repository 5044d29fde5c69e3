/*
 * Orders VpnAppEntry values by label ignoring case. Both labels are lowercased with Locale.ROOT,
 * so the order does not shift with the device locale, and labels differing only in case compare
 * equal.
 */
package app.vpn;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class VpnAppLabelComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      String firstLabel = ((VpnAppEntry)first).label;
      Locale locale = Locale.ROOT;
      String firstKey = firstLabel.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(firstKey, "toLowerCase(...)");
      String secondKey = ((VpnAppEntry)second).label.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(secondKey, "toLowerCase(...)");
      return ComparisonsKt.compareValues(firstKey, secondKey);
   }
}
