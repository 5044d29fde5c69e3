/*
 * Holds the arguments for one of two composables and replays them when invoked. Kind 0 calls
 * BottomSheetComponents.BottomSheet and kind 1 calls SyncActions.ConfirmDialog. The constructor
 * used fixes the kind, and e casts the shared Object fields back to the types that constructor
 * stored, so the two must stay in step.
 */
package app.terminal.ui;

import sheets.BottomSheetComponents;

public final class ScreenContentLambda2 implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructors, to 0 or 1; e sends any value other than 0 to the ConfirmDialog
     * branch.
     */
    public final int kind;
    public final int $$dirty;
    public final boolean $gesturesEnabled;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final Object $sheetState;
    public final g4.e_2 $sheetTitleProvider;
    public final Object $tabs;

    /**
     * Sets kind 1. Here $sheetState and $tabs hold the two strings, and $sheetTitleProvider holds
     * a kotlin.jvm.functions.Function0.
     */
    public ScreenContentLambda2(String str, String str2, boolean z, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i) {
        this.kind = 1;
        this.$sheetState = str;
        this.$tabs = str2;
        this.$gesturesEnabled = z;
        this.$onDismiss = function0;
        this.$sheetTitleProvider = function02;
        this.$$dirty = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }

    public final Object e(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // getClass() on the Integer on the next line only null-checks it. Kind 1 makes the
                // same check by unboxing.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // $$dirty goes through v0.d_2.d0 with its low bit forced on; for example, 4
                // becomes 5.
                int changedFlags = v0.d_2.d0(this.$$dirty | 1);
                SheetState sheetState = (SheetState) this.$sheetState;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.$tabs;
                kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) this.$sheetTitleProvider;
                // BottomSheet's arguments run in a different order from the fields: the gestures
                // flag and dismiss callback come before the Function1 and Function2.
                BottomSheetComponents.BottomSheet(sheetState, this.$gesturesEnabled, this.$onDismiss, function1, function2, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = v0.d_2.d0(this.$$dirty | 1);
                // The first constructor's str and str2 arrive here in that order as
                // ConfirmDialog's two leading arguments.
                SyncActions.ConfirmDialog((String) this.$sheetState, (String) this.$tabs, this.$gesturesEnabled, this.$onDismiss, (kotlin.jvm.functions.Function0) this.$sheetTitleProvider, composer2, changedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 0. Here $tabs holds a kotlin.jvm.functions.Function1 and $sheetTitleProvider holds a kotlin.jvm.functions.Function2.
     */
    public ScreenContentLambda2(SheetState sheetState, boolean z, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function2 function2, int i) {
        this.kind = 0;
        this.$sheetState = sheetState;
        this.$gesturesEnabled = z;
        this.$onDismiss = function0;
        this.$tabs = function1;
        this.$sheetTitleProvider = function2;
        this.$$dirty = i;
    }
}
