/*
 * Recomposition callback that redraws the page dots with the values captured at construction,
 * passing through the composer it is given.
 */
package app.terminal.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.context.HostUtils;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int $$changedInternal;
    public final Modifier $hosts;
    public final int $pageState;
    public final int $save;

    /**
     * Parameter order differs from field order: first goes to $$changedInternal, second to
     * $pageState, and changed to $save.
     */
    public ComposableInvoker(int first, int second, Modifier modifier, int changed) {
        this.$$changedInternal = first;
        this.$pageState = second;
        this.$hosts = modifier;
        this.$save = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The saved flags get their lowest bit set and pass through updateChangedFlags before
        // reaching renderPageDots.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$save | 1);
        int pageState = this.$pageState;
        Modifier modifier = this.$hosts;
        HostUtils.renderPageDots(this.$$changedInternal, pageState, modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
