/*
 * Restores an editor's input history and drafts, running as a coroutine body with no suspension
 * points. When draftKey is set, it passes the current text through the retries history, reloads
 * the line backlog stored under that key into the timing buffer and bumps the progress counter.
 * When the session has a description, it reloads that session's saved drafts and live text, unless
 * the history cursor is set or the text has changed since the last restore. The editor's non-blank
 * entry count is refreshed last on every run.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.DraftRecord;
import app.terminal.storage.DraftStore;
import app.terminal.storage.LineBacklogStore;
import app.terminal.storage.PrefKeys;
import app.terminal2.TerminalSession;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import terminal.keys.InputHistory;
import terminal.keys.TerminalComposablesKt;
import terminal.keys.TimingConfig;

public final class DraftLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final String draftKey;
    public final ScreenState editor;
    public final LineBacklogStore history;
    public final TerminalSession session;
    public final TimingConfig buffer;
    public final v0.V_2 mode;
    public final DraftStore draftStore;

    public DraftLoadCoroutine(String str, ScreenState screenState, LineBacklogStore historyStore, TerminalSession terminalSession, TimingConfig timingConfig, v0.V_2 mutableState, DraftStore draftStore, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.draftKey = str;
        this.editor = screenState;
        this.history = historyStore;
        this.session = terminalSession;
        this.buffer = timingConfig;
        this.mode = mutableState;
        this.draftStore = draftStore;
    }

    /**
     * Builds a fresh instance through m and runs its body at once with Unit, then returns Unit;
     * nothing here suspends.
     */
    @Override
    public final Object e(Object scope, Object completion) {
        kotlin.coroutines.Continuation completion2 = (kotlin.coroutines.Continuation) completion;
        DraftLoadCoroutine draftLoadCoroutine = (DraftLoadCoroutine) m((kotlinx.coroutines.CoroutineScope) scope, completion2);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        draftLoadCoroutine.p(result);
        return result;
    }

    /**
     * Copies every captured value into a new instance bound to the given completion, so each start
     * works on its own object.
     */
    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation completion) {
        return new DraftLoadCoroutine(draftKey, editor, history, session, buffer, mode, draftStore, completion);
    }

    @Override
    public final Object p(Object result) {
        g4.a_2.e(result);
        TerminalSession terminalSession = session;
        ScreenState screenState = editor;
        String str = terminalSession.description;
        String key = draftKey;
        InputHistory autoExecuteHistory = screenState.retries;
        if (key != null) {
            // consume receives the current editor text, and the editor config is replaced with the
            // returned text only when that text is different.
            String consumed = autoExecuteHistory.consume(screenState.getConfig().a.a);
            if (!kotlin.jvm.internal.Intrinsics.areEqual(consumed, screenState.getConfig().a.a)) {
                int consumedLength = consumed.length();
                screenState.setConfig(new u1.z_2(consumed, 4, k.x_2.b(consumedLength, consumedLength)));
            }
            screenState.setSelectedItem(null);
            LineBacklogStore lineBacklogStore = history;
            List lines = lineBacklogStore.loadLines(key);
            // Lines are copied from the description's key only when nothing is stored under
            // draftKey, mode is "command" and the description is non-null. Saving them under
            // draftKey means later loads find them there directly.
            if (!lineBacklogStore.prefs.contains(key)) {
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                if (kotlin.jvm.internal.Intrinsics.areEqual((String) mode.getValue(), "command")) {
                    if (str != null) {
                        lines = lineBacklogStore.loadLines(str);
                        lineBacklogStore.saveLines(key, lines);
                    }
                }
            }
            TimingConfig timingConfig = buffer;
            timingConfig.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lines, "lines");
            h4.k_2 buffer = timingConfig.buffer;
            // The buffer is cleared first so that lines from a previous key do not remain in it.
            buffer.clear();
            List<String> recentLines = (List<String>) h4.m_2.P0(timingConfig.maxSize, lines);
            for (String it : recentLines) {
                // Empty strings in the returned list are skipped, so the buffer can hold fewer
                // lines than maxSize.
                if (it.length() > 0) {
                    buffer.addLast(it);
                }
            }
            // Goes up by one on each load that has a key, e.g. 3 becomes 4.
            screenState.progress.g(screenState.progress.f() + 1);
        }
        if (str != null) {
            String joinedCommands = TerminalComposablesKt.joinKeys(screenState.getConfig().a.a, autoExecuteHistory.getNonBlankEntries());
            // While the cursor is 0 or more, an entry is selected and drafts are not reloaded over
            // it.
            boolean cycleActive = autoExecuteHistory.cursor >= 0;
            if (!cycleActive) {
                String currentEdited = screenState.errorMessage;
                // errorMessage holds the snapshot written below. Restoring goes ahead only when no
                // snapshot is recorded or the current text joined with the entries still equals
                // it, so edits made since then are kept.
                if (currentEdited == null || kotlin.jvm.internal.Intrinsics.areEqual(joinedCommands, currentEdited)) {
                    DraftStore.Companion.getClass();
                    String prefKey = PrefKeys.sessionKey(str, terminalSession.endpoint);
                    DraftRecord it2 = draftStore.loadDraft(prefKey);
                    List savedDrafts = it2 != null ? it2.drafts : null;
                    // A missing record or null drafts fall back to h4.u_2.a, and a null live text
                    // becomes the empty string.
                    List drafts = savedDrafts == null ? h4.u_2.a : savedDrafts;
                    autoExecuteHistory.setEntries(drafts);
                    String str2 = it2 != null ? it2.live : null;
                    String live = str2 == null ? "" : str2;
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(screenState.getConfig().a.a, live)) {
                        int liveLength = live.length();
                        screenState.setConfig(new u1.z_2(live, 4, k.x_2.b(liveLength, liveLength)));
                    }
                    screenState.errorMessage = TerminalComposablesKt.joinKeys(live, autoExecuteHistory.getNonBlankEntries());
                }
            }
        }
        screenState.setCount(autoExecuteHistory.countNonBlank());
        return kotlin.Unit.INSTANCE;
    }
}
