/*
 * Undoes or adjusts one earlier registration when a() is called. The action is chosen by kind and
 * applied to the pair of objects the task was built with: callbacks is the owner and callback the
 * item. a() casts both to the types its kind expects, so a mismatched pair fails with
 * ClassCastException.
 */
package app.terminal.ui;

import android.content.Context;
import android.view.View;

public final class CleanupTask implements v0.E_2 {
    public final Object callback;
    public final Object callbacks;
    public final int kind;

    public CleanupTask(Object callbacks, int kind, Object callback) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.callback = callback;
    }

    @Override
    public final void a() {
        // kind is fixed at construction, so an instance always runs the same branch. Any kind
        // outside 0 to 10 falls to the default branch.
        switch (this.kind) {
            // Kinds 0 and 1 differ only in how callback is cast; both pass it to f on the object
            // returned by h().
            case 0:
                ((androidx.lifecycle.t_2) this.callbacks).h().f((LifecycleStateObserver) this.callback);
                break;
            case 1:
                ((androidx.lifecycle.t_2) this.callbacks).h().f((LifecycleObserver) this.callback);
                break;
            case 2:
                ((W.K_2) this.callbacks).a.n((W.H_2) this.callback);
                break;
            // Kinds 3 and 5 take callback out of the j and i collections of the same registry
            // type.
            case 3:
                ((W.l0_2) this.callbacks).j.remove((W.l0_2) this.callback);
                break;
            case 4:
                W.l0_2 registry = (W.l0_2) this.callbacks;
                // Kind 4 holds a wrapper rather than the handler itself, so the entry is read from
                // its b value. When that value is null there is nothing to remove.
                W.e0_2 entry = (W.e0_2) ((W.f0_2) this.callback).b.getValue();
                if (entry != null) {
                    W.h0_2 handler = entry.a;
                    registry.i.remove(handler);
                }
                break;
            case 5:
                ((W.l0_2) this.callbacks).i.remove((W.h0_2) this.callback);
                break;
            case 6:
                c0.t0_2 holder = (c0.t0_2) this.callbacks;
                // The counter t drops on every run, and only the run that brings it to zero clears
                // both view settings and detaches listener u. Example: with t at 2, the first run
                // leaves 1 and does nothing else.
                if (--holder.t == 0) {
                    int viewKey = Q1.o_2.a;
                    View view = (View) this.callback;
                    Q1.j_2.b(view, null);
                    Q1.o_2.b(view, null);
                    view.removeOnAttachStateChangeListener(holder.u);
                }
                break;
            // Unlike the other kinds, kind 7 adds callback to collection c instead of removing it.
            case 7:
                ((app.terminal.scroll.S_2) this.callbacks).c.add(this.callback);
                break;
            // Kinds 8 and 9 unregister from the application context rather than from the given
            // context itself.
            case 8:
                ((Context) this.callbacks).getApplicationContext().unregisterComponentCallbacks((g1.N_2) this.callback);
                break;
            case 9:
                ((Context) this.callbacks).getApplicationContext().unregisterComponentCallbacks((g1.O_2) this.callback);
                break;
            case 10:
                v0.V_2 holderState = (v0.V_2) this.callbacks;
                b0.l_2 heldValue = (b0.l_2) holderState.getValue();
                if (heldValue != null) {
                    b0.k_2 wrapper = new b0.k_2(heldValue);
                    b0.j_2 changeCallback = (b0.j_2) this.callback;
                    if (changeCallback != null) {
                        changeCallback.b(wrapper);
                    }
                    // Clearing the state after notifying makes a repeat run find null and do
                    // nothing.
                    holderState.setValue(null);
                }
                break;
            default:
                ((j0.I0_2) this.callbacks).d.remove((kotlin.jvm.functions.Function1) this.callback);
                break;
        }
    }
}
