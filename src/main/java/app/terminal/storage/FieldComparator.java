/*
 * Orders four kinds of values, chosen by the int given to the constructor: trashed notes, mesh
 * security events, files, and map entries with String keys. Each branch casts both arguments, so
 * sorting the wrong element type throws ClassCastException.
 */
package app.terminal.storage;

import ai.mainfunc.terminal.data.TrashedNote;
import ai.mainfunc.terminal.data.mesh.MeshSecurityEvent;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public final class FieldComparator implements Comparator {
    // Selects which element type and field this instance compares.
    public final int kind;

    public FieldComparator(int i) {
        this.kind = i;
    }

    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Arguments are swapped here, so the newest deletedAt comes first; kinds 1 and 2
                // sort ascending, and any kind above 2 sorts by entry key. compareValues puts null
                // before non-null.
                return ComparisonsKt.compareValues(((TrashedNote) obj2).deletedAt, ((TrashedNote) obj).deletedAt);
            case 1:
                return ComparisonsKt.compareValues(((MeshSecurityEvent) obj).sequence, ((MeshSecurityEvent) obj2).sequence);
            case 2:
                return ComparisonsKt.compareValues(((File) obj).getName(), ((File) obj2).getName());
            default:
                return ComparisonsKt.compareValues((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
        }
    }
}
