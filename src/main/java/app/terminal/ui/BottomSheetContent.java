/*
 * Renders the body of a modal bottom sheet as a Compose function that takes the sheet's box scope,
 * the composer and a change bitmask. An outer column holds three things in order. First comes a
 * header row with a dismiss button, a title picked by darkTheme and a button box whose look and
 * click behaviour depend on selectable. Next comes an inner column with two labelled sections and
 * two toggle rows bound to the four MutableState fields. Last, when showExtra is set, a bordered
 * row with an icon and a label. Callbacks that capture those states are cached in the composer and
 * rebuilt only when one of their inputs changes.
 */
package app.terminal.ui;

import B.ColorsContent;
import B.CommandStateContent;
import B.IndexedStateContent;
import B.StateSetter;
import D.AppColors;
import D0.ComposableLambda;
import D0.ComposableLambdas;
import H0.Alignment;
import H0.Alignment2;
import H0.ComposeLayouts;
import androidx.compose.ui.Modifier;
import H0.ModifierCompanion;
import H0.VerticalAlignment;
import O0.ShapeDefaults;
import U0.ImageVector;
import X0.TerminalUtils;
import app.forms.AppUtilsKt;
import c0.Arrangement2;
import c0.BoxLayout;
import c0.BoxLayout2;
import c0.BoxScope;
import c0.BoxScopeUtils;
import c0.ColumnLayout;
import c0.ColumnLayoutHelper;
import c0.HorizontalAlignment;
import c0.RowLayout;
import d1.MeasurePolicy;
import f1.ComposeNode;
import f1.ComposeNodeFactories;
import f1.ComposeNodeFactory;
import f1.NodeSetter;
import f5.BottomSheetComponents;
import f5.RememberSaveableHelper;
import kotlin.Unit;
import i0.ShapeSpec;
import i0.Spacing;
import tmux.IconVectors;
import k1.StringResources;
import ui.widgets.ClickableButton;
import ui.widgets.RecomposeScope;
import androidx.compose.material3.TextKt;
import app.fonts.TextAlignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import v0.ComposerKt;
import androidx.compose.runtime.CompositionContext;
import v0.EmptyMarker;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is final and set once in the constructor; d reads them on each composition, and the
 * remembered callbacks also capture the four MutableState fields.
 */
public final class BottomSheetContent implements Function3 {
    public final Function0 onDismiss;
    public final boolean darkTheme;
    public final AppColors colors;
    /**
     * Controls three things. It switches the button box between a buttonBrush-backed clickable box
     * and a static cardColor box. It picks the button text colour. In the extra row it picks the
     * icon and label colours and, with state.selection, whether the row is clickable.
     */
    public final boolean selectable;
    public final Function2 onToggle;
    /**
     * Captured by both TerminalView callbacks; its selection field must be null before the extra
     * row gets a click callback.
     */
    public final StartupCommand state;
    /**
     * The first state feeds the IndexedStateContent section and the second feeds the
     * CommandStateContent section; the third and fourth back the two toggle rows, which count only
     * Boolean.TRUE as on.
     */
    public final MutableState toggleOneState;
    public final MutableState toggleTwoState;
    public final MutableState toggleThreeState;
    public final MutableState toggleFourState;
    /**
     * When true, the bordered extra row is appended as the last child of the inner column.
     */
    public final boolean showExtra;

    /**
     * Stores each argument as given, with no checks, so a null reference is only noticed when d
     * reads it.
     */
    public BottomSheetContent(Function0 function0, boolean darkTheme, AppColors appColors, boolean selectable,
            Function2 function2,
            StartupCommand startupCommand,
            MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4,
            boolean showExtra) {
        this.onDismiss = function0;
        this.darkTheme = darkTheme;
        this.colors = appColors;
        this.selectable = selectable;
        this.onToggle = function2;
        this.state = startupCommand;
        this.toggleOneState = mutableState;
        this.toggleTwoState = mutableState2;
        this.toggleThreeState = mutableState3;
        this.toggleFourState = mutableState4;
        this.showExtra = showExtra;
    }

