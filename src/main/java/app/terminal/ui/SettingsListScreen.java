/*
 * Draws the card by opening layout nodes by hand. Each column or row follows the same steps: it
 * reads the key hash and locals, starts a reusable node, creates or reuses it, applies the measure
 * policy, locals, key hash and modifier, and later calls endNode. Port forwards are drawn in the
 * order produced by h4.m_2.N0 with SnippetComparator(0). Each is matched to at most one
 * PortForwardSession by sessionId, and each row's click handler is remembered per item. The entry
 * list comes after the port forward section in both the empty and non-empty branches.
 */
package app.terminal.ui;

import app.components.BottomSheetComponents;
import app.terminal.remote.PortForward;
import app.theme.AppColors;
import app.ui.DispatchTask;
import app.ui.ThemedContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Body of a two-argument composable callback that draws one card: a header row with title and
 * action button, a subtitle, a port forward section (an empty message or one row per item), and
 * finally the entry list. It always returns kotlin.Unit.INSTANCE.
 */
public final class SettingsListScreen implements kotlin.jvm.functions.Function2 {
    public final AppColors style;
    public final List items;
    public final ArrayList entries;
    public final Long selectedId;
    public final u4.h_2 onSelect;
    public final kotlin.jvm.functions.Function0 onAction;
    public final ArrayList states;
    public final kotlin.jvm.functions.Function1 onItemsChanged;

