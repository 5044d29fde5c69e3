/*
 * Provides six small composable bodies behind one Function2, chosen by kind, and each reads the
 * shared selectedState and colors. Kinds 0 to 4 draw a single icon whose image or tint follows the
 * state; any other kind draws a column with a label and a text field bound to the state. Because
 * one field serves every kind, its value type depends on kind: Boolean for 0 to 3, TabEvent for 4
 * and String otherwise.
 */
package app.terminal.ui;

import D.AppColors;
import F.TextStateSetter;
import H0.Alignment;
import H0.ComposeLayouts;
import androidx.compose.ui.Modifier;
import H0.ModifierCompanion;
import O0.ColorPalette;
import U0.ImageVector;
import app.forms.AppUtilsKt;
import c0.Arrangement2;
import c0.ColumnLayout;
import c0.ColumnLayoutHelper;
import f1.ComposeNode;
import f1.ComposeNodeFactories;
import f1.ComposeNodeFactory;
import f1.NodeSetter;
import kotlin.Unit;
import tmux.IconVectors;
import k1.StringResources;
import app.support.CloseableKt;
import app.support.WidgetUiHelpers;
import k5.ToggleIcons;
import ui.widgets.RecomposeScope;
import androidx.compose.material3.TextKt;
import ui.widgets.TextField;
import app.pins.InputOptions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.terminal2.TabEvent;
import app.terminal2.TabEventOpened;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import v0.ComposerKt;
import androidx.compose.runtime.CompositionContext;
import v0.EmptyMarker;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

public final class SheetItemLambda implements Function2 {
    /**
     * Fixed at construction; selects the branch in e on every call.
     */
    public final int kind;
    public final AppColors colors;
    /**
     * Read on every composition of the chosen branch; a value of the wrong type for the kind fails
     * with ClassCastException.
     */
    public final MutableState selectedState;

    public SheetItemLambda(AppColors appColors, MutableState mutableState, int i) {
        this.kind = i;
        this.colors = appColors;
        this.selectedState = mutableState;
    }

