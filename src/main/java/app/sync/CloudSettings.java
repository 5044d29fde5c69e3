/*
 * Keeps the cloud settings blob as a string in SharedPreferences. The preferences are created
 * lazily through the LaunchAction2 initializer on the first preferences() call. readBlob, saveBlob
 * and clear all use that single instance.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.terminal.ui.LaunchAction2;

public final class CloudSettings {
    public final Lazy prefs$delegate;

    public CloudSettings(Context context) {
        this.prefs$delegate = LazyKt.lazy(new LaunchAction2(context, 4));
    }

    public final SharedPreferences preferences() {
        return (SharedPreferences) this.prefs$delegate.getValue();
    }

    public final String readBlob() {
        // Returns null when no blob has been saved yet.
        return preferences().getString("pc_blob_v1", null);
    }

    public final void saveBlob(String str) {
        Intrinsics.checkNotNullParameter(str, "blob");
        preferences().edit().putString("pc_blob_v1", str).apply();
        Log.d("Terminal.CloudSettings", "Cloud settings blob saved bytes:" + str.length());
    }

    public final void clear() {
        // Clearing also removes the two open tmux tab keys in the same apply, so the blob and the
        // tab lists go together.
        preferences().edit().remove("pc_blob_v1").remove("open_tmux_tabs_v1").remove("pulled_open_tmux_tabs_v1").apply();
        Log.i("Terminal.CloudSettings", "Cloud settings blob cleared");
    }
}
