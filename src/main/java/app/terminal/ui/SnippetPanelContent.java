/*
 * Composable body that remembers a SnippetPanelAction built from its captured values and passes
 * it, with SnippetPanelLambdas.buttonContent, to ui.widgets.F0_2.e. The action is kept across
 * recompositions and rebuilt only when a compared input changes.
 */
package app.terminal.ui;

import android.content.Context;

import kotlin.Unit;
import panel.PanelState;
import session.SessionState;

public final class SnippetPanelContent implements kotlin.jvm.functions.Function2 {
    /**
     * The parameters are stored under other field names: hostFilter becomes title, panelState
     * becomes host, snippetRepo becomes session, expandedAppKey becomes visibleState,
     * expandedAppId becomes selectedState and noServerMappings becomes expanded.
     */
    public SnippetPanelContent(long hostId, Context context, String hostFilter, PanelState panelState, SessionState snippetRepo, v0.V_2 expandedAppKey, v0.V_2 expandedAppId, boolean noServerMappings) {
        this.title = hostFilter;
        this.host = panelState;
        this.session = snippetRepo;
        this.hostId = hostId;
        this.expanded = noServerMappings;
        this.context = context;
        this.visibleState = expandedAppKey;
        this.selectedState = expandedAppId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }

    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // When the low two bits equal 2 and the composer is skipping, the body is skipped. A
        // changed value of 2 can skip, while 3 always runs.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        composer.startReplaceGroup(-738070797);
        // The non-short-circuit | makes every changed call run in the same order each time, which
        // the composer's slot bookkeeping depends on. The two v0.V_2 states are not compared, so
        // replacing only them keeps the old action.
        boolean changed = composer.changed(this.title) | composer.changedInstance(this.host) | composer.changedInstance(this.session) | composer.changed(this.hostId) | composer.changed(this.expanded) | composer.changedInstance(this.context);
        Object remembered = composer.rememberedValue();
        // The action is rebuilt when an input changed or when K() returns androidx.compose.runtime.Composer.Companion.getEmpty().
        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            SnippetPanelAction action = new SnippetPanelAction(this.hostId, this.context, this.title, this.host, this.session, this.visibleState, this.selectedState, this.expanded);
            composer.updateRememberedValue(action);
            remembered = action;
        }
        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
        composer.endReplaceGroup();
        ui.widgets.F0_2.e(onClick, null, false, null, null, null, null, null, null, SnippetPanelLambdas.buttonContent, composer, 805306368, 510);
        return Unit.INSTANCE;
    }

    public final String title;
    public final PanelState host;
    public final SessionState session;
    public final long hostId;
    public final boolean expanded;
    public final Context context;
    public final v0.V_2 visibleState;
    public final v0.V_2 selectedState;
}
