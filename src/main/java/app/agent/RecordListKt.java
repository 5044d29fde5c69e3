/*
 * Draws a collapsible list of session records: a header row, an optional search field, and one
 * swipeable row per record. renderRecordList does the list work. It sorts the records by SortMode,
 * moves search hits ahead of the other records, and holds the state shared by every row: search
 * open and search text, plus drag bounds, dragged id, origin and translation. It then calls
 * renderSection for the header, renderSearchField when search is active, and renderRecordRow for
 * each visible record. renderRecordRow builds its title and subtitle through appendHighlighted and
 * keeps its own swipe offset. Each composable must open and close its groups and nodes in matching
 * pairs on every path.
 */
package app.agent;

import app.terminal.compose.ReorderHandler;
import app.terminal.compose.RestartLambda;
import app.terminal.compose.ToggleContent;
import app.terminal.ui.ComposeLambdaSlot;
import app.terminal.ui.FieldUpdateLambda;
import app.terminal.ui.GraphicsLayerScale;
import app.terminal.ui.ListAccessor;
import app.terminal.ui.MapOrderComparator;
import app.terminal.ui.MixedActionLambda;
import app.terminal.ui.OffsetProvider;
import app.terminal.ui.ProviderFactory;
import app.terminal.ui.RecordKeyLambda;
import app.terminal.ui.SelectionDrawer;
import app.terminal.ui.StateSetter;

import androidx.compose.ui.ZIndexElement;

import androidx.compose.foundation.layout.RowKt;
import c0.l0_2;
import c0.n0_2;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ui.widgets.F0_2;
import ui.widgets.j0_2;
import androidx.compose.material3.TextKt;

import theme.AppColors;
import theme.LocalAppColors;

import v0.f0_2;

/**
 * Abstract and holding only static members, so it cannot be instantiated; it groups the
 * composables and helpers below.
 */
public abstract class RecordListKt {
    /**
     * Base width for each swipe action. renderRecordRow derives the reveal distance from it as 2 ×
     * 64 = 128, and the width of each button as 64 − 6 = 58.
     */
    public static final float defaultWidth;

    static {
        // Assigned once in the static initializer, so the reveal distance and both button widths
        // always change together when this value changes.
        defaultWidth = 64;
    }

