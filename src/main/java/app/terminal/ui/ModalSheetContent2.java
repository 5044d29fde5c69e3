/*
 * Draws one of three Compose screens from a single `invoke(receiver, composer, flags)` entry
 * point. The `variant` constant, fixed by whichever constructor ran, picks the branch. The same
 * fourteen reference fields carry different types in each branch, so each branch casts them back
 * to what its constructor stored. Each layout node goes through the composer in the same steps:
 * take a measure policy, start a reusable node, create it or reuse it, set the policy, locals, key
 * hash and modifier, emit the children, then `endNode`. Click handlers are objects cached with
 * `rememberedValue`/`updateRememberedValue`. They are rebuilt only when nothing is cached yet or a
 * `changed` check on their inputs reports a difference. Shared `MutableState` fields are read
 * during composition to choose colors, enabled flags and which block to show, and the same states
 * are handed to the cached actions.
 */
package app.terminal.ui;

import app.agent.FloatOffsetConverter;
import app.agent.FolderPathCommitAction;
import app.agent.IconContent;
import app.agent.OptionSelectAction;
import app.agent.RenameDialogContent;
import app.animation.AnimatedVisibilityScope;
import app.collections.CollectionsKt;
import app.components.BottomSheetComponents;
import app.composable.ComposableLambda;
import app.composable.ComposableLambdas;
import app.core.Unit;
import app.corners.Dp;
import app.corners.Spacing;
import androidx.compose.ui.Alignment.Companion;
import app.flow.Alignment2;
import app.flow.ComposeLayouts;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import app.fonts.TextAlignment;
import app.fonts.TextStyle;
import app.fonts.TextStyles;
import app.forms.AppUtilsKt;
import app.geometry.Shape;
import app.graphics.ColorPalette;
import app.graphics.ColorSpecs;
import kotlin.jvm.internal.Intrinsics;
import app.layout.Arrangement2;
import app.layout.BoxLayout;
import app.layout.BoxScope;
import app.layout.ColumnLayoutHelper;
import app.layout.ColumnMeasurePolicy;
import app.layout.ColumnScope;
import app.layout.RowLayoutHelper;
import app.layout.RowMeasurePolicy;
import app.layout.SpacedArrangement;
import app.lists.ListScope;
import app.measure.MeasurePolicy;
import app.node.ComposeNode;
import app.node.ComposeNodeFactories;
import app.node.ComposeNodeFactory;
import app.node.NodeSetter;
import app.remember.RememberValue;
import app.runtime.Composer;
import app.runtime.ComposerConstants;
import app.runtime.CompositionContext;
import app.runtime.EmptyMarker;
import androidx.compose.runtime.MutableState;
import app.runtime.Updaters;
import app.scroll.ScrollSupport;
import app.semantics.ClickModifiers;
import app.session.SessionHandle;
import app.snapshot.LongSet;
import app.strings.StringResources;
import app.tasks.TaskScope;
import app.terminal.remote.SftpSession;
import app.terminal.storage.NoteTrashStore;
import app.terminal.util.TerminalUtils;
import app.text.StringsKt;
import app.theme.AppColors;
import app.ui.ActionTask;
import app.ui.ContentLambda;
import app.ui.DispatchTask;
import app.ui.SectionLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import ui.widgets.ClickableButton;
import ui.widgets.Divider;
import androidx.compose.material3.TextKt;

/**
 * Composable content shared by three screens, chosen by {@code variant}:
 * 0 is a note row, 1 is the folder picker sheet, any other value is the color sheet.
 */
public final class ModalSheetContent2 implements Function3 {
    /**
     * Set to 0, 1 or 2 by the constructor that ran and never changed afterwards. `invoke` switches
     * on it, and 2 reaches the default branch.
     */
    public final int variant;
    /**
     * The palette every branch reads its colors from; it is also a key for the cached list content
     * in variants 1 and 2.
     */
    public final AppColors colors;
    /**
     * Holds a LongSet of ids in variant 0, the back-button `Function0` in variant 1 and the
     * `ListScope` handed to the list in variant 2.
     */
    public final Object handle;
    /**
     * Holds the `DelayedTextState` being shown in variant 0, a Boolean `MutableState` loading flag
     * in variant 1 and an `ArrayList` of sources in variant 2.
     */
    public final Object source;
    /**
     * In variant 1 this state holds an `SftpSession` or null; in variant 2 it holds the Boolean
     * toggle for the custom color chip; in variant 0 it only goes to the row click action.
     */
    public final MutableState selection;
    /**
     * Holds the `SessionHandle` in variant 0, a `boolean[]` passed to the pick action in variant 1
     * and the `Function3` item content in variant 2.
     */
    public final Object host;
    /**
     * A `TaskScope` in variants 0 and 1, but the Map of color name to custom label in variant 2.
     */
    public final Object scope;
    /**
     * A `NoteTrashStore` in variant 0, the `Function1` invoked through the pick action in variant
     * 1 and the nullable `Function2` rename callback in variant 2.
     */
    public final Object callback;
    /**
     * A String in variants 0 and 1 (in variant 1 it is the path passed to the folder actions) and
     * the close-button `Function0` in variant 2.
     */
    public final Object name;
    /**
     * A String in variants 0 and 1, used as the format argument of the sheet title in variant 1,
     * and a `MutableState` in variant 2.
     */
    public final Object label;
    /**
     * In variant 1 a nullable String shown as a status line in the error color; in variant 2 the
     * String color name compared against each swatch to mark it selected.
     */
    public final MutableState status;
    /**
     * In variant 0 a Boolean busy flag that disables the trash button; in variant 1 the List whose
     * emptiness picks the body block; in variant 2 it is only passed to the actions.
     */
    public final MutableState items;
    /**
     * A second LongSet in variant 0, the nullable error-text state in variant 1 and the
     * `ArrayList` of list entries in variant 2.
     */
    public final Object extra;
    /**
     * A third LongSet in variant 0, the state reset by the confirm action in variant 1 and the
     * `Function1` open callback in variant 2.
     */
    public final Object secondary;
    /**
     * In variant 1 the nullable selected path; in variant 2 the nullable color name whose rename
     * dialog is open; in variant 0 it only reaches the trash action.
     */
    public final MutableState result;

