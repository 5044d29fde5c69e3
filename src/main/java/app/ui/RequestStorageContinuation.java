/*
 * Suspend body that enqueues a download for the item held in pathState once three checks pass. The
 * state must be non-null, storage write permission must be granted on Android versions below API
 * 29, and a call on the session's pendingDownloadState must return true. e builds a fresh copy
 * through m and runs p with Unit. Each failed check returns Unit without reporting anything.
 */
package app.ui;

import app.downloads.DownloadRunner;
import app.sheets.BottomSheetComponents;
import app.terminal.remote.ColorSchemeHolder;
import app.terminal2.SftpSession;

import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;

public final class RequestStorageContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final Context context;
    public final DownloadRunner dialogState;
    public final SftpSession repository;
    public final v0.V_2 pathState;

    public RequestStorageContinuation(Context context, SftpSession sftpSession, v0.V_2 mutableState, DownloadRunner downloadRunner, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.repository = sftpSession;
        this.pathState = mutableState;
        this.dialogState = downloadRunner;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        RequestStorageContinuation requestStorageContinuation = (RequestStorageContinuation) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        requestStorageContinuation.p(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start gets a new instance that carries the same context, session, state and runner
        // and is bound to the given continuation.
        return new RequestStorageContinuation(this.context, this.repository, this.pathState, this.dialogState, continuation);
    }

    @Override
    public final Object p(Object $result) {
        g4.a_2.e($result);
        // Reading the shared formatter makes sure SessionComponents is initialised.
        SimpleDateFormat dateFormat = SessionComponents.DATE_FORMAT;
        ColorSchemeHolder it = (ColorSchemeHolder) this.pathState.getValue();
        if (it == null) {
            return kotlin.Unit.INSTANCE;
        }
        // On API 29 and later the permission is not checked at all; below it, any result other
        // than 0 stops here.
        if (Build.VERSION.SDK_INT < 29 && BottomSheetComponents.checkPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            return kotlin.Unit.INSTANCE;
        }
        // The download is enqueued only when this call returns true.
        if (!this.repository.pendingDownloadState.i(it, null)) {
            return kotlin.Unit.INSTANCE;
        }
        SessionComponents.enqueueDownload(this.dialogState, this.repository, it);
        return kotlin.Unit.INSTANCE;
    }
}
