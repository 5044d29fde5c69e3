/*
 * Two composables for editing command snippets. showList shows a list screen, and once a draft is
 * set in its remembered state it shows showEditor for that draft instead. showEditor keeps label,
 * command and press-enter values in remembered state seeded from the draft, and builds a panel
 * through ui.widgets.F0_2.a. Both compute per-parameter changed bits to decide whether to skip,
 * and both register a restart lambda that calls them again with their original arguments.
 */
package app.terminal.ui;

import app.ui.ComposableContent;
import app.ui.IconLambda;
import app.ui.ScreenLambda;
import app.ui.SnippetEditorLambda;
import app.vault.crypto.SettingsState;
import java.util.List;
import tmux.IntUtils;

public abstract class SnippetPanels {
    /**
     * Nine pairs, each mapping a key label to its caret-notation text, such as Esc to ^[ and Tab
     * to ^I. Plain symbols such as ~, | and / map to themselves, as do the caret entries.
     */
    public static final List symbolAliases = h4.n_2.l0(new kotlin.Pair[]{new kotlin.Pair("^", "^"), new kotlin.Pair("^B", "^B"), new kotlin.Pair("^C", "^C"), new kotlin.Pair("^Z", "^Z"), new kotlin.Pair("Esc", "^["), new kotlin.Pair("Tab", "^I"), new kotlin.Pair("~", "~"), new kotlin.Pair("|", "|"), new kotlin.Pair("/", "/")});

