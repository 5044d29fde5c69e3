/*
 * Builds the initial title state: a new mutable state holding "UPDATES" when updates is true and
 * "HUB" otherwise, created with EmptyMarker.DEFAULT as its second argument.
 */
package app.terminal.ui;

import kotlin.jvm.functions.Function0;
import ui.runtime.EmptyMarker;
import ui.runtime.RuntimeHelpers;

public final class ModeTitleProvider implements Function0 {
    public final boolean updates;

    public ModeTitleProvider(boolean updates) {
        this.updates = updates;
    }

    @Override
    public final Object invoke() {
        String updates = this.updates ? "UPDATES" : "HUB";
        EmptyMarker composable4 = EmptyMarker.DEFAULT;
        return RuntimeHelpers.mutableStateOf(updates, composable4);
    }
}
