/*
 * Saves a file to a path, asking for storage write permission first where the platform needs it.
 * Kind 1 takes the chosen path: below API 29 without the permission, it parks the path in
 * pendingPath and requests WRITE_EXTERNAL_STORAGE through the launcher kept in arg; otherwise it
 * calls SyncActions.saveFile at once. Kind 0 takes the permission result, reads and clears the
 * parked path from pathState, then saves if permission was granted or shows message as a short
 * toast.
 */
package app.terminal.ui;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;
import app.downloads.TransferTracker;
import app.terminal2.TerminalSession;

public final class SaveFileAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Context context;
    public final Object arg;
    public final TransferTracker repo;
    public final TerminalSession session;
    public final String message;
    /**
     * pathState and pendingPath swap roles between the kinds. Kind 0 reads the parked path from
     * pathState and hands pendingPath to saveFile; kind 1 parks the path in pendingPath and hands
     * pathState to saveFile.
     */
    public final v0.V_2 pathState;
    public final v0.V_2 pendingPath;

    public SaveFileAction(Context context, String str, v0.V_2 downloadState, TransferTracker authService, TerminalSession terminalSession, String title, v0.V_2 savedPath) {
        this.kind = 0;
        this.context = context;
        this.message = str;
        this.pathState = downloadState;
        this.repo = authService;
        this.session = terminalSession;
        this.arg = title;
        this.pendingPath = savedPath;
    }

    public SaveFileAction(Context context, M.i_2 navigator, TransferTracker transferTracker, TerminalSession terminalSession, String str, v0.V_2 mutableState, v0.V_2 mutableState2) {
        this.kind = 1;
        this.context = context;
        this.arg = navigator;
        this.repo = transferTracker;
        this.session = terminalSession;
        this.message = str;
        this.pathState = mutableState;
        this.pendingPath = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        return f(obj);
    }

    public final Object f(Object obj) {
        switch (this.kind) {
            case 0:
                boolean granted = ((Boolean) obj).booleanValue();
                SaveFileAction saveFileAction = this;
                v0.V_2 state = saveFileAction.pathState;
                String pendingPath = (String) state.getValue();
                // The state is cleared before the branch so each result handles the path only
                // once; when no path is parked, the result is ignored.
                state.setValue(null);
                if (pendingPath != null) {
                    if (granted) {
                        SyncActions.saveFile(saveFileAction.context, saveFileAction.repo, saveFileAction.session, (String) saveFileAction.arg, saveFileAction.pendingPath, pendingPath);
                    } else {
                        Toast.makeText(saveFileAction.context, saveFileAction.message, 0).show();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                String targetPath = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetPath, "path");
                // A nonzero value from f5.d_2.z for the permission leads to the request; from API
                // 29 on, no request is made.
                if (Build.VERSION.SDK_INT < 29 && f5.d_2.z(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    this.pendingPath.setValue(targetPath);
                    ((M.i_2) arg).t0("android.permission.WRITE_EXTERNAL_STORAGE");
                } else {
                    SyncActions.saveFile(context, repo, session, message, pathState, targetPath);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
