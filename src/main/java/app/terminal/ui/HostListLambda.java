/*
 * Captures the full set of screen state needed to open a tmux session: session manager, view,
 * settings, repositories, the session list, context, selection and many `MutableState` holders. It
 * exposes that set as a one-argument callback. When called with a `TmuxSessionRecord`, it hands
 * all captured values plus the record to `SyncActions.openTmuxSession`. The lambda itself keeps no
 * state between calls. Every field is final and is passed on unchanged on each invocation.
 */
package app.terminal.ui;

import android.content.Context;
import android.view.View;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import app.vault.crypto.SettingsState;
import A1.Density;
import kotlin.Unit;
import tmux.TmuxRepository;
import tmux.TmuxSessionRecord;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HostListLambda implements Function1 {
    public final TerminalSessionManager sessionManager;
    public final View view;
    public final UserSettings userSettings;
    public final TmuxRepository tmuxRepository;
    /**
     * Kept as the same list reference that was passed in. Later changes to that list are visible
     * to `openTmuxSession` on the next call.
     */
    public final List sessions;
    public final Context context;
    public final SettingsState settingsState;
    public final Integer selectedIndex;
    public final MutableState errorState;
    public final MutableState filterState;
    /**
     * Passed through as the long argument of `openTmuxSession`. The lambda does not read or adjust
     * it.
     */
    public final long timeoutMillis;
    public final Density density;
    public final float scale;
    public final MutableState sessionState;
    public final MutableState sortState;
    public final MutableState dialogState;
    public final MutableState hostPickerState;
    public final MutableState busyState;
    public final MutableState loadingState;
    public final String query;
    public final MeshRepository meshRepository;
    public final MutableState expandedState;

    /**
     * `create` and `invoke` both pass values positionally, and many parameters share the type
     * `MutableState`. Swapping two of them would still compile but would route the wrong state
     * into `openTmuxSession`.
     */
    public HostListLambda(TerminalSessionManager terminalSessionManager, View view, UserSettings userSettings, TmuxRepository tmuxRepository, List list, Context context, SettingsState settingsState, Integer num, MutableState mutableState, MutableState mutableState2, long j, Density density, float f, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, String str, MeshRepository meshRepository, MutableState mutableState9) {
        this.sessionManager = terminalSessionManager;
        this.view = view;
        this.userSettings = userSettings;
        this.tmuxRepository = tmuxRepository;
        this.sessions = list;
        this.context = context;
        this.settingsState = settingsState;
        this.selectedIndex = num;
        this.errorState = mutableState;
        this.filterState = mutableState2;
        this.timeoutMillis = j;
        this.density = density;
        this.scale = f;
        this.sessionState = mutableState3;
        this.sortState = mutableState4;
        this.dialogState = mutableState5;
        this.hostPickerState = mutableState6;
        this.busyState = mutableState7;
        this.loadingState = mutableState8;
        this.query = str;
        this.meshRepository = meshRepository;
        this.expandedState = mutableState9;
    }

    /**
     * Static factory with exactly the constructor's parameter order. It adds no checks or
     * defaults.
     */
    public static HostListLambda create(TerminalSessionManager terminalSessionManager, View view, UserSettings userSettings, TmuxRepository tmuxRepository, List list, Context context, SettingsState settingsState, Integer num, MutableState mutableState, MutableState mutableState2, long j, Density density, float f, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, String str, MeshRepository meshRepository, MutableState mutableState9) {
        return new HostListLambda(terminalSessionManager, view, userSettings, tmuxRepository, list, context, settingsState, num, mutableState, mutableState2, j, density, f, mutableState3, mutableState4, mutableState5, mutableState6, mutableState7, mutableState8, str, meshRepository, mutableState9);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast fails with `ClassCastException` if the callback receives anything other than a
        // `TmuxSessionRecord`.
        TmuxSessionRecord it = (TmuxSessionRecord) obj;
        AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
        // A null record throws here, before `openTmuxSession` sees any captured state.
        Intrinsics.checkNotNullParameter(it, "it");
        // After the record, the call always passes null, false and the fixed int constant. So
        // every session opened through this lambda takes the same path in `openTmuxSession`,
        // differing only by record and captured state.
        SyncActions.openTmuxSession(this.sessionManager, this.view, this.userSettings, this.tmuxRepository, this.sessions, this.context, this.settingsState, this.selectedIndex, this.errorState, this.filterState, this.timeoutMillis, this.density, this.scale, this.sessionState, this.sortState, this.dialogState, this.hostPickerState, this.busyState, this.loadingState, this.query, this.meshRepository, this.expandedState, it, null, false, 25165824);
        return Unit.INSTANCE;
    }
}
