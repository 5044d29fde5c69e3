/*
 * Deletes one stored identity from SharedPreferences. For a given cogenId it removes the pub- and
 * priv- entries. The preferences object is created lazily on first use. Every removal runs under
 * one lock, so concurrent wipes cannot interleave.
 */
package app.draberel;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.terminal.ui.LazyStoreFactory;
import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class DrabeRelIdentityStore {
    public final Context context;
    public final Object lock;
    public final Lazy<SharedPreferences> prefs;

    public DrabeRelIdentityStore(Context context) {
        // The application context outlives any single screen, so holding it here does not pin an
        // Activity.
        this.context = context.getApplicationContext();
        this.lock = new Object();
        this.prefs = LazyKt.lazy(new LazyStoreFactory(6, this));
    }

    public final void removeIdentity(String cogenId) {
        Intrinsics.checkNotNullParameter(cogenId, "cogenId");
        synchronized (lock) {
            // The blank check runs inside the lock and throws before any preference is touched.
            if (StringsKt.isBlank(cogenId)) {
                throw new IllegalArgumentException("cogenId must be non-blank");
            }
            SharedPreferences prefs = this.prefs.getValue();
            // commit writes synchronously before the lock is released. For the id abc, both
            // pub-abc and priv-abc are removed.
            prefs.edit().remove("pub-" + cogenId)
                    .remove("priv-" + cogenId)
                    .commit();
            // Only the first six characters of the id reach the log.
            Log.i("Terminal.DrabeRel.Identity", "wipe ok cogen:" + StringsKt.take(cogenId, 6) + "…");
        }
    }
}
