/*
 * Orders values using a lookup map chosen per `mode`. Mode 0 sorts map entries by the lowercase
 * form (`Locale.ROOT`) of the string that `valueMap` stores for each entry's key. Any other mode
 * sorts tmux session records by an integer rank that `valueMap` stores for each record's id. In
 * both modes, the two looked-up values are handed to `f5.d_2.A` for the result.
 */
package app.terminal.ui;

import tmux.TmuxSessionRecord;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class MapOrderComparator implements Comparator {
    public final int mode;
    public final LinkedHashMap valueMap;

    public MapOrderComparator(LinkedHashMap linkedHashMap, int i) {
        this.mode = i;
        this.valueMap = linkedHashMap;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Map.Entry it = (Map.Entry) obj;
                LinkedHashMap linkedHashMap = this.valueMap;
                Object obj3 = linkedHashMap.get(it.getKey());
                // Every compared key must be present in `valueMap`. A missing key fails this
                // non-null check instead of sorting.
                Intrinsics.checkNotNull(obj3);
                String lowerCase = ((String) obj3).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                Map.Entry it2 = (Map.Entry) obj2;
                Object obj4 = linkedHashMap.get(it2.getKey());
                Intrinsics.checkNotNull(obj4);
                String lowerCase2 = ((String) obj4).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return f5.d_2.A(lowerCase, lowerCase2);
            default:
                TmuxSessionRecord it3 = (TmuxSessionRecord) obj;
                LinkedHashMap linkedHashMap2 = this.valueMap;
                Integer num = (Integer) linkedHashMap2.get(it3.id);
                if (num == null) {
                    // Ids with no rank get `Integer.MAX_VALUE`, so they come after every ranked
                    // id. For example, with ranks a=0 and b=1, an unranked record c compares after
                    // b.
                    num = Integer.MAX_VALUE;
                }
                int iIntValue = num.intValue();
                Integer num2 = (Integer) linkedHashMap2.get(((TmuxSessionRecord) obj2).id);
                if (num2 == null) {
                    num2 = Integer.MAX_VALUE;
                }
                return f5.d_2.A(Integer.valueOf(iIntValue), Integer.valueOf(num2.intValue()));
        }
    }
}
