/*
 * Replays one of four composables with the same captured arguments. invoke receives the Composer
 * and an Integer, and e picks AppUiUtils.renderBottomSheet, SyncHelpers.ActionDialog,
 * AppUtilsKt.ContentSurface or RememberSaveableHelper.InputRow by kind. Each call passes the root
 * string, both functions and a changed-flag value derived from $$changed.
 */
package app.terminal.ui;

import app.forms.AppUtilsKt;

import app.ui2.AppUiUtils;

import sheets.RememberSaveableHelper;

import K3.SyncHelpers;

public final class ComposableDispatcher implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int $$changed;
    public final String $$root;
    public final kotlin.jvm.functions.Function0 $buttonText;
    public final kotlin.jvm.functions.Function1 $onClick;

    /**
     * The kind is the last argument and the changed flags come just before it, so swapping the two
     * ints selects the wrong composable.
     */
    public ComposableDispatcher(String str, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.kind = i2;
        this.$$root = str;
        this.$onClick = function1;
        this.$buttonText = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }

    public final Object e(Object obj, Object obj2) {
        int kind = this.kind;
        // The Integer argument is unboxed on the next line only so that a null throws
        // NullPointerException; its value is not used.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // The low bit is forced on before v0.d_2.d0, so a $$changed of 0 goes in as 1 and
                // 6 goes in as 7.
                int changedFlags = v0.d_2.d0(this.$$changed | 1);
                AppUiUtils.renderBottomSheet(this.$$root, this.$onClick, this.$buttonText, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int changedFlags2 = v0.d_2.d0(this.$$changed | 1);
                SyncHelpers.ActionDialog(this.$$root, this.$onClick, this.$buttonText, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                int changedFlags3 = v0.d_2.d0(this.$$changed | 1);
                AppUtilsKt.ContentSurface(this.$$root, this.$onClick, this.$buttonText, composer, changedFlags3);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0, 1 or 2, including negative values, reaches InputRow.
            default:
                int changedFlags4 = v0.d_2.d0(this.$$changed | 1);
                RememberSaveableHelper.InputRow(this.$$root, this.$onClick, this.$buttonText, composer, changedFlags4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
