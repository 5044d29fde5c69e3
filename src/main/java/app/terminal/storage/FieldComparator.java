package app.terminal.storage;

import ai.mainfunc.terminal.data.TrashedNote;
import ai.mainfunc.terminal.data.mesh.MeshSecurityEvent;

import f5.d_2;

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
                return d_2.A(((TrashedNote) obj2).deletedAt, ((TrashedNote) obj).deletedAt);
            case 1:
                return d_2.A(((MeshSecurityEvent) obj).sequence, ((MeshSecurityEvent) obj2).sequence);
            case 2:
                return d_2.A(((File) obj).getName(), ((File) obj2).getName());
            default:
                return d_2.A((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
        }
    }
}
