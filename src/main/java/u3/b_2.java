/*
 * Keeps one g_2 per process, created on the first call and returned unchanged on every later call.
 * Creation and reads both happen while holding the holder's lock.
 */
package u3;

import android.content.Context;

import l3.g_2;

public final class b_2 {
    public static final b_2 b;
    public g_2 a;

    static {
        b_2 holder = new b_2();
        holder.a = null;
        b = holder;
    }

    public static g_2 a(Context context) {
        g_2 wrapper;
        b_2 holder = b;
        synchronized (holder) {
            if (holder.a == null) {
                // The application context is preferred, and only the first caller's context is
                // used; contexts passed on later calls are ignored.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                holder.a = new g_2(context, (char) 0);
            }
            wrapper = holder.a;
        }
        return wrapper;
    }
}
