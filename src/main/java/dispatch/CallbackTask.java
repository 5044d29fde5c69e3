/*
 * Runs one deferred action chosen by kind, casting target and value to the types that action
 * expects. A kind paired with the wrong objects fails with ClassCastException when run, not when
 * constructed. Kind 0 schedules a ContextTask on the main looper, and kinds 1 to 3 hand their
 * objects to J0.b_2.a, to G4.m_2.k and to owner.a. Kinds 4 to 11 and the default forward a result
 * or error to an O3.d_2. That callback is the target itself for kinds 4 and 5, comes from
 * target.e() for kinds 6 to 8, and comes from target.f() for the rest.
 */
package dispatch;

import L.E_2;
import L.o_2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;

import app.sync.SyncHolder;

import java.util.Random;

import v4.v_2;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public CallbackTask(Object target, int kind, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        Object value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Context context = (Context) value;
                // On API 28 and above the handler comes from AsyncHandlers.create, while older
                // releases use a plain main-looper Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? AsyncHandlers.create(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // nextInt(1000) yields 0 to 999, so the ContextTask runs 5000 to 5999 ms later;
                // for example, a draw of 250 gives 5250 ms.
                int delay = (new Random()).nextInt(1000 - 0);
                handler.postDelayed(new ContextTask(context, 0), 5000 + delay);
                break;
            }
            case 1: {
                J0.b_2.a((J0.d_2) target, (LongSparseArray) value);
                break;
            }
            case 2: {
                final Typeface typeface = (Typeface) value;
                ((G4.m_2) ((SyncHolder) target).first).k(typeface);
                break;
            }
            case 3: {
                final o_2 owner = (o_2) target;
                final E_2 entry = (E_2) value;
                // The entry and its owner are wrapped together in an L.h_2 before being passed to
                // owner.a.
                L.h_2 owner1phase = new L.h_2(entry, owner);
                owner.a.a(owner1phase);

                break;
            }
            case 4: {
                final U1.d_2 callback = (U1.d_2) target;
                final Exception e = (Exception) value;

                String message = e.getMessage();
                // Only the exception's message is passed on, or null when it has none; the
                // exception object itself is not forwarded.
                E3.a_2 responseStateForException = new E3.a_2(message != null ? message.toString() : null, 0);

                ((O3.d_2) callback).b(responseStateForException);
                break;

            }
            case 5: {
                final U1.d_2 callback = (U1.d_2) target;

                ((O3.d_2) callback).b(value);
                break;
            }
            case 6: {
                b2.c_2 owner1 = (b2.c_2) target;
                U1.k_2 phase = (U1.k_2) value;
                ((O3.d_2) owner1.e()).c(phase);
                break;
            }
            case 7: {
                b2.c_2 owner2 = (b2.c_2) target;
                v_2 value2 = (v_2) value;
                U1.d_2 phase3 = owner2.e();
                // Cases 7 and 10 unwrap the field a of the v_2 before passing it on, whereas cases
                // 8, 11 and the default pass value unchanged.
                Object obj3 = value2.a;
                ((O3.d_2) phase3).b(obj3);
                break;
            }
            case 8: {
                b2.c_2 owner3 = (b2.c_2) target;
                V1.b_2 e3 = (V1.b_2) value;
                ((O3.d_2) owner3.e()).b(e3);
                break;
            }
            case 9: {
                d2.c_2 owner4 = (d2.c_2) target;
                U1.k_2 response4 = (U1.k_2) value;
                ((O3.d_2) owner4.f()).c(response4);
                break;
            }
            case 10: {
                d2.c_2 owner5 = (d2.c_2) target;
                v_2 value3 = (v_2) value;
                U1.d_2 phase6 = owner5.f();
                Object obj6 = value3.a;
                ((O3.d_2) phase6).b(obj6);
                break;
            }
            case 11: {
                d2.c_2 owner6 = (d2.c_2) target;
                V1.b_2 e6 = (V1.b_2) value;

                ((O3.d_2) owner6.f()).b(e6);

                break;
            }
            // Reached for any kind outside 0 to 11, including negative values.
            default: {
                d2.c_2 owner7 = (d2.c_2) target;
                V1.d_2 error7 = (V1.d_2) value;
                ((O3.d_2) owner7.f()).b(error7);
                break;
            }
        }
    }
}
