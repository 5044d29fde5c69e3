/*
 * Holds the values handed between calls of SyncActions.runSuspended: repositories, state holders,
 * a host list, a query, a start time and a density, along with the last resumed value and a label
 * word. When it is resumed, p stores the incoming value in result and marks labelBits. It then
 * re-enters runSuspended with this object as its only argument that is not null or zero.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import app.vault.crypto.SettingsState;
import java.util.List;
import tmux.TmuxRepository;

public final class ContinuationState2 extends n4.c_2 {
    public UserSettings repository;
    public TmuxRepository snippetStore;
    public TerminalSessionManager navigator;
    public MeshRepository hostStore;
    public v0.V_2 searchState;
    public CloudMetaSource syncClient;
    public List hostList;
    public String query;
    public SettingsState keyboard;
    public v0.V_2 selectedState;
    public v0.N0_2 editingFlag;
    public androidx.compose.ui.unit.Density themeState;
    public v0.V_2 focusState;
    public v0.N0_2 visibleFlag;
    public long startTime;
    public float density;
    public Object result;
    public int labelBits;

    public ContinuationState2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of labelBits
        // as they were.
        this.labelBits |= Integer.MIN_VALUE;
        return SyncActions.runSuspended(null, null, null, null, null, null, null, null, null, null, null, 0L, null, 0.0f, null, null, this);
    }
}