    /**
     * Called with the sheet's scope, the composer and the change flags, and always returns Unit;
     * the scope is only null-checked here, not otherwise used.
     */
    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        BoxScopeUtils scope = (BoxScopeUtils) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$ModalBottomSheet");
        // Reuses the previous output when the masked flags equal 16 and the composer allows
        // skipping. For example, flags 16 give 16 & 0x11 = 16 and may skip, while flags 17 give 17
        // and force a full composition.
        if ((iIntValue & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion modifierCompanion = ModifierCompanion.a;
            Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
            // This modifier chain, built from 1.0f, 16 and 24, is resolved only for the outer
            // column; every later layout starts again from the companion.
            Modifier sheetModifier = androidx.compose.foundation.layout.b_2.m(
                    androidx.compose.foundation.layout.b_2.k(fullWidth, 16, 0.0f, 2), 0.0f, 0.0f, 0.0f, 24, 7);
            HorizontalAlignment horizontalAlignment = Arrangement2.c;
            VerticalAlignment verticalAlignment = Alignment.n;
            ColumnLayout columnLayoutA = ColumnLayoutHelper.a(horizontalAlignment, verticalAlignment, composer, 0);
            Alignment2 alignment2 = Alignment.l;
            // Each layout below follows the same sequence. Read the compound key hash and the
            // current locals, resolve the modifier, then start a reusable node: on first insertion
            // a new node is created, and on recomposition the existing one is reused.
            int keyHash = composer.getCompoundKeyHash();
            CompositionContext compositionContextM = composer.getCurrentCompositionLocalMap();
            Modifier modifier2D = ComposeLayouts.d(sheetModifier, composer);
            ComposeNodeFactories.J.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNode.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter nodeSetter = ComposeNode.f;
            ComposerKt.Z(columnLayoutA, nodeSetter, composer);
            NodeSetter nodeSetter2 = ComposeNode.e;
            ComposerKt.Z(compositionContextM, nodeSetter2, composer);
            NodeSetter nodeSetter3 = ComposeNode.g;
            // The key hash step runs only while inserting or when the remembered value differs
            // from the current hash, so an unchanged position skips it.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, nodeSetter3);
            }
            NodeSetter nodeSetter4 = ComposeNode.d;
            ComposerKt.Z(modifier2D, nodeSetter4, composer);
            Modifier fullWidth2 = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
            Modifier modifier2K = androidx.compose.foundation.layout.b_2.k(fullWidth2, 0.0f, 4, 1);
            // The header row spaces its children with Arrangement2.g(8); the same alignment2 is
            // reused later by the extra row.
            RowLayout rowLayout = BoxLayout.b(Arrangement2.g(8), alignment2, composer, 54);
            int keyHash2 = composer.getCompoundKeyHash();
            CompositionContext compositionContextM2 = composer.getCurrentCompositionLocalMap();
            Modifier modifier2D2 = ComposeLayouts.d(modifier2K, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.Z(rowLayout, nodeSetter, composer);
            ComposerKt.Z(compositionContextM2, nodeSetter2, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash2))) {
                org.bouncycastle.math.ec.a_2.t(keyHash2, composer, keyHash2, nodeSetter3);
            }
            ComposerKt.Z(modifier2D2, nodeSetter4, composer);
            BoxScope boxScope = BoxScope.a;
            // The dismiss button's content is a keyed lambda over the colors, and onDismiss is
            // passed as the button's first argument.
            ComposableLambda composableLambda = ComposableLambdas.c(-149109971, new ColorsContent(colors, 8), composer);
            ClickableButton.c(this.onDismiss, null, false, null, null, composableLambda, composer, 196608, 30);
            // The title resource depends only on darkTheme; both choices are resolved through the
            // composer, so the title updates when darkTheme differs between instances.
            String strU = StringResources.u(this.darkTheme ? 2131690056 : 2131690052, composer);
            AppColors appColors2 = this.colors;

