/*
 * Holds a shared Json instance and trims a list of trashed notes down to the recent ones.
 */
package ai.mainfunc.terminal.data;

import app.terminal.storage.FieldComparator;
import kotlinx.serialization.json.JsonKt;
import app.ui.ResultMapper;

import kotlinx.serialization.json.Json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class TrashedNotes {

    public static final Json json = JsonKt.Json(Json.Default, new ResultMapper(25));

    // Keeps notes trashed less than 30 days before now, sorted, at most 100 of them.
    public static final List keepRecent(long now, List entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        Collection collection = new ArrayList<>();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            // 2592000000 ms is 30 × 24 × 3600 × 1000. The strict < drops a note deleted exactly 30
            // days before now, and a deletedAt later than now gives a negative age and is kept.
            if (now - ((TrashedNote) entry).deletedAt < 2592000000L) {
                collection.add(entry);
            }
        }
        // Sorting with FieldComparator(0) runs on the filtered copy, then take keeps the first
        // 100; the input list is only read.
        return CollectionsKt.take(CollectionsKt.sortedWith(collection, new FieldComparator(0)), 100);
    }
}
