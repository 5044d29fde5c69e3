/*
 * Two-argument callback whose variant selects one of four actions. These are saving an edited host
 * draft, building actions from a command id and path for a session's profile, setting a tmux
 * picker target for a host id, and throttling progress updates for a download task. The five
 * Object slots hold different types per variant, and invoke casts them back accordingly. Several
 * branches clear one MutableState before setting another.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import app.context.HostUtils;
import app.downloads.DownloadTask;
import app.downloads.UploadStarter;
import app.terminal2.SftpSession;
import app.terminal2.Session2;
import app.ui.ActionLambda;
import app.vault.crypto.SettingsState;

import android.content.Context;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;
import v4.LongRef;

public final class SyncActionFunction2 implements Function2 {
    // Selects which of the four actions this instance performs.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Used for variant 0 and for the progress variant. Variant 0 stores a CloudMetaSource, a
     * CloudHost, two MutableStates and a SettingsState. The progress variant stores three
     * LongRefs, an UploadStarter and a DownloadTask.
     */
    public SyncActionFunction2(Object first, Object second, Object third, Object fourth, Object fifth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Variant 2 layout: the VM list goes in first, hostItems in fifth, and the two states in third
     * and fourth.
     */
    public SyncActionFunction2(List vmList, Context context, List hostItems, MutableState clearedState, MutableState targetState) {
        this.variant = 2;
        this.first = vmList;
        this.second = context;
        this.fifth = hostItems;
        this.third = clearedState;
        this.fourth = targetState;
    }

    /**
     * Variant 1 layout: first and second are swapped relative to the parameter order, so first
     * holds the CloudMetaSource and second holds the session.
     */
    public SyncActionFunction2(Session2 session, CloudMetaSource cloudMetaSource, CoroutineScope coroutineScope, Context context, String text) {
        this.variant = 1;
        this.second = session;
        this.first = cloudMetaSource;
        this.third = coroutineScope;
        this.fourth = context;
        this.fifth = text;
    }

    public static SyncActionFunction2 create(Session2 session, CloudMetaSource cloudMetaSource, CoroutineScope coroutineScope, Context context, String text) {
        return new SyncActionFunction2(session, cloudMetaSource, coroutineScope, context, text);
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        Object firstValue = this.first;
        switch (this.variant) {
            case 0:
                HostDraft saved = (HostDraft) obj;
                HostDraft baseline = (HostDraft) value;
                Intrinsics.checkNotNullParameter(saved, "saved");
                Intrinsics.checkNotNullParameter(baseline, "baseline");
                ((MutableState) this.third).setValue(null);
                // Unboxed from the fourth state. A null there throws NullPointerException after
                // third has already been cleared.
                boolean booleanValue = (Boolean) ((MutableState) this.fourth).getValue();

                HostSelectAction hostSelect = new HostSelectAction(saved, baseline, booleanValue, (SettingsState) this.fifth, 0);
                // The HostSelectAction goes to updateHost under the CloudHost id from second, with
                // null in the follow-up position.
                CloudMetaSource.updateHost((CloudMetaSource) firstValue, ((CloudHost) this.second).id, hostSelect, null, 12);

                return Unit.INSTANCE;
            case 1:
                String commandId = (String) obj;
                String path = (String) value;
                AtomicBoolean syncFlag = SyncActions.SyncFlag;
                Intrinsics.checkNotNullParameter(commandId, "commandId");
                Intrinsics.checkNotNullParameter(path, "path");
                // The session must be an SftpSession for this cast. With no profile name, the
                // whole action is dropped without any message.
                String profileName = ((SftpSession) ((Session2) this.second)).profileName;
                if (profileName != null) {
                    ActionLambda actionLambda = new ActionLambda(path, profileName, commandId, 7);

                    Context context = (Context) this.fourth;
                    String text = (String) this.fifth;
                    CoroutineScope coroutineScope = (CoroutineScope) this.third;
                    ActionLambda followUpAction = new ActionLambda(coroutineScope, context, text, 8);

                    CloudMetaSource.updateHost((CloudMetaSource) firstValue, profileName, actionLambda, followUpAction, 4);
                }
                return Unit.INSTANCE;
            case 2:
                String hostId = (String) obj;
                String targetPath = (String) value;
                Intrinsics.checkNotNullParameter(hostId, "hostId");
                // Ids for which isDrabeRelHost is true are resolved against the VM list in first.
                // All other ids are looked up among hostItems.
                boolean isDrabeRelHost = HostUtils.isDrabeRelHost(hostId);
                MutableState clearedState = (MutableState) this.third;
                MutableState targetState = (MutableState) this.fourth;
                if (isDrabeRelHost) {
                    String displayName = HostUtils.resolveVmDisplayName(hostId, (List) firstValue);
                    // A null display name is treated like "running" and opens the picker. Any
                    // other status shows a long toast instead; for example, "stopped" is formatted
                    // into the message with the host name.
                    if (displayName == null || displayName.equals("running")) {
                        clearedState.setValue(null);
                        String hostName = HostUtils.resolveVmHostName(hostId, (List) firstValue);
                        if (hostName == null) {
                            // Falls back to the raw id when no host name resolves, so the picker's
                            // host name is never null.
                            hostName = hostId;
                        }
                        targetState.setValue(new TmuxPickerTarget(null, hostName, targetPath, hostId));
                    } else {
                        String vmHostName = HostUtils.resolveVmHostName(hostId, (List) firstValue);

                        Object[] formatArgs = {vmHostName != null ? vmHostName : hostId, displayName};
                        Context toastContext = (Context) this.second;
                        Toast.makeText(toastContext, toastContext.getString(2131690227, formatArgs), 1).show();
                    }
                    return Unit.INSTANCE;
                } else {
                    // Linear scan for the first item whose host.id equals hostId.
                    // Intrinsics.areEqual tolerates null ids.
                    Iterator iterator = ((List) this.fifth).iterator();
                    Object match;
                    while (true) {
                        if (iterator.hasNext()) {
                            match = iterator.next();
                            if (Intrinsics.areEqual(((HostListItem) match).host.id, hostId)) {
                                break;
                            }
                        } else {
                            match = null;
                            break;
                        }
                    }
                    HostListItem hostListItem = (HostListItem) match;
                    // An id that matches no item leaves both states untouched.
                    if (hostListItem != null) {
                        clearedState.setValue(null);
                        String label = hostListItem.host.label;
                        targetState.setValue(new TmuxPickerTarget(hostListItem, label, targetPath, null));
                    }
                    return Unit.INSTANCE;
                }
            default:
                long current = ((Long) obj).longValue();
                long total = ((Long) value).longValue();
                ((LongRef) this.first).element = current;
                long currentTimeMillis = System.currentTimeMillis();
                LongRef longRef = (LongRef) this.second;
                // Report progress at most every 150 ms or every 1 MiB.
                boolean shouldReport = currentTimeMillis - longRef.element >= 150 || current - ((LongRef) this.third).element >= 1048576;
                if (shouldReport) {
                    ((UploadStarter) this.fourth).downloadsRepository.updateProgress(((DownloadTask) this.fifth).id, current, total);
                    // Both baselines reset together, so the next report needs another 150 ms or 1
                    // MiB beyond this one.
                    longRef.element = currentTimeMillis;
                    ((LongRef) this.third).element = current;
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
