/*
 * Groups thirty composable bodies in one Function2 object, and the integer id fixed at
 * construction picks which branch invoke runs. Each branch takes a Composer and a boxed change
 * mask and returns Unit. Every branch works from the single MutableState held by the instance,
 * which holds a String or a HostDraft depending on the branch. A branch reads a value from that
 * state and caches a callback built around the same state in the composer's slot table, then hands
 * both to a form input, tab, picker, button or clickable row. One branch builds a row of two boxes
 * node by node and nests two further instances of this class, ids 3 and 4, as section content, so
 * those share the caller's state.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import app.terminal.ui.ComposableCache;
import app.terminal.ui.ComposableSingletons;
import app.terminal.ui.FieldDescriptors;
import app.terminal.ui.HostDraft;
import app.terminal.ui.ProviderFactory;
import app.terminal.ui.ResetStateAction;
import app.terminal.ui.Selection;
import app.terminal.ui.StateSetAction;
import app.terminal.ui.StateSetter;

import c0.Arrangement2;
import c0.BoxLayout;
import c0.BoxLayout2;
import c0.BoxScope;
import c0.LayoutPolicy;
import c0.SpacedArrangement;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ui.widgets.ClickableButton;

/** Composable content lambdas of the screen; {@code $$id} selects which one runs. */
public final class ScreenLambda implements Function2 {
    /**
     * Read once per invoke to choose a branch. Values 0 to 28 hit their own case, and any other
     * value, 29 included, runs the default branch. It is final, so an instance renders the same
     * body for its whole life.
     */
    public final int $$id;
    /**
     * The one state every branch uses. Branches 1, 2, 15 and 19 to 22 cast its value to String,
     * and branches 3, 4, 6 to 14, 17 and 18 cast it to HostDraft. Branch 5 reaches HostDraft
     * through the nested ids 3 and 4, so it needs a HostDraft state as well. The other branches
     * only forward the state object to a callback constructor.
     */
    public final MutableState $ipAddressInput$delegate;

