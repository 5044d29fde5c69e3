/*
 * Two in-place helpers for mutable collections: addAll appends the elements of an iterable, and
 * removeWhere deletes the list elements for which a predicate returns true. Both check their
 * receiver and argument for null through Intrinsics first. removeWhere picks its strategy from
 * whether the list implements RandomAccess.
 */
package app.collections;

import kotlin.jvm.internal.Intrinsics;
import app.intrinsics.ThrowHelper;
import app.markers.MutableIterableMarker;
import app.markers.ReadOnlyCollectionMarker;
import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public abstract class CollectionUtilsKt extends MutableCollectionsBase {
    public static final void addAll(Collection collection, Iterable iterable) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(iterable, "elements");
        // A Collection source goes through one bulk addAll call; any other Iterable is walked and
        // added one element at a time.
        if (iterable instanceof Collection) {
            collection.addAll((Collection) iterable);
            return;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            collection.add(it.next());
        }
    }

    public static final void removeWhere(List list, Function1 function1) {
        int i;
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(function1, "predicate");
        // Without RandomAccess, elements are removed through the list's own iterator, which avoids
        // repeated indexed lookups. Lists that carry MutableIterableMarker but not
        // ReadOnlyCollectionMarker are handed to ThrowHelper.throwCce before any element is
        // tested.
        if (!(list instanceof RandomAccess)) {
            if ((list instanceof MutableIterableMarker) && !(list instanceof ReadOnlyCollectionMarker)) {
                ThrowHelper.throwCce(list, "kotlin.collections.MutableIterable");
                throw null;
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((Boolean) function1.invoke(it.next())).booleanValue()) {
                    it.remove();
                }
            }
            return;
        }
        // Compacts the kept elements to the front, then trims the tail.
        int lastIndex = CollectionsKtIndex.getLastIndex(list);
        if (lastIndex >= 0) {
            i = 0;
            // i is the next write slot and i2 the read position. For [1, 2, 3, 4] with an is-even
            // predicate, 1 stays at slot 0 and 3 is copied to slot 1, leaving [1, 3, 3, 4] with i
            // = 2.
            int i2 = 0;
            while (true) {
                Object obj = list.get(i2);
                if (!((Boolean) function1.invoke(obj)).booleanValue()) {
                    if (i != i2) {
                        list.set(i, obj);
                    }
                    i++;
                }
                if (i2 == lastIndex) {
                    break;
                } else {
                    i2++;
                }
            }
        } else {
            i = 0;
        }
        // Removal runs from the last index down to i, so no element shifts. In the example,
        // indices 3 then 2 are removed, giving [1, 3]. An empty list leaves i at 0 and skips this
        // step.
        if (i < list.size() && i <= (lastIndex = CollectionsKtIndex.getLastIndex(list))) {
            while (true) {
                list.remove(lastIndex);
                if (lastIndex == i) {
                    return;
                } else {
                    lastIndex--;
                }
            }
        }
    }
}
