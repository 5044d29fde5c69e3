/*
 * Compose content for an editing sheet with three fields held in MutableStates: a title, a command
 * text and an enabled flag. Kind 0 emits the sheet body: a scrollable column with a title text
 * field, a row of buttons from SnippetPanels.symbolAliases that insert a symbol into the command
 * text, a monospace command field, a row with a label and a toggle bound to the flag, and a
 * caption. Any other kind emits a single button whose remembered ViewStateUpdater holds all three
 * states. The field setters are remembered once, so recompositions reuse the same callback
 * objects.
 */
package app.terminal.ui;

import java.util.Iterator;

import checks.Checks;
import core.Pair;
import kotlin.Unit;
import editing.EditorValue;
import font.FontFamilies;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import helpers.Helpers;
import lambdas.ComposableLambdas;
import layout.Arrangement;
import layout.ColumnLayout;
import layout.ColumnPolicy;
import layout.RowLayout;
import layout.RowPolicy;
import material.Button;
import ui.widgets.ClickableButton;
import material.Label;
import material.LocalTextColors;
import material.TextField;
import material.TextStyles;
import node.NodeConstructor;
import node.NodeFactory;
import node.NodeOps;
import node.NodeSetter;
import res.Strings;
import androidx.compose.runtime.Composer;
import runtime.ComposerConstants;
import runtime.CompositionLocal;
import runtime.EmptyMarker;
import runtime.LocalMap;
import androidx.compose.runtime.MutableState;
import runtime.Updater;
import text.TextStyle;
import androidx.compose.ui.Alignment.Companion;
import androidx.compose.ui.Modifier;
import ui.ModifierRoot;
import ui.Modifiers;
import ui.VerticalAlignment;

public final class SettingsContentLambda implements Function2 {
    /**
     * Chooses between the sheet body (kind 0) and the single button (any other value).
     */
    public final int kind;
    public final MutableState titleState;
    public final MutableState itemsState;
    public final MutableState enabledState;

