/*
 * Serves two unrelated roles chosen by which constructor ran. In mode 0 it is a click callback:
 * given a `HostListItem`, it passes captured settings, selection, session manager, states, query
 * and mesh repository to `SyncActions.openHost`. In mode 1 it builds `LazyColumn` content: it
 * reads the current host list from `hostsState` and registers one item per element. Each item gets
 * a key lambda, a type lambda and a `ListItemContent` composable. The `Object`-typed fields are
 * cast in `invoke` according to `mode`, so their meaning depends on the constructor used.
 */
package app.terminal.ui;

import app.agent.ListItemContent;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal2.TerminalSessionManager;
import app.ui.ItemKeyLambda;
import app.ui.ItemTypeLambda;
import app.ui.ResultMapper;
import app.vault.crypto.SettingsState;
import D.AppColors;
import L4.TaskScope;
import d0.LazyListScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HostSectionLambda implements Function1 {
    public final int mode;
    /**
     * `SettingsState` in mode 0, `TaskScope` in mode 1.
     */
    public final Object session;
    /**
     * `Integer` in mode 0, `MutableState` in mode 1.
     */
    public final Object selection;
    /**
     * `TerminalSessionManager` in mode 0, `AppColors` in mode 1.
     */
    public final Object provider;
    public final MutableState hostsState;
    public final MutableState loadingState;
    public final String query;
    /**
     * `MeshRepository` in mode 0, `MutableState` in mode 1.
     */
    public final Object repository;
    public final MutableState selectedState;
    public final MutableState expandedState;

    public HostSectionLambda(SettingsState settingsState, Integer num, TerminalSessionManager terminalSessionManager, MutableState mutableState, MutableState mutableState2, String str, MeshRepository meshRepository, MutableState mutableState3, MutableState mutableState4) {
        this.mode = 0;
        this.session = settingsState;
        this.selection = num;
        this.provider = terminalSessionManager;
        this.hostsState = mutableState;
        this.loadingState = mutableState2;
        this.query = str;
        this.repository = meshRepository;
        this.selectedState = mutableState3;
        this.expandedState = mutableState4;
    }

    /**
     * Mode-1 constructor. Note that `selection` and `repository` both receive `MutableState`
     * values here, and `session` receives the task scope.
     */
    public HostSectionLambda(MutableState mutableState, TaskScope taskScope, String str, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, AppColors appColors, MutableState mutableState6) {
        this.mode = 1;
        this.hostsState = mutableState;
        this.session = taskScope;
        this.query = str;
        this.loadingState = mutableState2;
        this.selectedState = mutableState3;
        this.expandedState = mutableState4;
        this.selection = mutableState5;
        this.provider = appColors;
        this.repository = mutableState6;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object selection = this.selection;
        Object repository = this.repository;
        Object provider = this.provider;
        Object session = this.session;
        switch (this.mode) {
            case 0: {
                HostListItem hostListItem = (HostListItem) obj;
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                // A null item throws here, before `openHost` is called.
                Intrinsics.checkNotNullParameter(hostListItem, "it");
                SyncActions.openHost((SettingsState) session, (Integer) selection, (TerminalSessionManager) provider, this.hostsState, this.loadingState, this.query, (MeshRepository) repository, this.selectedState, this.expandedState, hostListItem);
                return unit;
            }
            default: {
                LazyListScope lazyScope = (LazyListScope) obj;
                Intrinsics.checkNotNullParameter(lazyScope, "$this$LazyColumn");
                MutableState hostsState = this.hostsState;
                // The list is read once. The item count and both lambdas are bound to this same
                // list, so count and keys stay consistent within one build. An empty list
                // registers no items.
                List list = (List) hostsState.getValue();
                ResultMapper resultMapper = new ResultMapper(12);
                int size = list.size();
                ItemKeyLambda keyLambda = new ItemKeyLambda(resultMapper, 6, list);
                ItemTypeLambda typeLambda = new ItemTypeLambda(5, list);
                ListItemContent listItemContent = new ListItemContent(list, (TaskScope) session, this.query, this.loadingState, this.selectedState, hostsState, this.expandedState, (MutableState) selection, (AppColors) provider, (MutableState) repository);
                // The `ListItemContent` gets the same list plus every captured state, so each row
                // can read and update shared selection and expansion state.
                lazyScope.items(size, keyLambda, typeLambda, new D0.d_2(-632812321, listItemContent, true));
                return unit;
            }
        }
    }

    /**
     * Builds only mode-0 instances. Mode 1 is reachable only through its constructor.
     */
    public static HostSectionLambda create(SettingsState settingsState, Integer num, TerminalSessionManager terminalSessionManager, MutableState mutableState, MutableState mutableState2, String str, MeshRepository meshRepository, MutableState mutableState3, MutableState mutableState4) {
        return new HostSectionLambda(settingsState, num, terminalSessionManager, mutableState, mutableState2, str, meshRepository, mutableState3, mutableState4);
    }
}
