/*
 * Supplies the content of a clickable widget. It remembers an ActionTask built from onClick, the
 * draft and the three text states, and passes it as the press handler to ui.widgets.F0_2.e
 * together with enabled and ComposableSingletons.lambda5. The task is rebuilt only when onClick or
 * the draft instance has changed or nothing is remembered yet, so repeated compositions reuse one
 * handler.
 */
package app.terminal.ui;

import app.ui.ActionTask;

public final class ComposeGuardedContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 onClick;
    public final SnippetDraft state;
    public final boolean enabled;
    public final v0.V_2 nameState;
    public final v0.V_2 valueState;
    public final v0.V_2 hintState;

    public ComposeGuardedContent(kotlin.jvm.functions.Function1 function1, SnippetDraft snippetDraft, boolean z, v0.V_2 mutableState, v0.V_2 mutableState2, v0.V_2 mutableState3) {
        this.onClick = function1;
        this.state = snippetDraft;
        this.enabled = z;
        this.nameState = mutableState;
        this.valueState = mutableState2;
        this.hintState = mutableState3;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Content is left out, and composer.skipToGroupEnd() called, only when the low two bits of changed
        // equal 2 and composer.getSkipping() is true.
        if (((changed & 3) == 2 && composer.getSkipping()) ? false : true) {
            composer.startReplaceGroup(-1782192404);
            // The non-short-circuit | makes both changed checks run on every pass, so each one
            // records its current argument.
            boolean invalid = composer.changed(this.onClick) | composer.changedInstance(this.state);
            Object cached = composer.rememberedValue();
            if (invalid || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // The three states are not part of the check, so passing new state objects alone
                // keeps the old task; 4 is passed to ActionTask as it stands.
                cached = new ActionTask(this.onClick, this.state, this.nameState, this.valueState, this.hintState, 4);
                composer.updateRememberedValue(cached);
            }
            kotlin.jvm.functions.Function0 onPress = (kotlin.jvm.functions.Function0) cached;
            composer.endReplaceGroup();
            ui.widgets.F0_2.e(onPress, null, this.enabled, null, null, null, null, null, null, ComposableSingletons.lambda5, composer, 805306368, 506);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