    public SettingsContentLambda(MutableState titleState, MutableState itemsState, MutableState enabledState, int kind) {
        this.kind = kind;
        this.titleState = titleState;
        this.itemsState = itemsState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Compose skip check: when the low two bits of the changed flags equal 2 and the
                // composer may skip, the body is skipped via skipToGroupEnd. Otherwise all of the
                // content below is emitted.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Modifier sheetModifier = Helpers.withScroll(androidx.compose.foundation.layout.c_2.e(ModifierRoot.INSTANCE, 1.0f), Helpers.rememberSheetState(composer));
                    ColumnPolicy sheetLayout = ColumnLayout.rememberColumnLayout(Arrangement.spacedBy(10), Companion.start, composer, 6);
                    // The compound key hash, composition locals and materialized modifier are
                    // captured here and applied to the node after startNode.
                    int compositeKey = composer.getCompoundKeyHash();
                    LocalMap compositionContext = composer.getCompositionContext();
                    Modifier modifiedModifier = Modifiers.materialize(sheetModifier, composer);
                    NodeFactory.Companion.getClass();
                    NodeConstructor constructor = NodeOps.factory;
                    // This node pattern repeats for each layout. Start a node, create it when
                    // inserting or reuse the existing one, then set layout policy, locals, key
                    // hash and modifier. A later endReplaceableGroup(true) closes each node, so
                    // starts and ends must stay balanced.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(sheetLayout, NodeOps.setPolicy, composer);
                    Updater.set(compositionContext, NodeOps.setLocals, composer);
                    NodeSetter compositeKeySetter = NodeOps.setKeyHash;
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value, so unchanged recompositions skip the write.
                    if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), compositeKey)) {
                        org.bouncycastle.math.ec.a_2.t(compositeKey, composer, compositeKey, compositeKeySetter);
                    }
                    Updater.set(modifiedModifier, NodeOps.setModifier, composer);
                    String titleValue = (String) this.titleState.getValue();
                    Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(ModifierRoot.INSTANCE, 1.0f);
                    composer.startReplaceableGroup(1511017788);
                    MutableState updatedState = this.titleState;
                    Object rememberedValue = composer.rememberedValue();
                    EmptyMarker emptyState = ComposerConstants.EMPTY;
                    // The setter is built only while the slot is still EMPTY, so the title field
                    // keeps the same callback object across recompositions.
                    if (rememberedValue == emptyState) {
                        Function1 stateUpdater = new StateSetter(2, updatedState);
                        composer.updateRememberedValue(stateUpdater);
                        rememberedValue = stateUpdater;
                    }
                    Function1 onValueChange = (Function1) rememberedValue;
                    composer.endReplaceableGroup(false);
                    // Reading titleState above ties this body to that state, so a title change
                    // recomposes the sheet.
                    TextField.render(titleValue, onValueChange, fullWidth, false, false, null, SettingsLabels.title, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464);
                    Modifier itemsModifier = Helpers.withScrollNoBounce(androidx.compose.foundation.layout.c_2.e(ModifierRoot.INSTANCE, 1.0f), Helpers.rememberSheetState(composer));
                    RowPolicy itemsLayout = RowLayout.rememberLayout(Arrangement.spacedBy(6), Companion.top, composer, 6);
                    int itemsCompositeKey = composer.getCompoundKeyHash();
                    LocalMap itemsContextHolder = composer.getCompositionContext();
                    Modifier itemsModifiedModifier = Modifiers.materialize(itemsModifier, composer);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(itemsLayout, NodeOps.setPolicy, composer);
                    Updater.set(itemsContextHolder, NodeOps.setLocals, composer);
                    if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), itemsCompositeKey)) {
                        org.bouncycastle.math.ec.a_2.t(itemsCompositeKey, composer, itemsCompositeKey, compositeKeySetter);
                    }
                    Updater.set(itemsModifiedModifier, NodeOps.setModifier, composer);
                    composer.startReplaceableGroup(1697638423);
                    // One button per alias pair. The first element is passed to the button content
                    // through LogoComposable, and the second is the symbol the remembered
                    // TextInsertAction inserts into itemsState.
                    Iterator iterator = SnippetPanels.symbolAliases.iterator();
                    while (iterator.hasNext()) {
                        Pair symbol = (Pair) iterator.next();
                        String symbolDisplayName = (String) symbol.first;
                        String symbolId = (String) symbol.second;
                        composer.startReplaceableGroup(64531228);
                        // The group key is the same on every pass of the loop, so slots are
                        // matched by position among the aliases.
                        boolean symbolIdChanged = composer.changed(symbolId);
                        MutableState itemsStateRef = this.itemsState;
                        Object rememberedValue2 = composer.rememberedValue();
                        // The insert action is rebuilt on first composition or when symbolId
                        // changes, so a button never holds an action for an old symbol.
                        if (symbolIdChanged || rememberedValue2 == emptyState) {
                            Object insertAction = new TextInsertAction(symbolId, itemsStateRef, 0);
                            composer.updateRememberedValue(insertAction);
                            rememberedValue2 = insertAction;
                        }
                        Function0 tapAction = (Function0) rememberedValue2;
                        composer.endReplaceableGroup(false);
                        Button.render(tapAction, ComposableLambdas.create(475860970, new LogoComposable(symbolDisplayName, 0), composer), null, false, null, null, null, null, null, null, null, composer, 48, 0);
                    }
                    // Closes the per-item group, then closes the row node.
                    composer.endReplaceableGroup(false);
                    composer.endReplaceableGroup(true);
                    // The command state holds an EditorValue, unlike the String title. The
                    // TextStyle built next sets FontFamilies.MONOSPACE and passes zeros or nulls
                    // for its other arguments.
                    EditorValue offsetText = (EditorValue) this.itemsState.getValue();
                    TextStyle monoTextStyle = new TextStyle(0L, 0L, null, null, FontFamilies.MONOSPACE, null, 0L, null, 0, 0L, 16777183);
                    Modifier fillWidth2 = androidx.compose.foundation.layout.c_2.e(ModifierRoot.INSTANCE, 1.0f);
                    composer.startReplaceableGroup(1511055134);
                    MutableState state2 = this.itemsState;
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == emptyState) {
                        Function1 offsetUpdater = new StateSetter(3, state2);
                        composer.updateRememberedValue(offsetUpdater);
                        rememberedValue3 = offsetUpdater;
                    }
                    Function1 offsetChangeHandler = (Function1) rememberedValue3;
                    composer.endReplaceableGroup(false);
                    // Edits go back to itemsState through a setter remembered once, like the
                    // title's.
                    TextField.renderStyled(offsetText, offsetChangeHandler, fillWidth2, false, false, monoTextStyle, SettingsLabels.command, null, null, null, null, null, null, false, null, null, null, false, 0, 3, null, null, null, composer, 1573296, 805306368, 0);
                    Modifier paddedModifier = androidx.compose.foundation.layout.c_2.e(ModifierRoot.INSTANCE, 1.0f);
                    VerticalAlignment switchAlignment = Companion.centerVertically;
                    // The label and the toggle sit at the two ends of a full-width row, centered
                    // vertically.
                    RowPolicy switchRowLayout = RowLayout.rememberLayout(Arrangement.spaceBetween, switchAlignment, composer, 54);
                    int switchCompositeKey = composer.getCompoundKeyHash();
                    LocalMap switchContextHolder = composer.getCompositionContext();
                    Modifier switchModifiedModifier = Modifiers.materialize(paddedModifier, composer);
                    NodeFactory.Companion.getClass();
                    NodeConstructor switchConstructor = NodeOps.factory;
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(switchConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(switchRowLayout, NodeOps.setPolicy, composer);
                    Updater.set(switchContextHolder, NodeOps.setLocals, composer);
                    NodeSetter switchCompositeKeySetter = NodeOps.setKeyHash;
                    if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), switchCompositeKey)) {
                        org.bouncycastle.math.ec.a_2.t(switchCompositeKey, composer, switchCompositeKey, switchCompositeKeySetter);
                    }
                    Updater.set(switchModifiedModifier, NodeOps.setModifier, composer);
                    String enabledLabel = Strings.get(2131690042, composer);
                    CompositionLocal localTextColors = LocalTextColors.local;
                    Label.text(enabledLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer.consume(localTextColors)).label, composer, 0, 0, 65534);
                    MutableState state3 = this.enabledState;
                    // The call below receives the current flag and a setter for enabledState that
                    // is remembered on first composition.
                    boolean enabledValue = ((Boolean) state3.getValue()).booleanValue();
                    composer.startReplaceableGroup(1697676928);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (rememberedValue4 == emptyState) {
                        Function1 enabledUpdater = new StateSetter(4, state3);
                        composer.updateRememberedValue(enabledUpdater);
                        rememberedValue4 = enabledUpdater;
                    }
                    Function1 enabledChangeHandler = (Function1) rememberedValue4;
                    composer.endReplaceableGroup(false);
                    androidx.compose.material3.a_2.a(enabledValue, enabledChangeHandler, null, null, false, null, null, composer, 48, 124);
                    // Closes the toggle row. The caption that follows sits in the outer column,
                    // and the last end closes that column.
                    composer.endReplaceableGroup(true);
                    Label.text(Strings.get(2131690033, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer.consume(localTextColors)).caption, composer, 0, 0, 65534);
                    composer.endReplaceableGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // Same skip rule as kind 0.
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    composer2.startReplaceableGroup(-738100604);
                    Object saveAction = composer2.rememberedValue();
                    // The ViewStateUpdater is created once and holds the three state objects
                    // themselves, not their current values, so later edits stay visible to it.
                    if (saveAction == ComposerConstants.EMPTY) {
                        saveAction = new ViewStateUpdater(this.titleState, this.itemsState, this.enabledState, 5);
                        composer2.updateRememberedValue(saveAction);
                    }
                    Function0 saveHandler = (Function0) saveAction;
                    composer2.endReplaceableGroup(false);
                    ClickableButton.show(saveHandler, null, false, null, null, null, null, null, null, FieldDescriptors.fixedKey04, composer2, 805306374, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
