/*
 * Passes a throwable to the uncaught-exception pre-handler that Thread exposes on Android below
 * API 28; on 28 and above o returns at once. The reflective lookup of
 * Thread.getUncaughtExceptionPreHandler runs on the first call. Its result is cached in
 * _preHandler and is either a public static Method or null. The object itself stands there as the
 * mark that the lookup has not run yet.
 */
package H4;

import G4.A_2;
import G4.z_2;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import l4.h_2;

public final class b_2 extends l4.a_2 implements A_2 {

    // Holds this until the lookup ran, afterwards the pre-handler getter or null
    private volatile Object _preHandler;

    public b_2() {
        super(z_2.a);
        // Uses this as the unset mark because null already means the lookup found no usable
        // method.
        this._preHandler = this;
    }

    @Override
    public void o(Throwable th, h_2 context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return;
        }
        try {
            Method method = null;
            Object obj = this._preHandler;
            // Any value other than this is a cached lookup result, and that result may be null.
            if (obj != this) {
                method = (Method) obj;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static method is kept, since it is invoked below with a null
                    // receiver.
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        method = declaredMethod;
                    }
                } catch (Throwable unused) {
                }
                // Caches null too, so a failed lookup is not retried, and the volatile write makes
                // the cached result visible to other threads.
                this._preHandler = method;
            }
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
            // Any other return value, null included, means no handler is called.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        } catch (Throwable undeclared) {
            // Throwables from invoke or from the handler leave unchanged, checked ones included,
            // without being wrapped.
            throw rethrow(undeclared);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown whatever its type,
        // and the declared return is never reached.
        throw (T) thrown;
    }
}
