/*
 * Routes a two-argument callback to one of three actions, chosen by kind, with context and target
 * supplying the objects each action needs. Kind 0 forwards a host list item's cloud host and a
 * command to SyncActions.handleHostCommand. Kind 1 records a host and port, then fires a sync
 * trigger. Any other kind reports download progress to a transfer tracker. Every call returns
 * Unit.INSTANCE.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import app.downloads.DownloadTask;
import app.downloads.TransferTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.SyncTriggerAction;

import java.util.List;

public final class CommandDispatcher implements Function2 {
    public final int kind;
    /**
     * Typed as Object so one class serves every kind; each branch casts it, and a kind paired with
     * the wrong objects throws ClassCastException at the cast.
     */
    public final Object context;
    public final Object target;

    public CommandDispatcher(Object context, int kind, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        Object context = this.context;
        switch (this.kind) {
            case 0:
                HostListItem item = (HostListItem) p1;
                Command command = (Command) p2;
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(command, "command");
                CloudHost cloudHost = item.host;
                SyncActions.handleHostCommand((CloudMetaSource) context, (List) target, cloudHost, command);
                break;
            case 1:
                String host = (String) p1;
                String port = (String) p2;
                int versionCode = App.VERSION_CODE;
                // A null host skips the registry write but still reaches trigger below, with host
                // passed as null.
                if (host != null) {
                    ((App) target).getHostRegistry().put(host, port);
                }
                ((SyncTriggerAction) context).trigger(host, port);
                break;
            default:
                // Unboxing throws if either argument is null, so both byte counts must be present.
                long transferredBytes = ((Long) p1).longValue();
                long totalBytes = ((Long) p2).longValue();
                ((TransferTracker) context).updateProgress(((DownloadTask) target).id, transferredBytes, totalBytes);
                break;
        }
        return unit;
    }
}
