/*
 * Coroutine body that completes a tmux session rename triggered by an Osc9999Notification. It
 * first removes pendingKey from the shared debounceKeys set, whatever the outcome. If an updated
 * record exists, it renames the matching command tabs, logs the change and shows a localized
 * toast; a null updated record only logs the dropped rename along with its write outcome.
 */
package app.tasks;

import ai.mainfunc.terminal.App;

import android.util.Log;
import android.widget.Toast;

import app.locale.LocaleContexts;
import app.terminal2.TerminalSessionManager;
import app.tmux.Osc9999Notification;

import java.util.LinkedHashSet;

import tmux.TmuxSessionRecord;
import tmux.WriteOutcome;

public final class TmuxRenameCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final LinkedHashSet debounceKeys;
    public final String pendingKey;
    public final TmuxSessionRecord updated;
    public final App app;
    public final String recordId;
    public final TmuxSessionRecord record;
    public final String title;
    public final Osc9999Notification notification;
    public final WriteOutcome result;

    public TmuxRenameCoroutine(LinkedHashSet debounceKeys, String pendingKey, TmuxSessionRecord updated, App app,
            String recordId, TmuxSessionRecord record, String title, Osc9999Notification notification,
            WriteOutcome result, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.debounceKeys = debounceKeys;
        this.pendingKey = pendingKey;
        this.updated = updated;
        this.app = app;
        this.recordId = recordId;
        this.record = record;
        this.title = title;
        this.notification = notification;
        this.result = result;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        // A fresh instance is created through m and its body is run directly with Unit, so e
        // always returns Unit.
        TmuxRenameCoroutine coroutine = (TmuxRenameCoroutine) m((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.p(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object p1, kotlin.coroutines.Continuation completion) {
        return new TmuxRenameCoroutine(debounceKeys, pendingKey, updated, app, recordId, record, title, notification,
                result, completion);
    }

    @Override
    public final Object p(Object outcome) {
        g4.a_2.e(outcome);
        // The key is removed before any other step, so it is released on both the success path and
        // the dropped path.
        debounceKeys.remove(pendingKey);
        TmuxSessionRecord record = this.record;
        TmuxSessionRecord updated = this.updated;
        String id = record.id;
        if (updated != null) {
            App app = this.app;
            TerminalSessionManager manager = app.getWidgetState();
            String title = this.title;
            // Tabs are matched using both recordId and the record's own id, and given the new
            // title.
            manager.renameCommandTabs(recordId, id, title);
            // Only the length of the title is logged, not the title itself.
            Log.i("Terminal.App", "Tmux session renamed record_id:" + id + " title_len:" + title.length());
            // the toast text depends on which archiver sent the notification
            String source = notification.source;
            // The resource id is chosen by an exact match on the source string, and any other
            // source gets the third id.
            int messageId = source.equals("conversation-archiver") ? 2131690222
                    : source.equals("pi-conversation-archiver") ? 2131690224 : 2131690223;
            Toast.makeText(app, LocaleContexts.localized(app).getString(messageId, title), Toast.LENGTH_SHORT).show();
        } else {
            // The write outcome is logged to show why no updated record came back.
            Log.w("Terminal.App", "Tmux rename dropped record_id:" + id + " result:" + result);
        }

        return kotlin.Unit.INSTANCE;
    }
}
