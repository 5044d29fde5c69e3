package app.terminal.ui;

import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Coroutine body that shows message as a toast and then clears the loading state.
 */
public final class ShowMessageEffect extends n4.i_2 implements u4.e_2 {
    public final Context context;
    public final String message;
    public final v0.V_2 loading;

    public ShowMessageEffect(Context context, String message, v0.V_2 loading, l4.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.message = message;
        this.loading = loading;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((ShowMessageEffect) m((G4.C_2) scope, (l4.c_2) continuation)).p(g4.z_2.a);
    }

    @Override
    public final l4.c_2 m(Object value, l4.c_2 completion) {
        Context context = this.context;
        String message = this.message;
        // Each run gets a fresh instance bound to the new completion, carrying the same context,
        // message and loading state.
        return new ShowMessageEffect(context, message, this.loading, completion);
    }

    @Override
    public final Object p(Object result) {
        g4.a_2.e(result);
        String message = this.message;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, message, 0).show();
        AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
        // loading is reset to null only after the toast has been shown.
        this.loading.setValue(null);
        return g4.z_2.a;
    }
}
