/*
 * Runs one of five no-argument actions chosen by $r8$classId. The variants are: confirming a
 * download, with storage-permission handling (0); dispatching a StartupCommand for a holder's path
 * (1); inserting a log entry into observable lists (2); opening a typed address in an external
 * viewer (3); and saving a HostDraft to cloud metadata (4, the default branch). Each constructor
 * fixes the id and fills the shared slots with its own types. a() copies the slots into locals and
 * casts them per branch.
 */
package app.ui;

import C.DelayedTextState;
import C.DialogStates;
import C.HostDraft;
import C.HostViewsKt;
import C.LogEntry;
import C.StartupCommand;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.util.List;

import I.SettingsState;
import f5.BottomSheetComponents;
import kotlin.Unit;
import app.downloads.DownloadRunner;
import app.terminal.remote.ColorSchemeHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.terminal2.SftpSession;
import androidx.compose.runtime.MutableState;
import v0.State;

public final class HostActionTask implements Function0 {
    public final Object $callback;
    public final Object $context;
    public final Object $source;
    public final MutableState $state$delegate;
    public final Object $target;
    public final Object $value$delegate;
    public final int $r8$classId;

    public HostActionTask(LogEntry logEntry, F0.x_2 entries, v0.a0_2 idCounter, F0.x_2 newIds, F0.x_2 timestamps, MutableState mutableState) {
        this.$r8$classId = 2;
        this.$target = logEntry;
        this.$source = entries;
        this.$context = idCounter;
        this.$callback = newIds;
        this.$value$delegate = timestamps;
        this.$state$delegate = mutableState;
    }

    public HostActionTask(Function0 function0, Context context, Function2 function2, ColorSchemeHolder colorSchemeHolder, MutableState mutableState, MutableState mutableState2) {
        this.$r8$classId = 1;
        this.$source = function0;
        this.$context = context;
        this.$callback = function2;
        this.$target = colorSchemeHolder;
        this.$state$delegate = mutableState;
        this.$value$delegate = mutableState2;
    }

    public HostActionTask(State urlState, Context context, String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.$r8$classId = 3;
        this.$target = urlState;
        this.$context = context;
        this.$source = str;
        this.$state$delegate = mutableState;
        this.$callback = mutableState2;
        this.$value$delegate = mutableState3;
    }

    public HostActionTask(ColorSchemeHolder colorSchemeHolder, MutableState mutableState, SftpSession sftpSession, Context context, M.i_2 permissionLauncher, DownloadRunner downloadRunner) {
        this.$r8$classId = 0;
        this.$target = colorSchemeHolder;
        this.$state$delegate = mutableState;
        this.$source = sftpSession;
        this.$context = context;
        this.$callback = permissionLauncher;
        this.$value$delegate = downloadRunner;
    }

    public HostActionTask(HostDraft hostDraft, SettingsState settingsState, CloudMetaSource cloudMetaSource, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.$r8$classId = 4;
        this.$target = hostDraft;
        this.$source = settingsState;
        this.$context = cloudMetaSource;
        this.$state$delegate = mutableState;
        this.$callback = mutableState2;
        this.$value$delegate = mutableState3;
    }

