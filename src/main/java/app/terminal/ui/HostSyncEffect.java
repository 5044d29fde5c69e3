/*
 * A suspend lambda that, when run, calls SyncActions.runSyncAction once if the enabled state holds
 * true, and otherwise does nothing. Its 26 captured values are fixed at construction. m rebuilds
 * the lambda with all of them and a new continuation, and e runs that copy. Every field except
 * enabled is forwarded to runSyncAction in declaration order.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import android.content.Context;
import android.view.View;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import app.vault.crypto.SettingsState;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import tmux.TmuxRepository;

public final class HostSyncEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    /**
     * This gate is read once each time p runs; only its value at that moment decides whether
     * runSyncAction is called.
     */
    public final v0.V_2 enabled;
    public final TmuxRepository cloudRepository;
    public final UserSettings snippetDao;
    public final TerminalSessionManager navigator;
    public final CloudMetaSource syncClient;
    public final Set pendingIds;
    public final v0.V_2 searchQuery;
    public final List snippets;
    public final MeshRepository session;
    public final View anchorView;
    public final Context appContext;
    public final SettingsState keyboard;
    public final Integer selectedIndex;
    public final v0.V_2 isSyncing;
    public final v0.V_2 errorMessage;
    public final long delayMillis;
    public final androidx.compose.ui.unit.Density themeColors;
    public final float density;
    public final v0.V_2 hostList;
    public final v0.V_2 cursorPosition;
    public final v0.V_2 selectionState;
    public final v0.V_2 lastSyncTime;
    public final v0.V_2 filterText;
    public final v0.V_2 expandedState;
    public final String hostName;
    public final v0.V_2 statusLabel;

    /**
     * Arguments are positional and many share the type v0.V_2, mutableState2 through
     * mutableState11 among them. A swap therefore compiles silently and wires in the wrong holder.
     * m and the runSyncAction call in p follow this same order.
     */
    public HostSyncEffect(v0.V_2 mutableState, TmuxRepository tmuxRepository, UserSettings userSettings,
            TerminalSessionManager terminalSessionManager, CloudMetaSource cloudMetaSource, Set set,
            v0.V_2 mutableState2, List list, MeshRepository meshRepository, View view, Context context,
            SettingsState settingsState, Integer num, v0.V_2 mutableState3, v0.V_2 mutableState4,
            long j2, androidx.compose.ui.unit.Density density, float f2, v0.V_2 mutableState5, v0.V_2 mutableState6,
            v0.V_2 mutableState7, v0.V_2 mutableState8, v0.V_2 mutableState9,
            v0.V_2 mutableState10, String str, v0.V_2 mutableState11, kotlin.coroutines.Continuation continuation) {
        // The arity of 2 matches the two arguments e takes: the scope and the continuation.
        super(2, continuation);
        this.enabled = mutableState;
        this.cloudRepository = tmuxRepository;
        this.snippetDao = userSettings;
        this.navigator = terminalSessionManager;
        this.syncClient = cloudMetaSource;
        this.pendingIds = set;
        this.searchQuery = mutableState2;
        this.snippets = list;
        this.session = meshRepository;
        this.anchorView = view;
        this.appContext = context;
        this.keyboard = settingsState;
        this.selectedIndex = num;
        this.isSyncing = mutableState3;
        this.errorMessage = mutableState4;
        this.delayMillis = j2;
        this.themeColors = density;
        this.density = f2;
        this.hostList = mutableState5;
        this.cursorPosition = mutableState6;
        this.selectionState = mutableState7;
        this.lastSyncTime = mutableState8;
        this.filterText = mutableState9;
        this.expandedState = mutableState10;
        this.hostName = str;
        this.statusLabel = mutableState11;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        // Each call to e runs on a fresh copy built by m, so this instance is never run directly.
        // The kotlinx.coroutines.CoroutineScope argument is only cast, never stored.
        HostSyncEffect hostSyncEffect = (HostSyncEffect) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        // The return value of p is discarded, so e always returns Unit once the copy has run.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        hostSyncEffect.p(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        // Only enabled and snippets go through locals; every other value is copied straight from
        // its field. The new instance is bound to the given continuation rather than to this
        // one's.
        v0.V_2 mutableState = this.enabled;
        List list = this.snippets;
        return new HostSyncEffect(mutableState, this.cloudRepository, this.snippetDao, this.navigator,
                this.syncClient, this.pendingIds, this.searchQuery, list, this.session, this.anchorView,
                this.appContext, this.keyboard, this.selectedIndex, this.isSyncing, this.errorMessage,
                this.delayMillis, this.themeColors, this.density, this.hostList, this.cursorPosition,
                this.selectionState, this.lastSyncTime, this.filterText, this.expandedState, this.hostName,
                this.statusLabel, continuation);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        v0.N0_2 enabledState = this.enabled;
        AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
        // When enabled is false the lambda completes with Unit without calling anything, and
        // nothing checks the value again later.
        if (((Boolean) enabledState.getValue()).booleanValue()) {
            // Arguments follow the field declaration order with enabled left out. Many of them are
            // v0.V_2, so a reordering here would still compile.
            SyncActions.runSyncAction(this.cloudRepository, this.snippetDao, this.navigator, this.syncClient, this.pendingIds, this.searchQuery, this.snippets, this.session, this.anchorView, this.appContext, this.keyboard, this.selectedIndex, this.isSyncing, this.errorMessage, this.delayMillis, this.themeColors, this.density, this.hostList, this.cursorPosition, this.selectionState, this.lastSyncTime, this.filterText, this.expandedState, this.hostName, this.statusLabel);
        }
        return kotlin.Unit.INSTANCE;
    }
}