    /**
     * Builds the variant 0 content. Each argument is stored unchanged in the field of the same
     * name, and invoke later casts each field back to these parameter types.
     */
    public ModalSheetContent2(AppColors colors, LongSet handle, DelayedTextState source, MutableState selection,
            SessionHandle host, TaskScope scope, NoteTrashStore callback, String name, String label,
            MutableState status, MutableState items, LongSet extra, LongSet secondary, MutableState result) {
        variant = 0;
        this.colors = colors;
        this.handle = handle;
        this.source = source;
        this.selection = selection;
        this.host = host;
        this.scope = scope;
        this.callback = callback;
        this.name = name;
        this.label = label;
        this.status = status;
        this.items = items;
        this.extra = extra;
        this.secondary = secondary;
        this.result = result;
    }

    /**
     * Builds the variant 1 content. The field names do not follow the argument roles: the
     * `Function0` goes into `handle`, the `boolean[]` into `host` and the `Function1` into
     * `callback`.
     */
    public ModalSheetContent2(AppColors colors, TaskScope scope, String name, Function0 handle, String label,
            MutableState selection, MutableState status, MutableState items, MutableState result, MutableState extra,
            MutableState secondary, MutableState source, boolean[] host, Function1 callback) {
        variant = 1;
        this.colors = colors;
        this.scope = scope;
        this.name = name;
        this.handle = handle;
        this.label = label;
        this.selection = selection;
        this.status = status;
        this.items = items;
        this.result = result;
        this.extra = extra;
        this.secondary = secondary;
        this.source = source;
        this.host = host;
        this.callback = callback;
    }

    /**
     * Builds the variant 2 content. The `ListScope` is kept in `handle`, the label Map in `scope`
     * and the close `Function0` in `name`, so invoke must cast them back in that order.
     */
    public ModalSheetContent2(ListScope handle, ArrayList extra, AppColors colors, Function1 secondary,
            ArrayList source, Function3 host, Map scope, Function2 callback, Function0 name, MutableState selection,
            MutableState status, MutableState items, MutableState result, MutableState label) {
        variant = 2;
        this.handle = handle;
        this.extra = extra;
        this.colors = colors;
        this.secondary = secondary;
        this.source = source;
        this.host = host;
        this.scope = scope;
        this.callback = callback;
        this.name = name;
        this.selection = selection;
        this.status = status;
        this.items = items;
        this.result = result;
        this.label = label;
    }