    public SettingsListScreen(AppColors style, List items, ArrayList entries, Long selectedId, u4.h_2 onSelect, kotlin.jvm.functions.Function0 onAction, ArrayList states, kotlin.jvm.functions.Function1 onItemsChanged) {
        this.style = style;
        this.items = items;
        this.entries = entries;
        this.selectedId = selectedId;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.states = states;
        this.onItemsChanged = onItemsChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }

    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // When the low two bits of the flags equal 2 and composer.getSkipping() is true, everything is
        // bypassed through composer.skipToGroupEnd() and nothing below runs.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            // The card fills the full available width, given as a fraction of 1.0.
            androidx.compose.ui.Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
            float cornerRadius = 16;
            // The clip and the border at 310 both use the same 16 corner radius, so the background
            // and the outline follow the same rounded shape.
            androidx.compose.ui.Modifier clipped = X0.c_2.C(fillMaxWidth, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerRadius));
            AppColors style = this.style;
            androidx.compose.ui.Modifier withBackground = androidx.compose.foundation.a_2.b(clipped, style.cardBackground, O0.K_2.a_3);
            i0.e_2 borderShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerRadius);
            // The border is 1 wide in cardBorder, with 18 of padding inside it. The result is then
            // combined with the modifier from q5.h_2.D0(composer).
            androidx.compose.ui.Modifier cardModifier = q5.h_2.G0(androidx.compose.foundation.layout.b_2.i(X0.c_2.w(withBackground, 1, style.cardBorder, borderShape), 18),
                    q5.h_2.D0(composer));
            c0.d_2 arrangement = androidx.compose.foundation.layout.Arrangement.c;
            H0.g_2 algorithm = androidx.compose.ui.Alignment.Companion.n;
            c0.w_2 columnLayout = androidx.compose.foundation.layout.ColumnKt.a(arrangement, algorithm, composer, 0);
            // The key hash and local map are read before startReusableNode because they are
            // written into the node that call opens.
            int currentCompositeKeyHash = composer.getCompoundKeyHash();
            v0.f0_2 context = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier parentData = H0.a_2.d(cardModifier, composer);
            f1.k_2.J.getClass();
            f1.i_2 nodeFactory = f1.j_2.b;
            // On first composition a node is created from nodeFactory; on later passes the
            // existing node is reused. Each startReusableNode here must be matched by one endNode:
            // 370 for the row and 434 for this column.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            f1.h_2 setMeasurePolicy = f1.j_2.f;
            // These setter calls apply the layout policy, the composition locals, the key hash and
            // the modifier to the node just opened, in that order.
            v0.d_2.Z(columnLayout, setMeasurePolicy, composer);
            f1.h_2 setContext = f1.j_2.e;
            v0.d_2.Z(context, setContext, composer);
            f1.h_2 setCompositeKeyHash = f1.j_2.g;
            // The composite key hash is written only while composer.getInserting() is set or when the stored
            // value differs from the current hash.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(parentData, setModifier, composer);

            // Header row: title and action button
            H0.h_2 verticalAlignment = androidx.compose.ui.Alignment.Companion.l;
            // Everything from here to the composer.endNode() after the button sits inside the row.
            // Moving that call would pull the subtitle into the row.
            c0.l0_2 rowLayout = androidx.compose.foundation.layout.RowKt.b(androidx.compose.foundation.layout.Arrangement.a, verticalAlignment, composer, 48);
            // The row repeats the same node sequence with its own key hash, locals and a plain
            // modifier.
            int currentCompositeKeyHash2 = composer.getCompoundKeyHash();
            v0.f0_2 context2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowModifier = H0.a_2.d(modifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(rowLayout, setMeasurePolicy, composer);
            v0.d_2.Z(context2, setContext, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash2)) {
                org.bouncycastle.math.ec.a_2.t(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, setCompositeKeyHash);
            }
            v0.d_2.Z(rowModifier, setModifier, composer);
            c0.n0_2 rowScope = c0.n0_2.a;
            // The title text is loaded by resource id and drawn in textPrimary with font weight g.
            String title = k1.c_2.u(2131689865, composer);
            androidx.compose.ui.Modifier titleModifier = rowScope.a(modifier, true);
            t1.x_2 fontWeight = t1.x_2.g;
            long titleSize = a.a_2.Y(17);
            androidx.compose.material3.TextKt.b(title, titleModifier, style.textPrimary, titleSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                    131024);
            androidx.compose.ui.Modifier buttonModifier = androidx.compose.foundation.layout.c_2.m(modifier, 32);
            // The button content is ThemedContent(style, 22) wrapped as a composable lambda under
            // a fixed key. The button in turn calls onAction when pressed.
            D0.d_2 buttonContent = androidx.compose.runtime.internal.ComposableLambdaKt.c(-1247715786, new ThemedContent(style, 22), composer);
            ui.widgets.F0_2.c(this.onAction, buttonModifier, false, null, null, buttonContent, composer, 196656, 28);
            // This closes the header row, so the subtitle and everything after it stack in the
            // outer column.
            composer.endNode();

            String subtitle = k1.c_2.u(2131689864, composer);
            long subtitleSize = a.a_2.Y(12);
            androidx.compose.material3.TextKt.b(subtitle, androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 0.0F, 0.0F, 4, 7), style.textSecondary, subtitleSize, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
            // The section header always appears, whether or not there are port forwards.
            BottomSheetComponents.sectionHeader(k1.c_2.u(2131689852, composer), composer, 0);
            List items = this.items;
            // Each branch has its own replace group with a distinct key, so Compose can swap
            // between the empty message and the list when items becomes empty or non-empty.
            if (items.isEmpty()) {
                composer.startReplaceGroup(192074303);
                String emptyText = k1.c_2.u(2131689855, composer);
                long emptyTextSize = a.a_2.Y(13);
                // The empty message uses textMuted at size 13.
                androidx.compose.material3.TextKt.b(emptyText, androidx.compose.foundation.layout.b_2.k(modifier, 0.0F, 8, 1), style.textMuted, emptyTextSize, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(192365610);
                // The rows go in a nested column with 8 of spacing between them, opened through
                // the same node sequence as the outer card.
                c0.w_2 columnLayout2 = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.g(8), algorithm, composer, 6);
                int currentCompositeKeyHash3 = composer.getCompoundKeyHash();
                v0.f0_2 context3 = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier listModifier = H0.a_2.d(modifier, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                v0.d_2.Z(columnLayout2, setMeasurePolicy, composer);
                v0.d_2.Z(context3, setContext, composer);
                if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash3)) {
                    org.bouncycastle.math.ec.a_2.t(currentCompositeKeyHash3, composer, currentCompositeKeyHash3, setCompositeKeyHash);
                }
                v0.d_2.Z(listModifier, setModifier, composer);
                composer.startReplaceGroup(-758745535);
                for (PortForward portForward : (List<PortForward>) h4.m_2.N0(items, new SnippetComparator(0))) {
                    // Find the running session belonging to this port forward, if any
                    Iterator it = states.iterator();
                    Object found;
                    do {
                        if (!it.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it.next();
                    } while (((PortForwardSession) found).id != portForward.sessionId);
                    PortForwardSession portForwardSession = (PortForwardSession) found;
                    // This group wraps the remembered click handler, so each item's remembered
                    // slot keeps its own position.
                    composer.startReplaceGroup(-2052319845);
                    kotlin.jvm.functions.Function1 onItemsChanged = this.onItemsChanged;
                    // A new DispatchTask is built and stored with g0 only when either f(...) check
                    // is true or K() returns the androidx.compose.runtime.Composer.Companion.getEmpty() marker. Otherwise the stored task is
                    // reused as the click handler.
                    boolean changed = composer.changed(onItemsChanged) | composer.changed(portForward);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // The remembered handler is a DispatchTask holding onItemsChanged, the
                        // value 8 and this port forward.
                        remembered = new DispatchTask(onItemsChanged, 8, portForward);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                    composer.endReplaceGroup();
                    // Every row receives the port forward, its matched session or null, and its
                    // remembered click handler.
                    BottomSheetComponents.portForwardRow(portForward, portForwardSession, onClick, composer, 0);
                }
                org.bouncycastle.math.ec.a_2.x(composer, false, true, false);
            }
            // The entry list gets the nullable selectedId and onSelect unchanged, and it sits
            // inside the outer column.
            BottomSheetComponents.entryList(entries, selectedId, this.onSelect, composer, 0);
            // This closes the outer card column opened at 321.
            composer.endNode();
        }
        return kotlin.Unit.INSTANCE;
    }
}
