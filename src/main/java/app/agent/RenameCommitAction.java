/*
 * This action starts a directory load at the stored entry's path, passing its captured state
 * holders to TerminalUtils.launchDirectoryLoad in the order that call expects.
 */
package app.agent;

import app.terminal.remote.ColorSchemeHolder;
import app.terminal.util.TerminalUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RenameCommitAction implements Function0 {
    public final ColorSchemeHolder entry;
    public final L4.c_2 scope;
    public final v0.V_2 nameState;
    public final String prefix;
    public final v0.V_2 errorState;
    public final v0.V_2 nameErrorState;
    public final v0.V_2 selectedFolderState;
    public final v0.V_2 dismissState;

    public RenameCommitAction(ColorSchemeHolder entry, L4.c_2 scope, v0.V_2 nameState, String prefix, v0.V_2 errorState, v0.V_2 nameErrorState, v0.V_2 selectedFolderState, v0.V_2 dismissState) {
        this.entry = entry;
        this.scope = scope;
        this.nameState = nameState;
        this.prefix = prefix;
        this.errorState = errorState;
        this.nameErrorState = nameErrorState;
        this.selectedFolderState = selectedFolderState;
        this.dismissState = dismissState;
    }

    @Override
    public final Object invoke() {
        String initialPath = this.entry.path;
        // Arguments are positional: nameState is second and selectedFolderState sixth, unlike in
        // the other callers of this loader.
        TerminalUtils.launchDirectoryLoad(this.scope, this.nameState, this.prefix, this.errorState, this.nameErrorState, this.selectedFolderState, this.dismissState, initialPath);
        return Unit.INSTANCE;
    }
}