    /**
     * Header row of the list. count gates the interactive parts, and checked receives the
     * search-active flag from renderRecordList. onAction toggles search, onSelect receives a
     * chosen SortMode, and onFooterAction, when non-null, shows one extra button. changed carries
     * the caller's per-parameter change bits, three per parameter starting at bit 1.
     */
    public static final void renderSection(int count, boolean expanded, tmux.SortMode sortMode, kotlin.jvm.functions.Function0 onToggleExpanded,
            boolean checked, boolean readOnly, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onFooterAction,
            androidx.compose.runtime.Composer composer, int changed) {
        // Must be closed by the endRestartGroup call at the end of the method on every path,
        // including the skip branch; otherwise the composer's group stack gets out of balance.
        composer.startRestartGroup(-282570594);
        int $dirty;
        // A slot of 0 in changed means the caller does not know whether this argument changed, so
        // the composer is asked. It yields 4 when the value changed and 2 when it is the same. Any
        // nonzero slot from the caller is kept as given. For example, changed = 0 and a new count
        // set bit 2.
        if ((changed & 6) == 0) {
            $dirty = (composer.changed(count) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 48) == 0) {
            $dirty |= composer.changed(expanded) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            $dirty |= composer.changed(sortMode) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            // Lambdas are compared with changedInstance, which checks identity, while plain values
            // such as count and expanded go through changed, which compares by equality.
            $dirty |= composer.changedInstance(onToggleExpanded) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            $dirty |= composer.changed(checked) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            $dirty |= composer.changed(readOnly) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            $dirty |= composer.changedInstance(onAction) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            $dirty |= composer.changedInstance(onSelect) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            $dirty |= composer.changedInstance(onFooterAction) ? 67108864 : 33554432;
        }
        // Frozen copy of the computed bits; the skip test and the later shifts into callee masks
        // all read this one value.
        int $dirty2 = $dirty;
        // Nine 3-bit slots, one per parameter, sit above bit 0. The mask 0x2492493 picks bit 0
        // plus the lowest bit of each slot. The result equals 0x2492492 only when every slot has
        // its 2-bit set and bit 0 is clear. If any slot differs, or composer.getSkipping() is false, the
        // section is built again.
        if ((38347923 & $dirty2) != 38347922 || !composer.getSkipping()) {
            // The colour set is read from the composition local each time the body runs, so a
            // theme change recomposes the header with new colours.
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            // With count 0 the header shows only the plain label and, if present, the footer
            // button. There is no click, no chevron, no search button and no sort menu.
            boolean canCollapse = count > 0;
            // Boolean state created as false on first composition and kept across recompositions.
            // It is read as checked2 for the sort menu, and both MenuStateToggle lambdas and the
            // menu content capture this same holder.
            composer.startReplaceGroup(1053884469);
            Object value$iv = composer.rememberedValue();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (value$iv == empty) {
                value$iv = v0.d_2.Q(Boolean.FALSE, v0.P_2.f);
                composer.updateRememberedValue(value$iv);
            }
            v0.V_2 checked$delegate = (v0.V_2) value$iv;
            composer.endReplaceGroup();
            H0.h_2 alignment = androidx.compose.ui.Alignment.Companion.l;
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            c0.b_2 arrangement = androidx.compose.foundation.layout.Arrangement.a;
            l0_2 measurePolicy = RowKt.b(arrangement, alignment, composer, 48);
            // Node emission pattern repeated throughout the file: create a node on first insertion
            // or reuse the existing one, then set measure policy, locals, key hash and modifier.
            // Every startReusableNode needs a matching endNode; this outer row closes at the final
            // endNode of the body.
            int keyHash = composer.getCompoundKeyHash();
            f0_2 compositionContextM = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier outerModifier = H0.a_2.d(modifier, composer);
            f1.k_2.J.getClass();
            f1.i_2 compose$factory = f1.j_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compose$factory);
            } else {
                composer.useNode();
            }
            f1.h_2 setMeasurePolicy = f1.j_2.f;
            v0.d_2.Z(measurePolicy, setMeasurePolicy, composer);
            f1.h_2 setLocals = f1.j_2.e;
            v0.d_2.Z(compositionContextM, setLocals, composer);
            f1.h_2 setKeyHash = f1.j_2.g;
            // The key hash is written only when inserting or when the stored value differs, which
            // avoids redundant writes on ordinary recompositions.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(outerModifier, setModifier, composer);
            androidx.compose.ui.Modifier rowModifier = n0_2.a.a(modifier, true);
            // The same 8 serves as the header's corner radius and as one of its padding values, so
            // changing it affects both.
            float humpForm$default = 8;
            androidx.compose.ui.Modifier withBackground = X0.c_2.C(rowModifier, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(humpForm$default));
            // The header becomes clickable only when it has records and is not read-only. A
            // read-only header with records still shows the count but ignores taps.
            if (canCollapse && !readOnly) {
                withBackground = androidx.compose.foundation.a_2.f(withBackground, false, null, onToggleExpanded, 7);
            }
            float pad = 4;
            androidx.compose.ui.Modifier header = androidx.compose.foundation.layout.b_2.l(withBackground, pad, pad, humpForm$default, 2);
            l0_2 title$iv = RowKt.b(arrangement, alignment, composer, 48);
            int headerKeyHash = composer.getCompoundKeyHash();
            f0_2 compositionContextM2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier headerModifier = H0.a_2.d(header, composer);
            // Inner row holding the label and chevron; its matching endNode follows the chevron
            // group below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compose$factory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(title$iv, setMeasurePolicy, composer);
            v0.d_2.Z(compositionContextM2, setLocals, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), headerKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            v0.d_2.Z(headerModifier, setModifier, composer);
            String stringResource = k1.c_2.u(2131690241, composer);
            // Uppercasing with Locale.ROOT gives the same result on every device locale. Under a
            // Turkish default locale, for instance, a lowercase i would otherwise become a dotted
            // capital İ.
            Locale locale = Locale.ROOT;
            String header2 = stringResource.toUpperCase(locale);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(header2, "toUpperCase(...)");
            // The count is appended only when it is positive: a count of 3 turns LABEL into "LABEL
            // · 3", while 0 leaves the label alone.
            if (canCollapse) {
                StringBuilder label = new StringBuilder();
                label.append(header2).append(" · ").append(count);
                header2 = label.toString();
            }
            TextKt.b(header2, null, colors.textSecondary, a.a_2.Y(11), null, t1.x_2.g, null, a.a_2.X(0.8), null, null,
                    0L, 0, false, 0, 0, null, null, composer, 12782592, 0, 130898);
            // The conditional chevron sits in its own replace group, so the slot layout after it
            // stays consistent whether or not the chevron is emitted.
            composer.startReplaceGroup(1366285639);
            if (canCollapse && !readOnly) {
                // Both the icon and its content-description resource flip on expanded, so the
                // spoken label always matches the arrow shown.
                j0_2.a(expanded ? k.x_2.r() : k1.c_2.q(), k1.c_2.u(expanded ? 2131690234 : 2131690235, composer),
                        androidx.compose.foundation.layout.c_2.m(modifier, 16), colors.textSecondary, composer, 384, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
            composer.startReplaceGroup(810719789);
            // The search button and the sort menu box share one replace group and appear only
            // under the same collapsible and editable condition as the header click.
            if (canCollapse && !readOnly) {
                // In the callee mask, $dirty2 >> 18 & 0xe moves onAction's slot (bits 19–21) into
                // bits 1–3, the callee's first-parameter slot, and 0x30030 adds fixed bits for
                // other arguments. For example, a changed onAction sets bit 20, which after the
                // shift is bit 2, value 4, meaning "changed".
                F0_2.c(onAction, androidx.compose.foundation.layout.c_2.m(modifier, 44), false, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(-1682536454, new ToggleContent(checked, colors, 2), composer), composer,
                        $dirty2 >> 18 & 0xe | 0x30030, 28);
                // Box holding the sort menu button and its dropdown
                d1.F_2 boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false);
                // Box for the sort menu; its node is closed by the endNode just before this
                // conditional block's replace group ends.
                int menuKeyHash = composer.getCompoundKeyHash();
                f0_2 compositionContextM3 = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier materializedModifier = H0.a_2.d(modifier, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(compose$factory);
                } else {
                    composer.useNode();
                }
                v0.d_2.Z(boxPolicy, setMeasurePolicy, composer);
                v0.d_2.Z(compositionContextM3, setLocals, composer);
                if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), menuKeyHash)) {
                    org.bouncycastle.math.ec.a_2.t(menuKeyHash, composer, menuKeyHash, setKeyHash);
                }
                v0.d_2.Z(materializedModifier, setModifier, composer);
                // Remembered with no keys, so the first MenuStateToggle instance is kept for the
                // group's lifetime. That is valid because checked$delegate is itself remembered
                // once and never replaced.
                composer.startReplaceGroup(1366329352);
                Object value$iv2 = composer.rememberedValue();
                if (value$iv2 == empty) {
                    value$iv2 = new MenuStateToggle(3, checked$delegate);
                    composer.updateRememberedValue(value$iv2);
                }
                kotlin.jvm.functions.Function0 onToggle = (kotlin.jvm.functions.Function0) value$iv2;
                composer.endReplaceGroup();
                F0_2.c(onToggle, androidx.compose.foundation.layout.c_2.m(modifier, 32), false, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(-630117696, new IconContent(colors, 0), composer), composer, 196662, 28);
                // Reading the state here subscribes this restart scope, so flipping it through
                // either MenuStateToggle recomposes the header and updates the menu.
                boolean checked2 = (Boolean) checked$delegate.getValue();
                composer.startReplaceGroup(1366345225);
                Object value$iv3 = composer.rememberedValue();
                // A second remembered MenuStateToggle over the same state, distinguished by the 4
                // passed instead of 3, supplies the menu's onChange argument.
                if (value$iv3 == empty) {
                    value$iv3 = new MenuStateToggle(4, checked$delegate);
                    composer.updateRememberedValue(value$iv3);
                }
                kotlin.jvm.functions.Function0 onChange = (kotlin.jvm.functions.Function0) value$iv3;
                composer.endReplaceGroup();
                // ComposableLambdaKt.c builds the menu content from ComposeLambdaSlot, which
                // captures onSelect, the shared state and the current sortMode. The selection
                // therefore reaches renderRecordList's sort handler.
                r0.m_2.a(checked2, onChange, null, 0L, null, null, null, 0L, 0.0F, 0.0F, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(-628180856, new ComposeLambdaSlot(onSelect, checked$delegate, sortMode, 1), composer),
                        composer, 48, 48, 2044);
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(810792731);
            // A null onFooterAction removes the footer button completely. renderRecordList passes
            // onNew here only when canCreate is true.
            if (onFooterAction != null) {
                // $dirty2 >> 24 & 0xe moves onFooterAction's slot (bits 25–27) into the callee's
                // first-parameter slot, just as was done for onAction above.
                F0_2.c(onFooterAction, androidx.compose.foundation.layout.c_2.m(modifier, 32), false, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(-1385133391, new IconContent(colors, 1), composer), composer,
                        $dirty2 >> 24 & 0xe | 0x30030, 28);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            // In the skip branch none of the body runs; the composer keeps the previously emitted
            // header as it was.
            composer.skipToGroupEnd();
        }
        // endRestartGroup yields a scope when the body read observable state. SheetContentScope
        // stores every argument plus the caller's original changed bits, so that scope can rerun
        // this header alone with the same inputs.
        androidx.compose.runtime.RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.d = new SheetContentScope(count, expanded, sortMode, onToggleExpanded, checked, readOnly,
                    onAction, onSelect, onFooterAction, changed);
        }
    }

    /**
     * One record row. Swiping reveals rebuild and delete buttons, a tap or long tap runs the
     * connect or edit logic, and the row carries the status dot, highlighted title, agent badge,
     * unread dot and subtitle. A trailing handle appears for drag or, without one, a fixed icon.
     * The change bits use two words: changed for the first ten parameters and changed1 for
     * dragHandleModifier and dragging.
     */
    public static final void renderRecordRow(tmux.SessionRecord record, boolean live, boolean selected,
            boolean unread, String hostLabel, tmux.SearchQuery query, kotlin.jvm.functions.Function0 onConnect, kotlin.jvm.functions.Function0 onEdit,
            kotlin.jvm.functions.Function0 onRebuild, kotlin.jvm.functions.Function0 onDelete, androidx.compose.ui.Modifier dragHandleModifier, boolean dragging, androidx.compose.runtime.Composer composer,
            int changed, int changed1) {
        composer.startRestartGroup(414222308);
        int $dirty;
        // Same slot scheme as renderSection: unknown slots are resolved through the composer to 4
        // (changed) or 2 (same), and caller-supplied slots are kept.
        if ((changed & 6) == 0) {
            $dirty = changed | (composer.changedInstance(record) ? 4 : 2);
        } else {
            $dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= composer.changed(live) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= composer.changed(selected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= composer.changed(unread) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            $dirty |= composer.changed(hostLabel) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            $dirty |= composer.changedInstance(query) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            $dirty |= composer.changedInstance(onConnect) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            $dirty |= composer.changedInstance(onEdit) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            $dirty |= composer.changedInstance(onRebuild) ? 67108864 : 33554432;
        }
        // The tenth slot, onDelete at bits 28–30, is filled inline. Its "changed" value 536870912
        // (bit 29) is what the delete click test below looks for.
        int $dirty2 = (changed & 0x30000000) == 0 ? $dirty | (composer.changedInstance(onDelete) ? 536870912 : 268435456) : $dirty;
        int $dirty1;
        if ((changed1 & 6) == 0) {
            // The ternary is written inverted but gives the same 4 for changed and 2 for unchanged
            // as every other slot.
            $dirty1 = changed1 | (!composer.changed(dragHandleModifier) ? 2 : 4);
        } else {
            $dirty1 = changed1;
        }
        int $dirty3 = (changed1 & 0x30) == 0 ? $dirty1 | (composer.changed(dragging) ? 32 : 16) : $dirty1;
        // 0x12492493 covers bit 0 and the low bit of ten slots, and 0x13 does the same for the two
        // slots of changed1. Rendering is bypassed only when all twelve carry 2, bit 0 is clear in
        // both words, and composer.getSkipping() holds.
        if (($dirty2 & 0x12492493) == 306783378 && ($dirty3 & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The same LocalAppColors lookup is repeated per row, so each row recomposes with
            // theme changes independently of the list.
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            // On first composition a new holder is created and stored by that call, and later runs
            // reuse the stored one. Its field a is the coroutine scope shared by every swipe, tap
            // and gesture lambda of this row.
            Object scopeHolder = composer.rememberedValue();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            L4.c_2 scope = ((v0.w_2) (scopeHolder == empty
                    ? org.bouncycastle.math.ec.a_2.p(v0.d_2.C(composer), composer) : scopeHolder)).a;
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(g1.j0_2.f);
            // A local copy of defaultWidth, so all reveal and button arithmetic below reads one
            // value.
            float width = RecordListKt.defaultWidth;
            // Swipe distance in pixels that reveals both action buttons
            float revealPx = density.x(2 * width);
            // The swipe offset is remembered once, starting at 0. Because renderRecordList wraps
            // each row in a movable group keyed by record id, this offset stays with its record
            // when the list order changes.
            composer.startReplaceGroup(-157359234);
            Object offsetHolder = composer.rememberedValue();
            if (offsetHolder == empty) {
                offsetHolder = W.e_2.a(0.0F);
                composer.updateRememberedValue(offsetHolder);
            }
            W.d_2 offset = (W.d_2) offsetHolder;
            composer.endReplaceGroup();
            boolean revealed;
            // Only values below -0.5 count as revealed: an offset of 0 or -0.3 keeps the buttons
            // hidden, while -0.6 shows them. Every composition re-reads the value, so the buttons
            // follow the current offset.
            if (((Number) offset.d()).floatValue() < -0.5F) {
                revealed = true;
            } else {
                revealed = false;
            }
            boolean hostMissing;
            // hostLabel is null when hostLabels has no entry for the record's host id, or maps it
            // to null. The missing-host case changes the subtitle text, the row's opacity factor
            // and the tap behaviour.
            if (hostLabel == null) {
                hostMissing = true;
            } else {
                hostMissing = false;
            }
            // The string lookup runs only for a missing host; the replace group keeps the slot
            // table aligned whether or not it runs.
            composer.startReplaceGroup(-157354833);
            String missingHostLabel = hostMissing ? k1.c_2.u(2131690236, composer) : "";
            composer.endReplaceGroup();
            String name = record.name;
            // Matches for name, host label and detail are computed once here and reused both for
            // highlighting and for the rule that decides whether detail is shown.
            List nameMatches = query.findMatches(name);
            List hostMatches = query.findMatches(hostLabel);
            String detail = record.detail;
            List detailMatches = query.findMatches(detail);
            long accent = colors.accent;
            // Highlight background derived from the accent colour with factor 0.16; the foreground
            // of a highlighted match uses the accent itself.
            long highlightBackground = androidx.compose.ui.graphics.Color.b(0.16F, accent);
            t1.x_2 semiBold = t1.x_2.h;
            // One style object is shared by all three appendHighlighted calls, so matches in
            // title, host and detail look the same.
            o1.B_2 highlightStyle = new o1.B_2(accent, 0L, semiBold, null, null, null, null, 0L, null, null, null,
                    highlightBackground, null, null, 63482);
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
            d1.F_2 boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false);
            int keyHash = composer.getCompoundKeyHash();
            f0_2 locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxModifier = H0.a_2.d(fillWidth, composer);
            f1.k_2.J.getClass();
            f1.i_2 factory = f1.j_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            f1.h_2 setMeasurePolicy = f1.j_2.f;
            v0.d_2.Z(boxPolicy, setMeasurePolicy, composer);
            f1.h_2 setLocals = f1.j_2.e;
            v0.d_2.Z(locals, setLocals, composer);
            f1.h_2 setKeyHash = f1.j_2.g;
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(boxModifier, setModifier, composer);
            androidx.compose.foundation.layout.a_2 boxScope = androidx.compose.foundation.layout.a_2.a;
            composer.startReplaceGroup(-1656320710);
            // rectangle, danger and actionColor are read once here and shared by the action
            // buttons, the row background and the drag handle tint.
            B1.c_2 rectangle = O0.K_2.a_3;
            long danger = colors.danger;
            long actionColor = colors.accent;
            // The action buttons are composed only while revealed. When the offset returns above
            // -0.5 they leave composition and their remembered click lambdas are dropped.
            if (revealed) {
                // Rebuild and delete buttons shown behind the swiped row
                androidx.compose.ui.Modifier actionsModifier = boxScope.b();
                float gap = 6;
                // The row uses a 6 gap between its children, the same gap subtracted from each
                // button's width below.
                l0_2 actionsPolicy = RowKt.b(new c0.g_2(gap, true, new c0.i_2(2, 1)), androidx.compose.ui.Alignment.Companion.k, composer, 6);
                int actionsKeyHash = composer.getCompoundKeyHash();
                f0_2 actionsLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier actionsMaterialized = H0.a_2.d(actionsModifier, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                v0.d_2.Z(actionsPolicy, setMeasurePolicy, composer);
                v0.d_2.Z(actionsLocals, setLocals, composer);
                if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), actionsKeyHash)) {
                    org.bouncycastle.math.ec.a_2.t(actionsKeyHash, composer, actionsKeyHash, setKeyHash);
                }
                v0.d_2.Z(actionsMaterialized, setModifier, composer);
                // Each button is 64 − 6 = 58 wide, so the two buttons plus the 6 gap add up to
                // 122, within the 2 × 64 = 128 span used for revealPx.
                float actionWidth = width - gap;
                androidx.compose.ui.Modifier rebuildSize = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.q(modifier, actionWidth), 1.0F);
                float actionCorner = 10;
                androidx.compose.ui.Modifier rebuildBackground = androidx.compose.foundation.a_2.b(
                        X0.c_2.C(rebuildSize, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(actionCorner)), actionColor, rectangle);
                composer.startReplaceGroup(1435947662);
                // The rebuild click lambda is renewed when scope or offset changes, or when
                // onRebuild's slot (bits 25–27, masked by 0xe000000) reads 67108864, the "changed"
                // value. Otherwise the existing lambda is reused.
                boolean rebuildChanged = composer.changedInstance(scope) | composer.changedInstance(offset) | ($dirty2 & 0xe000000) == 67108864;
                Object rebuildHolder = composer.rememberedValue();
                if (rebuildChanged || rebuildHolder == empty) {
                    // The three SwipeActionClick constructions differ in their callback and in the
                    // trailing 0, 1 or 2. All share this row's scope and offset.
                    rebuildHolder = new SwipeActionClick(onRebuild, scope, offset, 0);
                    composer.updateRememberedValue(rebuildHolder);
                }
                kotlin.jvm.functions.Function0 onRebuildClick = (kotlin.jvm.functions.Function0) rebuildHolder;
                composer.endReplaceGroup();
                androidx.compose.ui.Modifier rebuildClickable = androidx.compose.foundation.a_2.f(rebuildBackground, false, null,
                        onRebuildClick, 7);
                H0.i_2 center = androidx.compose.ui.Alignment.Companion.e;
                d1.F_2 rebuildPolicy = androidx.compose.foundation.layout.BoxKt.e(center, false);
                int rebuildKeyHash = composer.getCompoundKeyHash();
                f0_2 rebuildLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier rebuildMaterialized = H0.a_2.d(rebuildClickable, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                v0.d_2.Z(rebuildPolicy, setMeasurePolicy, composer);
                v0.d_2.Z(rebuildLocals, setLocals, composer);
                if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), rebuildKeyHash)) {
                    org.bouncycastle.math.ec.a_2.t(rebuildKeyHash, composer, rebuildKeyHash, setKeyHash);
                }
                v0.d_2.Z(rebuildMaterialized, setModifier, composer);
                // The rebuild icon uses colors.onAccent to contrast with the accent background,
                // while the delete icon below is drawn in white on the danger colour.
                androidx.compose.ui.graphics.vector.ImageVector rebuildIcon = k2.v_2.l();
                String rebuildLabel = k1.c_2.u(2131690206, composer);
                float iconSize = 18;
                j0_2.a(rebuildIcon, rebuildLabel, androidx.compose.foundation.layout.c_2.m(modifier, iconSize),
                        colors.onAccent, composer, 384, 0);
                composer.endNode();
                androidx.compose.ui.Modifier deleteBackground = androidx.compose.foundation.a_2.b(X0.c_2.C(
                        androidx.compose.foundation.layout.c_2.c(
                                androidx.compose.foundation.layout.c_2.q(modifier, actionWidth), 1.0F),
                        androidx.compose.foundation.shape.RoundedCornerShapeKt.a(actionCorner)), danger, rectangle);
                composer.startReplaceGroup(1435973517);
                // Same renewal rule as rebuild, but it tests onDelete's slot: bits 28–30 under
                // 0x70000000 equal to 536870912.
                boolean deleteChanged = composer.changedInstance(scope) | composer.changedInstance(offset) | ($dirty2 & 0x70000000) == 536870912;
                Object deleteHolder = composer.rememberedValue();
                if (deleteChanged || deleteHolder == empty) {
                    deleteHolder = new SwipeActionClick(onDelete, scope, offset, 1);
                    composer.updateRememberedValue(deleteHolder);
                }
                kotlin.jvm.functions.Function0 onDeleteClick = (kotlin.jvm.functions.Function0) deleteHolder;
                composer.endReplaceGroup();
                androidx.compose.ui.Modifier deleteClickable = androidx.compose.foundation.a_2.f(deleteBackground, false, null,
                        onDeleteClick, 7);
                d1.F_2 deletePolicy = androidx.compose.foundation.layout.BoxKt.e(center, false);
                int deleteKeyHash = composer.getCompoundKeyHash();
                f0_2 deleteLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier deleteMaterialized = H0.a_2.d(deleteClickable, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                v0.d_2.Z(deletePolicy, setMeasurePolicy, composer);
                v0.d_2.Z(deleteLocals, setLocals, composer);
                if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), deleteKeyHash)) {
                    org.bouncycastle.math.ec.a_2.t(deleteKeyHash, composer, deleteKeyHash, setKeyHash);
                }
                v0.d_2.Z(deleteMaterialized, setModifier, composer);
                androidx.compose.ui.graphics.vector.ImageVector deleteIcon = k.x_2.q();
                String deleteLabel = k1.c_2.u(2131690204, composer);
                long white = androidx.compose.ui.graphics.Color.c;
                j0_2.a(deleteIcon, deleteLabel, androidx.compose.foundation.layout.c_2.m(modifier, iconSize), white,
                        composer, 3456, 0);
                composer.endNode();
                // The first endNode closes the delete box and the second closes the row of actions
                // opened for the revealed state.
                composer.endNode();
            }
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier rowWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
            composer.startReplaceGroup(-1656261106);
            // OffsetProvider wraps the same offset holder, so the foreground row is positioned
            // from the current swipe value. It is rebuilt only if the offset holder instance
            // changes.
            boolean offsetChanged = composer.changedInstance(offset);
            Object offsetLambdaHolder = composer.rememberedValue();
            if (offsetChanged || offsetLambdaHolder == empty) {
                offsetLambdaHolder = new OffsetProvider(offset, 1);
                composer.updateRememberedValue(offsetLambdaHolder);
            }
            kotlin.jvm.functions.Function1 offsetLambda = (kotlin.jvm.functions.Function1) offsetLambdaHolder;
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier offsetModifier = androidx.compose.foundation.layout.b_2.g(rowWidth, offsetLambda);
            float corner = 10;
            androidx.compose.ui.Modifier rowBackground = androidx.compose.foundation.a_2.b(X0.c_2.C(offsetModifier, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(corner)),
                    selected ? colors.selectedSurface : colors.surface, rectangle);
            composer.startReplaceGroup(-1656247710);
            // SelectionDrawer captures selected and colors, so it is renewed when the selected
            // slot (bits 7–9 under 0x380) reads 256, the "changed" value, or when colors changes.
            boolean drawChanged = ($dirty2 & 0x380) == 256 | composer.changed(colors);
            Object drawHolder = composer.rememberedValue();
            if (drawChanged || drawHolder == empty) {
                drawHolder = new SelectionDrawer(selected, colors);
                composer.updateRememberedValue(drawHolder);
            }
            kotlin.jvm.functions.Function1 drawLambda = (kotlin.jvm.functions.Function1) drawHolder;
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier drawn = androidx.compose.ui.draw.a_2.a(rowBackground, drawLambda);
            composer.startReplaceGroup(-1656221120);
            boolean scopeOrOffsetChanged = composer.changedInstance(scope) | composer.changedInstance(offset);
            // editBits holds onEdit's slot (bits 22–24). It is shared by the edit lambda and the
            // tap lambda, since both capture onEdit.
            int editBits = $dirty2 & 0x1c00000;
            boolean editChanged = editBits == 8388608 | scopeOrOffsetChanged;
            Object editHolder = composer.rememberedValue();
            if (editChanged || editHolder == empty) {
                editHolder = new SwipeActionClick(onEdit, scope, offset, 2);
                composer.updateRememberedValue(editHolder);
            }
            kotlin.jvm.functions.Function0 editAction = (kotlin.jvm.functions.Function0) editHolder;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1656231387);
            // RowClickAction captures revealed and hostMissing as plain values. It must therefore
            // be renewed when either changes; otherwise a tap would act on a stale revealed or
            // hostMissing value. onConnect (bits 19–21, value 1048576) and onEdit are checked too.
            boolean tapChanged = ($dirty2 & 0x380000) == 1048576 | (composer.changed(revealed) | composer.changedInstance(scope)
                    | composer.changedInstance(offset) | composer.changed(hostMissing) | editBits == 8388608);
            Object tapHolder = composer.rememberedValue();
            if (tapChanged || tapHolder == empty) {
                tapHolder = new RowClickAction(revealed, hostMissing, onEdit, onConnect, scope, offset);
                composer.updateRememberedValue(tapHolder);
            }
            kotlin.jvm.functions.Function0 tapAction = (kotlin.jvm.functions.Function0) tapHolder;
            composer.endReplaceGroup();
            // editAction is passed before tapAction; the two are separate lambdas, so editing and
            // connecting follow different rules.
            androidx.compose.ui.Modifier clickable = androidx.compose.foundation.a_2.h(drawn, editAction, tapAction);
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            composer.startReplaceGroup(-1656207196);
            // revealPx depends on density, so a density change renews SwipeGestureHandler with the
            // new reveal distance. Scope or offset changes renew it too.
            boolean gestureChanged = composer.changedInstance(scope) | composer.changedInstance(offset) | composer.changed(revealPx);
            Object gestureHolder = composer.rememberedValue();
            if (gestureChanged || gestureHolder == empty) {
                gestureHolder = new SwipeGestureHandler(scope, offset, revealPx, null);
                composer.updateRememberedValue(gestureHolder);
            }
            kotlin.jvm.functions.Function2 gesture = (kotlin.jvm.functions.Function2) gestureHolder;
            composer.endReplaceGroup();
            // The factor wrapped around the gesture modifier is 0.6 for a missing host and 1.0
            // otherwise. After it, 12 and corner (10) are passed as padding values.
            androidx.compose.ui.Modifier rowModifier = androidx.compose.foundation.layout.b_2.j(
                    K3.b_2.p(Z0.x_2.b(clickable, unit, gesture), hostMissing ? 0.6F : 1.0F), 12, corner);
            H0.h_2 centerVertically = androidx.compose.ui.Alignment.Companion.l;
            c0.b_2 start = androidx.compose.foundation.layout.Arrangement.a;
            l0_2 rowPolicy = RowKt.b(start, centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            f0_2 rowLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowMaterialized = H0.a_2.d(rowModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(rowPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(rowLocals, setLocals, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            v0.d_2.Z(rowMaterialized, setModifier, composer);
            n0_2 rowScope = n0_2.a;
            androidx.compose.ui.Modifier dotPadding = androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 0.0F, corner, 0.0F, 11);
            float dotSize = 7;
            androidx.compose.ui.Modifier dotModifier = androidx.compose.foundation.layout.c_2.m(dotPadding, dotSize);
            i0.e_2 circle = androidx.compose.foundation.shape.RoundedCornerShapeKt.a;
            // The status dot uses colors.online with factor 1.0 for a live record, and
            // colors.offline with factor 0.35 otherwise.
            androidx.compose.foundation.layout.BoxKt.a(K3.b_2.p(androidx.compose.foundation.a_2.b(X0.c_2.C(dotModifier, circle),
                    live ? colors.online : colors.offline, rectangle), live ? 1.0F : 0.35F), composer, 0);
            // The text column receives a row-scope modifier with true, so the title and subtitle
            // share the space left between the dot and the trailing icon.
            androidx.compose.ui.Modifier textColumnModifier = rowScope.a(modifier, true);
            c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            f0_2 columnLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnMaterialized = H0.a_2.d(textColumnModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(columnPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(columnLocals, setLocals, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            v0.d_2.Z(columnMaterialized, setModifier, composer);
            l0_2 titleRowPolicy = RowKt.b(start, centerVertically, composer, 48);
            int titleKeyHash = composer.getCompoundKeyHash();
            f0_2 titleLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier titleMaterialized = H0.a_2.d(modifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(titleRowPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(titleLocals, setLocals, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), titleKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(titleKeyHash, composer, titleKeyHash, setKeyHash);
            }
            v0.d_2.Z(titleMaterialized, setModifier, composer);
            o1.c_2 titleBuilder = new o1.c_2();
            // The title is built from the record name with nameMatches; with no matches
            // appendHighlighted adds the whole name unstyled.
            appendHighlighted(titleBuilder, name, nameMatches, highlightStyle);
            o1.f_2 title = titleBuilder.g();
            t1.x_2 medium = t1.x_2.g;
            long titleSize = a.a_2.X(13.5);
            TextKt.c(title, rowScope.a(modifier, false), colors.textPrimary, titleSize, null, medium, null, 0L, null,
                    null, 0L, 2, false, 1, 0, null, null, null, composer, 199680, 3120, 251856);
            Boolean yes = Boolean.TRUE;
            tmux.AgentKind agent;
            // The flags are tested in a fixed order and the first one equal to Boolean.TRUE
            // decides the kind. A null flag fails areEqual just as false does, and a record with
            // no flag set gets no badge.
            if (kotlin.jvm.internal.Intrinsics.areEqual(record.isClaude, yes)) {
                agent = tmux.AgentKind.CLAUDE;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(record.isOpencode, yes)) {
                agent = tmux.AgentKind.OPENCODE;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(record.isGencode, yes)) {
                agent = tmux.AgentKind.GENCODE;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(record.isPi, yes)) {
                agent = tmux.AgentKind.PI;
            } else {
                agent = null;
            }
            composer.startReplaceGroup(-311773405);
            if (agent != null) {
                // The label resource is picked by ordinal 0 to 3. Reordering the AgentKind
                // constants would therefore attach different labels to the kinds, and any ordinal
                // above 3 throws G4.v_2.
                int ordinal = agent.ordinal();
                int labelRes;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new G4.v_2();
                            }
                            labelRes = 2131690231;
                        } else {
                            labelRes = 2131690229;
                        }
                    } else {
                        labelRes = 2131690230;
                    }
                } else {
                    labelRes = 2131690228;
                }
                String agentLabel = k1.c_2.u(labelRes, composer);
                long badgeTextSize = a.a_2.Y(10);
                float badgePad = 6;
                androidx.compose.ui.Modifier badgeMargin = androidx.compose.foundation.layout.b_2.m(modifier, badgePad, 0.0F, 0.0F, 0.0F,
                        14);
                // A 9999 radius is far larger than the badge, so its rounded ends stay fully round
                // at any text height; the border below uses a second shape with the same radius.
                float pill = 9999;
                i0.e_2 pillShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(pill);
                androidx.compose.ui.Modifier badgeBackground = androidx.compose.foundation.a_2.b(badgeMargin, colors.chipBackground,
                        pillShape);
                i0.e_2 borderShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(pill);
                TextKt.b(agentLabel, androidx.compose.foundation.layout.b_2.j(
                        X0.c_2.w(badgeBackground, (float) 0.5, colors.chipBorder, borderShape), badgePad, 1),
                        colors.textSecondary, badgeTextSize, null, medium, null, 0L, null, null, 0L, 0, false, 1, 0,
                        null, null, composer, 199680, 3072, 122832);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-311749442);
            // The unread marker reuses the 7 dot size and the danger colour, sitting after the
            // title and any badge.
            if (unread) {
                androidx.compose.foundation.layout.BoxKt.a(androidx.compose.foundation.a_2.b(X0.c_2.C(androidx.compose.foundation.layout.c_2.m(
                        androidx.compose.foundation.layout.b_2.m(modifier, 6, 0.0F, 0.0F, 0.0F, 14), dotSize),
                        circle), danger, rectangle), composer, 0);
            }
            composer.endReplaceGroup();
            // Closes the title row that holds the title text, the badge and the unread dot.
            composer.endNode();
            o1.c_2 subtitleBuilder = new o1.c_2();
            // Passing missingHostLabel when hostLabel is null keeps a non-null string going into
            // appendHighlighted, whose final step reads text.length().
            appendHighlighted(subtitleBuilder, hostLabel == null ? missingHostLabel : hostLabel, hostMatches,
                    highlightStyle);
            // detail is added only when it is non-null. With a missing host it also needs at least
            // one match: a host-less record whose detail does not match the query shows just the
            // missing-host label.
            if (detail != null && (!hostMissing || !detailMatches.isEmpty())) {
                subtitleBuilder.c(" \u00b7 ");
                appendHighlighted(subtitleBuilder, detail, detailMatches, highlightStyle);
            }
            o1.f_2 subtitle = subtitleBuilder.g();
            long subtitleSize = a.a_2.Y(11);
            t1.z_2 monospace = t1.m_2.c;
            // The subtitle uses the monospace family at size 11 and colors.textSecondary, unlike
            // the medium-weight title.
            TextKt.c(subtitle, androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 1, 0.0F, 0.0F, 13),
                    colors.textSecondary, subtitleSize, null, null, monospace, 0L, null, null, 0L, 2, false, 1, 0,
                    null, null, null, composer, 3120, 3120, 251824);
            // Closes the text column; the drag handle or fixed icon that follows sits in the outer
            // row.
            composer.endNode();
            // A non-null handle modifier comes from renderRecordList only when manual reordering
            // is possible. Any other row gets the fixed 15-size accent icon in the else branch
            // instead.
            if (dragHandleModifier != null) {
                composer.startReplaceGroup(1571869718);
                androidx.compose.ui.graphics.vector.ImageVector dragIcon = k2.p_2.c;
                // The icon is stored in the static k2.p_2.c after the first build, so later rows
                // and recompositions reuse it instead of rebuilding the path.
                if (dragIcon == null) {
                    // Built once and cached on first use
                    U0.d_2 iconBuilder = new U0.d_2("Outlined.DragIndicator", false);
                    androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                    k3.i_2 path = new k3.i_2((byte) 0, 10);
                    path.G(11.0F, 18.0F);
                    path.v(0.0F, 1.1F, -0.9F, 2.0F, -2.0F, 2.0F);
                    path.K(-2.0F, -0.9F, -2.0F, -2.0F);
                    path.K(0.9F, -2.0F, 2.0F, -2.0F);
                    path.K(2.0F, 0.9F, 2.0F, 2.0F);
                    path.s();
                    path.G(9.0F, 10.0F);
                    path.v(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.K(0.9F, 2.0F, 2.0F, 2.0F);
                    path.K(2.0F, -0.9F, 2.0F, -2.0F);
                    path.K(-0.9F, -2.0F, -2.0F, -2.0F);
                    path.s();
                    path.G(9.0F, 4.0F);
                    path.v(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.K(0.9F, 2.0F, 2.0F, 2.0F);
                    path.K(2.0F, -0.9F, 2.0F, -2.0F);
                    path.K(-0.9F, -2.0F, -2.0F, -2.0F);
                    path.s();
                    path.G(15.0F, 8.0F);
                    path.v(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.K(-0.9F, -2.0F, -2.0F, -2.0F);
                    path.K(-2.0F, 0.9F, -2.0F, 2.0F);
                    path.K(0.9F, 2.0F, 2.0F, 2.0F);
                    path.s();
                    path.G(15.0F, 10.0F);
                    path.v(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.K(0.9F, 2.0F, 2.0F, 2.0F);
                    path.K(2.0F, -0.9F, 2.0F, -2.0F);
                    path.K(-0.9F, -2.0F, -2.0F, -2.0F);
                    path.s();
                    path.G(15.0F, 16.0F);
                    path.v(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.K(0.9F, 2.0F, 2.0F, 2.0F);
                    path.K(2.0F, -0.9F, 2.0F, -2.0F);
                    path.K(-0.9F, -2.0F, -2.0F, -2.0F);
                    path.s();
                    U0.d_2.a(iconBuilder, (ArrayList) path.b, fill);
                    dragIcon = k2.p_2.c = iconBuilder.b();
                }
                // The handle's content description is formatted with the record name, so each
                // handle is announced with its own record.
                String dragLabel = k1.c_2.v(2131690239, new Object[]{name}, composer);
                // While this row is being dragged the handle is tinted with the accent colour;
                // otherwise it uses colors.textSecondary.
                long dragTint = dragging ? actionColor : colors.textSecondary;
                j0_2.a(dragIcon, dragLabel,
                        androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.b_2.m(
                                dragHandleModifier, 8, 0.0F, 0.0F, 0.0F, 14), 22), dragTint, composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1572297735);
                j0_2.a(k2.v_2.m(), k1.c_2.v(2131690237, new Object[]{name}, composer),
                        androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.b_2.m(modifier, 8,
                                0.0F, 0.0F, 0.0F, 14), 15), colors.accent, composer, 384, 0);
                composer.endReplaceGroup();
            }
            // These two endNode calls close the foreground row and the full-width box opened at
            // the start of the body.
            composer.endNode();
            composer.endNode();
        }
        androidx.compose.runtime.RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // RecordRowRestart stores all arguments and both change words, so this row alone can
            // be recomposed when state read inside it, such as the offset, changes.
            endRestartGroup.d = new RecordRowRestart(record, live, selected, unread, hostLabel, query, onConnect,
                    onEdit, onRebuild, onDelete, dragHandleModifier, dragging, changed, changed1);
        }
    }

    /**
     * Wraps offset in a ResetOffsetTask and hands it, with scope, to G4.F_2.w; the nulls and the 3
     * are passed through unchanged.
     */
    public static final void launchOffsetReset(kotlinx.coroutines.CoroutineScope scope, W.d_2 offset) {
        G4.F_2.w(scope, null, null, new ResetOffsetTask(offset, null), 3);
    }

    /**
     * Single-line search input bound to value; each edit goes to onValueChange, and the
     * placeholder comes from a string resource. Its restart logic is the same as in the other
     * composables, with two slots.
     */
    public static final void renderSearchField(String value, kotlin.jvm.functions.Function1 onValueChange, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(-2132213637);
        int $dirty;
        if ((changed & 6) == 0) {
            $dirty = (composer.changed(value) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= composer.changedInstance(onValueChange) ? 32 : 16;
        }
        // Skipped only when both the value and onValueChange slots read 2 and bit 0 is clear. In
        // 0x13 the 0x12 part covers those two slots and 0x1 is bit 0.
        if (($dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            composer.startReplaceGroup(-802439976);
            Object focusHolder = composer.rememberedValue();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (focusHolder == empty) {
                // The focus requester is remembered once; the same instance is attached to the
                // field's modifier and captured by FocusRequestEffect below.
                focusHolder = new M0.o_2();
                composer.updateRememberedValue(focusHolder);
            }
            M0.o_2 focusRequester = (M0.o_2) focusHolder;
            composer.endReplaceGroup();
            String placeholder = k1.c_2.u(2131690240, composer);
            j0.Z_2 keyboardOptions = new j0.Z_2(Boolean.FALSE, 0, 7, 117);
            o1.J_2 textStyle = new o1.J_2(colors.textPrimary, a.a_2.Y(14), null, null, null, null, 0L, null, 0, 0L,
                    16777212);
            androidx.compose.ui.graphics.SolidColor cursorBrush = new androidx.compose.ui.graphics.SolidColor(colors.accent);
            androidx.compose.ui.Modifier fieldModifier = androidx.compose.ui.focus.a_2.a(
                    androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.Modifier.Companion, 1.0F), focusRequester);
            composer.startReplaceGroup(-802423847);
            boolean placeholderChanged = composer.changed(placeholder);
            Object semanticsHolder = composer.rememberedValue();
            // FieldUpdateLambda captures the placeholder text, so it is renewed when that text
            // changes, for example after a locale change.
            if (placeholderChanged || semanticsHolder == empty) {
                semanticsHolder = new FieldUpdateLambda(placeholder, 4);
                composer.updateRememberedValue(semanticsHolder);
            }
            kotlin.jvm.functions.Function1 semantics = (kotlin.jvm.functions.Function1) semanticsHolder;
            composer.endReplaceGroup();
            // The callee mask keeps this function's value slot (bits 1–3) and onValueChange slot
            // (bits 4–6) in the same positions, and 0x6180000 adds fixed bits for the other
            // arguments.
            j0.j_2.a(value, onValueChange, m1.j_2.a(fieldModifier, false, semantics), false, false, textStyle,
                    keyboardOptions, null, true, 0, 0, null, null, null, cursorBrush,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(1360779256, new SearchFieldDecoration(colors, value, onValueChange, placeholder),
                            composer),
                    composer, $dirty & 0xe | 0x6180000 | $dirty & 0x70, 196608, 16024);
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            composer.startReplaceGroup(-802382756);
            Object effectHolder = composer.rememberedValue();
            // FocusRequestEffect is remembered with no keys and registered with kotlin.Unit as its
            // only key. Since that key never changes, the effect does not restart while the field
            // stays in composition.
            if (effectHolder == empty) {
                effectHolder = new FocusRequestEffect(focusRequester, null);
                composer.updateRememberedValue(effectHolder);
            }
            kotlin.jvm.functions.Function2 focusEffect = (kotlin.jvm.functions.Function2) effectHolder;
            composer.endReplaceGroup();
            v0.d_2.h(unit, focusEffect, composer);
        }
        androidx.compose.runtime.RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // RestartLambda receives the original changed bits with value and onValueChange, so
            // this field can recompose on its own.
            endRestartGroup.d = new RestartLambda(changed, 3, value, onValueChange);
        }
    }

    /**
     * Entry point for the whole list. Nullable parameters are selectedRecordId, where null selects
     * no row, and modifier. The callbacks taking one argument receive a record or a value, and
     * renderRecordList binds each record to them before passing them down to renderRecordRow.
     * changed and changed1 carry change slots for the first ten and the next ten parameters.
     */
    public static final void renderRecordList(List records, Set liveRecordIds, Set unreadRecordIds,
            String selectedRecordId, Map activityStamps, Map hostLabels, boolean expanded, tmux.SortMode sortMode,
            List manualOrder, kotlin.jvm.functions.Function0 onToggleExpanded, kotlin.jvm.functions.Function1 onSortModeChange, kotlin.jvm.functions.Function1 onManualOrderChange,
            kotlin.jvm.functions.Function1 onConnect, kotlin.jvm.functions.Function1 onEdit, kotlin.jvm.functions.Function1 onRebuild, kotlin.jvm.functions.Function1 onDelete, kotlin.jvm.functions.Function0 onNew, boolean canCreate,
            boolean readOnly, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed, int changed1) {
        // Non-null Kotlin parameters are checked up front and fail at once on null.
        // selectedRecordId and modifier are left unchecked; with a null selectedRecordId,
        // id.equals(null) is false for every row.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(records, "records");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveRecordIds, "liveRecordIds");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unreadRecordIds, "unreadRecordIds");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityStamps, "activityStamps");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostLabels, "hostLabels");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortMode, "sortMode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manualOrder, "manualOrder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onToggleExpanded, "onToggleExpanded");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onSortModeChange, "onSortModeChange");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onManualOrderChange, "onManualOrderChange");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onConnect, "onConnect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onEdit, "onEdit");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onRebuild, "onRebuild");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDelete, "onDelete");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onNew, "onNew");
        composer.startRestartGroup(-838425202);
        int $dirty;
        if ((changed & 6) == 0) {
            $dirty = changed | (composer.changedInstance(records) ? 4 : 2);
        } else {
            $dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= composer.changedInstance(liveRecordIds) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= composer.changedInstance(unreadRecordIds) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= composer.changed(selectedRecordId) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            $dirty |= composer.changedInstance(activityStamps) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            $dirty |= composer.changedInstance(hostLabels) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            $dirty |= composer.changed(expanded) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            $dirty |= composer.changed(sortMode) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            $dirty |= composer.changedInstance(manualOrder) ? 67108864 : 33554432;
        }
        // onToggleExpanded fills the tenth slot (bits 28–30); its "changed" value 536870912 is
        // tested later as toggleBits.
        int $dirty1 = (changed & 0x30000000) == 0 ? $dirty | (composer.changedInstance(onToggleExpanded) ? 536870912 : 268435456)
                : $dirty;
        int $dirtyExtra;
        if ((changed1 & 6) == 0) {
            $dirtyExtra = changed1 | (composer.changedInstance(onSortModeChange) ? 4 : 2);
        } else {
            $dirtyExtra = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            $dirtyExtra |= composer.changedInstance(onManualOrderChange) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            $dirtyExtra |= composer.changedInstance(onConnect) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            $dirtyExtra |= composer.changedInstance(onEdit) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            $dirtyExtra |= composer.changedInstance(onRebuild) ? 16384 : 8192;
        }
        if ((0x30000 & changed1) == 0) {
            $dirtyExtra |= composer.changedInstance(onDelete) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            $dirtyExtra |= composer.changedInstance(onNew) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            $dirtyExtra |= composer.changed(canCreate) ? 8388608 : 4194304;
        }
        // readOnly fills bits 25–27 of the second word. OR-ing 0x30000000 sets bits 28 and 29 in
        // the modifier's slot, so that slot always passes the skip test below and modifier never
        // forces a rebuild.
        int $dirty2 = ((changed1 & 0x6000000) == 0 ? $dirtyExtra | (composer.changed(readOnly) ? 67108864 : 33554432)
                : $dirtyExtra) | 0x30000000;
        androidx.compose.ui.Modifier modifier2;
        // Rebuilding is bypassed only when all twenty slots across both words read "same", bit 0
        // is clear in both, and the composer allows skipping.
        if (($dirty1 & 0x12492493) == 306783378 && ($dirty2 & 0x12492493) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        } else {
            androidx.compose.ui.Modifier companion = androidx.compose.ui.Modifier.Companion;
            // With no records and no create permission nothing is emitted. The restart group is
            // closed here and the method returns, before any replace group or node is opened, so
            // the group stack stays balanced.
            if (records.isEmpty() && !canCreate) {
                androidx.compose.runtime.RecomposeScopeImpl earlyRestartGroup = composer.endRestartGroup();
                if (earlyRestartGroup != null) {
                    earlyRestartGroup.d = new RecordListRestart(records, liveRecordIds, unreadRecordIds,
                            selectedRecordId, activityStamps, hostLabels, expanded, sortMode, manualOrder,
                            onToggleExpanded, onSortModeChange, onManualOrderChange, onConnect, onEdit, onRebuild,
                            onDelete, onNew, canCreate, readOnly, companion, changed, changed1, 0);
                }
                return;
            }
            composer.startReplaceGroup(-1942254964);
            // The sorted list is recomputed only when records, liveRecordIds, activityStamps,
            // manualOrder or sortMode changes; sortMode is read from bits 22–24 equal to 8388608.
            // Search text has no effect here, since search only reorders after sorting.
            boolean sortChanged = composer.changed(records) | composer.changed(liveRecordIds) | composer.changed(activityStamps)
                    | ($dirty1 & 0x1c00000) == 8388608 | composer.changed(manualOrder);
            Object sorted = composer.rememberedValue();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (sortChanged || sorted == empty) {
                // Key lambdas over liveRecordIds and activityStamps; RecordComparator instances
                // below use them to rank records.
                RecordKeyLambda liveKey = new RecordKeyLambda(8, liveRecordIds);
                RecordKeyLambda activityKey = new RecordKeyLambda(9, activityStamps);
                // Manual mode ignores liveness and activity and orders records purely by the
                // positions built from manualOrder.
                if (sortMode == tmux.SortMode.MANUAL) {
                    // Map each id in the manual order to its position
                    C4.n_2 indexed = new C4.n_2(1, new ListAccessor(1, manualOrder));
                    int capacity = h4.z_2.L0(h4.o_2.q0(indexed, 10));
                    // The map capacity never drops below 16, even for an empty or short
                    // manualOrder.
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    LinkedHashMap positions = new LinkedHashMap<>(initialCapacity);
                    Iterator iterator = indexed.iterator();
                    while (true) {
                        C4.b_2 entries = (C4.b_2) iterator;
                        if (!entries.b.hasNext()) {
                            break;
                        }
                        h4.x_2 entry = (h4.x_2) entries.next();
                        // Each id maps to its value from the indexed entry. If manualOrder lists
                        // an id twice, put overwrites it, so the later occurrence's value wins.
                        positions.put((String) entry.b, entry.a);
                    }
                    sorted = h4.m_2.N0(records, new MapOrderComparator(positions, 1));
                } else {
                    // Flag choice per mode. OPEN_NAME sets openFirst and byName. CREATED sets only
                    // byCreated. OPEN_ACTIVITY sets only openFirst, so it falls through to the
                    // activity comparator with byCreated false. openComparator is always built;
                    // openFirst is passed to it as its flag.
                    boolean openFirst = sortMode == tmux.SortMode.OPEN_ACTIVITY
                            || sortMode == tmux.SortMode.OPEN_CREATED || sortMode == tmux.SortMode.OPEN_NAME;
                    boolean byCreated = sortMode == tmux.SortMode.CREATED || sortMode == tmux.SortMode.OPEN_CREATED;
                    boolean byName = sortMode == tmux.SortMode.NAME || sortMode == tmux.SortMode.OPEN_NAME;
                    tmux.RecordComparator openComparator = new tmux.RecordComparator(0, liveKey, openFirst);
                    Comparator comparator;
                    if (byName) {
                        // Collator strength 0 is Collator.PRIMARY, which ignores case and accent
                        // differences. Under the default locale, names such as "Alpha" and "alpha"
                        // compare equal by name.
                        Collator collator = Collator.getInstance();
                        collator.setStrength(0);
                        comparator = new j4.a_2(collator, 1);
                    } else {
                        comparator = new tmux.RecordComparator(1, activityKey, byCreated);
                    }
                    sorted = h4.m_2.N0(records, new j4.b_2(openComparator, comparator));
                }
                // The result is remembered, so ordinary recompositions, such as while typing a
                // search, reuse the sorted list without sorting again.
                composer.updateRememberedValue(sorted);
            }
            Iterable sortedRecords = (List) sorted;
            composer.endReplaceGroup();
            // sortedIds follows the sorted order before search reordering. It is a new ArrayList
            // on every run of the body, so the changedInstance test on it below is always true and
            // the reorder handler is rebuilt each time.
            ArrayList sortedIds = new ArrayList<>(h4.o_2.q0(sortedRecords, 10));
            for (tmux.SessionRecord sessionRecord : (Iterable<tmux.SessionRecord>) sortedRecords) {
                sortedIds.add(sessionRecord.id);
            }
            Object[] noInputs = new Object[0];
            composer.startReplaceGroup(-1942241402);
            Object searchOpenInit = composer.rememberedValue();
            if (searchOpenInit == empty) {
                searchOpenInit = new ProviderFactory(4);
                composer.updateRememberedValue(searchOpenInit);
            }
            kotlin.jvm.functions.Function0 searchOpenInitializer = (kotlin.jvm.functions.Function0) searchOpenInit;
            composer.endReplaceGroup();
            // Search-open and search-text state are created by f5.l_2.B0 with no inputs, from the
            // remembered initializers ProviderFactory(4) and ProviderFactory(3).
            v0.V_2 searchOpen = (v0.V_2) f5.l_2.B0(noInputs, null, searchOpenInitializer, composer, 3072, 6);
            Object[] noInputs1 = new Object[0];
            composer.startReplaceGroup(-1942239485);
            Object searchTextInit = composer.rememberedValue();
            if (searchTextInit == empty) {
                searchTextInit = new ProviderFactory(3);
                composer.updateRememberedValue(searchTextInit);
            }
            kotlin.jvm.functions.Function0 searchTextInitializer = (kotlin.jvm.functions.Function0) searchTextInit;
            composer.endReplaceGroup();
            v0.V_2 searchText = (v0.V_2) f5.l_2.B0(noInputs1, null, searchTextInitializer, composer, 3072, 6);
            boolean searchActive;
            // Search counts as active only when opened, not read-only, and the list has records.
            // Opening search and then losing all records turns it off without clearing searchOpen
            // here.
            if ((Boolean) searchOpen.getValue() && !readOnly && !records.isEmpty()) {
                searchActive = true;
            } else {
                searchActive = false;
            }
            String text = (String) searchText.getValue();
            composer.startReplaceGroup(-1942235747);
            boolean queryChanged = composer.changed(text) | composer.changed(searchActive);
            Object queryHolder = composer.rememberedValue();
            if (queryChanged || queryHolder == empty) {
                // An inactive search yields a query built from the empty string, so leftover text
                // in searchText has no effect while search is closed.
                queryHolder = new tmux.SearchQuery(searchActive ? (String) searchText.getValue() : "");
                composer.updateRememberedValue(queryHolder);
            }
            tmux.SearchQuery query = (tmux.SearchQuery) queryHolder;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1942232353);
            // Search never drops records; it only splits them. Records with a match in the name,
            // host label or detail keep their sorted order at the front, and the rest keep theirs
            // after them. With an empty query the sorted list is used unchanged.
            boolean filterChanged = composer.changed(sortedRecords) | composer.changed(hostLabels) | composer.changed(query);
            Object filtered = composer.rememberedValue();
            if (filterChanged || filtered == empty) {
                query.getClass();
                if (query.query.isEmpty()) {
                    filtered = sortedRecords;
                } else {
                    // Matching records first, the rest after them
                    ArrayList matching = new ArrayList<>();
                    ArrayList others = new ArrayList<>();
                    for (Object item : sortedRecords) {
                        tmux.SessionRecord sessionRecord = (tmux.SessionRecord) item;
                        // hostLabels.get returns null for an unknown host, and that null is passed
                        // to findMatches just as renderRecordRow passes a null hostLabel.
                        if (query.findMatches(sessionRecord.name).isEmpty()
                                && query.findMatches((String) hostLabels.get(sessionRecord.hostId)).isEmpty()
                                && query.findMatches(sessionRecord.detail).isEmpty()) {
                            others.add(item);
                        } else {
                            matching.add(item);
                        }
                    }
                    filtered = h4.m_2.I0(matching, others);
                }
                composer.updateRememberedValue(filtered);
            }
            Iterable visibleRecords = (List) filtered;
            composer.endReplaceGroup();
            boolean reorderable;
            // Dragging is offered only in manual mode, with an empty query and when editable. A
            // search would reorder rows away from manualOrder, and read-only lists must not change
            // it.
            if (sortMode == tmux.SortMode.MANUAL && query.query.isEmpty() && !readOnly) {
                reorderable = true;
            } else {
                reorderable = false;
            }
            Boolean readOnlyKey = readOnly;
            Boolean emptyKey = records.isEmpty();
            composer.startReplaceGroup(-1942222293);
            // SearchResetEffect is renewed when readOnly's slot reads 67108864 or when records,
            // searchOpen or searchText change. It is then registered with readOnly and
            // records.isEmpty() as keys.
            boolean resetChanged = (0xe000000 & $dirty2) == 67108864 | composer.changedInstance(records) | composer.changed(searchOpen)
                    | composer.changed(searchText);
            Object resetHolder = composer.rememberedValue();
            if (resetChanged || resetHolder == empty) {
                SearchResetEffect resetEffect = new SearchResetEffect(readOnly, records, searchOpen, searchText, null);
                composer.updateRememberedValue(resetEffect);
                resetHolder = resetEffect;
            }
            kotlin.jvm.functions.Function2 reset = (kotlin.jvm.functions.Function2) resetHolder;
            composer.endReplaceGroup();
            v0.d_2.g(readOnlyKey, emptyKey, reset, composer);
            composer.startReplaceGroup(-1942209093);
            Object boundsHolder = composer.rememberedValue();
            if (boundsHolder == empty) {
                // Drag state is created once per list and shared by every row: rowBounds, the
                // dragged id starting as null, and origin and translation starting at 0. Each
                // DragReorderHandler receives these same holders, so only one drag state exists
                // per list.
                boundsHolder = new F0.A_2();
                composer.updateRememberedValue(boundsHolder);
            }
            F0.A_2 rowBounds = (F0.A_2) boundsHolder;
            Object draggedHolder = A1.a_2.g(composer, false, -1942206889);
            if (draggedHolder == empty) {
                draggedHolder = v0.d_2.Q(null, v0.P_2.f);
                composer.updateRememberedValue(draggedHolder);
            }
            v0.V_2 draggedId = (v0.V_2) draggedHolder;
            Object originHolder = A1.a_2.g(composer, false, -1942204623);
            if (originHolder == empty) {
                originHolder = v0.d_2.O(0.0F);
                composer.updateRememberedValue(originHolder);
            }
            v0.Y_2 dragOrigin = (v0.Y_2) originHolder;
            Object translationHolder = A1.a_2.g(composer, false, -1942202703);
            if (translationHolder == empty) {
                translationHolder = v0.d_2.O(0.0F);
                composer.updateRememberedValue(translationHolder);
            }
            v0.Y_2 dragTranslation = (v0.Y_2) translationHolder;
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0F);
            // A full-width column with 4 spacing holds the header, the optional search field and
            // every row.
            c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.g(4), androidx.compose.ui.Alignment.Companion.n, composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            f0_2 locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnMaterialized = H0.a_2.d(columnModifier, composer);
            f1.k_2.J.getClass();
            f1.i_2 factory = f1.j_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(columnPolicy, f1.j_2.f, composer);
            v0.d_2.Z(locals, f1.j_2.e, composer);
            f1.h_2 setKeyHash = f1.j_2.g;
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
            }
            v0.d_2.Z(columnMaterialized, f1.j_2.d, composer);
            // size counts all records; it matches the visible count because filtering only
            // reorders, never removes.
            int size = records.size();
            composer.startReplaceGroup(1848503964);
            boolean searchStateChanged = composer.changed(searchOpen) | composer.changed(searchText);
            int toggleBits = $dirty1 & 0x70000000;
            boolean toggleChanged = searchStateChanged | toggleBits == 536870912;
            Object toggleHolder = composer.rememberedValue();
            if (toggleChanged || toggleHolder == empty) {
                // ToggleExpandedAction captures onToggleExpanded together with both search
                // holders, and is renewed when either holder or onToggleExpanded's slot (value
                // 536870912) changes.
                toggleHolder = new ToggleExpandedAction(onToggleExpanded, searchOpen, searchText, 0);
                composer.updateRememberedValue(toggleHolder);
            }
            kotlin.jvm.functions.Function0 onHeaderToggle = (kotlin.jvm.functions.Function0) toggleHolder;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1848510134);
            // SearchToggleAction captures the current searchActive and expanded values, so it is
            // renewed when either changes, as well as when the search holders or onToggleExpanded
            // change.
            boolean searchToggleChanged = composer.changed(searchActive) | composer.changed(searchOpen) | composer.changed(searchText)
                    | ($dirty1 & 0x380000) == 1048576 | toggleBits == 536870912;
            Object searchToggleHolder = composer.rememberedValue();
            if (searchToggleChanged || searchToggleHolder == empty) {
                SearchToggleAction searchToggle = new SearchToggleAction(searchActive, expanded, onToggleExpanded,
                        searchOpen, searchText);
                composer.updateRememberedValue(searchToggle);
                searchToggleHolder = searchToggle;
            }
            kotlin.jvm.functions.Function0 onSearchToggle = (kotlin.jvm.functions.Function0) searchToggleHolder;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1848519915);
            // ReorderHandler captures the sorted records and ids, manualOrder and both callbacks;
            // onManualOrderChange is read from bits 4–6 equal to 32 and onSortModeChange from bits
            // 1–3 equal to 4.
            boolean sortSelectChanged = composer.changedInstance(sortedRecords) | composer.changedInstance(manualOrder)
                    | ($dirty2 & 0x70) == 32 | composer.changedInstance(sortedIds) | ($dirty2 & 0xe) == 4;
            Object sortSelectHolder = composer.rememberedValue();
            if (sortSelectChanged || sortSelectHolder == empty) {
                sortSelectHolder = new ReorderHandler(sortedRecords, manualOrder, onManualOrderChange, sortedIds,
                        onSortModeChange, 6);
                composer.updateRememberedValue(sortSelectHolder);
            }
            kotlin.jvm.functions.Function1 onSortSelected = (kotlin.jvm.functions.Function1) sortSelectHolder;
            composer.endReplaceGroup();
            // The mask maps slots into renderSection's layout. $dirty1 >> 15 & 0x3f0 moves
            // expanded (bits 19–21) and sortMode (bits 22–24) into bits 4–9, and $dirty2 >> 9 &
            // 0x70000 moves readOnly (bits 25–27) into bits 16–18. All other header slots stay 0,
            // so renderSection checks them itself.
            renderSection(size, expanded, sortMode, onHeaderToggle, searchActive, readOnly, onSearchToggle,
                    onSortSelected, canCreate ? onNew : null, composer,
                    $dirty1 >> 15 & 0x3f0 | $dirty2 >> 9 & 0x70000);
            composer.startReplaceGroup(1848538956);
            // Collapsing hides both the search field and all rows; the header stays visible.
            if (expanded) {
                composer.startReplaceGroup(1848538000);
                if (searchActive) {
                    String currentText = (String) searchText.getValue();
                    composer.startReplaceGroup(1848540186);
                    boolean textStateChanged = composer.changed(searchText);
                    Object setterHolder = composer.rememberedValue();
                    if (textStateChanged || setterHolder == empty) {
                        // StateSetter writes each edit into searchText and is renewed only if the
                        // holder itself changes.
                        setterHolder = new StateSetter(22, searchText);
                        composer.updateRememberedValue(setterHolder);
                    }
                    kotlin.jvm.functions.Function1 onTextChange = (kotlin.jvm.functions.Function1) setterHolder;
                    composer.endReplaceGroup();
                    // A changed value of 0 leaves every slot unknown, so renderSearchField
                    // compares both arguments itself.
                    renderSearchField(currentText, onTextChange, composer, 0);
                }
                composer.endReplaceGroup();
                for (tmux.SessionRecord sessionRecord : (Iterable<tmux.SessionRecord>) visibleRecords) {
                    // Keying the movable group by record id keeps each row's remembered state,
                    // such as its swipe offset and click lambdas, attached to that record when
                    // sorting or search moves it.
                    composer.startMovableGroup(1639880239, sessionRecord.id);
                    String id = sessionRecord.id;
                    boolean dragging;
                    // A row counts as dragging only while reordering is allowed and the shared
                    // dragged id equals this row's id.
                    if (reorderable && kotlin.jvm.internal.Intrinsics.areEqual((String) draggedId.getValue(), id)) {
                        dragging = true;
                    } else {
                        dragging = false;
                    }
                    androidx.compose.ui.Modifier itemModifier = androidx.compose.ui.Modifier.Companion;
                    composer.startReplaceGroup(1639885433);
                    boolean recordChanged = composer.changedInstance(sessionRecord);
                    Object positionedHolder = composer.rememberedValue();
                    if (recordChanged || positionedHolder == empty) {
                        positionedHolder = new MixedActionLambda(rowBounds, 12, sessionRecord);
                        composer.updateRememberedValue(positionedHolder);
                    }
                    kotlin.jvm.functions.Function1 onPositioned = (kotlin.jvm.functions.Function1) positionedHolder;
                    composer.endReplaceGroup();
                    androidx.compose.ui.Modifier positioned = androidx.compose.ui.layout.a_2.d(itemModifier, onPositioned);
                    // The dragged row gets z index 1 and all others 0, so it draws above its
                    // neighbours while it moves.
                    float zIndex = dragging ? 1.0F : 0.0F;
                    androidx.compose.ui.Modifier layered = positioned.d(new ZIndexElement(zIndex));
                    composer.startReplaceGroup(1639890427);
                    boolean draggingChanged = composer.changed(dragging);
                    Object layerHolder = composer.rememberedValue();
                    if (draggingChanged || layerHolder == empty) {
                        // GraphicsLayerScale captures the dragging flag and the shared
                        // translation, and is renewed when dragging flips.
                        layerHolder = new GraphicsLayerScale(dragging, dragTranslation, 1);
                        composer.updateRememberedValue(layerHolder);
                    }
                    kotlin.jvm.functions.Function1 layerBlock = (kotlin.jvm.functions.Function1) layerHolder;
                    composer.endReplaceGroup();
                    androidx.compose.ui.Modifier itemLayer = androidx.compose.ui.graphics.a_2.a(layered, layerBlock);
                    d1.F_2 boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false);
                    int itemKeyHash = composer.getCompoundKeyHash();
                    f0_2 itemLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier itemMaterialized = H0.a_2.d(itemLayer, composer);
                    f1.k_2.J.getClass();
                    f1.i_2 itemFactory = f1.j_2.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(itemFactory);
                    } else {
                        composer.useNode();
                    }
                    v0.d_2.Z(boxPolicy, f1.j_2.f, composer);
                    v0.d_2.Z(itemLocals, f1.j_2.e, composer);
                    f1.h_2 setItemKeyHash = f1.j_2.g;
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), itemKeyHash)) {
                        org.bouncycastle.math.ec.a_2.t(itemKeyHash, composer, itemKeyHash, setItemKeyHash);
                    }
                    v0.d_2.Z(itemMaterialized, f1.j_2.d, composer);
                    // Per-row flags come from set membership and the host map; a record whose host
                    // id is absent from hostLabels gets a null hostLabel and shows the
                    // missing-host subtitle.
                    boolean live = liveRecordIds.contains(id);
                    boolean selected = id.equals(selectedRecordId);
                    boolean unread = unreadRecordIds.contains(id);
                    String hostLabel = (String) hostLabels.get(sessionRecord.hostId);
                    composer.startReplaceGroup(418617534);
                    // Each RecordAction binds one list callback to this record. Each is renewed
                    // when that callback's slot in $dirty2 reads "changed" or when the record
                    // instance changes: onConnect 256, onEdit 2048, onRebuild 16384, onDelete
                    // 131072.
                    boolean connectChanged = ($dirty2 & 0x380) == 256 | composer.changedInstance(sessionRecord);
                    Object connectHolder = composer.rememberedValue();
                    if (connectChanged || connectHolder == empty) {
                        connectHolder = new RecordAction(onConnect, sessionRecord, 0);
                        composer.updateRememberedValue(connectHolder);
                    }
                    kotlin.jvm.functions.Function0 onConnectClick = (kotlin.jvm.functions.Function0) connectHolder;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(418619451);
                    boolean editChanged = ($dirty2 & 0x1c00) == 2048 | composer.changedInstance(sessionRecord);
                    Object editHolder = composer.rememberedValue();
                    if (editChanged || editHolder == empty) {
                        editHolder = new RecordAction(onEdit, sessionRecord, 1);
                        composer.updateRememberedValue(editHolder);
                    }
                    kotlin.jvm.functions.Function0 onEditClick = (kotlin.jvm.functions.Function0) editHolder;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(418621374);
                    boolean rebuildChanged = (0xe000 & $dirty2) == 16384 | composer.changedInstance(sessionRecord);
                    Object rebuildHolder = composer.rememberedValue();
                    if (rebuildChanged || rebuildHolder == empty) {
                        rebuildHolder = new RecordAction(onRebuild, sessionRecord, 2);
                        composer.updateRememberedValue(rebuildHolder);
                    }
                    kotlin.jvm.functions.Function0 onRebuildClick = (kotlin.jvm.functions.Function0) rebuildHolder;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(418623357);
                    boolean deleteChanged = (0x70000 & $dirty2) == 131072 | composer.changedInstance(sessionRecord);
                    Object deleteHolder = composer.rememberedValue();
                    if (deleteChanged || deleteHolder == empty) {
                        deleteHolder = new RecordAction(onDelete, sessionRecord, 3);
                        composer.updateRememberedValue(deleteHolder);
                    }
                    kotlin.jvm.functions.Function0 onDeleteClick = (kotlin.jvm.functions.Function0) deleteHolder;
                    composer.endReplaceGroup();
                    androidx.compose.ui.Modifier dragHandle;
                    // The drag modifier is built from id and sortedIds together with a
                    // DragReorderHandler that receives the shared drag holders and
                    // onManualOrderChange. A null drag modifier makes renderRecordRow show its
                    // fixed icon instead of a drag handle.
                    if (reorderable) {
                        dragHandle = Z0.x_2.a(itemModifier, id, sortedIds, new DragReorderHandler(id, rowBounds,
                                draggedId, dragOrigin, dragTranslation, sortedIds, onManualOrderChange, null));
                    } else {
                        dragHandle = null;
                    }
                    // Both change words are 0, so the row compares every argument itself instead
                    // of trusting bits from the list.
                    renderRecordRow(sessionRecord, live, selected, unread, hostLabel, query, onConnectClick,
                            onEditClick, onRebuildClick, onDeleteClick, dragHandle, dragging, composer, 0, 0);
                    composer.endNode();
                    composer.endReplaceGroup();
                }
            }
            composer.endReplaceGroup();
            composer.endNode();
            // The restart lambda below receives companion, not the caller's modifier, as its
            // modifier argument.
            modifier2 = companion;
        }
        androidx.compose.runtime.RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // RecordListRestart captures every argument and both original change words. The
            // early-return path passes 0 as the final value and this path passes 1.
            endRestartGroup.d = new RecordListRestart(records, liveRecordIds, unreadRecordIds, selectedRecordId,
                    activityStamps, hostLabels, expanded, sortMode, manualOrder, onToggleExpanded, onSortModeChange,
                    onManualOrderChange, onConnect, onEdit, onRebuild, onDelete, onNew, canCreate, readOnly,
                    modifier2, changed, changed1, 1);
        }
    }

    // Appends text, applying the given style to every matched range
    public static final void appendHighlighted(o1.c_2 builder, String text, List matches, o1.B_2 style) {
        // The loop expects the match ranges in ascending order without overlap, each with an
        // inclusive end b. With no matches it makes only the final call, which passes the whole
        // text.
        Iterator iterator = matches.iterator();
        int start = 0;
        while (iterator.hasNext()) {
            A4.b_2 range = (A4.d_2) iterator.next();
            // The plain segment runs from the end of the previous match up to this match's start.
            // For "dev-main" with a range of a = 4, b = 7, this passes span (0, 4), "dev-".
            builder.b(text, start, range.a);
            // start moves past the inclusive end, so in the example it becomes 8 and the styled
            // span below is (4, 8), "main".
            start = range.b + 1;
            int styleIndex = builder.f(style);
            // The call to e(styleIndex) sits in finally, so it runs even if the styled append
            // throws and every f(style) stays paired with it.
            try {
                builder.b(text, range.a, start);
            } finally {
                builder.e(styleIndex);
            }
        }
        // The tail after the last match is passed last. In the example it is (8, 8), an empty
        // span, because the match reached the end of the text.
        builder.b(text, start, text.length());
    }
}
