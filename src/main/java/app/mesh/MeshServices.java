/*
 * Immutable holder that bundles three UI actions (toggle item, launch and reset state) so they
 * travel together, for instance in the state saved by LoginContinuation.
 */
package app.mesh;

import app.terminal.ui.ToggleItemAction;
import app.terminal.ui.LaunchAction2;
import app.terminal.ui.ResetStateAction;

public final class MeshServices {
    public final ToggleItemAction toggleItemAction;
    public final LaunchAction2 launchAction;
    public final ResetStateAction resetStateAction;

    public MeshServices(ToggleItemAction toggleItemAction, LaunchAction2 launchAction, ResetStateAction resetStateAction) {
        this.toggleItemAction = toggleItemAction;
        this.launchAction = launchAction;
        this.resetStateAction = resetStateAction;
    }
}
