package app.terminal.ui;

public final class RenameCallback implements u4.c_2 {
    public final int kind;
    public final u4.e_2 onRename;
    public final String originalName;
    public final v0.V_2 editing;

    public RenameCallback(u4.e_2 function2, String str, v0.V_2 mutableState, int i) {
        this.kind = i;
        this.onRename = function2;
        this.originalName = str;
        this.editing = mutableState;
    }

    /**
     * Both kinds behave the same. If onRename is set, it gets (originalName, newName). Editing is
     * then cleared to null either way, so a null onRename still ends the edit.
     */
    @Override
    public final Object f(Object obj) {
        v0.V_2 mutableState = editing;
        String str = originalName;
        switch (kind) {
            case 0:
                String str2 = (String) obj;
                v4.j_2.e(str2, "newName");
                u4.e_2 function2 = onRename;
                if (function2 != null) {
                    function2.e(str, str2);
                }
                mutableState.setValue(null);
                return g4.z_2.a;
            default:
                String str3 = (String) obj;
                v4.j_2.e(str3, "newName");
                u4.e_2 function22 = onRename;
                if (function22 != null) {
                    function22.e(str, str3);
                }
                mutableState.setValue(null);
                return g4.z_2.a;
        }
    }
}
