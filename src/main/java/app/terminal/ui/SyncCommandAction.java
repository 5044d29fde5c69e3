/*
 * Handles a (command, path) pair for one session. If the session's description is non-null, it
 * asks CloudMetaSource.updateHost to apply a HostPinUpdater for the host named by that
 * description. The two factories differ only in kind. Kind 0 builds the updater with mode 0, and
 * any other kind builds it with mode 2. If the description is null, nothing is sent, and Unit is
 * returned in every case.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import app.terminal2.Session2;
import app.terminal2.TerminalSession;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SyncCommandAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Session2 item;
    public final CloudMetaSource syncManager;

    /**
     * Kind 0 leads to a HostPinUpdater built with mode 0.
     */
    public static SyncCommandAction createPrimary(Session2 session2, CloudMetaSource cloudMetaSource) {
        return new SyncCommandAction(session2, cloudMetaSource, 0);
    }

    /**
     * Kind 1 falls into the default branch, as would any other non-zero kind, and builds a
     * HostPinUpdater with mode 2.
     */
    public static SyncCommandAction createSecondary(Session2 session2, CloudMetaSource cloudMetaSource) {
        return new SyncCommandAction(session2, cloudMetaSource, 1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }

    public final Object e(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        CloudMetaSource cloudMetaSource = this.syncManager;
        Session2 session2 = this.item;
        int i6 = this.kind;
        // The casts come before the null checks. A null argument passes the cast but is then
        // rejected by checkNotNullParameter in either branch.
        StartupCommand startupCommand = (StartupCommand) obj;
        String str = (String) obj2;
        switch (i6) {
            case 0:
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startupCommand, "command");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "path");
                // The session must be a TerminalSession for this cast to succeed. Its description
                // serves both as the host key and as an argument to the updater.
                String str2 = ((TerminalSession) session2).description;
                if (str2 != null) {
                    // The updater receives the path, the host description and the command, and
                    // updateHost is called with null and 12 as its trailing arguments.
                    CloudMetaSource.updateHost(cloudMetaSource, str2, new HostPinUpdater(str, str2, startupCommand, 0), null, 12);
                }
                break;
            default:
                AtomicBoolean atomicBoolean2 = SyncActions.SyncFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startupCommand, "command");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "path");
                String str3 = ((TerminalSession) session2).description;
                if (str3 != null) {
                    CloudMetaSource.updateHost(cloudMetaSource, str3, new HostPinUpdater(str, str3, startupCommand, 2), null, 12);
                }
                break;
        }
        return unit;
    }

    public SyncCommandAction(Session2 session2, CloudMetaSource cloudMetaSource, int i6) {
        this.kind = i6;
        this.item = session2;
        this.syncManager = cloudMetaSource;
    }
}
