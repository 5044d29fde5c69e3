/*
 * Runs the save action of a startup command editor when invoked. Kind 0 hands the input text to
 * onSave unchanged. Any other kind first passes the text through D4.o_2.l1 and skips saving when
 * the result is empty.
 */
package app.terminal.ui;

public final class StartupCommandSaver implements kotlin.jvm.functions.Function0 {
    public final v0.V_2 focusRequester;
    public final v0.N0_2 inputState;
    public final v0.V_2 isDirty$delegate;
    public final v0.V_2 isSaving$delegate;
    public final StartupCommand startupCommand;
    public final kotlin.jvm.functions.Function2 onSave;
    public final int kind;

    public StartupCommandSaver(StartupCommand startupCommand, kotlin.jvm.functions.Function2 onSave, v0.N0_2 inputState, v0.V_2 isDirty, v0.V_2 isSaving, v0.V_2 focusRequester, int kind) {
        this.kind = kind;
        this.startupCommand = startupCommand;
        this.onSave = onSave;
        this.inputState = inputState;
        this.isDirty$delegate = isDirty;
        this.isSaving$delegate = isSaving;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                StartupCommand startupCommand = this.startupCommand;
                // Saving needs both a command and an onSave callback. If either is null, the save
                // is skipped, but the states are still cleared below.
                if (startupCommand != null) {
                    kotlin.jvm.functions.Function2 saveCallback = this.onSave;
                    if (saveCallback != null) {
                        saveCallback.e(startupCommand, (String) this.inputState.getValue());
                    }
                }
                // clearStates runs on every path, whether or not onSave was called.
                SyncActions.clearStates(this.isDirty$delegate, this.isSaving$delegate, this.focusRequester);
                return kotlin.Unit.INSTANCE;
            default:
                String trimmed = D4.o_2.l1((String) this.inputState.getValue()).toString();
                StartupCommand target = this.startupCommand;
                if (target != null) {
                    // An empty result suppresses the save only in this branch; kind 0 saves even
                    // an empty string.
                    if (trimmed.length() > 0) {
                        kotlin.jvm.functions.Function2 callback = this.onSave;
                        if (callback != null) {
                            callback.e(target, trimmed);
                        }
                    }
                }
                SyncActions.clearStates(this.isDirty$delegate, this.isSaving$delegate, this.focusRequester);
                return kotlin.Unit.INSTANCE;
        }
    }
}
