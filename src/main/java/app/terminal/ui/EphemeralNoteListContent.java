/*
 * Emits the sheet's layout nodes directly through the Composer and reads shared state from its
 * captured fields. The Boolean in expandedState picks the header buttons, the title and the body.
 * noteList supplies the CommandEntry rows, pendingNotes hides rows by id, and a non-null
 * DeleteRequest in sessionState adds the confirmation row. Click handlers are cached in composer
 * slots: most are built once, while the close and confirm handlers are rebuilt when their inputs
 * change. The lambda never writes to the shared state objects itself; it only hands them on to row
 * content and actions, and each group or node it starts is closed inside the same branch.
 */
package app.terminal.ui;

import app.ui.HostActionTask;
import actions.ThemedContent;
import app.ui.ValueSetter;
import animation.EnterAnimation;
import animation.Transitions;
import animspec.AnimationSpecs;
import coroutines.TaskScope;
import draw.DrawModifiers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import geometry.ShapeSpec;
import graphics.Shapes;
import java.util.ListIterator;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;
import lang.Unit;
import layout.Arrangements;
import layout.ColumnLayouts;
import layout.ColumnPolicy;
import layout.RowItemScope;
import layout.RowLayouts;
import layout.RowPolicy;
import layout.SpacedArrangement;
import ui.widgets.ClickableButton;
import androidx.compose.material3.TextKt;
import node.NodeFactory;
import node.NodeOperations;
import node.NodeSetter;
import platform.UiService;
import res.StringResources;
import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;
import runtime.ComposerConstants;
import runtime.EmptyMarker;
import runtime.IntStateRef;
import runtime.LocalValues;
import androidx.compose.runtime.MutableState;
import runtime.ReadableState;
import scroll.ScrollSupport;
import shape.RoundedShape;
import shape.RoundedShapes;
import snapshot.StateList;
import snapshot.StateListIterator;
import app.terminal.storage.NoteTrashStore;
import text.TextWeight;
import theme.AppColors;
import ui.Alignments;
import ui.ComposedModifiers;
import ui.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import app.flow.VerticalAlignment;
import units.TextUnits;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the ephemeral-command sheet: a header row, then either the
 * command list (with an optional delete confirmation) or the command picker,
 * depending on the expanded state.
 */
public final class EphemeralNoteListContent implements Function2 {
    /**
     * Theme colours used for the sheet background, title text, accent links, secondary prompt text
     * and the confirmation panel's fill and border.
     */
    public final AppColors colors;
    /**
     * Store handed both to every CommandRowContent and to the picker.
     */
    public final NoteTrashStore accountStore;
    /**
     * The host id filter and host name are not read here; they are forwarded to each row and to
     * the picker.
     */
    public final String filterHostId;
    public final String hostName;
    /**
     * Snapshot list handed to the picker, its save action and the confirm action.
     */
    public final StateList settings;
    public final Function0 onDismiss;
    public final Function0 onClose;
    /**
     * Holds a Boolean that is read several times per pass to choose the header buttons, the title
     * and the body.
     */
    public final MutableState expandedState;
    /**
     * Integer state handed to the reset, select, picker-save and confirm actions.
     */
    public final IntStateRef sheetState;
    /**
     * Snapshot list whose elements are iterated as CommandEntry items to build the rows; it is
     * also passed to most actions.
     */
    public final StateList noteList;
    public final MutableState cacheRepository;
    /**
     * Holds a DeleteRequest or null. A non-null value makes the confirmation row appear below the
     * list.
     */
    public final MutableState sessionState;
    public final StateList selectedState;
    /**
     * Contains entry ids. A row whose id is present is given false visibility.
     */
    public final StateList pendingNotes;
    /**
     * listState, scope, networkState, errorState and onRetry are never read in this class; they
     * are only forwarded into each row's CommandRowContent.
     */
    public final UiService listState;
    public final TaskScope scope;
    public final MutableState networkState;
    public final MutableState errorState;
    public final StateList onRetry;

