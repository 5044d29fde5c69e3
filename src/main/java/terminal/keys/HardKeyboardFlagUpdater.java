/*
 * Callback that takes an o1.F_2 argument and, unless hardKeyboardOnly is set, stores
 * TerminalComposablesKt.isEllipsized of it in flagState; it always returns Unit.
 */
package terminal.keys;

public final class HardKeyboardFlagUpdater implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final boolean hardKeyboardOnly;
    public final v0.V_2 flagState;

    public HardKeyboardFlagUpdater(int kind, v0.V_2 flagState, boolean hardKeyboardOnly) {
        this.kind = kind;
        this.hardKeyboardOnly = hardKeyboardOnly;
        this.flagState = flagState;
    }

    @Override
    public final Object f(Object it) {
        o1.F_2 option;
        switch (kind) {
            case 0:
                option = (o1.F_2) it;
                // A null argument makes checkNotNullParameter throw before flagState is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(option, "it");
                // With hardKeyboardOnly true the call still checks its argument but writes
                // nothing, so flagState keeps whatever value it last held.
                if (!this.hardKeyboardOnly) {
                    this.flagState.setValue(TerminalComposablesKt.isEllipsized(option));
                }
                break;
            default:
                option = (o1.F_2) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(option, "it");
                if (!this.hardKeyboardOnly) {
                    this.flagState.setValue(TerminalComposablesKt.isEllipsized(option));
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
