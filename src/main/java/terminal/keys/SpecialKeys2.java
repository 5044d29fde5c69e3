/*
 * Builds, once at class load, the default order of toolbar bar keys, a list of their ids and an
 * id-to-key map, and orders the keys by a saved list of ids. orderKeys resolves saved ids through
 * keysByName and takes the default order from keyList. Java runs the static block before any
 * static method, so both are filled before orderKeys runs.
 */
package terminal.keys;

import app.collections.CollectionMappers;
import app.collections.CollectionsKtIndex;
import app.collections.MapsKt;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class SpecialKeys2 {
    /**
     * The 26 keys in default order, each with a distinct id.
     */
    public static final List<BarKey> keyList;
    /**
     * Ids of keyList in the same order, one per key.
     */
    public static final ArrayList keyLabels;
    /**
     * Maps each id to its BarKey in keyList order; a repeated id would keep its first position but
     * hold the last key put under it.
     */
    public static final LinkedHashMap keysByName;

    static {
        List<BarKey> listOf = CollectionsKtIndex.asList(new BarKey[]{new BarKey("esc", SpecialKeys.escKey), new BarKey("tab", SpecialKeys.tabKey), new BarKey("compose", SpecialKeys.lineComposeKey), new BarKey("upload", SpecialKeys.uploadTmpKey), new BarKey("portforward", SpecialKeys.portForwardKey), new BarKey("ctrl", SpecialKeys.ctrlKey), new BarKey("alt", SpecialKeys.altKey), new BarKey("shift", SpecialKeys.shiftKey), new BarKey("ctrl_a", SpecialKeys.ctrlAKey), new BarKey("ctrl_b", SpecialKeys.ctrlBKey), new BarKey("ctrl_c", SpecialKeys.ctrlCKey), new BarKey("ctrl_d", SpecialKeys.ctrlDKey), new BarKey("ctrl_e", SpecialKeys.ctrlEKey), new BarKey("ctrl_p", SpecialKeys.ctrlPKey), new BarKey("ctrl_z", SpecialKeys.ctrlZKey), new BarKey("pipe", new KeyItem("|", new byte[]{124})), new BarKey("slash", new KeyItem("/", new byte[]{47})), new BarKey("tilde", new KeyItem("~", new byte[]{126})), new BarKey("left", SpecialKeys.arrowLeftKey), new BarKey("down", SpecialKeys.arrowDownKey), new BarKey("up", SpecialKeys.arrowUpKey), new BarKey("right", SpecialKeys.arrowRightKey), new BarKey("pgup", SpecialKeys.pageUpKey), new BarKey("pgdn", SpecialKeys.pageDownKey), new BarKey("home", SpecialKeys.homeKey), new BarKey("end", SpecialKeys.endKey)});
        keyList = listOf;
        Iterable<BarKey> iterable = listOf;
        ArrayList arrayList = new ArrayList(CollectionMappers.sizeOrDefault(iterable, 10));
        for (BarKey barKey : iterable) {
            arrayList.add(barKey.id);
        }
        keyLabels = arrayList;
        Iterable<BarKey> iterable2 = listOf;
        int sizeOrDefault = MapsKt.capacityFor(CollectionMappers.sizeOrDefault(iterable2, 10));
        if (sizeOrDefault < 16) {
            sizeOrDefault = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(sizeOrDefault);
        for (BarKey barKey2 : iterable2) {
            linkedHashMap.put(barKey2.id, barKey2);
        }
        keysByName = linkedHashMap;
    }

    // Keys named in the saved order come first (unknown and repeated ids are skipped),
    // followed by the remaining keys in their default order.
    public static List orderKeys(List list) {
        Intrinsics.checkNotNullParameter(list, "savedOrder");
        // An empty saved order returns keyList itself, not a copy, so the caller gets the shared
        // default list.
        if (list.isEmpty()) {
            return keyList;
        }
        // Ids already placed; a second occurrence of an id in the saved list is ignored because
        // add returns false.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ArrayList arrayList = new ArrayList();
        for (String str : (List<String>) list) {
            BarKey barKey = (BarKey) keysByName.get(str);
            if (barKey != null && linkedHashSet.add(str)) {
                arrayList.add(barKey);
            }
        }
        // Every key not yet placed is appended, so the result always holds each of the 26 keys
        // exactly once. Example: saved ["up", "esc", "bogus", "up"] gives up, esc, then tab,
        // compose, upload and the rest in default order.
        for (BarKey barKey2 : keyList) {
            if (!linkedHashSet.contains(barKey2.id)) {
                arrayList.add(barKey2);
            }
        }
        return arrayList;
    }
}
