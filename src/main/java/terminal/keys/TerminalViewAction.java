/*
 * One-argument callback bound to a terminal input view and chosen by kind: kind 0 returns the view
 * itself for any Context, and any other kind passes a byte array to the view's output.
 */
package terminal.keys;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TerminalViewAction implements Function1 {
    public final int kind;
    public final TerminalInputView view;

    public TerminalViewAction(TerminalInputView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                // Factory: hands out the existing view for any context.
                Intrinsics.checkNotNullParameter((Context) arg, "it");
                return this.view;
            default: {
                // Forwards typed bytes to the view's output.
                TerminalInputView view = this.view;
                byte[] bytes = (byte[]) arg;
                Intrinsics.checkNotNullParameter(bytes, "bytes");
                // A null array fails the check above before output is called; the same array
                // reference is handed to output.
                view.output.invoke(bytes);
                return Unit.INSTANCE;
            }
        }
    }
}
