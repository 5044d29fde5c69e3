/*
 * Composable content for a rounded, bordered settings card that holds a title and a list of
 * checkable rows. Each of the two bodies builds the card's modifier chain, emits a column layout
 * node by hand and writes the title. It then loops over its entries and emits one checkableRow per
 * entry, with a label, a description, a selected flag and a remembered click callback that reports
 * the entry to $onSelect. The captured colours set the card's background, border and title colour.
 */
package app.terminal.ui;

import actions.BoundCallback;
import androidx.compose.ui.Alignment.Companion;
import app.flow.ComposeLayouts;
import app.flow.Modifier;

import app.fonts.TextAlignment;
import app.forms.AppUtilsKt;
import app.terminal.storage.UserSettings;
import app.terminal.util.TerminalUtils;
import app.ui2.AppUiUtils;
import app.update.SettingOption;
import async.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import graphics.ColorSpecs;
import labels.OptionLabels;
import kotlin.jvm.internal.Intrinsics;
import layout.Arrangement2;
import layout.ColumnLayout;
import layout.ColumnLayoutHelper;
import node.ComposeNode;
import node.ComposeNodeFactory;
import node.NodeSetter;
import node.UiNode;
import res.StringResources;
import androidx.compose.runtime.Composer;
import runtime.ComposerConstants;
import runtime.ComposerKt;
import runtime.CompositionLocals;
import shapes.CornerShape;
import shapes.CornerShapes;
import theme.AppColors;
import androidx.compose.material3.TextKt;

import java.util.List;

public final class SectionListContent implements Function2 {
    public final int variant;
    /**
     * $settings supplies the colours, and $selectedHost is compared with each scope string or
     * option key to mark the selected row.
     */
    public final AppColors $settings;
    public final String $selectedHost;
    /**
     * $onSelect is wrapped per row in a remembered callback and is not called directly during
     * composition.
     */
    public final Function1 $onSelect;

    public SectionListContent(AppColors terminalColors, String str, Function1 function1, int variant) {
        this.variant = variant;
        this.$settings = terminalColors;
        this.$selectedHost = str;
        this.$onSelect = function1;
    }