    @Override
    public final Object a() {
        Unit unit = Unit.INSTANCE;
        Object obj5 = this.$value$delegate;
        Object obj = this.$callback;
        MutableState mutableState2 = this.$state$delegate;
        Object obj2 = this.$context;
        Object obj3 = this.$source;
        Object obj4 = this.$target;
        switch (this.$r8$classId) {
            case 0:
                // The state is cleared and the pending entry reset first. The pending entry is set
                // back to the holder only on the path that still has to request permission.
                mutableState2.setValue(null);
                J4.N_2 mutableFlow = ((SftpSession) obj3).pendingDownloadState;
                mutableFlow.j(null);
                // From API 29 onward, the download is enqueued without WRITE_EXTERNAL_STORAGE.
                // Below that, the permission must already be granted (a check result of 0);
                // otherwise the holder is parked in pendingDownloadState and the launcher asks for
                // the permission.
                if (Build.VERSION.SDK_INT >= 29) {
                    SessionComponents.enqueueDownload((DownloadRunner) obj5, (SftpSession) obj3, (ColorSchemeHolder) obj4);
                } else if (BottomSheetComponents.checkSelfPermission((Context) obj2, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    SessionComponents.enqueueDownload((DownloadRunner) obj5, (SftpSession) obj3, (ColorSchemeHolder) obj4);
                } else {
                    mutableFlow.j((ColorSchemeHolder) obj4);
                    ((M.i_2) obj).t0("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                return unit;
            case 1:
                mutableState2.setValue(null);
                // The Function0 in $source supplies the commands. An empty list shows a toast,
                // exactly one command is sent straight to the Function2 with its id and the
                // holder's path, and two or more store the holder in the $value$delegate state
                // instead.
                List list = (List) ((Function0) obj3).a();
                if (list.isEmpty()) {
                    SessionComponents.showToast((Context) obj2, 2131689845, new Object[0]);
                } else if (list.size() == 1) {
                    ((Function2) obj).e(((StartupCommand) list.get(0)).id, ((ColorSchemeHolder) obj4).path);
                } else {
                    ((MutableState) obj5).setValue((ColorSchemeHolder) obj4);
                }
                return unit;
            case 2:
                LogEntry logEntry = (LogEntry) obj4;
                // The insert position is q5.h_2.Y applied to the entry's level with 0 and the
                // current entry count. List.add(index, ...) accepts only positions from 0 to size.
                int index = q5.h_2.Y(logEntry.level, 0, ((F0.x_2) obj3).size());
                v0.a0_2 idCounter = (v0.a0_2) obj2;
                // The counter is read and then advanced. For example, reading 5 gives this entry
                // id 5 and leaves 6 for the next call; the id is also added to newIds.
                long nextId = idCounter.f();
                idCounter.g(1 + nextId);
                String str = logEntry.text;
                String str2 = logEntry.label;
                DelayedTextState delayedTextState = new DelayedTextState(str, str2, nextId);
                ((F0.x_2) obj).add(Long.valueOf(nextId));
                ((F0.x_2) obj3).add(index, delayedTextState);
                Number number = logEntry.timestamp;
                // A timestamp is added only when the entry carries one, so timestamps can hold
                // fewer items than entries.
                if (number != null) {
                    ((F0.x_2) obj5).add(Long.valueOf(number.longValue()));
                }
                float itemSpacing = HostViewsKt.itemSpacing;
                mutableState2.setValue(null);
                return unit;
            case 3:
                Context context = (Context) obj2;
                String string = D4.o_2.l1((String) ((State) obj4).getValue()).toString();
                if (!D4.o_2.I0(string, "://", false)) {
                    string = "http://".concat(string);
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an
                // Activity. If no app handles the intent, the message in $source is shown as a
                // short toast instead.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(context, (String) obj3, 0).show();
                }
                // The three dialog states are closed whether or not the viewer opened.
                DialogStates.close(mutableState2, (MutableState) obj, (MutableState) obj5);
                return unit;
            default:
                HostDraft hostDraft = (HostDraft) obj4;
                SettingsState settingsState = (SettingsState) obj3;
                CloudHost cloudHost = hostDraft.toCloudHost(settingsState);
                // Unlike HostActionHandler variant 5, a null conversion is simply dropped: the
                // draft is not kept, and all three states are cleared either way.
                if (cloudHost != null) {
                    ((CloudMetaSource) obj2).saveHost(cloudHost);
                }
                mutableState2.setValue(null);
                ((MutableState) obj).setValue(null);
                ((MutableState) obj5).setValue(null);
                return unit;
        }
    }
}