    /**
     * Forwards the composer and change flags to e and returns its Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }

    public final Object e(Object obj, Object obj2) {
        long jB;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.selectedState;
        AppColors appColors = colors;
        ModifierCompanion modifierCompanion = ModifierCompanion.a;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Every branch skips when the low two flag bits equal 2 and the composer allows
                // skipping. For example, flags 6 give 6 & 3 = 2 and may skip, while flags 3 give 3
                // and force composition.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector imageVectorQ = IconVectors.q();
                    String strU = StringResources.u(2131689872, composer);
                    float spacing = SheetDimensions.spacing;
                    // A null state value makes the unboxing below throw NullPointerException.
                    Boolean bool = (Boolean) mutableState.getValue();
                    // When true, the tint is ColorPalette.b applied to 0.35f and iconColor; when
                    // false, iconColor is used unchanged.
                    jB = bool.booleanValue() ? ColorPalette.b(0.35f, appColors.iconColor) : appColors.iconColor;
                    RecomposeScope.a(imageVectorQ, strU, androidx.compose.foundation.layout.c_2.m(modifierCompanion,
                            16), jB, composer, 384, 0);
                }
                return unit;
            // Kinds 1 to 3 have the same shape. The state picks between WidgetUiHelpers.q and
            // ToggleIcons.h and between accentColor and iconColor. They differ only in the size
            // argument (14, 18, 14) and in kind 3's description resource.
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Boolean bool2 = (Boolean) mutableState.getValue();
                    // The state is read twice, once for the image and once for the tint; both
                    // reads happen in the same composition, so they see the same value.
                    ImageVector imageVectorQ2 = bool2.booleanValue() ? WidgetUiHelpers.q() : ToggleIcons.h();
                    String strU2 = StringResources.u(2131689871, composer2);
                    Boolean bool3 = (Boolean) mutableState.getValue();
                    RecomposeScope.a(imageVectorQ2, strU2, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 14),
                            bool3.booleanValue() ? appColors.accentColor : appColors.iconColor, composer2, 384, 0);
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    Boolean bool4 = (Boolean) mutableState.getValue();
                    ImageVector imageVectorQ3 = bool4.booleanValue() ? WidgetUiHelpers.q() : ToggleIcons.h();
                    String strU3 = StringResources.u(2131689871, composer3);
                    Boolean bool5 = (Boolean) mutableState.getValue();
                    RecomposeScope.a(imageVectorQ3, strU3, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 18),
                            bool5.booleanValue() ? appColors.accentColor : appColors.iconColor, composer3, 384, 0);
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    Boolean bool6 = (Boolean) mutableState.getValue();
                    ImageVector imageVectorQ4 = bool6.booleanValue() ? WidgetUiHelpers.q() : ToggleIcons.h();
                    String strU4 = StringResources.u(2131689569, composer4);
                    Boolean bool7 = (Boolean) mutableState.getValue();
                    RecomposeScope.a(imageVectorQ4, strU4, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 14),
                            bool7.booleanValue() ? appColors.accentColor : appColors.iconColor, composer4, 384, 0);
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    ImageVector imageVectorL = CloseableKt.l();
                    String strU5 = StringResources.u(2131690112, composer5);
                    // TabEventOpened gives mutedColor; any other TabEvent, and null, gives
                    // iconColor, since instanceof is false for null.
                    jB = ((TabEvent) mutableState.getValue()) instanceof TabEventOpened ? appColors.mutedColor : appColors.iconColor;
                    RecomposeScope.a(imageVectorL, strU5, androidx.compose.foundation.layout.c_2.m(modifierCompanion,
                            16), jB, composer5, 384, 0);
                }
                return unit;
            // The default kind builds one column node holding a label and a text field.
            default:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    ColumnLayout columnLayoutA = ColumnLayoutHelper.a(Arrangement2.c,
                            Alignment.n, composer6,
                            0);
                    int keyHash = composer6.getCompoundKeyHash();
                    CompositionContext compositionContextM = composer6.getCurrentCompositionLocalMap();
                    Modifier modifier2D = ComposeLayouts.d(modifierCompanion,
                            composer6);
                    ComposeNodeFactories.J.getClass();
                    ComposeNodeFactory composeNodeFactory = ComposeNode.b;
                    // The node is created on first insertion and reused on recomposition; the key
                    // hash step runs only while inserting or when the remembered hash differs.
                    composer6.startReusableNode();
                    if (composer6.getInserting()) {
                        composer6.createNode(composeNodeFactory);
                    } else {
                        composer6.useNode();
                    }
                    ComposerKt.Z(columnLayoutA, ComposeNode.f,
                            composer6);
                    ComposerKt.Z(compositionContextM, ComposeNode.e,
                            composer6);
                    NodeSetter nodeSetter = ComposeNode.g;
                    if (composer6.getInserting() || !Intrinsics.areEqual(composer6.rememberedValue(), Integer.valueOf(keyHash))) {
                        org.bouncycastle.math.ec.a_2.t(keyHash, composer6, keyHash, nodeSetter);
                    }
                    ComposerKt.Z(modifier2D, ComposeNode.d,
                            composer6);
                    // The label uses iconColor and the size value from AppUtilsKt.Y(12).
                    TextKt.b(StringResources.u(2131689836, composer6),
                            null, appColors.iconColor,
                            AppUtilsKt.Y(12),
                            null, null, null, 0L, null, null,
                            0L, 0, false,
                            0, 0, null,
                            null, composer6, 3072, 0, 131058);
                    // A null value passes this cast, but a non-String value fails it with
                    // ClassCastException.
                    String str = (String) mutableState.getValue();
                    Modifier modifier2M = androidx.compose.foundation.layout.b_2.m(
                            androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 0.0f, 8, 0.0f, 0.0f, 13);
                    composer6.startReplaceGroup(1171404024);
                    // The TextStateSetter is created only when nothing is remembered yet and has
                    // no change check. It therefore keeps the state it captured first, even if a
                    // later instance at this position passes a different state.
                    Object objK = composer6.rememberedValue();
                    EmptyMarker emptyMarker = Composer.Companion.getEmpty();
                    if (objK == emptyMarker) {
                        objK = new TextStateSetter(7, mutableState);
                        composer6.updateRememberedValue(objK);
                    }
                    Function1 onValueChange = (Function1) objK;
                    composer6.endReplaceGroup();
                    // The text field gets the current string, the remembered TextStateSetter as
                    // its change callback, InputOptions.d, and the modifier built from 1.0f and 8.
                    TextField.a(str, onValueChange, modifier2M, false, false, null, null,
                            InputOptions.d, null,
                            null, null,
                            null, null, false,
                            null, null,
                            null, true, 0, 0,
                            null, null, null,
                            composer6, 12583344, 12582912, 0, 8257400);
                    // Closes the column node opened above, so the branch leaves the node tree
                    // balanced.
                    composer6.endNode();
                }
                return unit;
        }
    }
}