    /**
     * The receiver is the scope of the surrounding call (`AnimatedVisibilityScope` for variant 0,
     * `ColumnScope` for the others), the second argument is the `Composer` and the third the
     * Integer flags; every path returns `Unit.instance`. Fields are copied into locals first so
     * that each branch reads them once.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composerObject, Object flags) {
        Object source = this.source;
        Object extra = this.extra;
        // One shared shape used for every background fill in all three branches.
        Shape shape = ColorSpecs.defaultShape;
        // The marker `rememberedValue` returns when no value is cached at that slot; comparing
        // against it is how each branch spots the first composition of a cached action.
        EmptyMarker empty = ComposerConstants.empty;
        Object name = this.name;
        BoxScope boxScope = BoxScope.instance;
        Object handle = this.handle;
        Object host = this.host;
        Object secondary = this.secondary;
        Object callback = this.callback;
        Object scope = this.scope;
        switch (this.variant) {
            // Note row: a clickable bordered row holding a color bar, a title and a column with
            // two buttons.
            case 0:
                {
                    AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) receiver;
                    Composer composer = (Composer) composerObject;
                    ((Number) flags).intValue();
                    Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                    Modifier modifier = Modifier.Companion;
                    // The same 10 is used for the row's corner radius and as the title's padding
                    // arguments.
                    float corner = 10;
                    Modifier clipped = TerminalUtils.withBackground(modifier, Spacing.dp(corner));
                    AppColors appColors = colors;
                    // The clip is applied first and the surface fill second, followed by a 1-wide
                    // border in `appColors.border` with the same corner, so fill and border share
                    // the rounded outline.
                    Modifier background = androidx.compose.foundation.a_2.b(clipped, appColors.surface, shape);
                    Dp cornerShape = Spacing.dp(corner);
                    Modifier bordered = TerminalUtils.withBorder(background, 1, appColors.border, cornerShape);
                    DelayedTextState state = (DelayedTextState) source;
                    Long id = state.delayMillis;
                    // The row click is enabled only when the note's `delayMillis` value is absent
                    // from the `handle` set; for example, with the set holding 42 and a note id of
                    // 42, the row is disabled.
                    boolean enabled = !((LongSet) handle).contains(id);
                    // Each remembered action is wrapped in its own keyed replace group so that its
                    // cache slot stays at a fixed position across recompositions.
                    composer.startReplaceGroup(1779540101);
                    boolean stateChanged = composer.changed(state);
                    Object clickAction = composer.rememberedValue();
                    // The row action is rebuilt when `changed(state)` reports a new note object or
                    // nothing is cached yet; otherwise the cached `DispatchTask` is reused.
                    if (stateChanged || clickAction == empty) {
                        MutableState selection = this.selection;
                        clickAction = new DispatchTask(state, 6, selection);
                        composer.updateRememberedValue(clickAction);
                    }
                    Function0 onClick = (Function0) clickAction;
                    composer.endReplaceGroup();
                    Modifier clickable = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.a_2.f(bordered,
                            enabled, null, onClick, 6));
                    Alignment2 top = Companion.top;
                    // The row lays its children out from the start with top alignment.
                    RowMeasurePolicy rowPolicy = RowLayoutHelper.measurePolicy(Arrangement2.start, top, composer, 48);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionContext localMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposeLayouts.materialize(clickable, composer);
                    ComposeNodeFactories.companion.getClass();
                    ComposeNodeFactory constructor = ComposeNode.constructor;
                    // On the first pass the composer is inserting and creates a new node from the
                    // shared constructor; on later passes the existing node at this position is
                    // reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = ComposeNode.setMeasurePolicy;
                    // Measure policy and composition locals are pushed into the node before the
                    // modifier; the same order is used for every node in this class.
                    Updaters.set(rowPolicy, setMeasurePolicy, composer);
                    NodeSetter setLocals = ComposeNode.setResolvedCompositionLocals;
                    Updaters.set(localMap, setLocals, composer);
                    NodeSetter setKeyHash = ComposeNode.setCompositeKeyHash;
                    // The key-hash step runs only while inserting, or when the value cached at
                    // this slot differs from the current compound key hash.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
                    }
                    NodeSetter setModifier = ComposeNode.setModifier;
                    Updaters.set(rowModifier, setModifier, composer);
                    Modifier swatchSize = androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.layout.c_2.c(modifier,
                            1.0F), 4);
                    // The bar's color comes from the note's color name; when `colorForName`
                    // returns null, `ColorPalette.fallback` is used instead.
                    ColorPalette palette = AppUtilsKt.colorForName((String) state.colorState.getValue());
                    long swatchColor;
                    if (palette != null) {
                        swatchColor = palette.color;
                    } else {
                        swatchColor = ColorPalette.fallback;
                    }
                    BoxLayout.box(androidx.compose.foundation.a_2.b(swatchSize, swatchColor, shape), composer, 0);
                    composer.startReplaceGroup(789023049);
                    String text = state.getText();
                    // A blank note text is replaced with a string resource, so the row never shows
                    // an empty title.
                    String title = StringsKt.isBlank(text) ? StringResources.getString(2131689875, composer) : text;
                    composer.endReplaceGroup();
                    // Blank text is drawn in `textColor` and non-blank text in `hintColor`; the
                    // `isBlank` check runs again here on a fresh `getText()` call.
                    long titleColor = StringsKt.isBlank(state.getText()) ? appColors.textColor : appColors.hintColor;
                    TextStyle bodyFamily = TextStyles.bodyStyle;
                    long titleSize = AppUtilsKt.sp(13);
                    // The title is drawn with 13 sp body style and takes the weighted share of the
                    // row beside the button column.
                    TextKt.text(title, androidx.compose.foundation.layout.b_2.j(boxScope.weighted(modifier, true), corner, corner), titleColor, titleSize, null, null,
                            bodyFamily, 0L, null, null, 0L, 2, false, 3, 0, null, null, composer, 3072, 3120, 120752);
                    float small = 2;
                    Modifier columnPadding = androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, small, small, 0.0F, 9);
                    // A vertical column holds the two buttons at the row's end.
                    ColumnMeasurePolicy columnPolicy = ColumnLayoutHelper.measurePolicy(Arrangement2.top, Companion.start, composer, 0);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionContext columnLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposeLayouts.materialize(columnPadding, composer);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(columnPolicy, setMeasurePolicy, composer);
                    Updaters.set(columnLocalMap, setLocals, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        org.bouncycastle.math.ec.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    Updaters.set(columnModifier, setModifier, composer);
                    composer.startReplaceGroup(-1728640574);
                    SessionHandle session = (SessionHandle) host;
                    // The checks are joined with a bitwise OR rather than `||`, so every `changed`
                    // call runs on every pass and the comparisons happen in the same order each
                    // time.
                    boolean sessionChanged = composer.changedInstance(session) | composer.changed(state);
                    TaskScope taskScope = (TaskScope) scope;
                    boolean firstInvalid = sessionChanged | composer.changedInstance(taskScope);
                    Object firstAction = composer.rememberedValue();
                    MutableState status = this.status;
                    if (firstInvalid || firstAction == empty) {
                        // The first button's action is keyed on session, note and task scope; the
                        // `status` state goes into both the action and the button's icon content.
                        firstAction = new ActionRunner(session, state, taskScope, status, 3);
                        composer.updateRememberedValue(firstAction);
                    }
                    Function0 onFirst = (Function0) firstAction;
                    composer.endReplaceGroup();
                    float buttonSize = 32;
                    // The button's content lambda also reads `status`, so its icon can follow the
                    // same state the action writes.
                    ClickableButton.button(onFirst, androidx.compose.foundation.layout.c_2.m(modifier, buttonSize), false, null, null,
                            ComposableLambdas.lambda(1482081240, new ContentLambda(state, appColors, status, 2), composer), composer, 196656, 28);
                    float defaultSpacing = SessionFactory.defaultSpacing;
                    MutableState items = this.items;
                    // The trash button is enabled only while the `items` Boolean is false; for
                    // example, true there greys it out.
                    boolean notBusy = !(Boolean) items.getValue();
                    Modifier trashSize = androidx.compose.foundation.layout.c_2.m(modifier, buttonSize);
                    composer.startReplaceGroup(-1728596017);
                    boolean stateChangedAgain = composer.changed(state);
                    NoteTrashStore store = (NoteTrashStore) callback;
                    boolean storeChanged = stateChangedAgain | composer.changedInstance(store);
                    String nameText = (String) name;
                    boolean nameChanged = storeChanged | composer.changed(nameText);
                    String labelText = (String) label;
                    // The keys are the note, the store, both strings and the scope. The three id
                    // sets and `result` are not keys, so a cached trash action keeps the instances
                    // it was built with until a keyed input changes.
                    boolean trashInvalid = nameChanged | composer.changed(labelText) | composer.changedInstance(taskScope);
                    Object trashAction = composer.rememberedValue();
                    if (trashInvalid || trashAction == empty) {
                        LongSet pendingIds = (LongSet) handle;
                        LongSet extraIds = (LongSet) extra;
                        LongSet secondaryIds = (LongSet) secondary;
                        MutableState result = this.result;
                        trashAction = new TrashNoteAction(pendingIds, state, extraIds, store, nameText, labelText, taskScope, items, secondaryIds, result);
                        composer.updateRememberedValue(trashAction);
                    }
                    Function0 onTrash = (Function0) trashAction;
                    composer.endReplaceGroup();
                    // The trash icon content reads the same `items` state that gates the button.
                    ClickableButton.button(onTrash, trashSize, notBusy, null, null, ComposableLambdas.lambda(485386561, new StateBoxContent(appColors, items, 0), composer), composer, 196656, 24);
                    // The two `endNode` calls close the button column, then the row, in reverse of
                    // the order they were started.
                    composer.endNode();
                    composer.endNode();
                    return Unit.instance;
                }
            // Folder picker sheet: a header with back, title and three icon buttons, the current
            // path, a body block chosen by state, an optional status line and a bottom select
            // button.
            case 1:
                {
                    ColumnScope column = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObject;
                    int flagBits = ((Number) flags).intValue();
                    Intrinsics.checkNotNullParameter(column, "$this$ModalBottomSheet");
                    // Composition is skipped only when the masked flag bits equal exactly 16 and
                    // the composer reports it may skip. Flags of 16 can skip; 17 masks to 17 and 0
                    // masks to 0, so both always compose.
                    if ((flagBits & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier modifier = Modifier.Companion;
                        Modifier sheetPadding = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.e(modifier,
                                1.0F), 16, 0.0F, 2);
                        float bottom;
                        // The 24 is used both as the sheet's bottom padding and later as the
                        // loading row's vertical padding.
                        float large = bottom = 24;
                        Modifier sheetModifier = androidx.compose.foundation.layout.b_2.m(sheetPadding, 0.0F, 0.0F, 0.0F, bottom, 7);
                        ColumnMeasurePolicy columnPolicy = ColumnLayoutHelper.measurePolicy(Arrangement2.top, Companion.start, composer, 0);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionContext localMap = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ComposeLayouts.materialize(sheetModifier, composer);
                        ComposeNodeFactories.companion.getClass();
                        ComposeNodeFactory constructor = ComposeNode.constructor;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = ComposeNode.setMeasurePolicy;
                        Updaters.set(columnPolicy, setMeasurePolicy, composer);
                        NodeSetter setLocals = ComposeNode.setResolvedCompositionLocals;
                        Updaters.set(localMap, setLocals, composer);
                        NodeSetter setKeyHash = ComposeNode.setCompositeKeyHash;
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
                        }
                        NodeSetter setModifier = ComposeNode.setModifier;
                        Updaters.set(columnModifier, setModifier, composer);
                        Modifier headerWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
                        float gap = 4;
                        Modifier headerPadding = androidx.compose.foundation.layout.b_2.k(headerWidth, 0.0F, gap, 1);
                        Alignment2 centerVertically = Companion.centerVertically;
                        // Header items are spaced 4 apart and centered vertically.
                        RowMeasurePolicy headerPolicy = RowLayoutHelper.measurePolicy(Arrangement2.spacedBy(gap), centerVertically, composer, 54);
                        int headerKeyHash = composer.getCompoundKeyHash();
                        CompositionContext headerLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier headerModifier = ComposeLayouts.materialize(headerPadding, composer);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(headerPolicy, setMeasurePolicy, composer);
                        Updaters.set(headerLocalMap, setLocals, composer);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerKeyHash)) {
                            org.bouncycastle.math.ec.a_2.t(headerKeyHash, composer, headerKeyHash, setKeyHash);
                        }
                        Updaters.set(headerModifier, setModifier, composer);
                        AppColors appColors = colors;
                        ComposableLambda backIcon = ComposableLambdas.lambda(-650080028, new SectionLambda(appColors, 24), composer);
                        // The back button calls the `Function0` held in `handle` directly, with no
                        // cached wrapper.
                        ClickableButton.button((Function0) handle, null, false, null, null, backIcon, composer, 196608, 30);
                        // The title is a formatted string resource with the label String as its
                        // only argument.
                        String title = StringResources.getStringArgs(2131690154, new Object[]{(String) label}, composer);
                        Modifier titleModifier = boxScope.weighted(modifier, true);
                        TextAlignment weight = TextAlignment.standard;
                        long titleSize = AppUtilsKt.sp(16);
                        TextKt.text(title, titleModifier, appColors.titleColor, titleSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                199680, 0, 131024);
                        composer.startReplaceGroup(1856210160);
                        TaskScope taskScope = (TaskScope) scope;
                        boolean scopeChanged = composer.changedInstance(taskScope);
                        String path = (String) name;
                        // Both folder actions are keyed only on task scope and path. The states
                        // they receive are fields fixed at construction, so they are not compared.
                        boolean firstInvalid = scopeChanged | composer.changed(path);
                        Object firstAction = composer.rememberedValue();
                        MutableState selection = this.selection;
                        MutableState status = this.status;
                        MutableState items = this.items;
                        MutableState result = this.result;
                        MutableState errorState = (MutableState) extra;
                        if (firstInvalid || firstAction == empty) {
                            // Both header actions share the same seven inputs but are built with a
                            // different argument order.
                            firstAction = new FolderPathCommitAction(selection, taskScope, path, status, items, result, errorState);
                            composer.updateRememberedValue(firstAction);
                        }
                        Function0 onFirst = (Function0) firstAction;
                        composer.endReplaceGroup();
                        float iconSize = 36;
                        ClickableButton.button(onFirst, androidx.compose.foundation.layout.c_2.m(modifier, iconSize), false, null, null,
                                ComposableLambdas.lambda(8550555, new SectionLambda(appColors, 25), composer), composer, 196656, 28);
                        composer.startReplaceGroup(1856225774);
                        boolean secondInvalid = composer.changedInstance(taskScope) | composer.changed(path);
                        Object secondAction = composer.rememberedValue();
                        if (secondInvalid || secondAction == empty) {
                            secondAction = new FolderPathCommitAction(result, taskScope, selection, path, status, items, errorState);
                            composer.updateRememberedValue(secondAction);
                        }
                        Function0 onSecond = (Function0) secondAction;
                        composer.endReplaceGroup();
                        ClickableButton.button(onSecond, androidx.compose.foundation.layout.c_2.m(modifier, iconSize), false, null, null,
                                ComposableLambdas.lambda(-295306980, new SectionLambda(appColors, 26), composer), composer, 196656, 28);
                        // Confirm is enabled only when the selection state holds a non-null
                        // session and the result state holds a non-null path; for example, a
                        // session with a null path leaves it disabled.
                        boolean confirmEnabled = (SftpSession) selection.getValue() != null && (String) result.getValue() != null;
                        Modifier confirmSize = androidx.compose.foundation.layout.c_2.m(modifier, iconSize);
                        composer.startReplaceGroup(1856247237);
                        Object confirmAction = composer.rememberedValue();
                        MutableState confirmState = (MutableState) secondary;
                        // The confirm action depends only on `confirmState`, a field that never
                        // changes, so it is built once and reused for the life of the composition.
                        if (confirmAction == empty) {
                            confirmAction = new ResetStateAction(24, confirmState);
                            composer.updateRememberedValue(confirmAction);
                        }
                        Function0 onConfirm = (Function0) confirmAction;
                        composer.endReplaceGroup();
                        ClickableButton.button(onConfirm, confirmSize, confirmEnabled, null, null, ComposableLambdas.lambda(-599164515, new SectionLambda(appColors, 27), composer), composer, 196662, 24);
                        // Closes the header row; the following children go into the outer column.
                        composer.endNode();
                        String currentPath = (String) result.getValue();
                        // A null path shows as an empty string, so the text line keeps its place
                        // in the column.
                        String pathText = currentPath == null ? "" : currentPath;
                        long pathSize = AppUtilsKt.sp(12);
                        TextStyle bodyFamily = TextStyles.bodyStyle;
                        TextKt.text(pathText, androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 0.0F, 0.0F, 8, 7), appColors.textColor, pathSize,
                                null, null, bodyFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130992);
                        // The body shows exactly one block, in priority order: loading, then an
                        // error with an empty list, then an empty list, then the list. For
                        // example, an error message with a one-item list still shows the list, not
                        // the error.
                        if ((Boolean) ((MutableState) source).getValue()) {
                            composer.startReplaceGroup(134852279);
                            Modifier loadingPadding = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.e(modifier,
                                    1.0F), 0.0F, large, 1);
                            RowMeasurePolicy loadingPolicy = RowLayoutHelper.measurePolicy(Arrangement2.center, centerVertically, composer, 54);
                            int loadingKeyHash = composer.getCompoundKeyHash();
                            CompositionContext loadingLocalMap = composer.getCurrentCompositionLocalMap();
                            Modifier loadingModifier = ComposeLayouts.materialize(loadingPadding, composer);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(loadingPolicy, setMeasurePolicy, composer);
                            Updaters.set(loadingLocalMap, setLocals, composer);
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), loadingKeyHash)) {
                                org.bouncycastle.math.ec.a_2.t(loadingKeyHash, composer, loadingKeyHash, setKeyHash);
                            }
                            Updaters.set(loadingModifier, setModifier, composer);
                            Modifier spinnerSize = androidx.compose.foundation.layout.c_2.m(modifier, 18);
                            // A small progress indicator in the divider color sits beside the
                            // loading message in a centered row.
                            Divider.draw(0.0F, 0, 6, 28, appColors.dividerColor, 0L, spinnerSize, composer);
                            String loadingText = StringResources.getString(2131690142, composer);
                            long messageSize = AppUtilsKt.sp(13);
                            TextKt.text(loadingText, androidx.compose.foundation.layout.b_2.m(modifier, 10, 0.0F, 0.0F, 0.0F, 14), appColors.textColor,
                                    messageSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0,
                                    131056);
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else if ((String) errorState.getValue() != null && ((List) items.getValue()).isEmpty()) {
                            composer.startReplaceGroup(-113824376);
                            String errorValue = (String) errorState.getValue();
                            // The second read of the error state is null-checked again, falling
                            // back to an empty string.
                            String errorText = errorValue == null ? "" : errorValue;
                            long messageSize = AppUtilsKt.sp(13);
                            TextKt.text(errorText, androidx.compose.foundation.layout.b_2.k(modifier, 0.0F, 20, 1), appColors.errorColor, messageSize, null,
                                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
                            composer.endReplaceGroup();
                        } else if (((List) items.getValue()).isEmpty()) {
                            composer.startReplaceGroup(-113576562);
                            String emptyText = StringResources.getString(2131690143, composer);
                            long messageSize = AppUtilsKt.sp(13);
                            TextKt.text(emptyText, androidx.compose.foundation.layout.b_2.k(modifier, 0.0F, 20, 1), appColors.textColor, messageSize, null,
                                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(134893909);
                            // The list branch is wrapped in its own replace group, kept apart from
                            // the other three blocks.
                            Modifier listHeight = androidx.compose.foundation.layout.c_2.i(modifier, 0.0F, 320, 1);
                            composer.startReplaceGroup(134896172);
                            Object connection = composer.rememberedValue();
                            // The offset converter is created once and reused on every pass, so
                            // the nested-scroll modifier always receives the same instance.
                            if (connection == empty) {
                                connection = new FloatOffsetConverter();
                                composer.updateRememberedValue(connection);
                            }
                            FloatOffsetConverter converter = (FloatOffsetConverter) connection;
                            composer.endReplaceGroup();
                            Modifier listModifier = androidx.compose.ui.input.nestedscroll.a_2.a(listHeight, converter, null);
                            SpacedArrangement spacing = Arrangement2.spacedBy(2);
                            composer.startReplaceGroup(134902155);
                            // The row content lambda is rebuilt when the scope, path or palette
                            // changes; the states it receives are fields fixed at construction.
                            boolean listInvalid = composer.changedInstance(taskScope) | composer.changed(path) | composer.changed(appColors);
                            Object listContent = composer.rememberedValue();
                            if (listInvalid || listContent == empty) {
                                listContent = new HostSectionLambda(items, taskScope, path, selection, status, result, errorState, appColors, confirmState);
                                composer.updateRememberedValue(listContent);
                            }
                            Function1 content = (Function1) listContent;
                            composer.endReplaceGroup();
                            // `ToggleRow` draws the entries through the cached content with 2
                            // spacing between them.
                            TerminalUtils.ToggleRow(listModifier, null, null, false, spacing, null, null, false, content, composer, 24576, 238);
                            composer.endReplaceGroup();
                        }
                        String statusText = (String) status.getValue();
                        composer.startReplaceGroup(134963211);
                        // The status line is emitted only for a non-null message, in the error
                        // color.
                        if (statusText != null) {
                            long statusSize = AppUtilsKt.sp(12);
                            TextKt.text(statusText, androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 6, 0.0F, 0.0F, 13),
                                    appColors.errorColor, statusSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                    3120, 0, 131056);
                        }
                        composer.endReplaceGroup();
                        String selectedPath = (String) result.getValue();
                        composer.startReplaceGroup(134979212);
                        Modifier buttonWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
                        float top;
                        float vertical = top = 12;
                        // The select button is a full-width box with top padding 12 and a clip of
                        // radius 10; the 12 is reused as its vertical inner padding.
                        Modifier buttonShape = TerminalUtils.withBackground(androidx.compose.foundation.layout.b_2.m(buttonWidth, 0.0F, top, 0.0F, 0.0F, 13),
                                Spacing.dp(10));
                        composer.startReplaceGroup(134980120);
                        Modifier buttonModifier;
                        // With a selected path the button gets the accent brush and a cached click
                        // action; without one it gets a plain border-color fill and no click
                        // handler.
                        if (selectedPath != null) {
                            Modifier filled = androidx.compose.foundation.a_2.a(buttonShape, appColors.accentBrush());
                            composer.startReplaceGroup(1856404890);
                            boolean[] guard = (boolean[]) host;
                            boolean guardChanged = composer.changedInstance(guard) | composer.changedInstance(taskScope);
                            Function1 onSelect = (Function1) callback;
                            // The pick action is keyed on the guard array's identity, the scope,
                            // the callback and the selected path, so choosing another path builds
                            // a new action.
                            boolean selectInvalid = guardChanged | composer.changed(onSelect) | composer.changed(selectedPath);
                            Object selectAction = composer.rememberedValue();
                            if (selectInvalid || selectAction == empty) {
                                selectAction = new ActionTask(guard, taskScope, onSelect, selectedPath, selection);
                                composer.updateRememberedValue(selectAction);
                            }
                            Function0 onPick = (Function0) selectAction;
                            composer.endReplaceGroup();
                            buttonModifier = androidx.compose.foundation.a_2.f(filled, false, null, onPick, 7);
                        } else {
                            buttonModifier = androidx.compose.foundation.a_2.b(buttonShape, appColors.border, shape);
                        }
                        composer.endReplaceGroup();
                        // The two group ends close the modifier group and then the outer group
                        // opened before the null check.
                        composer.endReplaceGroup();
                        Modifier buttonPadding = androidx.compose.foundation.layout.b_2.k(buttonModifier, 0.0F, vertical, 1);
                        MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(Companion.center, false);
                        int boxKeyHash = composer.getCompoundKeyHash();
                        CompositionContext boxLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier boxModifier = ComposeLayouts.materialize(buttonPadding, composer);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(boxPolicy, setMeasurePolicy, composer);
                        Updaters.set(boxLocalMap, setLocals, composer);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                            org.bouncycastle.math.ec.a_2.t(boxKeyHash, composer, boxKeyHash, setKeyHash);
                        }
                        Updaters.set(boxModifier, setModifier, composer);
                        // The label uses `onAccentColor` when a path is selected and `mutedColor`
                        // when not, matching the enabled look of the button.
                        TextKt.text(StringResources.getString(2131690153, composer), null, selectedPath != null ? appColors.onAccentColor : appColors.mutedColor, AppUtilsKt.sp(13), null, weight,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                        // Closes the button box, then the sheet's outer column.
                        composer.endNode();
                        composer.endNode();
                    }
                    return Unit.instance;
                }
            // Color sheet, reached for any variant other than 0 and 1: a header, a scrolling row
            // of color swatches, a list of entries and an optional rename dialog.
            default:
                {
                    ColumnScope column = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObject;
                    int flagBits = ((Number) flags).intValue();
                    Intrinsics.checkNotNullParameter(column, "$this$ModalBottomSheet");
                    // This is the variant 1 skip check inverted: content is emitted unless the
                    // masked flags equal 16 and the composer can skip.
                    if ((flagBits & 0x11) != 16 || !composer.getSkipping()) {
                        Modifier modifier = Modifier.Companion;
                        Modifier headerWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
                        float horizontal = 20;
                        Modifier headerPadding = androidx.compose.foundation.layout.b_2.j(headerWidth, horizontal, 4);
                        Alignment2 centerVertically = Companion.centerVertically;
                        RowMeasurePolicy headerPolicy = RowLayoutHelper.measurePolicy(Arrangement2.start, centerVertically, composer, 48);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionContext localMap = composer.getCurrentCompositionLocalMap();
                        Modifier headerModifier = ComposeLayouts.materialize(headerPadding, composer);
                        ComposeNodeFactories.companion.getClass();
                        ComposeNodeFactory constructor = ComposeNode.constructor;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = ComposeNode.setMeasurePolicy;
                        Updaters.set(headerPolicy, setMeasurePolicy, composer);
                        NodeSetter setLocals = ComposeNode.setResolvedCompositionLocals;
                        Updaters.set(localMap, setLocals, composer);
                        NodeSetter setKeyHash = ComposeNode.setCompositeKeyHash;
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
                        }
                        NodeSetter setModifier = ComposeNode.setModifier;
                        Updaters.set(headerModifier, setModifier, composer);
                        String title = StringResources.getString(2131690078, composer);
                        AppColors appColors = colors;
                        TextAlignment weight = TextAlignment.standard;
                        long titleSize = AppUtilsKt.sp(15);
                        TextKt.text(title, boxScope.weighted(modifier, true), appColors.titleColor, titleSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 199680, 0, 131024);
                        Modifier backSize = androidx.compose.foundation.layout.c_2.m(modifier, 32);
                        ComposableLambda backIcon = ComposableLambdas.lambda(-416308569, new IconContent(appColors, 3), composer);
                        // The close button calls the `Function0` stored in `name`.
                        ClickableButton.button((Function0) name, backSize, false, null, null, backIcon, composer, 196656, 28);
                        composer.endNode();
                        // The scroll state is created through `rememberScroll`, so the swatch row
                        // keeps its scroll position across recompositions.
                        Modifier scrolled = ScrollSupport.scrollable(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), ScrollSupport.rememberScroll(composer));
                        float small = 2;
                        Modifier swatchRowPadding = androidx.compose.foundation.layout.b_2.j(scrolled, horizontal, small);
                        RowMeasurePolicy swatchPolicy = RowLayoutHelper.measurePolicy(Arrangement2.spacedBy(10), centerVertically, composer, 54);
                        int swatchKeyHash = composer.getCompoundKeyHash();
                        CompositionContext swatchLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier swatchRowModifier = ComposeLayouts.materialize(swatchRowPadding, composer);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(swatchPolicy, setMeasurePolicy, composer);
                        Updaters.set(swatchLocalMap, setLocals, composer);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), swatchKeyHash)) {
                            org.bouncycastle.math.ec.a_2.t(swatchKeyHash, composer, swatchKeyHash, setKeyHash);
                        }
                        Updaters.set(swatchRowModifier, setModifier, composer);
                        String customLabel = StringResources.getString(2131690076, composer);
                        MutableState selection = this.selection;
                        // When the toggle is off the custom chip is drawn in the divider color,
                        // and when on in `textColor`. The same divider color later marks the
                        // selected swatch's border.
                        boolean customEnabled = (Boolean) selection.getValue();
                        long highlight = appColors.dividerColor;
                        long customColor = !customEnabled ? highlight : appColors.textColor;
                        long customSize = AppUtilsKt.spDecimal(12.5);
                        float corner = 8;
                        Modifier customClip = TerminalUtils.withBackground(modifier, Spacing.dp(corner));
                        composer.startReplaceGroup(-1817409174);
                        Object toggleAction = composer.rememberedValue();
                        MutableState items = this.items;
                        MutableState status = this.status;
                        if (toggleAction == empty) {
                            // The toggle action closes over only fields fixed at construction, so
                            // it is built once with no change keys.
                            toggleAction = new ViewStateUpdater(selection, status, items, 6);
                            composer.updateRememberedValue(toggleAction);
                        }
                        Function0 onToggle = (Function0) toggleAction;
                        composer.endReplaceGroup();
                        Modifier customClickable = androidx.compose.foundation.a_2.f(customClip, false, null, onToggle, 7);
                        float inner = 6;
                        TextKt.text(customLabel, androidx.compose.foundation.layout.b_2.j(customClickable, inner, inner), customColor, customSize, null, weight, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
                        composer.startReplaceGroup(-1817397968);
                        // The swatches come from the `colorNames(null)` list followed by
                        // `StartupCommands.COLORS`, in that order.
                        Iterator iterator = CollectionsKt.plus(BottomSheetComponents.colorNames(null), StartupCommands.COLORS).iterator();
                        MutableState result;
                        Function2 onRename;
                        Map labels;
                        // `result`, `labels` and `onRename` are assigned before the `hasNext`
                        // check on every pass, so they hold their values after the loop even when
                        // there are no colors.
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            result = this.result;
                            labels = (Map) scope;
                            onRename = (Function2) callback;
                            if (!hasNext) {
                                break;
                            }
                            String colorName = (String) iterator.next();
                            ColorPalette palette = AppUtilsKt.colorForName(colorName);
                            boolean selected;
                            // A swatch counts as selected only while the custom toggle is on and
                            // the status name equals this color; for example, toggle on, status
                            // "red", swatch "red" marks it selected.
                            if ((Boolean) selection.getValue() && Intrinsics.areEqual((String) status.getValue(), colorName)) {
                                selected = true;
                            } else {
                                selected = false;
                            }
                            String colorLabel;
                            // A null color name skips the label lookup.
                            if (colorName != null) {
                                colorLabel = (String) labels.get(colorName);
                            } else {
                                colorLabel = null;
                            }
                            composer.startReplaceGroup(-1817394850);
                            // A custom label from the map wins; otherwise, including for a null
                            // name, the localized label is used.
                            if (colorLabel == null) {
                                colorLabel = AppUtilsKt.localizedColorLabel(colorName, composer);
                            }
                            composer.endReplaceGroup();
                            Modifier swatchSize = androidx.compose.foundation.layout.c_2.m(modifier, 24);
                            Dp circle = Spacing.defaultPadding;
                            Modifier swatchClip = TerminalUtils.withBackground(swatchSize, circle);
                            long fill;
                            if (palette != null) {
                                fill = palette.color;
                            } else {
                                fill = ColorPalette.fallback;
                            }
                            Modifier swatchFill = androidx.compose.foundation.a_2.b(swatchClip, fill, shape);
                            // A selected swatch gets a 2-wide border in the highlight color. An
                            // unselected one gets a 1-wide border, in `disabledColor` when the
                            // name has no palette and the fallback color otherwise.
                            float borderWidth = selected ? small : 1;
                            long borderColor;
                            if (selected) {
                                borderColor = highlight;
                            } else if (palette == null) {
                                borderColor = appColors.disabledColor;
                            } else {
                                borderColor = ColorPalette.fallback;
                            }
                            Modifier swatchBorder = TerminalUtils.withBorder(swatchFill, borderWidth, borderColor, circle);
                            composer.startReplaceGroup(-1817346541);
                            Function0 onLongClick;
                            // A long-click action exists only when both the color name and the
                            // rename callback are non-null; otherwise null is passed and the
                            // swatch has no long-click handler.
                            if (colorName != null && onRename != null) {
                                composer.startReplaceGroup(1823086302);
                                boolean colorChanged = composer.changed(colorName);
                                Object longClickAction = composer.rememberedValue();
                                if (colorChanged || longClickAction == empty) {
                                    longClickAction = new TextInsertAction(colorName, result, 1);
                                    composer.updateRememberedValue(longClickAction);
                                }
                                onLongClick = (Function0) longClickAction;
                                composer.endReplaceGroup();
                            } else {
                                onLongClick = null;
                            }
                            composer.endReplaceGroup();
                            composer.startReplaceGroup(1823061425);
                            // The select action is keyed on the selected flag and the name, so a
                            // change in selection rebuilds it with the new flag.
                            boolean selectInvalid = composer.changedFlag(selected) | composer.changed(colorName);
                            Object selectAction = composer.rememberedValue();
                            if (selectInvalid || selectAction == empty) {
                                selectAction = new StateAction(selected, colorName, selection, status, items);
                                composer.updateRememberedValue(selectAction);
                            }
                            Function0 onSelect = (Function0) selectAction;
                            composer.endReplaceGroup();
                            Modifier swatchClickable = androidx.compose.foundation.a_2.h(swatchBorder, onLongClick, onSelect);
                            composer.startReplaceGroup(1823092265);
                            boolean labelChanged = composer.changed(colorLabel);
                            Object describeAction = composer.rememberedValue();
                            if (labelChanged || describeAction == empty) {
                                // The semantics lambda is keyed on the resolved label, so a
                                // renamed color gets a new description.
                                describeAction = new FieldUpdateLambda(colorLabel, 8);
                                composer.updateRememberedValue(describeAction);
                            }
                            Function1 describe = (Function1) describeAction;
                            composer.endReplaceGroup();
                            BoxLayout.box(ClickModifiers.semantics(swatchClickable, false, describe), composer, 0);
                        }
                        composer.endReplaceGroup();
                        // Closes the swatch row; the list below is a sibling inside the sheet.
                        composer.endNode();
                        Modifier listModifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.e(modifier,
                                1.0F), 0.0F, 480, 1), 16, corner);
                        composer.startReplaceGroup(-2040492685);
                        ArrayList entries = (ArrayList) extra;
                        boolean entriesChanged = composer.changedInstance(entries) | composer.changed(appColors) | composer.changed((Function1) secondary);
                        ArrayList sources = (ArrayList) source;
                        // All the inputs the list content closes over are change keys except the
                        // states, which are fields fixed at construction; as before, every check
                        // runs because of the bitwise OR.
                        boolean listInvalid = entriesChanged | composer.changedInstance(sources) | composer.changed((Function3) host) | composer.changedInstance(labels) | composer.changed(onRename);
                        Object listContent = composer.rememberedValue();
                        if (listInvalid || listContent == empty) {
                            Function2 renameCallback = (Function2) callback;
                            Function1 onOpen = (Function1) secondary;
                            MutableState selectionState = this.selection;
                            MutableState labelState = (MutableState) label;
                            Function3 itemContent = (Function3) host;
                            Map labelMap = (Map) scope;
                            MutableState resultState = this.result;
                            listContent = new RenameDialogContent(entries, selectionState, appColors, labelState, sources, itemContent, labelMap, renameCallback, onOpen, items, resultState);
                            composer.updateRememberedValue(listContent);
                        }
                        Function1 content = (Function1) listContent;
                        composer.endReplaceGroup();
                        // The list is drawn through `ToggleRow` with the `ListScope` from `handle`
                        // and the cached content.
                        TerminalUtils.ToggleRow(listModifier, (ListScope) handle, null, false, null, null, null, false, content, composer, 6, 252);
                        String pending = (String) result.getValue();
                        // A non-null `result` opens the edit dialog for that color name, with its
                        // current custom label from the map, which may be null.
                        if (pending != null) {
                            String pendingLabel = (String) labels.get(pending);
                            composer.startReplaceGroup(-1817059769);
                            // The confirm callback is rebuilt when the rename callback or the
                            // pending name changes.
                            boolean renameInvalid = composer.changed(onRename) | composer.changed(pending);
                            Object renameAction = composer.rememberedValue();
                            if (renameInvalid || renameAction == empty) {
                                renameAction = new RenameCallback(onRename, pending, result, 1);
                                composer.updateRememberedValue(renameAction);
                            }
                            Function1 onConfirm = (Function1) renameAction;
                            Object dismissAction = RememberValue.nextGroup(composer, false, -1817054976);
                            if (dismissAction == empty) {
                                // The dismiss action closes over only the `result` field, so it is
                                // built once and reused.
                                dismissAction = new OptionSelectAction(16, result);
                                composer.updateRememberedValue(dismissAction);
                            }
                            Function0 onDismiss = (Function0) dismissAction;
                            composer.endReplaceGroup();
                            AppUtilsKt.showEditDialog(pending, pendingLabel, onConfirm, onDismiss, composer, 3072);
                        }
                    } else {
                        // Skipping leaves the nodes from the previous composition as they were.
                        composer.skipToGroupEnd();
                    }
                    return Unit.instance;
                }
        }
    }
}
