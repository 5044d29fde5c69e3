/*
 * Adapts three-argument callbacks to one of three actions chosen by f$0, with f$1 and f$2 as the
 * captured targets. Case 0 forwards a note, an index and a string to a nullable four-argument
 * callback, together with the StartupCommand held in f$2. Case 1 hands f$1, f$2 and the coroutine
 * context to L4.a_2.a. Every other kind writes waiter.b into the object held in f$1 through a
 * static field updater and then calls its f method. Every case returns Unit.
 */
package app.terminal.ui;

import kotlin.Unit;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import l4.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import func.types.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackDispatcher implements Function3 {
    public final int f$0;
    public final Object f$1;
    public final Object f$2;

    public CallbackDispatcher(Object obj, int i, Object other) {
        this.f$0 = i;
        this.f$1 = obj;
        this.f$2 = other;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.f$0) {
            case 0: {
                CommandNote commandNote = (CommandNote) p1;
                Integer index = (Integer) p2;
                // Unboxing here throws a NullPointerException on a null index before any callback
                // runs.
                index.intValue();
                String str = (String) p3;
                Intrinsics.checkNotNullParameter(commandNote, "note");
                Function4 callback = (Function4) this.f$1;
                // A null callback is skipped silently, so case 0 still returns Unit without
                // forwarding.
                if (callback != null) {
                    callback.invoke((StartupCommand) this.f$2, commandNote, index, str);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable cause = (Throwable) p1;
                CoroutineContext context = (CoroutineContext) p3;
                // The throwable in p1 and the value in p2 are not passed on here.
                L4.a_2.a((Function1) this.f$1, this.f$2, context);
                return Unit.INSTANCE;
            }
            default: {
                Throwable cause = (Throwable) p1;
                Unit value = (Unit) p2;
                CoroutineContext context = (CoroutineContext) p3;
                AtomicReferenceFieldUpdater ownerUpdater = O4.c_2.g;
                O4.b_2 waiter = (O4.b_2) this.f$2;
                Object owner = waiter.b;
                O4.c_2 mutex = (O4.c_2) this.f$1;
                // The field is set to the waiter's value before f is called with that same value,
                // so f runs with it already stored.
                ownerUpdater.set(mutex, owner);
                mutex.f(waiter.b);
                return Unit.INSTANCE;
            }
        }
    }
}