    /**
     * Both arguments are stored as given, and nothing here checks that the id suits the state's
     * value type. A mismatch first shows as a ClassCastException when a casting branch reads the
     * value during composition.
     */
    public ScreenLambda(int i, MutableState mutableState) {
        this.$$id = i;
        this.$ipAddressInput$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$id) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two bits of the mask equal 2 and the
                // composer reports that skipping is allowed. In that case skipToGroupEnd keeps the
                // previous output. For example, a mask of 6 gives 6 & 3 = 2 and can skip, while a
                // mask of 1 gives 1 and always recomposes. Every branch below opens with this same
                // test.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The integer is the key of the replaceable group that holds the cached
                    // callback. Each startReplaceableGroup must be matched by endReplaceableGroup
                    // before the branch returns, or the composer's group structure goes out of
                    // balance.
                    composer.startReplaceableGroup(-533497530);
                    MutableState mutableState = this.$ipAddressInput$delegate;
                    // On the first composition of this slot, rememberedValue returns the Empty
                    // sentinel, so a ValueSetter is built and stored. Later passes get the stored
                    // object back. There is no changed() check, so the stored callback stays bound
                    // to the state object that was current when it was first built.
                    Object objRememberedValue = composer.rememberedValue();
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new ValueSetter(2, mutableState);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    composer.endReplaceableGroup();
                    // The cached callback is the first argument and
                    // ScreenComposables.buttonContent is the content argument. All parameters
                    // between them are left null or false.
                    ClickableButton.Button((Function0) objRememberedValue, null, false, null, null, null, null, null, null, ScreenComposables.buttonContent, composer, 805306374, 510);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    MutableState mutableState2 = this.$ipAddressInput$delegate;
                    // The state is read before the remembered group, so the current String reaches
                    // SelectableTab on every recomposition. The cached ShellSession, by contrast,
                    // is created only once for this slot.
                    String value = (String) mutableState2.getValue();
                    composer2.startReplaceableGroup(-1567432520);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new ShellSession(0, mutableState2);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    composer2.endReplaceableGroup();
                    // SelectableTab receives the current text and the cached Function1 as its
                    // change callback.
                    SelectableTab.SelectableTab(value, (Function1) objRememberedValue2, composer2, 48);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    MutableState mutableState3 = this.$ipAddressInput$delegate;
                    // As in branch 1, the String value is read first and passed through unchanged.
                    String value2 = (String) mutableState3.getValue();
                    composer3.startReplaceableGroup(-188792289);
                    // changed() compares the state object with the one recorded at this position
                    // on the last pass. It reports true on the first pass and whenever a different
                    // MutableState is supplied, and then a new ShellSession bound to the new
                    // object replaces the old one. When the same object comes back, the stored
                    // callback is reused.
                    boolean zChanged = composer3.changed(mutableState3);
                    Object objRememberedValue3 = composer3.rememberedValue();
                    if (zChanged || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new ShellSession(1, mutableState3);
                        composer3.updateRememberedValue(objRememberedValue3);
                    }
                    composer3.endReplaceableGroup();
                    SelectableTab.SelectableTab(value2, (Function1) objRememberedValue3, composer3, 0);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    MutableState mutableState4 = this.$ipAddressInput$delegate;
                    // The HostDraft value is read fresh on each recomposition, and only its
                    // address field goes to the input.
                    String address = ((HostDraft) mutableState4.getValue()).address;
                    composer4.startReplaceableGroup(343494448);
                    boolean zChanged2 = composer4.changed(mutableState4);
                    Object objRememberedValue4 = composer4.rememberedValue();
                    if (zChanged2 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                        objRememberedValue4 = new ShellSession(6, mutableState4);
                        composer4.updateRememberedValue(objRememberedValue4);
                    }
                    composer4.endReplaceableGroup();
                    // The address input is driven by the cached ShellSession with index 6, so a
                    // text change goes back through the same shared state.
                    FormComponents.TextInput(address, (Function1) objRememberedValue4, null, null, 0, false, true, false, 0.0f, false, composer4, 1572864, 956);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    MutableState mutableState5 = this.$ipAddressInput$delegate;
                    // The port is a separate String field of the same HostDraft, and its own
                    // cached callback, index 7, updates it.
                    String port = ((HostDraft) mutableState5.getValue()).port;
                    composer5.startReplaceableGroup(343509940);
                    boolean zChanged3 = composer5.changed(mutableState5);
                    Object objRememberedValue5 = composer5.rememberedValue();
                    if (zChanged3 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                        objRememberedValue5 = new ShellSession(7, mutableState5);
                        composer5.updateRememberedValue(objRememberedValue5);
                    }
                    composer5.endReplaceableGroup();
                    // Unlike the address input, this one passes 3 as the fifth argument and uses
                    // different trailing masks. Branches 8, 20 and 22 use the same fifth argument
                    // for their port-like fields.
                    FormComponents.TextInput(port, (Function1) objRememberedValue5, null, null, 3, false, true, false, 0.0f, false, composer5, 1597440, 940);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    // Row holding two boxes, each with a section
                    SpacedArrangement spacedArrangement = Arrangement2.spacedBy(8);
                    Modifier.Companion companion = Modifier.Companion;
                    // The row's measure policy combines the spacing arrangement with vertical
                    // centering. It is created before the node starts so the node can be given it
                    // right after creation.
                    LayoutPolicy rowPolicy = BoxLayout.measure(spacedArrangement, Alignment.Companion.getCenterVertically(), composer6, 6);
                    // The compound key hash, the composition-local map and the materialized
                    // modifier are all captured before startNode, because these are the values the
                    // new or reused node will carry.
                    int cacheHash = composer6.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalScope = composer6.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize = ComposeLayouts.materialize(companion, composer6);
                    NodeConstructor constructor = ComposeNodeFactory.Constructor;
                    // startNode opens the row's node group. When the composer is inserting, on
                    // first composition, a node is created from the shared constructor. Otherwise
                    // useNode reuses the node already at this position. This row node is closed
                    // only by the last endNode in the branch.
                    composer6.startNode();
                    if (composer6.getInserting()) {
                        composer6.createNode(constructor);
                    } else {
                        composer6.useNode();
                    }
                    // Each NodeUpdater.set call applies one value through the matching setter from
                    // ComposeNodeFactory: first the measure policy, then the composition locals.
                    NodeUpdater.set(rowPolicy, ComposeNodeFactory.SetMeasurePolicy, composer6);
                    NodeUpdater.set(currentCompositionLocalScope, ComposeNodeFactory.SetCompositionContext, composer6);
                    NodeSetter setCompoundKey = ComposeNodeFactory.SetCompoundKey;
                    // The key hash is pushed into the node only when the node is new or when the
                    // remembered value no longer equals the current hash. A recomposition at the
                    // same position with the same hash skips the write.
                    if (composer6.getInserting() || !Intrinsics.areEqual(composer6.rememberedValue(), Integer.valueOf(cacheHash))) {
                        ALog2.updateCompoundKeyHash(cacheHash, composer6, cacheHash, setCompoundKey);
                    }
                    NodeUpdater.set(modifierMaterialize, ComposeNodeFactory.SetModifier, composer6);
                    // The first box's modifier comes from BoxScope.matchParentSize with true. The
                    // row itself uses the bare companion modifier.
                    Modifier firstBoxModifier = BoxScope.INSTANCE.matchParentSize(companion, true);
                    Alignment topStart = Alignment.Companion.getTopStart();
                    // Both boxes use a measure policy built from top-start alignment and false.
                    // The policy is rebuilt for each box rather than shared.
                    MeasurePolicy measurePolicy = BoxLayout2.measurePolicy(topStart, false);
                    int cacheHash2 = composer6.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalScope2 = composer6.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize2 = ComposeLayouts.materialize(firstBoxModifier, composer6);
                    // This startNode opens the first box as a child of the row, because the row
                    // node is still open.
                    composer6.startNode();
                    if (composer6.getInserting()) {
                        composer6.createNode(constructor);
                    } else {
                        composer6.useNode();
                    }
                    NodeUpdater.set(measurePolicy, ComposeNodeFactory.SetMeasurePolicy, composer6);
                    NodeUpdater.set(currentCompositionLocalScope2, ComposeNodeFactory.SetCompositionContext, composer6);
                    if (composer6.getInserting() || !Intrinsics.areEqual(composer6.rememberedValue(), Integer.valueOf(cacheHash2))) {
                        ALog2.updateCompoundKeyHash(cacheHash2, composer6, cacheHash2, setCompoundKey);
                    }
                    NodeUpdater.set(modifierMaterialize2, ComposeNodeFactory.SetModifier, composer6);
                    // The same state object feeds both sections, so the address and port inputs
                    // read one shared HostDraft.
                    MutableState sharedState = this.$ipAddressInput$delegate;
                    // The first section's content is a new ScreenLambda with id 3 wrapped by
                    // composableLambda under a fixed key. That is why this branch also needs a
                    // HostDraft state. The section title comes from a string resource looked up
                    // through this composer.
                    FormComponents.Section(StringResources.stringResource(2131689637, composer6), ComposableLambdas.composableLambda(-1210427784, new ScreenLambda(3, sharedState), composer6), composer6, 48);
                    // The first box is closed here, before the second starts, so the second box
                    // becomes its sibling inside the row rather than its child.
                    composer6.endNode();
                    // The second box passes 110 to LayoutSizing.sized in place of the parent-size
                    // modifier used by the first box.
                    Modifier secondBoxModifier = LayoutSizing.sized(companion, 110);
                    MeasurePolicy measurePolicy2 = BoxLayout2.measurePolicy(topStart, false);
                    int cacheHash3 = composer6.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalScope3 = composer6.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize3 = ComposeLayouts.materialize(secondBoxModifier, composer6);
                    // The second box repeats the same sequence as the first: create or reuse the
                    // node, set policy and locals, write the hash if needed, then set the
                    // modifier.
                    composer6.startNode();
                    if (composer6.getInserting()) {
                        composer6.createNode(constructor);
                    } else {
                        composer6.useNode();
                    }
                    NodeUpdater.set(measurePolicy2, ComposeNodeFactory.SetMeasurePolicy, composer6);
                    NodeUpdater.set(currentCompositionLocalScope3, ComposeNodeFactory.SetCompositionContext, composer6);
                    if (composer6.getInserting() || !Intrinsics.areEqual(composer6.rememberedValue(), Integer.valueOf(cacheHash3))) {
                        ALog2.updateCompoundKeyHash(cacheHash3, composer6, cacheHash3, setCompoundKey);
                    }
                    NodeUpdater.set(modifierMaterialize3, ComposeNodeFactory.SetModifier, composer6);
                    // The second section's content is id 4, the port input. It has its own
                    // composableLambda key so the two content lambdas keep separate identities.
                    FormComponents.Section(StringResources.stringResource(2131689628, composer6), ComposableLambdas.composableLambda(-1440415391, new ScreenLambda(4, sharedState), composer6), composer6, 48);
                    // This closes the second box.
                    composer6.endNode();
                    // The final endNode closes the row. Three startNode calls must be met by
                    // exactly three endNode calls in this order, or the boxes would attach to the
                    // wrong parent.
                    composer6.endNode();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    MutableState mutableState6 = this.$ipAddressInput$delegate;
                    // label is one more HostDraft field, edited through the callback with index 5.
                    String label = ((HostDraft) mutableState6.getValue()).label;
                    composer7.startReplaceableGroup(-1645087060);
                    boolean zChanged4 = composer7.changed(mutableState6);
                    Object objRememberedValue6 = composer7.rememberedValue();
                    if (zChanged4 || objRememberedValue6 == Composer.Companion.getEmpty()) {
                        objRememberedValue6 = new ShellSession(5, mutableState6);
                        composer7.updateRememberedValue(objRememberedValue6);
                    }
                    composer7.endReplaceableGroup();
                    // This input passes false for the seventh argument and a zero change mask,
                    // where the address and port inputs pass true. Branches 9 and 15 use the same
                    // argument pattern as this one.
                    FormComponents.TextInput(label, (Function1) objRememberedValue6, null, null, 0, false, false, false, 0.0f, false, composer7, 0, 1020);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    MutableState mutableState7 = this.$ipAddressInput$delegate;
                    // altAddress and altPort, in branches 7 and 8, mirror the address and port
                    // inputs with the callback indices 8 and 9.
                    String altAddress = ((HostDraft) mutableState7.getValue()).altAddress;
                    composer8.startReplaceableGroup(1826695084);
                    boolean zChanged5 = composer8.changed(mutableState7);
                    Object objRememberedValue7 = composer8.rememberedValue();
                    if (zChanged5 || objRememberedValue7 == Composer.Companion.getEmpty()) {
                        objRememberedValue7 = new ShellSession(8, mutableState7);
                        composer8.updateRememberedValue(objRememberedValue7);
                    }
                    composer8.endReplaceableGroup();
                    // The arguments match branch 3 exactly, so this input behaves like the main
                    // address input apart from its field and callback.
                    FormComponents.TextInput(altAddress, (Function1) objRememberedValue7, null, null, 0, false, true, false, 0.0f, false, composer8, 1572864, 956);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    MutableState mutableState8 = this.$ipAddressInput$delegate;
                    String altPort = ((HostDraft) mutableState8.getValue()).altPort;
                    composer9.startReplaceableGroup(1826708713);
                    boolean zChanged6 = composer9.changed(mutableState8);
                    Object objRememberedValue8 = composer9.rememberedValue();
                    if (zChanged6 || objRememberedValue8 == Composer.Companion.getEmpty()) {
                        objRememberedValue8 = new ShellSession(9, mutableState8);
                        composer9.updateRememberedValue(objRememberedValue8);
                    }
                    composer9.endReplaceableGroup();
                    // The arguments match branch 4, including the fifth argument of 3.
                    FormComponents.TextInput(altPort, (Function1) objRememberedValue8, null, null, 3, false, true, false, 0.0f, false, composer9, 1597440, 940);
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    MutableState mutableState9 = this.$ipAddressInput$delegate;
                    // The entries collection is joined with ", " as separator and all other
                    // joinToString options left at their defaults. For example, entries a and b
                    // show as "a, b", and an empty collection shows as an empty string. Any
                    // conversion of edited text back into entries happens in the callback with
                    // index 10.
                    String strJoinToString$default = CollectionsKt.joinToString$default(((HostDraft) mutableState9.getValue()).entries, ", ", null, null, 0, null, null, 62, null);
                    composer10.startReplaceableGroup(-1645046773);
                    boolean zChanged7 = composer10.changed(mutableState9);
                    Object objRememberedValue9 = composer10.rememberedValue();
                    if (zChanged7 || objRememberedValue9 == Composer.Companion.getEmpty()) {
                        objRememberedValue9 = new ShellSession(10, mutableState9);
                        composer10.updateRememberedValue(objRememberedValue9);
                    }
                    composer10.endReplaceableGroup();
                    FormComponents.TextInput(strJoinToString$default, (Function1) objRememberedValue9, null, null, 0, false, false, false, 0.0f, false, composer10, 0, 1020);
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    MutableState mutableState10 = this.$ipAddressInput$delegate;
                    // account is shown in a plain text input. Branch 17 reads the same field for a
                    // clickable row.
                    String account = ((HostDraft) mutableState10.getValue()).account;
                    composer11.startReplaceableGroup(-1645035665);
                    boolean zChanged8 = composer11.changed(mutableState10);
                    Object objRememberedValue10 = composer11.rememberedValue();
                    if (zChanged8 || objRememberedValue10 == Composer.Companion.getEmpty()) {
                        objRememberedValue10 = new ShellSession(11, mutableState10);
                        composer11.updateRememberedValue(objRememberedValue10);
                    }
                    composer11.endReplaceableGroup();
                    FormComponents.TextInput(account, (Function1) objRememberedValue10, null, null, 0, false, true, false, 0.0f, false, composer11, 1572864, 956);
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    MutableState mutableState11 = this.$ipAddressInput$delegate;
                    // mode is a Selection value. It goes to SelectionPicker rather than a text
                    // input, with its own cached callback, index 12.
                    Selection mode = ((HostDraft) mutableState11.getValue()).mode;
                    composer12.startReplaceableGroup(-1645029167);
                    boolean zChanged9 = composer12.changed(mutableState11);
                    Object objRememberedValue11 = composer12.rememberedValue();
                    if (zChanged9 || objRememberedValue11 == Composer.Companion.getEmpty()) {
                        objRememberedValue11 = new ShellSession(12, mutableState11);
                        composer12.updateRememberedValue(objRememberedValue11);
                    }
                    composer12.endReplaceableGroup();
                    FormComponents.SelectionPicker(mode, (Function1) objRememberedValue11, composer12, 0);
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    MutableState mutableState12 = this.$ipAddressInput$delegate;
                    // secret and altSecret, in branches 12 and 14, share the same argument
                    // pattern: 7 as the fifth argument and true as the sixth. No other input in
                    // this class uses that pattern.
                    String secret = ((HostDraft) mutableState12.getValue()).secret;
                    composer13.startReplaceableGroup(-1645017425);
                    boolean zChanged10 = composer13.changed(mutableState12);
                    Object objRememberedValue12 = composer13.rememberedValue();
                    if (zChanged10 || objRememberedValue12 == Composer.Companion.getEmpty()) {
                        objRememberedValue12 = new ShellSession(13, mutableState12);
                        composer13.updateRememberedValue(objRememberedValue12);
                    }
                    composer13.endReplaceableGroup();
                    FormComponents.TextInput(secret, (Function1) objRememberedValue12, null, null, 7, true, false, false, 0.0f, false, composer13, 221184, 972);
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    MutableState mutableState13 = this.$ipAddressInput$delegate;
                    // keyText is the only input here that also gets a string-resource value and a
                    // float.
                    String keyText = ((HostDraft) mutableState13.getValue()).keyText;
                    // 120 is passed as the ninth TextInput argument. Every other TextInput call
                    // here passes 0.0f in that position.
                    float f = 120;
                    // The resource lookup is outside the replaceable group that caches the
                    // callback, so it runs on every recomposition of this branch.
                    String strStringResource = StringResources.stringResource(2131689639, composer14);
                    composer14.startReplaceableGroup(-1645001263);
                    boolean zChanged11 = composer14.changed(mutableState13);
                    Object objRememberedValue13 = composer14.rememberedValue();
                    if (zChanged11 || objRememberedValue13 == Composer.Companion.getEmpty()) {
                        objRememberedValue13 = new ShellSession(14, mutableState13);
                        composer14.updateRememberedValue(objRememberedValue13);
                    }
                    composer14.endReplaceableGroup();
                    // The resource string goes in as the fourth argument, the same position where
                    // branches 20 to 22 pass literal strings.
                    FormComponents.TextInput(keyText, (Function1) objRememberedValue13, null, strStringResource, 0, false, true, false, f, false, composer14, 114819072, 564);
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    MutableState mutableState14 = this.$ipAddressInput$delegate;
                    // altSecret follows the same pattern as secret in branch 12, with the callback
                    // at index 15.
                    String altSecret = ((HostDraft) mutableState14.getValue()).altSecret;
                    composer15.startReplaceableGroup(-1644983215);
                    boolean zChanged12 = composer15.changed(mutableState14);
                    Object objRememberedValue14 = composer15.rememberedValue();
                    if (zChanged12 || objRememberedValue14 == Composer.Companion.getEmpty()) {
                        objRememberedValue14 = new ShellSession(15, mutableState14);
                        composer15.updateRememberedValue(objRememberedValue14);
                    }
                    composer15.endReplaceableGroup();
                    FormComponents.TextInput(altSecret, (Function1) objRememberedValue14, null, null, 7, true, false, false, 0.0f, false, composer15, 221184, 972);
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    MutableState mutableState15 = this.$ipAddressInput$delegate;
                    // The state holds a plain String here, not a HostDraft, and the callback at
                    // index 18 is rebuilt whenever the state object changes.
                    String value3 = (String) mutableState15.getValue();
                    composer16.startReplaceableGroup(-522374415);
                    boolean zChanged13 = composer16.changed(mutableState15);
                    Object objRememberedValue15 = composer16.rememberedValue();
                    if (zChanged13 || objRememberedValue15 == Composer.Companion.getEmpty()) {
                        objRememberedValue15 = new ShellSession(18, mutableState15);
                        composer16.updateRememberedValue(objRememberedValue15);
                    }
                    composer16.endReplaceableGroup();
                    FormComponents.TextInput(value3, (Function1) objRememberedValue15, null, null, 0, false, false, false, 0.0f, false, composer16, 0, 1020);
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    composer17.startReplaceableGroup(1172726429);
                    MutableState mutableState16 = this.$ipAddressInput$delegate;
                    // Unlike branch 0, this button's ValueSetter is keyed on the state through
                    // changed(), so a different state object rebuilds it. The button content is
                    // ComposableCache.third.
                    boolean zChanged14 = composer17.changed(mutableState16);
                    Object objRememberedValue16 = composer17.rememberedValue();
                    if (zChanged14 || objRememberedValue16 == Composer.Companion.getEmpty()) {
                        objRememberedValue16 = new ValueSetter(15, mutableState16);
                        composer17.updateRememberedValue(objRememberedValue16);
                    }
                    composer17.endReplaceableGroup();
                    ClickableButton.Button((Function0) objRememberedValue16, null, false, null, null, null, null, null, null, ComposableCache.third, composer17, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    // Two clickable rows are built here. The first shows the account field under a
                    // resource label.
                    String strStringResource2 = StringResources.stringResource(2131689682, composer18);
                    // The state is held through the read-only State type because this branch only
                    // reads it.
                    State state17 = this.$ipAddressInput$delegate;
                    String account2 = ((HostDraft) state17.getValue()).account;
                    composer18.startReplaceableGroup(-831856042);
                    Object objRememberedValue17 = composer18.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // ProviderFactory is built with the constant 16 and never sees the state, so
                    // caching it once per slot without a key keeps it current. The Empty sentinel
                    // is fetched once and reused for both rows' checks.
                    if (objRememberedValue17 == empty) {
                        objRememberedValue17 = new ProviderFactory(16);
                        composer18.updateRememberedValue(objRememberedValue17);
                    }
                    composer18.endReplaceableGroup();
                    // The row gets the label, the account text and the cached Function0 as its
                    // click action.
                    SyncHelpers.ClickableOutlinedRow(strStringResource2, account2, (Function0) objRememberedValue17, composer18, 384);
                    String strStringResource3 = StringResources.stringResource(2131689678, composer18);
                    // The second row's text depends on the mode ordinal. Ordinal 0 gives one
                    // resource string, and ordinal 1 gives one of two others depending on keyText.
                    int ordinal = ((HostDraft) state17.getValue()).mode.ordinal();
                    String modeText;
                    if (ordinal == 0) {
                        // Each outcome is fetched through LoginResources.stringResource with its
                        // own key, so each branch of the choice keeps a distinct group.
                        modeText = app.login.LoginResources.stringResource(composer18, -831848153, 2131689669, composer18, false);
                    } else if (ordinal == 1) {
                        composer18.startReplaceableGroup(-831843446);
                        // isBlank treats an empty or whitespace-only keyText as absent. For
                        // example, "   " selects the third resource, while any non-blank text
                        // selects the second.
                        modeText = !StringsKt.isBlank(((HostDraft) state17.getValue()).keyText)
                                ? app.login.LoginResources.stringResource(composer18, -17313412, 2131689670, composer18, false)
                                : app.login.LoginResources.stringResource(composer18, -17193132, 2131689671, composer18, false);
                        composer18.endReplaceableGroup();
                    } else {
                        // This path is reached only if the mode's ordinal is neither 0 nor 1. The
                        // group is closed before the throw so the composer's groups stay balanced
                        // even while the exception leaves the branch.
                        composer18.startReplaceableGroup(-831851205);
                        composer18.endReplaceableGroup();
                        throw new NoWhenBranchMatchedException();
                    }
                    // The second row stores its own ProviderFactory under a separate group key, so
                    // the two rows never share a cached instance.
                    composer18.startReplaceableGroup(-831833450);
                    Object objRememberedValue18 = composer18.rememberedValue();
                    if (objRememberedValue18 == empty) {
                        objRememberedValue18 = new ProviderFactory(16);
                        composer18.updateRememberedValue(objRememberedValue18);
                    }
                    composer18.endReplaceableGroup();
                    SyncHelpers.ClickableOutlinedRow(strStringResource3, modeText, (Function0) objRememberedValue18, composer18, 384);
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    // This branch mirrors branch 17 with address and port instead of account and
                    // mode.
                    String strStringResource6 = StringResources.stringResource(2131689681, composer19);
                    State state18 = this.$ipAddressInput$delegate;
                    String address2 = ((HostDraft) state18.getValue()).address;
                    composer19.startReplaceableGroup(-831780554);
                    Object objRememberedValue19 = composer19.rememberedValue();
                    Object empty2 = Composer.Companion.getEmpty();
                    if (objRememberedValue19 == empty2) {
                        objRememberedValue19 = new ProviderFactory(16);
                        composer19.updateRememberedValue(objRememberedValue19);
                    }
                    composer19.endReplaceableGroup();
                    SyncHelpers.ClickableOutlinedRow(strStringResource6, address2, (Function0) objRememberedValue19, composer19, 384);
                    String strStringResource7 = StringResources.stringResource(2131689676, composer19);
                    // The port string is the single format argument of a formatting resource. For
                    // example, a port of "22" is substituted into that resource's text before it
                    // is shown.
                    String strStringResourceFormat = StringResources.stringResourceFormat(2131689683, new Object[]{((HostDraft) state18.getValue()).port}, composer19);
                    composer19.startReplaceableGroup(-831773034);
                    Object objRememberedValue20 = composer19.rememberedValue();
                    if (objRememberedValue20 == empty2) {
                        objRememberedValue20 = new ProviderFactory(16);
                        composer19.updateRememberedValue(objRememberedValue20);
                    }
                    composer19.endReplaceableGroup();
                    // This second row, like the first, uses its own cached ProviderFactory with
                    // the constant 16.
                    SyncHelpers.ClickableOutlinedRow(strStringResource7, strStringResourceFormat, (Function0) objRememberedValue20, composer19, 384);
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    MutableState mutableState19 = this.$ipAddressInput$delegate;
                    // Branches 19 to 22 read a String state and cache their callbacks without a
                    // changed() key. Each callback therefore stays bound to the first state object
                    // seen at its slot.
                    String value4 = (String) mutableState19.getValue();
                    composer20.startReplaceableGroup(1395851380);
                    Object objRememberedValue21 = composer20.rememberedValue();
                    if (objRememberedValue21 == Composer.Companion.getEmpty()) {
                        objRememberedValue21 = new ShellSession(22, mutableState19);
                        composer20.updateRememberedValue(objRememberedValue21);
                    }
                    composer20.endReplaceableGroup();
                    // This is a plain input like branch 15, except that the change mask is 48
                    // instead of 0.
                    FormComponents.TextInput(value4, (Function1) objRememberedValue21, null, null, 0, false, false, false, 0.0f, false, composer20, 48, 1020);
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    MutableState mutableState20 = this.$ipAddressInput$delegate;
                    String value5 = (String) mutableState20.getValue();
                    composer21.startReplaceableGroup(-1918502820);
                    Object objRememberedValue22 = composer21.rememberedValue();
                    if (objRememberedValue22 == Composer.Companion.getEmpty()) {
                        objRememberedValue22 = new ShellSession(28, mutableState20);
                        composer21.updateRememberedValue(objRememberedValue22);
                    }
                    composer21.endReplaceableGroup();
                    // The literal "8080" takes the fourth-argument position, and the fifth
                    // argument 3 matches the other port inputs.
                    FormComponents.TextInput(value5, (Function1) objRememberedValue22, null, "8080", 3, false, true, false, 0.0f, false, composer21, 1600560, 932);
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    MutableState mutableState21 = this.$ipAddressInput$delegate;
                    String value6 = (String) mutableState21.getValue();
                    composer22.startReplaceableGroup(-1918492224);
                    Object objRememberedValue23 = composer22.rememberedValue();
                    if (objRememberedValue23 == Composer.Companion.getEmpty()) {
                        objRememberedValue23 = new ShellSession(29, mutableState21);
                        composer22.updateRememberedValue(objRememberedValue23);
                    }
                    composer22.endReplaceableGroup();
                    // "localhost" fills the same fourth-argument position for an address-like
                    // input. The fifth argument stays 0.
                    FormComponents.TextInput(value6, (Function1) objRememberedValue23, null, "localhost", 0, false, true, false, 0.0f, false, composer22, 1575984, 948);
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    MutableState mutableState22 = this.$ipAddressInput$delegate;
                    String value7 = (String) mutableState22.getValue();
                    composer23.startReplaceableGroup(-1918483843);
                    Object objRememberedValue24 = composer23.rememberedValue();
                    if (objRememberedValue24 == Composer.Companion.getEmpty()) {
                        // This is the only input in the class whose callback is a StateSetter
                        // rather than a ShellSession. Otherwise its arguments are identical to
                        // branch 20.
                        objRememberedValue24 = new StateSetter(0, mutableState22);
                        composer23.updateRememberedValue(objRememberedValue24);
                    }
                    composer23.endReplaceableGroup();
                    FormComponents.TextInput(value7, (Function1) objRememberedValue24, null, "8080", 3, false, true, false, 0.0f, false, composer23, 1600560, 932);
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    composer24.startReplaceableGroup(-2049052842);
                    MutableState mutableState23 = this.$ipAddressInput$delegate;
                    Object objRememberedValue25 = composer24.rememberedValue();
                    if (objRememberedValue25 == Composer.Companion.getEmpty()) {
                        // The StateSetAction with index 5 is cached once without a key. The button
                        // content comes from ComposableSingletons.lambda1.
                        objRememberedValue25 = new StateSetAction(5, mutableState23);
                        composer24.updateRememberedValue(objRememberedValue25);
                    }
                    composer24.endReplaceableGroup();
                    ClickableButton.Button((Function0) objRememberedValue25, null, false, null, null, null, null, null, null, ComposableSingletons.lambda1, composer24, 805306374, 510);
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    composer25.startReplaceableGroup(-153925896);
                    MutableState mutableState24 = this.$ipAddressInput$delegate;
                    boolean zChanged15 = composer25.changed(mutableState24);
                    Object objRememberedValue26 = composer25.rememberedValue();
                    if (zChanged15 || objRememberedValue26 == Composer.Companion.getEmpty()) {
                        // Of the six ResetStateAction buttons, only this one is keyed on the state
                        // with changed(), so it is rebuilt whenever a different state object
                        // arrives. Its content is FieldDescriptors.fixedKey23.
                        objRememberedValue26 = new ResetStateAction(15, mutableState24);
                        composer25.updateRememberedValue(objRememberedValue26);
                    }
                    composer25.endReplaceableGroup();
                    ClickableButton.Button((Function0) objRememberedValue26, null, false, null, null, null, null, null, null, FieldDescriptors.fixedKey23, composer25, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    composer26.startReplaceableGroup(-738089566);
                    MutableState mutableState25 = this.$ipAddressInput$delegate;
                    Object objRememberedValue27 = composer26.rememberedValue();
                    if (objRememberedValue27 == Composer.Companion.getEmpty()) {
                        // Branches 25 to 28 and the default branch repeat one pattern: a
                        // ResetStateAction with its own index, cached once per slot, and a
                        // FieldDescriptors constant as button content.
                        objRememberedValue27 = new ResetStateAction(16, mutableState25);
                        composer26.updateRememberedValue(objRememberedValue27);
                    }
                    composer26.endReplaceableGroup();
                    // Indices 16, 18, 19, 20 and 21 pair in order with fixedKey05, fixedKey09,
                    // fixedKey13, fixedKey15 and fixedKey20 across these five branches.
                    ClickableButton.Button((Function0) objRememberedValue27, null, false, null, null, null, null, null, null, FieldDescriptors.fixedKey05, composer26, 805306374, 510);
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    composer27.startReplaceableGroup(-738008861);
                    MutableState mutableState26 = this.$ipAddressInput$delegate;
                    Object objRememberedValue28 = composer27.rememberedValue();
                    if (objRememberedValue28 == Composer.Companion.getEmpty()) {
                        objRememberedValue28 = new ResetStateAction(18, mutableState26);
                        composer27.updateRememberedValue(objRememberedValue28);
                    }
                    composer27.endReplaceableGroup();
                    ClickableButton.Button((Function0) objRememberedValue28, null, false, null, null, null, null, null, null, FieldDescriptors.fixedKey09, composer27, 805306374, 510);
                }
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer28.getSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    composer28.startReplaceableGroup(2077890756);
                    MutableState mutableState27 = this.$ipAddressInput$delegate;
                    Object objRememberedValue29 = composer28.rememberedValue();
                    if (objRememberedValue29 == Composer.Companion.getEmpty()) {
                        objRememberedValue29 = new ResetStateAction(19, mutableState27);
                        composer28.updateRememberedValue(objRememberedValue29);
                    }
                    composer28.endReplaceableGroup();
                    ClickableButton.Button((Function0) objRememberedValue29, null, false, null, null, null, null, null, null, FieldDescriptors.fixedKey13, composer28, 805306374, 510);
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer29.getSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    composer29.startReplaceableGroup(-737133600);
                    MutableState mutableState28 = this.$ipAddressInput$delegate;
                    Object objRememberedValue30 = composer29.rememberedValue();
                    if (objRememberedValue30 == Composer.Companion.getEmpty()) {
                        objRememberedValue30 = new ResetStateAction(20, mutableState28);
                        composer29.updateRememberedValue(objRememberedValue30);
                    }
                    composer29.endReplaceableGroup();
                    ClickableButton.Button((Function0) objRememberedValue30, null, false, null, null, null, null, null, null, FieldDescriptors.fixedKey15, composer29, 805306374, 510);
                }
                return Unit.INSTANCE;
            // The default case serves id 29 and any other id outside 0 to 28. Such an instance
            // still needs a MutableState, because its callback is built around it.
            default:
                Composer composer30 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    composer30.startReplaceableGroup(-737106175);
                    MutableState mutableState29 = this.$ipAddressInput$delegate;
                    Object objRememberedValue31 = composer30.rememberedValue();
                    if (objRememberedValue31 == Composer.Companion.getEmpty()) {
                        // ResetStateAction with index 21 is stored once for this slot and reused
                        // on every later recomposition.
                        objRememberedValue31 = new ResetStateAction(21, mutableState29);
                        composer30.updateRememberedValue(objRememberedValue31);
                    }
                    composer30.endReplaceableGroup();
                    ClickableButton.Button((Function0) objRememberedValue31, null, false, null, null, null, null, null, null, FieldDescriptors.fixedKey20, composer30, 805306374, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
