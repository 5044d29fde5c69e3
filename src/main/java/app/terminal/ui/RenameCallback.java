/*
 * A one-argument callback that reports a rename. It receives the new name, passes originalName and
 * that new name to onRename, then clears the editing state by setting it to null.
 */
package app.terminal.ui;

public final class RenameCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function2 onRename;
    public final String originalName;
    public final v0.V_2 editing;

    public RenameCallback(kotlin.jvm.functions.Function2 function2, String str, v0.V_2 mutableState, int i) {
        this.kind = i;
        this.onRename = function2;
        this.originalName = str;
        this.editing = mutableState;
    }

    @Override
    public final Object f(Object obj) {
        v0.V_2 mutableState = editing;
        String str = originalName;
        // Both kind branches do the same thing, so kind does not change the outcome.
        switch (kind) {
            case 0:
                String str2 = (String) obj;
                // A null new name throws here, before onRename is called or editing is cleared.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "newName");
                kotlin.jvm.functions.Function2 function2 = onRename;
                if (function2 != null) {
                    function2.e(str, str2);
                }
                // This runs even when onRename is null, so the editing state is cleared whether or
                // not anyone is told of the rename.
                mutableState.setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                String str3 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "newName");
                kotlin.jvm.functions.Function2 function22 = onRename;
                if (function22 != null) {
                    function22.e(str, str3);
                }
                mutableState.setValue(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