    /**
     * Only stores the captured values. Nothing is read from the state objects until invoke runs.
     */
    public EphemeralNoteListContent(AppColors colors, NoteTrashStore accountStore, String filterHostId, String hostName,
            StateList settings, Function0 onDismiss, Function0 onClose, MutableState expandedState,
            IntStateRef sheetState, StateList noteList, MutableState cacheRepository, MutableState sessionState,
            StateList selectedState, StateList pendingNotes, UiService listState, TaskScope scope,
            MutableState networkState, MutableState errorState, StateList onRetry) {
        this.colors = colors;
        this.accountStore = accountStore;
        this.filterHostId = filterHostId;
        this.hostName = hostName;
        this.settings = settings;
        this.onDismiss = onDismiss;
        this.onClose = onClose;
        this.expandedState = expandedState;
        this.sheetState = sheetState;
        this.noteList = noteList;
        this.cacheRepository = cacheRepository;
        this.sessionState = sessionState;
        this.selectedState = selectedState;
        this.pendingNotes = pendingNotes;
        this.listState = listState;
        this.scope = scope;
        this.networkState = networkState;
        this.errorState = errorState;
        this.onRetry = onRetry;
    }

    /**
     * Composes the whole sheet for one pass. When the low two bits of the change argument equal 2
     * and the composer reports that it can skip, the previous output is kept by jumping to the
     * group end. Otherwise the full node tree is emitted. The method returns Unit in both cases.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Modifier.Companion is the starting point of every modifier chain built below.
            Modifier base = Modifier.Companion;
            Modifier clipped = DrawModifiers.clip(androidx.compose.foundation.layout.c_2.e(base, 0.86F),
                    RoundedShapes.rounded(16));
            AppColors colors = this.colors;
            long sheetBackground = colors.sheetBackground;
            ShapeSpec rectangle = Shapes.rectangle;
            Modifier sheetModifier = androidx.compose.foundation.layout.b_2.i(
                    androidx.compose.foundation.a_2.b(clipped, sheetBackground, rectangle), 20);
            // Children of the outer column are spaced 14 apart and aligned to the start edge.
            SpacedArrangement columnSpacing = Arrangements.spacedBy(14);
            HorizontalAlignment start = Alignments.start;
            ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(columnSpacing, start, composer, 6);
            // The key hash, composition locals and materialized modifier are captured before the
            // node is opened and then written into it through the node setters.
            int columnKeyHash = composer.getCompoundKeyHash();
            LocalValues columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifiers.materialize(sheetModifier, composer);
            NodeFactory constructor = NodeOperations.constructor;
            // Opens the outer column node, which the last endNode in the method closes. A node is
            // created only while the composer is inserting; otherwise the existing node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeOperations.setMeasurePolicy;
            ComposeHelpers.setNodeValue(columnPolicy, setMeasurePolicy, composer);
            NodeSetter setLocals = NodeOperations.setLocals;
            ComposeHelpers.setNodeValue(columnLocals, setLocals, composer);
            NodeSetter setCompositeKeyHash = NodeOperations.setCompositeKeyHash;
            // This call runs only on first insertion or when the remembered value differs from the
            // current key hash, so an unchanged hash is not rewritten on every pass.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash);
            }
            NodeSetter setModifier = NodeOperations.setModifier;
            ComposeHelpers.setNodeValue(columnModifier, setModifier, composer);
            // Header row
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // The header row arranges its children from the start and centres them vertically.
            RowPolicy headerPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
            int headerKeyHash = composer.getCompoundKeyHash();
            LocalValues headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerModifier = ComposedModifiers.materialize(base, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.setNodeValue(headerPolicy, setMeasurePolicy, composer);
            ComposeHelpers.setNodeValue(headerLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(headerKeyHash, composer, headerKeyHash, setCompositeKeyHash);
            }
            ComposeHelpers.setNodeValue(headerModifier, setModifier, composer);
            RowItemScope rowScope = RowItemScope.INSTANCE;
            // This group wraps the optional collapse button, so the button's presence or absence
            // does not shift the slots read after it.
            composer.startReplaceGroup(1020120678);
            MutableState expanded = expandedState;
            boolean isExpanded = (Boolean) expanded.getValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (isExpanded) {
                composer.startReplaceGroup(1020122054);
                // The collapse handler is built once, on the first pass when the slot still holds
                // EMPTY, and is reused afterwards. It captures expandedState.
                Object collapseAction = composer.rememberedValue();
                if (collapseAction == empty) {
                    collapseAction = new ValueSetter(17, expanded);
                    composer.updateRememberedValue(collapseAction);
                }
                Function0 onCollapse = (Function0) collapseAction;
                composer.endReplaceGroup();
                ClickableButton.render(onCollapse, androidx.compose.foundation.layout.c_2.m(base, 32), false, null,
                        null, ComposableLambdas.composableLambda(145493150, new ThemedContent(colors, 13), composer),
                        composer, 196662, 28);
            }
            composer.endReplaceGroup();
            // The title reads expandedState again and picks one of two string resources.
            String title = StringResources.stringResource(
                    ((Boolean) expanded.getValue()).booleanValue() ? 2131689883 : 2131689877, composer);
            TextWeight emphasis = TextWeight.emphasis;
            long titleSize = TextUnits.sp(17);
            TextKt.render(title, rowScope.fillWeight(base, true), colors.titleText, titleSize, null, emphasis,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
            // The reset and toggle buttons appear only while the sheet is collapsed. Each handler
            // is cached once in its own nested group.
            composer.startReplaceGroup(1020149505);
            boolean expandedNow = (Boolean) expanded.getValue();
            MutableState cacheRepository = this.cacheRepository;
            IntStateRef sheetState = this.sheetState;
            StateList noteList = this.noteList;
            MutableState sessionState = this.sessionState;
            ReadableState expandedRead;
            if (!expandedNow) {
                composer.startReplaceGroup(1020150770);
                Object resetAction = composer.rememberedValue();
                if (resetAction == empty) {
                    // Built with a trailing 0. The select link under the list builds the same
                    // class with 1 instead, and each instance is cached in its own group.
                    resetAction = new ResetFilterAction(sheetState, noteList, cacheRepository, 0);
                    composer.updateRememberedValue(resetAction);
                }
                Function0 onReset = (Function0) resetAction;
                composer.endReplaceGroup();
                float buttonSize = 32;
                ClickableButton.render(onReset, androidx.compose.foundation.layout.c_2.m(base, buttonSize), false,
                        null, null, ComposableLambdas.composableLambda(753158933, new ThemedContent(colors, 14),
                        composer), composer, 196662, 28);
                composer.startReplaceGroup(1020172432);
                Object toggleAction = composer.rememberedValue();
                if (toggleAction == empty) {
                    // The toggle handler captures both sessionState and expandedState.
                    toggleAction = new ToggleExpandAction(sessionState, expanded, 0);
                    composer.updateRememberedValue(toggleAction);
                }
                Function0 onToggle = (Function0) toggleAction;
                composer.endReplaceGroup();
                Modifier toggleModifier = androidx.compose.foundation.layout.c_2.m(base, buttonSize);
                ComposableLambda toggleIcon = ComposableLambdas.composableLambda(1705564620,
                        new ThemedContent(colors, 15), composer);
                // expandedRead is set to expandedState in both branches and is read again after
                // the header closes to choose the body.
                expandedRead = expanded;
                ClickableButton.render(onToggle, toggleModifier, false, null, null, toggleIcon, composer, 196662, 28);
            } else {
                expandedRead = expanded;
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1020200842);
            Function0 onDismiss = this.onDismiss;
            // The non-short-circuit | makes both changed checks run on every pass, so the composer
            // sees the same sequence of calls each time.
            boolean dismissChanged = composer.changed(onDismiss);
            Function0 onClose = this.onClose;
            boolean closeChanged = dismissChanged | composer.changed(onClose);
            Object closeAction = composer.rememberedValue();
            // The handler is rebuilt on the first pass or whenever either callback instance
            // changes, so it holds the callbacks passed in the latest composition.
            if (closeChanged || closeAction == empty) {
                closeAction = new DismissAction(onDismiss, onClose, 1);
                composer.updateRememberedValue(closeAction);
            }
            Function0 onCloseClick = (Function0) closeAction;
            composer.endReplaceGroup();
            ClickableButton.render(onCloseClick, androidx.compose.foundation.layout.c_2.m(base, 32), false, null,
                    null, ComposableLambdas.composableLambda(-1154258621, new ThemedContent(colors, 16), composer),
                    composer, 196656, 28);
            // Closes the header row. Everything after this is a sibling of the header inside the
            // outer column.
            composer.endNode();
            // The collapsed state shows the list column and optional confirmation row; the
            // expanded state shows only the picker.
            boolean expandedForBody = (Boolean) expandedRead.getValue();
            NoteTrashStore accountStore = this.accountStore;
            String filterHostId = this.filterHostId;
            String hostName = this.hostName;
            StateList settings = this.settings;
            StateList selectedState = this.selectedState;
            if (!expandedForBody) {
                composer.startReplaceGroup(443073306);
                // The list column scrolls vertically, and its scroll state is remembered so the
                // position survives recomposition.
                Modifier listModifier = ScrollSupport.verticalScroll(
                        androidx.compose.foundation.layout.c_2.i(base, 0.0F, 420, 1),
                        ScrollSupport.rememberScrollState(composer));
                // The value 10 is reused as the list spacing, as the confirmation panel's corner
                // radius and as an argument to the confirm label's modifier.
                float spacing = 10;
                ColumnPolicy listPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.spacedBy(spacing), start,
                        composer, 6);
                int listKeyHash = composer.getCompoundKeyHash();
                LocalValues listLocals = composer.getCurrentCompositionLocalMap();
                Modifier listMaterialized = ComposedModifiers.materialize(listModifier, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeHelpers.setNodeValue(listPolicy, setMeasurePolicy, composer);
                ComposeHelpers.setNodeValue(listLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), listKeyHash)) {
                    org.bouncycastle.math.ec.a_2.t(listKeyHash, composer, listKeyHash, setCompositeKeyHash);
                }
                ComposeHelpers.setNodeValue(listMaterialized, setModifier, composer);
                composer.startReplaceGroup(1020249977);
                // The iterator is cast to StateListIterator, and each element to CommandEntry, so
                // noteList must hold only CommandEntry items or the casts fail.
                ListIterator iterator = noteList.listIterator();
                while (true) {
                    StateListIterator entries = (StateListIterator) iterator;
                    if (!entries.hasNext()) {
                        break;
                    }
                    CommandEntry entry = (CommandEntry) entries.next();
                    // The movable group is keyed by entry.id, so each row's slots follow its entry
                    // when entries move within the list.
                    composer.startMovableGroup(698055808, entry.id);
                    Long entryId = entry.id;
                    StateList pendingNotes = this.pendingNotes;
                    // Rows whose id is pending are hidden with an animation
                    boolean visible = !pendingNotes.contains(entryId);
                    // A vertical expansion and a fade-in are combined with plus into one entering
                    // transition for the row.
                    EnterAnimation enter = Transitions.expandVertically(AnimationSpecs.tween(250, 0, null, 6), 14)
                            .plus(Transitions.fadeIn(AnimationSpecs.tween(200, 0, null, 6), 2));
                    TaskScope scope = this.scope;
                    MutableState networkState = this.networkState;
                    UiService listState = this.listState;
                    MutableState errorState = this.errorState;
                    StateList onRetry = this.onRetry;
                    // Each row's content lambda receives its entry together with the same shared
                    // state objects this sheet was given.
                    androidx.compose.animation.a_2.c(visible, null, null, enter, null,
                            ComposableLambdas.composableLambda(-417743825, new CommandRowContent(colors, pendingNotes,
                            entry, cacheRepository, listState, scope, accountStore, filterHostId, hostName,
                            networkState, errorState, noteList, onRetry, sessionState), composer), composer,
                            1597446);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
                // The select link sits below all rows inside the scrollable column.
                String selectLabel = StringResources.stringResource(2131689868, composer);
                TextWeight linkWeight = TextWeight.emphasis;
                long linkSize = TextUnits.sp(13);
                // The radius 8 is shared by the select link's clip, the confirm label's clip and
                // the confirm label's modifier arguments.
                float cornerRadius = 8;
                Modifier linkClip = DrawModifiers.clip(base, RoundedShapes.rounded(cornerRadius));
                composer.startReplaceGroup(1020466994);
                Object selectAction = composer.rememberedValue();
                // Cached once, just like the reset handler, but constructed with 1.
                if (selectAction == empty) {
                    selectAction = new ResetFilterAction(sheetState, noteList, cacheRepository, 1);
                    composer.updateRememberedValue(selectAction);
                }
                Function0 onSelect = (Function0) selectAction;
                composer.endReplaceGroup();
                Modifier linkModifier = androidx.compose.foundation.a_2.f(linkClip, false, null, onSelect, 7);
                float linkPadding = 6;
                TextKt.render(selectLabel,
                        androidx.compose.foundation.layout.b_2.j(linkModifier, linkPadding, linkPadding),
                        colors.accent, linkSize, null, linkWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 199680, 0, 131024);
                // Closes the list column. The confirmation row, when present, is emitted after it
                // as another child of the outer column.
                composer.endNode();
                // The cast expects sessionState to hold a DeleteRequest or null. Any other type
                // throws ClassCastException.
                DeleteRequest request = (DeleteRequest) sessionState.getValue();
                if (request != null) {
                    // The panel is clipped to radius 10, filled with panelBackground and given a
                    // border of width 1 in panelBorder with the same rounded shape.
                    Modifier boxBackground = androidx.compose.foundation.a_2.b(DrawModifiers.clip(
                            androidx.compose.foundation.layout.c_2.e(base, 1.0F), RoundedShapes.rounded(spacing)),
                            colors.panelBackground, rectangle);
                    RoundedShape boxShape = RoundedShapes.rounded(spacing);
                    Modifier boxModifier = androidx.compose.foundation.layout.b_2.j(
                            DrawModifiers.border(boxBackground, 1, colors.panelBorder, boxShape), 12, linkPadding);
                    RowPolicy boxPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, centerVertically, composer,
                            48);
                    int boxKeyHash = composer.getCompoundKeyHash();
                    LocalValues boxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposedModifiers.materialize(boxModifier, composer);
                    NodeFactory boxConstructor = NodeOperations.constructor;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(boxConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.setNodeValue(boxPolicy, NodeOperations.setMeasurePolicy, composer);
                    ComposeHelpers.setNodeValue(boxLocals, NodeOperations.setLocals, composer);
                    NodeSetter boxKeySetter = NodeOperations.setCompositeKeyHash;
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                        org.bouncycastle.math.ec.a_2.t(boxKeyHash, composer, boxKeyHash, boxKeySetter);
                    }
                    ComposeHelpers.setNodeValue(boxMaterialized, NodeOperations.setModifier, composer);
                    // The prompt takes the row's fill weight, and the clickable confirm label
                    // follows it in the same row.
                    String prompt = StringResources.stringResource(2131689873, composer);
                    long promptSize = TextUnits.spDecimal(12.5);
                    TextKt.render(prompt, rowScope.fillWeight(base, true), colors.secondaryText, promptSize,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0,
                            131056);
                    String confirmLabel = StringResources.stringResource(2131689884, composer);
                    long confirmSize = TextUnits.sp(13);
                    Modifier confirmClip = DrawModifiers.clip(base, RoundedShapes.rounded(cornerRadius));
                    composer.startReplaceGroup(698318055);
                    // The confirm handler is rebuilt on the first pass or whenever the
                    // DeleteRequest changes, so a click acts on the request currently shown rather
                    // than an earlier one.
                    boolean requestChanged = composer.changed(request);
                    Object confirmAction = composer.rememberedValue();
                    if (requestChanged || confirmAction == empty) {
                        HostActionTask task = new HostActionTask(request, noteList, sheetState, selectedState,
                                settings, sessionState);
                        composer.updateRememberedValue(task);
                        confirmAction = task;
                    }
                    Function0 onConfirm = (Function0) confirmAction;
                    composer.endReplaceGroup();
                    TextKt.render(confirmLabel,
                            androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.f(confirmClip,
                            false, null, onConfirm, 7), spacing, cornerRadius), colors.accent, confirmSize, null,
                            linkWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                            131024);
                    // Closes the confirmation row; the enclosing replace group ends just after.
                    composer.endNode();
                }
                composer.endReplaceGroup();
            } else {
                // In the expanded branch only the picker is emitted, with no list, select link or
                // confirmation row.
                composer.startReplaceGroup(442165781);
                composer.startReplaceGroup(845554843);
                Object pickerAction = composer.rememberedValue();
                if (pickerAction == empty) {
                    // Built once and cast to Function1, so the picker calls it with one argument.
                    pickerAction = new PickerSaveAction(sheetState, selectedState, noteList, settings, 0);
                    composer.updateRememberedValue(pickerAction);
                }
                Function1 onPicked = (Function1) pickerAction;
                composer.endReplaceGroup();
                // The picker receives the store, the host filter, the host name, settings and the
                // cached save callback.
                EphemeralCommandPicker.render(accountStore, filterHostId, hostName, settings, onPicked, composer,
                        27648);
                composer.endReplaceGroup();
            }
            // Closes the outer column that was opened at the start of the non-skipping path.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