    public static final void showEditor(final SnippetDraft snippetDraft, final kotlin.jvm.functions.Function1 function1, final kotlin.jvm.functions.Function0 function0, androidx.compose.runtime.Composer composer, int i) {
        composer.startRestartGroup(-2114621049);
        int i2;
        // Each parameter owns a two-bit slot: bits 1-2, 4-5 and 7-8. A slot the caller left at
        // zero is filled from changedInstance, taking the higher value (4, 32, 256) when the
        // argument changed and the lower one (2, 16, 128) when it did not. A nonzero slot is kept
        // as passed.
        if ((i & 6) == 0) {
            i2 = (composer.changedInstance(snippetDraft) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(function1) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changedInstance(function0) ? 256 : 128;
        }
        // 147 = 1+2+16+128. The body is skipped only when bit 1 is clear, all three slots hold
        // their lower value, and composer.getSkipping() agrees.
        if ((i2 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1191785704);
            Object rememberedValue = composer.rememberedValue();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                // These holders are seeded from the draft only on first composition. After that
                // they keep the user's edits, even if a different snippetDraft is passed in.
                rememberedValue = v0.d_2.Q(snippetDraft.label, v0.P_2.f);
                composer.updateRememberedValue(rememberedValue);
            }
            final v0.V_2 mutableState2 = (v0.V_2) rememberedValue;
            Object rememberedValue2 = A1.a_2.g(composer, false, -1191783721);
            if (rememberedValue2 == empty) {
                String str = snippetDraft.command;
                int length = str.length();
                // Both ends of the packed range are set to the command length, so a 6-character
                // command gives packRange(6, 6), an empty range at its end.
                rememberedValue2 = v0.d_2.Q(new u1.z_2(str, 4, IntUtils.packRange(length, length)), v0.P_2.f);
                composer.updateRememberedValue(rememberedValue2);
            }
            final v0.V_2 mutableState3 = (v0.V_2) rememberedValue2;
            Object rememberedValue3 = A1.a_2.g(composer, false, -1191779747);
            if (rememberedValue3 == empty) {
                rememberedValue3 = v0.d_2.Q(snippetDraft.pressEnter, v0.P_2.f);
                composer.updateRememberedValue(rememberedValue3);
            }
            final v0.V_2 mutableState4 = (v0.V_2) rememberedValue3;
            composer.endReplaceGroup();
            // Saving needs a non-blank label and a non-empty command.
            boolean z = !D4.o_2.R0((String) mutableState2.getValue()) && ((u1.z_2) mutableState3.getValue()).a.a.length() > 0;
            // (i2 >> 6) & 14 moves function0's slot from bits 7-8 down to bits 1-2, the slot of
            // F0_2.a's first argument. With function0 changed, 256 becomes 4.
            ui.widgets.F0_2.a(function0, androidx.compose.runtime.internal.ComposableLambdaKt.c(1693018687, new SaveSnippetButton(function1, snippetDraft, z, mutableState2, mutableState3, mutableState4), composer), null, androidx.compose.runtime.internal.ComposableLambdaKt.c(2031306237, new IconLambda(function0, 6), composer), null, androidx.compose.runtime.internal.ComposableLambdaKt.c(-1925373509, new ComposableContent(1, snippetDraft), composer), androidx.compose.runtime.internal.ComposableLambdaKt.c(-1756229734, new SettingsContentLambda(mutableState2, mutableState3, mutableState4, 0), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, ((i2 >> 6) & 14) | 1772592, 0, 16276);
        }
        androidx.compose.runtime.RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Recomposition reuses the same four arguments. It is skipped when composer.endRestartGroup() returns
        // null.
        endRestartGroup.d = new SnippetEditorLambda(snippetDraft, function1, function0, i, 8);
    }

    public static final void showList(final List list, final kotlin.jvm.functions.Function1 function1, final kotlin.jvm.functions.Function1 function12, final kotlin.jvm.functions.Function0 function0, final SettingsState settingsState, androidx.compose.runtime.Composer composer, final int i) {
        // Each of these four throws if null. settingsState is not checked and may be passed as
        // null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "snippets");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "onUpsert");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function12, "onDelete");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "onDismiss");
        composer.startRestartGroup(980208170);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changedInstance(list) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(function1) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changedInstance(function12) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changedInstance(function0) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.changedInstance(settingsState) ? 16384 : 8192;
        }
        // 9363 is bit 0 plus the lower bit of all five slots, so skipping needs every slot at its
        // unchanged value and the composer to agree.
        if ((i2 & 9363) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-787123193);
            Object rememberedValue = composer.rememberedValue();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                // Holds the draft being edited: null shows the list, and any draft switches this
                // screen to the editor.
                rememberedValue = v0.d_2.Q(null, v0.P_2.f);
                composer.updateRememberedValue(rememberedValue);
            }
            final v0.V_2 mutableState2 = (v0.V_2) rememberedValue;
            composer.endReplaceGroup();
            final SnippetDraft snippetDraft = (SnippetDraft) mutableState2.getValue();
            composer.startReplaceGroup(-787120969);
            if (snippetDraft != null) {
                composer.startReplaceGroup(-2049143087);
                // True when onUpsert's slot reads 32 (changed). That forces a new
                // ValidatedInputHandler instead of reusing the remembered one.
                boolean z = (i2 & 112) == 32;
                Object rememberedValue2 = composer.rememberedValue();
                if (z || rememberedValue2 == empty) {
                    rememberedValue2 = new ValidatedInputHandler(function1, mutableState2, 4);
                    composer.updateRememberedValue(rememberedValue2);
                }
                final kotlin.jvm.functions.Function1 function13 = (kotlin.jvm.functions.Function1) rememberedValue2;
                Object rememberedValue3 = A1.a_2.g(composer, false, -2049139448);
                if (rememberedValue3 == empty) {
                    rememberedValue3 = new StateSetAction(4, mutableState2);
                    composer.updateRememberedValue(rememberedValue3);
                }
                final kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) rememberedValue3;
                composer.endReplaceGroup();
                // 384 sets both bits of showEditor's third slot, so showEditor does not query
                // changedInstance for function02, which is remembered once. The other two slots
                // are checked as usual.
                showEditor(snippetDraft, function13, function02, composer, 384);
                composer.endReplaceGroup();
                // This early-return path must close its own groups and register its own restart
                // lambda, because it skips the shared tail at the end of the method.
                androidx.compose.runtime.RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.d = new ComposeBlockAdapter(list, function1, function12, function0, settingsState, i, 0);
                }
                return;
            }
            composer.endReplaceGroup();
            // Here onDismiss's slot sits at bits 10-11, so (i2 >> 9) & 14 brings it down to bits
            // 1-2. A changed onDismiss, 2048, becomes 4.
            ui.widgets.F0_2.a(function0, androidx.compose.runtime.internal.ComposableLambdaKt.c(1966926050, new ScreenLambda(23, mutableState2), composer), null, androidx.compose.runtime.internal.ComposableLambdaKt.c(-1819262432, new IconLambda(function0, 7), composer), null, ComposableSingletons.lambda3, androidx.compose.runtime.internal.ComposableLambdaKt.c(-1056094211, new HostSettingsContent(list, settingsState, mutableState2, function12), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, ((i2 >> 9) & 14) | 1772592, 0, 16276);
        }
        androidx.compose.runtime.RecomposeScopeImpl endRestartGroup2 = composer.endRestartGroup();
        if (endRestartGroup2 != null) {
            // Both restart lambdas receive the original i, not the computed i2, so a restart works
            // out the changed bits again from scratch.
            endRestartGroup2.d = new ComposeBlockAdapter(list, function1, function12, function0, settingsState, i, 1);
        }
    }
}