            long jY = AppUtilsKt.Y(18);
            TextAlignment textAlignment = TextAlignment.g;
            // The title gets boxScope.a with true as its modifier, textColor, and the size value
            // from AppUtilsKt.Y(18).
            TextKt.b(strU, boxScope.a(modifierCompanion, true), appColors2.textColor, jY, null, textAlignment, null,
                    0L, null, null,
                    0L, 0, false, 0,
                    0, null, null, composer, 199680, 0, 131024);
            // These two replace groups wrap the button-box modifier so both branches of selectable
            // keep their own slots; both are closed together right after the branch.
            composer.startReplaceGroup(-1752565794);
            Modifier modifier2C = TerminalUtils
                    .C(modifierCompanion, Spacing.a(10.0f));
            composer.startReplaceGroup(-1752564766);
            boolean z2 = this.selectable;
            AppColors appColors3 = this.colors;
            Function2 function2 = this.onToggle;
            StartupCommand startupCommand = this.state;
            MutableState mutableState = this.toggleOneState;
            MutableState mutableState2 = this.toggleTwoState;
            MutableState mutableState3 = this.toggleThreeState;
            MutableState mutableState4 = this.toggleFourState;
            // In the selectable branch, the modifier combines buttonBrush with a click callback,
            // TerminalView variant 0, which captures onToggle, state and all four states.
            if (z2) {
                Modifier modifier2A = androidx.compose.foundation.a_2.a(modifier2C, appColors3.buttonBrush());
                composer.startReplaceGroup(-522405505);
                EmptyMarker emptyMarker = Composer.Companion.getEmpty();
                // The callback is rebuilt when a captured input has changed or nothing is
                // remembered yet (the Empty marker); otherwise the remembered instance is reused.
                // changedInstance compares state by identity, while changed compares the others by
                // equality.
                boolean zF = composer.changed(function2) | composer.changedInstance(startupCommand) | composer.changed(mutableState) | composer.changed(mutableState2) | composer.changed(
                        mutableState3) | composer.changed(mutableState4);
                Object objK = composer.rememberedValue();
                if (zF || objK == emptyMarker) {
                    objK = new TerminalView(function2, startupCommand, mutableState, mutableState2, mutableState3, mutableState4, 0);
                    composer.updateRememberedValue(objK);
                }
                Function0 function0 = (Function0) objK;
                composer.endReplaceGroup();
                modifier2C = androidx.compose.foundation.a_2.f(modifier2A, false, null, function0, 7);
            } else {
                // In the non-selectable branch, cardColor is combined with the ShapeDefaults.a_3
                // shape and no click callback is attached.
                modifier2C = androidx.compose.foundation.a_2.b(modifier2C, appColors3.cardColor, ShapeDefaults.a_3);
            }
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            Modifier modifier2J = androidx.compose.foundation.layout.b_2.j(modifier2C, 16, 10);
            MeasurePolicy boxPolicy = BoxLayout2.e(Alignment.a, false);
            int keyHash3 = composer.getCompoundKeyHash();
            CompositionContext compositionContextM3 = composer.getCurrentCompositionLocalMap();
            Modifier modifier2D3 = ComposeLayouts.d(modifier2J, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.Z(boxPolicy, nodeSetter, composer);
            ComposerKt.Z(compositionContextM3, nodeSetter2, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash3))) {
                org.bouncycastle.math.ec.a_2.t(keyHash3, composer, keyHash3, nodeSetter3);
            }
            ComposerKt.Z(modifier2D3, nodeSetter4, composer);
            // mutedColor is the fallback colour used whenever selectable is false: for the button
            // text, the extra icon and the extra label.
            long jW = this.colors.mutedColor;
            TextKt.b(StringResources.u(2131689640, composer), null,
                    this.selectable ? this.colors.buttonTextColor : jW, AppUtilsKt.Y(13),
                    null, textAlignment,
                    null, 0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    null, composer, 199680, 0, 131026);
            // Closes the button box and then the header row, in reverse order of opening; the
            // outer column stays open, so the inner column below becomes its child.
            composer.endNode();
            composer.endNode();
            Modifier modifier2M = androidx.compose.foundation.layout.b_2.m(modifierCompanion, 0.0f, 4, 0.0f, 0.0f, 13);
            // The inner column uses Arrangement2.g(0) and holds the two sections, the two toggle
            // rows and the optional extra row.
            ColumnLayout columnLayoutA2 = ColumnLayoutHelper.a(Arrangement2.g(0), verticalAlignment, composer, 6);
            int keyHash4 = composer.getCompoundKeyHash();
            CompositionContext compositionContextM4 = composer.getCurrentCompositionLocalMap();
            Modifier modifier2D4 = ComposeLayouts.d(modifier2M, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.Z(columnLayoutA2, nodeSetter, composer);
            ComposerKt.Z(compositionContextM4, nodeSetter2, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash4))) {
                org.bouncycastle.math.ec.a_2.t(keyHash4, composer, keyHash4, nodeSetter3);
            }
            ComposerKt.Z(modifier2D4, nodeSetter4, composer);
            // Each section pairs a string resource with a keyed lambda. The first reads the first
            // state through IndexedStateContent; the second reads state and the second state
            // through CommandStateContent.
            BottomSheetComponents.j(StringResources.u(2131690055, composer),
                    ComposableLambdas.c(1009695703, new IndexedStateContent(15, mutableState),
                            composer),
                    composer, 48);
            BottomSheetComponents.j(StringResources.u(2131689693, composer),
                    ComposableLambdas.c(-241116658,
                            new CommandStateContent(startupCommand, 1,
                                    mutableState2),
                            composer),
                    composer, 48);
            String strU2 = StringResources.u(2131690060, composer);
            Boolean bool = Boolean.TRUE;
            // Only Boolean.TRUE reads as on; null or any other value reads as false.
            boolean zA = Intrinsics.areEqual(mutableState3.getValue(), bool);
            composer.startReplaceGroup(-1752503817);
            EmptyMarker emptyMarker2 = Composer.Companion.getEmpty();
            // StateSetter 16 is remembered and rebuilt only when the third state's reference
            // changes, so the toggle keeps one callback across recompositions.
            boolean zF2 = composer.changed(mutableState3);
            Object objK2 = composer.rememberedValue();
            if (zF2 || objK2 == emptyMarker2) {
                objK2 = new StateSetter(16, mutableState3);
                composer.updateRememberedValue(objK2);
            }
            Function1 function1 = (Function1) objK2;
            composer.endReplaceGroup();
            // The first toggle always gets true as its third argument.
            RememberSaveableHelper.l(strU2, zA, true, function1, composer, 384);
            String strU3 = StringResources.u(2131690053, composer);
            boolean zA2 = Intrinsics.areEqual(mutableState4.getValue(), bool);
            // The second toggle's third argument is the first toggle's current value. Flipping the
            // third state from true to false therefore recomposes this row with false, while its
            // own on value still comes from the fourth state.
            boolean zA3 = Intrinsics.areEqual(mutableState3.getValue(), bool);
            composer.startReplaceGroup(-1752488585);
            boolean zF3 = composer.changed(mutableState4);
            Object objK3 = composer.rememberedValue();
            if (zF3 || objK3 == emptyMarker2) {
                // StateSetter 17 follows the same rebuild rule as 16, keyed on the fourth state.
                objK3 = new StateSetter(17, mutableState4);
                composer.updateRememberedValue(objK3);
            }
            Function1 function12 = (Function1) objK3;
            composer.endReplaceGroup();
            RememberSaveableHelper.l(strU3, zA2, zA3, function12, composer, 0);
            composer.startReplaceGroup(-1752485452);
            // The extra row is shown only when showExtra is true. It gets a click callback only
            // when selectable is true and state.selection is null; that callback is TerminalView
            // variant 1, with the same inputs and rebuild rule as variant 0.
            if (this.showExtra) {
                boolean z3 = this.selectable;
                composer.startReplaceGroup(-1752476500);
                Modifier clipped = TerminalUtils.C(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), Spacing.a(10.0f));
                ShapeSpec borderShape = Spacing.a(10.0f);
                AppColors appColors4 = this.colors;
                // The border is width 1 in borderColor, using a fresh Spacing.a(10.0f) shape equal
                // to the one passed to TerminalUtils.C above.
                Modifier modifier2W = TerminalUtils.w(clipped, 1,
                        appColors4.borderColor,
                        borderShape);
                composer.startReplaceGroup(-1752476316);
                if (z3 && this.state.selection == null) {
                    composer.startReplaceGroup(-522318018);
                    boolean zF4 = composer.changed(function2) | composer.changedInstance(startupCommand) | composer.changed(mutableState) | composer.changed(
                            mutableState2)
                            | composer.changed(mutableState3) | composer.changed(mutableState4);
                    Object objK4 = composer.rememberedValue();
                    EmptyMarker emptyMarker3 = Composer.Companion.getEmpty();
                    if (zF4 || objK4 == emptyMarker3) {
                        objK4 = new TerminalView(function2, startupCommand, mutableState, mutableState2,
                                mutableState3, mutableState4, 1);
                        composer.updateRememberedValue(objK4);
                    }
                    Function0 function02 = (Function0) objK4;
                    composer.endReplaceGroup();
                    modifier2W = androidx.compose.foundation.a_2.f(modifier2W, false, null, function02, 7);
                }
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                Modifier modifier2K2 = androidx.compose.foundation.layout.b_2.k(modifier2W, 0.0f, 12, 1);
                RowLayout rowLayout2 = BoxLayout.b(Arrangement2.d, alignment2, composer, 54);
                int keyHash5 = composer.getCompoundKeyHash();
                CompositionContext compositionContextM5 = composer.getCurrentCompositionLocalMap();
                Modifier modifier2D6 = ComposeLayouts.d(modifier2K2, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(composeNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerKt.Z(rowLayout2, nodeSetter, composer);
                ComposerKt.Z(compositionContextM5, nodeSetter2, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash5))) {
                    org.bouncycastle.math.ec.a_2.t(keyHash5, composer, keyHash5, nodeSetter3);
                }
                ComposerKt.Z(modifier2D6, nodeSetter4, composer);
                ImageVector imageVectorP = IconVectors.p();
                AppColors appColors5 = this.colors;
                // The icon tint and label colour depend only on selectable. So with selectable
                // true and a non-null selection, the row shows accentColor and textColor but has
                // no click callback.
                long iconTint = z3 ? appColors5.accentColor : jW;
                RecomposeScope.a(imageVectorP, null,
                        androidx.compose.foundation.layout.c_2.m(
                                androidx.compose.foundation.layout.b_2.m(modifierCompanion, 0.0f, 0.0f,
                                        6, 0.0f, 11),
                                16), iconTint, composer, 432, 0);
                TextKt.b(StringResources.u(2131690059, composer), null,
                        z3 ? this.colors.textColor : jW, AppUtilsKt.Y(13),
                        null, textAlignment,
                        null, 0L, null, null, 0L, 0,
                        false, 0, 0, null,
                        null, composer, 199680, 0, 131026);
                // Closes the extra row node; without it, later nodes would nest inside the row.
                composer.endNode();
            }
            org.bouncycastle.math.ec.a_2.x(composer, false, true, true);
        }
        return Unit.INSTANCE;
    }
}