    // Variant 0 lists the setting scopes, any other variant lists the SettingOption entries.
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) p0;
                    // When the low two bits of the change flags equal 2, no parameter changed; if
                    // the composer also allows skipping, the whole body is skipped and the
                    // previous output is kept.
                    if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
                        Modifier fillWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F);
                        // The same value of 18 is the corner radius for both the clip and the
                        // border, and is also passed to the title's modifier call.
                        float cornerRadius = 18;
                        // Clipping to the rounded shape comes before the background, so the fill
                        // is cut to the corners. The border then draws on a second shape with the
                        // same radius.
                        Modifier clipped = TerminalUtils.clip(fillWidth, CornerShapes.rounded(cornerRadius));
                        AppColors colors = $settings;
                        Modifier withBackground = androidx.compose.foundation.a_2.b(clipped, colors.backgroundColor, ColorSpecs.DEFAULT);
                        CornerShape borderShape = CornerShapes.rounded(cornerRadius);
                        Modifier columnModifier = androidx.compose.foundation.layout.b_2.k(TerminalUtils.border(withBackground, 1, colors.borderColor, borderShape), 0.0F, 8, 1);
                        // Children are stacked top to bottom and aligned to the start edge.
                        ColumnLayout measurePolicy = ColumnLayoutHelper.measurePolicy(Arrangement2.TOP, Companion.START, composer, 0);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocals locals = composer.currentCompositionLocals();
                        Modifier materialized = ComposeLayouts.materialize(columnModifier, composer);
                        UiNode.Companion.getClass();
                        ComposeNodeFactory factory = ComposeNode.CONSTRUCTOR;
                        // The column node is opened here. While inserting, a new node is created
                        // from the factory; otherwise the existing node is reused. Every path that
                        // reaches this point must reach endNode below.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // Node properties are applied in a fixed order: measure policy,
                        // composition locals, key hash, then the materialized modifier.
                        ComposerKt.updateNode(measurePolicy, ComposeNode.SET_MEASURE_POLICY, composer);
                        ComposerKt.updateNode(locals, ComposeNode.SET_LOCALS, composer);
                        NodeSetter setKeyHash = ComposeNode.SET_KEY_HASH;
                        // The key hash is written only when inserting or when it differs from the
                        // remembered value, which avoids a repeat write on recomposition.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
                        }
                        ComposerKt.updateNode(materialized, ComposeNode.SET_MODIFIER, composer);
                        String title = StringResources.stringResource(2131689939, composer);
                        TextAlignment titleWeight = TextAlignment.TITLE;
                        long fontSize = AppUtilsKt.sp(16);
                        // The title is drawn at 16sp with the TITLE text value and the card's
                        // title colour; the remaining arguments are passed as constants.
                        TextKt.text(title, androidx.compose.foundation.layout.b_2.j(modifierCompanion, cornerRadius, 10), colors.titleColor, fontSize, null, titleWeight, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
                        // A replace group wraps the loop so the number of rows can change between
                        // compositions.
                        composer.startReplaceGroup(-483265441);
                        UserSettings.Companion.getClass();
                        // Rows follow the order of the shared UserSettings.scopes list. An empty
                        // list gives a card with only the title.
                        for (String current : (List<String>) UserSettings.scopes) {
                            String label = StringResources.stringResource(AppUtilsKt.scopeLabelResId(current), composer);
                            // The description is chosen by switching on the string's hash and then
                            // confirming with equals. For example, "tab" hashes to 114581 (116·961
                            // + 97·31 + 98), equals confirms it, and it gets its own resource.
                            // "host" and "global" match the same way. Any other scope, or a string
                            // whose hash matches but fails equals, falls back to the shared
                            // default.
                            int hashCode = current.hashCode();
                            int resid;
                            if (hashCode != -1243020381) {
                                if (hashCode != 114581) {
                                    if (hashCode == 3208616 && current.equals("host")) {
                                        resid = 2131689936;
                                    } else {
                                        resid = 2131689932;
                                    }
                                } else if (current.equals("tab")) {
                                    resid = 2131689938;
                                } else {
                                    resid = 2131689932;
                                }
                            } else if (current.equals("global")) {
                                resid = 2131689934;
                            } else {
                                resid = 2131689932;
                            }
                            String description = StringResources.stringResource(resid, composer);
                            // A row is selected only when $selectedHost equals the scope string
                            // exactly; a null $selectedHost selects no row.
                            boolean selected = Intrinsics.areEqual($selectedHost, current);
                            composer.startReplaceGroup(495887242);
                            Function1 onSelect = this.$onSelect;
                            // The | operator, rather than ||, makes both changed calls run every
                            // time, which keeps the composer's slot reads in step. A new callback
                            // is built only when $onSelect or the scope changed, or nothing was
                            // remembered yet; otherwise the remembered instance is reused.
                            boolean changed = composer.changed(onSelect) | composer.changed(current);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == ComposerConstants.EMPTY) {
                                remembered = new StringActionInvoker(2, current, onSelect);
                                composer.updateRememberedValue(remembered);
                            }
                            Function0 onClick = (Function0) remembered;
                            composer.endReplaceGroup();
                            AppUiUtils.checkableRow(label, description, selected, onClick, composer, 0);
                        }
                        // The loop's replace group is closed first and the column node last, the
                        // reverse of the order they were opened.
                        composer.endReplaceGroup();
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) p0;
                    // Same skip check as the scope card: the flag bits equal to 2 and a skipping
                    // composer leave the previous output in place.
                    if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
                        // The card modifier chain below matches the scope card step for step, so
                        // changes to the card's look need to be made in both branches.
                        Modifier fillWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F);
                        float cornerRadius = 18;
                        Modifier clipped = TerminalUtils.clip(fillWidth, CornerShapes.rounded(cornerRadius));
                        AppColors colors = $settings;
                        Modifier withBackground = androidx.compose.foundation.a_2.b(clipped, colors.backgroundColor, ColorSpecs.DEFAULT);
                        CornerShape borderShape = CornerShapes.rounded(cornerRadius);
                        Modifier columnModifier = androidx.compose.foundation.layout.b_2.k(TerminalUtils.border(withBackground, 1, colors.borderColor, borderShape), 0.0F, 8, 1);
                        ColumnLayout measurePolicy = ColumnLayoutHelper.measurePolicy(Arrangement2.TOP, Companion.START, composer, 0);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocals locals = composer.currentCompositionLocals();
                        Modifier materialized = ComposeLayouts.materialize(columnModifier, composer);
                        UiNode.Companion.getClass();
                        ComposeNodeFactory factory = ComposeNode.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.updateNode(measurePolicy, ComposeNode.SET_MEASURE_POLICY, composer);
                        ComposerKt.updateNode(locals, ComposeNode.SET_LOCALS, composer);
                        NodeSetter setKeyHash = ComposeNode.SET_KEY_HASH;
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
                        }
                        ComposerKt.updateNode(materialized, ComposeNode.SET_MODIFIER, composer);
                        String title = StringResources.stringResource(2131689985, composer);
                        TextAlignment titleWeight = TextAlignment.TITLE;
                        long fontSize = AppUtilsKt.sp(16);
                        TextKt.text(title, androidx.compose.foundation.layout.b_2.j(modifierCompanion, cornerRadius, 10), colors.titleColor, fontSize, null, titleWeight, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
                        composer.startReplaceGroup(1271221284);
                        // Rows follow SettingOption declaration order as given by ENTRIES.
                        for (SettingOption option : (Iterable<SettingOption>) SettingOption.ENTRIES) {
                            String label = StringResources.stringResource(OptionLabels.labelResId(option.key), composer);
                            // The description comes from the option's ordinal, and ordinals 0, 1
                            // and 2 each map to their own resource. Any further ordinal throws
                            // NoWhenBranchMatchedException, so adding a SettingOption entry also
                            // requires a new branch here.
                            int ordinal = option.ordinal();
                            int resid;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    resid = 2131689982;
                                } else {
                                    resid = 2131689984;
                                }
                            } else {
                                resid = 2131689980;
                            }
                            String description = StringResources.stringResource(resid, composer);
                            String key = option.key;
                            // Here selection compares $selectedHost with option.key; a null
                            // $selectedHost leaves every row unselected.
                            boolean selected = Intrinsics.areEqual($selectedHost, key);
                            composer.startReplaceGroup(2133828101);
                            Function1 onSelect = this.$onSelect;
                            // The remembered BoundCallback is keyed on $onSelect and the option
                            // instance, and both changed calls always run because of |.
                            boolean changed = composer.changed(onSelect) | composer.changed(option);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == ComposerConstants.EMPTY) {
                                remembered = new BoundCallback(onSelect, 11, option);
                                composer.updateRememberedValue(remembered);
                            }
                            Function0 onClick = (Function0) remembered;
                            composer.endReplaceGroup();
                            AppUiUtils.checkableRow(label, description, selected, onClick, composer, 0);
                        }
                        // Closes the option loop group and then the column node, mirroring the
                        // scope card.
                        composer.endReplaceGroup();
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
