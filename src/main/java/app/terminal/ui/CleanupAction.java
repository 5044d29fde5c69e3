/*
 * Performs one teardown step on a single target object, chosen by kind, when v0.E_2's a() is
 * called. The constructor pairs a kind code with its target, and a() casts target to the type that
 * code expects, so a mismatched pair fails with ClassCastException. Kinds 0 to 12 each have their
 * own branch, and any other value falls to the default branch.
 */
package app.terminal.ui;

import android.view.View;
import app.terminal2.TerminalSessionManager;
import java.util.concurrent.CopyOnWriteArrayList;
import terminal.keys.ComposableVariants;
import terminal.keys.NoOpByteConsumer;
import terminal.keys.TerminalInputView;

public final class CleanupAction implements v0.E_2 {
    public final int kind;
    public final Object target;

    public CleanupAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                ((kotlin.jvm.functions.Function0) target).a();
                return;
            case 1:
                ((TerminalSessionManager) target).openTab = null;
                return;
            case 2:
                ((View) target).setKeepScreenOn(false);
                return;
            case 3: {
                E1.C_2 dialog = (E1.C_2) target;
                dialog.dismiss();
                dialog.g.d();
                return;
            }
            case 4: {
                E1.F_2 popup = (E1.F_2) target;
                popup.d();
                popup.getClass();
                androidx.lifecycle.T_2.i(popup, null);
                popup.p.removeViewImmediate(popup);
                return;
            }
            case 5: {
                O.g_2 launcher = ((M.a_2) target).a;
                kotlin.Unit unitResult;
                if (launcher != null) {
                    launcher.u0();
                    unitResult = kotlin.Unit.INSTANCE;
                } else {
                    unitResult = null;
                }
                // A null launcher leaves unitResult null, so this branch throws
                // IllegalStateException instead of returning quietly.
                if (unitResult == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                return;
            }
            case 6:
                // CopyOnWriteArrayList iterates over a snapshot, so cancel() calls that add to or
                // remove from the list do not disturb this loop or throw
                // ConcurrentModificationException.
                for (L.c_2 cancellable : (CopyOnWriteArrayList<L.c_2>) ((M.e_2) target).b) {
                    cancellable.cancel();
                }
                return;
            case 7:
                ((e0.y) target).d = null;
                return;
            case 8:
                ((app.terminal.scroll.I_2) target).d = null;
                return;
            case 9: {
                app.terminal.scroll.E_2 holder = (app.terminal.scroll.E_2) target;
                // The count is read once before the loop: when f() returns 3, b() runs exactly
                // three times even if b() changes holder.d.
                int count = holder.d.f();
                for (int i = 0; i < count; i++) {
                    holder.b();
                }
                return;
            }
            case 10:
                ((g1.m0_2) target).a.a();
                return;
            case 11:
                ((n0.K_2) target).k();
                return;
            case 12: {
                // Drops the pending long-press callback and resets the touch flags. It then
                // replaces the byte, modifier and double-shift handlers, so later input no longer
                // goes to the handlers that were set before.
                TerminalInputView inputView = (TerminalInputView) target;
                inputView.removeCallbacks(inputView.longPressRunnable);
                inputView.longPressPending = false;
                inputView.touchMoved = true;
                inputView.scrolling = false;
                inputView.setOnBytes(NoOpByteConsumer.instance);
                inputView.setOnHardwareModifiers(ComposableVariants.fifthVariant);
                inputView.setOnDoubleShift(null);
                return;
            }
            default: {
                // Reached for any kind other than 0 to 12, so target must then be a
                // ui.widgets.O0_2.
                ui.widgets.O0_2 sheet = (ui.widgets.O0_2) target;
                sheet.dismiss();
                sheet.g.d();
                return;
            }
        }
    }
}
