/*
 * Draws a horizontal bar as a Compose function object. The class holds colours, flags, key items
 * and callbacks, and its e method emits the UI when given a Composer and an int flag word. e
 * builds an outer row. Inside it sits an inner row of keys taken from SpecialKeys2.orderKeys, with
 * "compose" keys dropped while hideCompose is set. After the inner row come up to three rounded
 * buttons: an expand toggle only when hideCompose is set, a keyboard toggle only when
 * showKeyboardToggle is set, and a more button that is always drawn. Key handlers pass unchanged
 * into TerminalComposablesKt.ToolbarItem, while the buttons call onExpandClick, onCollapseClick
 * and onMoreClick.
 */
package terminal.keys;

import X.G0_2;
import theme.AppColors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All fields are final and set only in the constructor; e reads them but never writes them, so the
 * only state e changes outside the composer is the three static icon slots it fills on first use.
 */
public final class ActionBar implements kotlin.jvm.functions.Function2 {
    /**
     * Source of every colour e uses: background for the outer bar, activeColor or inactiveColor
     * for button fills, borderColor for the width-1 outline of inactive buttons, and activeTint or
     * inactiveTint for icons.
     */
    public final AppColors colors;
    /**
     * Used only in the modifier chain of the inner item row, passed to q5.h_2.r0; none of the
     * buttons read it.
     */
    public final G0_2 textStyle;
    /**
     * Has two effects in e: every item whose id equals "compose" is dropped from the item row, and
     * the expand button is emitted; when false the compose item stays and no expand button is
     * drawn.
     */
    public final boolean hideCompose;
    /**
     * When true, a keyboard button is added after the expand button; its icon and label follow
     * keyboardVisible and its click calls onCollapseClick.
     */
    public final boolean showKeyboardToggle;
    /**
     * List of BarKey entries that e never renders directly; it is first passed through
     * SpecialKeys2.orderKeys, so the on-screen order is whatever that method returns.
     */
    public final List items;
    /**
     * This field and the next three are passed unchanged to every ToolbarItem call; e never
     * invokes them itself.
     */
    public final ToolbarState onItemClick;
    public final kotlin.jvm.functions.Function1 onItemLongClick;
    public final kotlin.jvm.functions.Function1 onOverflow;
    public final PreviewStore itemStyle;
    /**
     * Sets only the expand button's fill, border, tint and label; it has no visible effect unless
     * hideCompose is true, since the button is not emitted otherwise.
     */
    public final boolean isExpanded;
    /**
     * Click handler of the expand button, wired only while hideCompose is true.
     */
    public final kotlin.jvm.functions.Function0 onExpandClick;
    /**
     * Click handler of the keyboard button, wired only while showKeyboardToggle is true.
     */
    public final kotlin.jvm.functions.Function0 onCollapseClick;
    /**
     * Picks the keyboard button's icon and label only; that button's fill, border and tint stay in
     * the inactive colours whatever this value is.
     */
    public final boolean keyboardVisible;
    /**
     * Plays the same role for the more button as isExpanded does for the expand button, except
     * that the more button is always drawn.
     */
    public final boolean isMoreExpanded;
    /**
     * Click handler of the more button, which every full pass of e emits.
     */
    public final kotlin.jvm.functions.Function0 onMoreClick;

    /**
     * Stores the fifteen arguments as given with no checks; e reads colors and items on every full
     * pass, so both must be non-null by then.
     */
    public ActionBar(AppColors colors, G0_2 textStyle, boolean hideCompose, boolean showKeyboardToggle, List items, ToolbarState onItemClick, kotlin.jvm.functions.Function1 onItemLongClick, kotlin.jvm.functions.Function1 onOverflow, PreviewStore itemStyle, boolean isExpanded, kotlin.jvm.functions.Function0 onExpandClick, kotlin.jvm.functions.Function0 onCollapseClick, boolean keyboardVisible, boolean isMoreExpanded, kotlin.jvm.functions.Function0 onMoreClick) {
        this.colors = colors;
        this.textStyle = textStyle;
        this.hideCompose = hideCompose;
        this.showKeyboardToggle = showKeyboardToggle;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onOverflow = onOverflow;
        this.itemStyle = itemStyle;
        this.isExpanded = isExpanded;
        this.onExpandClick = onExpandClick;
        this.onCollapseClick = onCollapseClick;
        this.keyboardVisible = keyboardVisible;
        this.isMoreExpanded = isMoreExpanded;
        this.onMoreClick = onMoreClick;
    }

    /**
     * Emits the whole bar into the Composer passed as o. o1 is an int flag word whose low two
     * bits, with composer.B(), decide whether the body runs. Containers open in a fixed order:
     * outer row, item row, then the button boxes. Each W call is later matched by a p(false) and
     * each node started with a0 by a closing p(true); keep that balance when adding or removing a
     * block. Both paths return Unit.
     */
    @Override
    public final Object e(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        // The body runs unless o1's low two bits equal 2 and composer.B() returns true. For
        // example, o1 = 6 (binary 110) has low bits 2 and so depends on composer.B(), while o1 = 0
        // or 5 always runs the body.
        if ((((Number) o1).intValue() & 3) != 2 || !composer.B()) {
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            AppColors appColors = this.colors;
            long background = appColors.background;
            B1.c_2 shape = O0.K_2.a_3;
            // The outer bar is the plain Modifier given the theme background and shape O0.K_2.a_3,
            // then c_2.e with 1.0 and c_2.g with 44; the same shape object is reused later as each
            // button's fill shape.
            androidx.compose.ui.Modifier barModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.a_2.b(modifier, background, shape), 1.0F), 44);
            H0.h_2 alignment = androidx.compose.ui.Alignment.Companion.l;
            // The outer row uses Arrangement.a with the shared alignment, and its children are the
            // item row and then the button wrappers, in source order.
            c0.l0_2 layoutPolicy = androidx.compose.foundation.layout.RowKt.b(androidx.compose.foundation.layout.Arrangement.a, alignment, composer, 48);
            // This starts the node sequence that every container in this method repeats in the
            // same order. It takes the key hash and composition context, materializes the modifier
            // and calls a0. It then calls l(nodeFactory) or j0() depending on composer.O. Finally
            // it writes the policy, context, key hash and modifier through the f1.j_2 setters.
            int keyHash = composer.P;
            v0.f0_2 compositionContext = composer.m();
            androidx.compose.ui.Modifier materializedModifier = H0.a_2.d(barModifier, composer);
            f1.k_2.J.getClass();
            f1.i_2 nodeFactory = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.Z(layoutPolicy, f1.j_2.f, composer);
            v0.d_2.Z(compositionContext, f1.j_2.e, composer);
            f1.h_2 setCompositeKeyHash = f1.j_2.g;
            // The key hash is written only when composer.O is true or composer.K() differs from
            // keyHash; when neither holds this write is skipped.
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setCompositeKeyHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(materializedModifier, setModifier, composer);
            // Built from the plain Modifier rather than barModifier: c0.n0_2.a.a with true, then
            // c_2.c with 1.0, then q5.h_2.r0 with textStyle.
            androidx.compose.ui.Modifier scrollModifier = q5.h_2.r0(androidx.compose.foundation.layout.c_2.c(c0.n0_2.a.a(modifier, true), 1.0F), this.textStyle);
            // largePadding (6) and smallPadding (4) feed every padding call below. 6 appears only
            // in the first slot here and in the third slot of the more button's wrapper; every
            // other slot takes 4 or 0.
            float largePadding = 6;
            float smallPadding = 4;
            androidx.compose.ui.Modifier paddedModifier = androidx.compose.foundation.layout.b_2.l(scrollModifier, largePadding, smallPadding, smallPadding, smallPadding);
            // The inner row's policy takes Arrangement.g(smallPadding) with the same alignment as
            // the outer row, and passes 54 where the outer row passes 48.
            c0.l0_2 layoutPolicy2 = androidx.compose.foundation.layout.RowKt.b(androidx.compose.foundation.layout.Arrangement.g(smallPadding), alignment, composer, 54);
            int keyHash2 = composer.P;
            v0.f0_2 compositionContext2 = composer.m();
            androidx.compose.ui.Modifier materializedModifier2 = H0.a_2.d(paddedModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.Z(layoutPolicy2, f1.j_2.f, composer);
            v0.d_2.Z(compositionContext2, f1.j_2.e, composer);
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), keyHash2)) {
                org.bouncycastle.math.ec.a_2.t(keyHash2, composer, keyHash2, setCompositeKeyHash);
            }
            v0.d_2.Z(materializedModifier2, setModifier, composer);
            // This group wraps only the item loop; the p(false) after the loop closes it, and the
            // p(true) after that closes the inner row node.
            composer.W(582059114);
            List keyList = SpecialKeys2.keyList;
            // Only the sequence returned by orderKeys is iterated, and the filter below keeps its
            // relative order.
            Iterable iterable = SpecialKeys2.orderKeys(this.items);
            ArrayList list = new ArrayList();
            Iterator it = iterable.iterator();
            // The compose key is left out of the row while it is hidden
            while (it.hasNext()) {
                Object next = it.next();
                // Every element must be a BarKey; any other type throws ClassCastException at this
                // cast.
                BarKey barKey = (BarKey) next;
                // Example: if orderKeys yields [esc, compose, tab] and hideCompose is true, list
                // becomes [esc, tab]; with hideCompose false all three stay. Every matching entry
                // is removed, not only the first.
                if (this.hideCompose && barKey.id.equals("compose")) {
                    continue;
                }
                list.add(next);
            }
            // One ToolbarItem per remaining key, in list order, each given barKey.item, the four
            // forwarded fields, null, two zero floats, then 0 and 224. An empty list emits no
            // items, but the row and the buttons still appear.
            for (BarKey barKey : (ArrayList<BarKey>) list) {
                TerminalComposablesKt.ToolbarItem(barKey.item, this.onItemClick, this.onItemLongClick, this.onOverflow, this.itemStyle, null, 0.0f, 0.0f, composer, 0, 224);
            }
            composer.p(false);
            composer.p(true);
            // This group is opened whether or not hideCompose is set and closed by the p(false)
            // after the if, so the W/p pairing holds on both paths.
            composer.W(-225304663);
            // biasAlignment is shared by all six BoxKt.e policies below, two per button.
            H0.i_2 biasAlignment = androidx.compose.ui.Alignment.Companion.e;
            // Expand and more buttons map state to colours the same way. Active uses activeColor
            // for both fill and border plus activeTint. Inactive uses inactiveColor fill,
            // borderColor border and inactiveTint. The keyboard button always takes the inactive
            // set.
            long inactiveColor = appColors.inactiveColor;
            long inactiveTint = appColors.inactiveTint;
            long activeTint = appColors.activeTint;
            long borderColor = appColors.borderColor;
            long activeColor = appColors.activeColor;
            if (this.hideCompose) {
                // Each button is two nested boxes: this wrapper with padding values 0, 4, 4, 4 and
                // a final 1, then an inner clickable box. That is why two p(true) calls close each
                // button.
                androidx.compose.ui.Modifier iconRowModifier = androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, smallPadding, smallPadding, smallPadding, 1);
                d1.F_2 measurePolicy = androidx.compose.foundation.layout.BoxKt.e(biasAlignment, false);
                int keyHash3 = composer.P;
                v0.f0_2 compositionContext3 = composer.m();
                androidx.compose.ui.Modifier materializedModifier3 = H0.a_2.d(iconRowModifier, composer);
                f1.k_2.J.getClass();
                f1.i_2 nodeFactory2 = f1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory2);
                } else {
                    composer.j0();
                }
                v0.d_2.Z(measurePolicy, f1.j_2.f, composer);
                v0.d_2.Z(compositionContext3, f1.j_2.e, composer);
                f1.h_2 setCompositeKeyHash2 = f1.j_2.g;
                if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), keyHash3)) {
                    org.bouncycastle.math.ec.a_2.t(keyHash3, composer, keyHash3, setCompositeKeyHash2);
                }
                v0.d_2.Z(materializedModifier3, f1.j_2.d, composer);
                // Inner box: size value 36, then X0.c_2.C with an 8-radius rounded-corner shape,
                // before the fill, outline and click are added.
                androidx.compose.ui.Modifier sizedModifier = androidx.compose.foundation.layout.c_2.g(modifier, 36);
                float radius = 8;
                androidx.compose.ui.Modifier backgroundModifier = X0.c_2.C(sizedModifier, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius));
                boolean isExpanded = this.isExpanded;
                // Chain order is fill with the shared shape, width-1 outline with the same 8
                // radius, click bound to onExpandClick, then b_2.k with 9. Example: isExpanded
                // false gives inactiveColor fill with a borderColor outline; true uses activeColor
                // for both.
                androidx.compose.ui.Modifier clickableModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(X0.c_2.w(androidx.compose.foundation.a_2.b(backgroundModifier, isExpanded ? activeColor : inactiveColor, shape), 1, isExpanded ? activeColor : borderColor, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius)), false, null, this.onExpandClick, 7), 9, 0.0f, 2);
                d1.F_2 measurePolicy2 = androidx.compose.foundation.layout.BoxKt.e(biasAlignment, false);
                int keyHash4 = composer.P;
                v0.f0_2 compositionContext4 = composer.m();
                androidx.compose.ui.Modifier materializedModifier4 = H0.a_2.d(clickableModifier, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory2);
                } else {
                    composer.j0();
                }
                v0.d_2.Z(measurePolicy2, f1.j_2.f, composer);
                v0.d_2.Z(compositionContext4, f1.j_2.e, composer);
                if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), keyHash4)) {
                    org.bouncycastle.math.ec.a_2.t(keyHash4, composer, keyHash4, setCompositeKeyHash2);
                }
                v0.d_2.Z(materializedModifier4, f1.j_2.d, composer);
                // The icon is built once and cached
                androidx.compose.ui.graphics.vector.ImageVector notesIcon = k1.c_2.a_3;
                // The slot is a static field, so one built image is shared by every ActionBar
                // instance and stored back before first use.
                if (notesIcon == null) {
                    // The string is the name handed to the builder; only this icon passes true as
                    // the second argument, while the two keyboard icons and the more icon pass
                    // false.
                    U0.d_2 builder = new U0.d_2("AutoMirrored.Outlined.Notes", true);
                    int fillType = U0.A_2.a;
                    androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                    k3.i_2 pathBuilder = new k3.i_2((byte) 0, 10);
                    pathBuilder.G(21.0f, 11.01f);
                    pathBuilder.E(3.0f, 11.0f);
                    pathBuilder.P(2.0f);
                    pathBuilder.C(18.0f);
                    pathBuilder.s();
                    pathBuilder.G(3.0f, 16.0f);
                    pathBuilder.C(12.0f);
                    pathBuilder.P(2.0f);
                    pathBuilder.B(3.0f);
                    pathBuilder.s();
                    pathBuilder.G(21.0f, 6.0f);
                    pathBuilder.B(3.0f);
                    pathBuilder.P(2.01f);
                    pathBuilder.E(21.0f, 8.0f);
                    pathBuilder.s();
                    // The accumulated path list in pathBuilder.b is added with the solid fill, and
                    // builder.b() then yields the image that goes into the static slot.
                    U0.d_2.a(builder, (ArrayList) pathBuilder.b, fill);
                    androidx.compose.ui.graphics.vector.ImageVector image = builder.b();
                    k1.c_2.a_3 = image;
                    notesIcon = image;
                }
                // The label is one of two string resources picked by isExpanded and resolved
                // through k1.c_2.u; it is passed to the icon call alongside the image.
                String label = k1.c_2.u(isExpanded ? 2131690095 : 2131690094, composer);
                long iconTint = isExpanded ? activeTint : inactiveTint;
                // All three buttons end with this same call shape: icon, label, c_2.m(modifier,
                // 18), tint, composer, 384 and 0; only the tint source differs between buttons.
                r0.j0_2.a(notesIcon, label, androidx.compose.foundation.layout.c_2.m(modifier, 18), iconTint, composer, 384, 0);
                // These two p(true) calls close the clickable box and then its wrapper, matching
                // the two a0 starts above.
                composer.p(true);
                composer.p(true);
            }
            composer.p(false);
            composer.W(-225243086);
            // Same wrapper-plus-clickable structure as the expand button, guarded by
            // showKeyboardToggle inside its own W/p(false) group.
            if (this.showKeyboardToggle) {
                androidx.compose.ui.Modifier keyboardRowModifier = androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, smallPadding, smallPadding, smallPadding, 1);
                d1.F_2 measurePolicy3 = androidx.compose.foundation.layout.BoxKt.e(biasAlignment, false);
                int keyHash5 = composer.P;
                v0.f0_2 compositionContext5 = composer.m();
                androidx.compose.ui.Modifier materializedModifier5 = H0.a_2.d(keyboardRowModifier, composer);
                f1.k_2.J.getClass();
                f1.i_2 nodeFactory3 = f1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory3);
                } else {
                    composer.j0();
                }
                v0.d_2.Z(measurePolicy3, f1.j_2.f, composer);
                v0.d_2.Z(compositionContext5, f1.j_2.e, composer);
                f1.h_2 setCompositeKeyHash3 = f1.j_2.g;
                if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), keyHash5)) {
                    org.bouncycastle.math.ec.a_2.t(keyHash5, composer, keyHash5, setCompositeKeyHash3);
                }
                v0.d_2.Z(materializedModifier5, f1.j_2.d, composer);
                androidx.compose.ui.Modifier sizedModifier = androidx.compose.foundation.layout.c_2.g(modifier, 36);
                float radius = 8;
                // Fill and outline are fixed to inactiveColor and borderColor here, unlike the
                // other two buttons; only the icon and label change with keyboardVisible.
                androidx.compose.ui.Modifier backgroundModifier = androidx.compose.foundation.a_2.b(X0.c_2.C(sizedModifier, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius)), inactiveColor, shape);
                androidx.compose.ui.Modifier clickableModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(X0.c_2.w(backgroundModifier, 1, borderColor, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius)), false, null, this.onCollapseClick, 7), 9, 0.0f, 2);
                d1.F_2 measurePolicy4 = androidx.compose.foundation.layout.BoxKt.e(biasAlignment, false);
                int keyHash6 = composer.P;
                v0.f0_2 compositionContext6 = composer.m();
                androidx.compose.ui.Modifier materializedModifier6 = H0.a_2.d(clickableModifier, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory3);
                } else {
                    composer.j0();
                }
                v0.d_2.Z(measurePolicy4, f1.j_2.f, composer);
                v0.d_2.Z(compositionContext6, f1.j_2.e, composer);
                if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), keyHash6)) {
                    org.bouncycastle.math.ec.a_2.t(keyHash6, composer, keyHash6, setCompositeKeyHash3);
                }
                v0.d_2.Z(materializedModifier6, f1.j_2.d, composer);
                boolean keyboardVisible = this.keyboardVisible;
                // Two separate static slots hold the two keyboard icons. The ternary reads the
                // slot for the current state, and only that state's icon is built when its slot is
                // null. The other icon is first built the first time keyboardVisible flips.
                androidx.compose.ui.graphics.vector.ImageVector icon = keyboardVisible ? k5.b_2.e : k2.v_2.e;
                if (keyboardVisible) {
                    if (icon == null) {
                        // Reached only when keyboardVisible is true and k5.b_2.e is still null;
                        // the result is stored back into that same slot.
                        U0.d_2 builder2 = new U0.d_2("Outlined.Keyboard", false);
                        int fillType2 = U0.A_2.a;
                        androidx.compose.ui.graphics.SolidColor fill2 = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                        k3.i_2 pathBuilder2 = new k3.i_2((byte) 0, 10);
                        pathBuilder2.G(20.0f, 7.0f);
                        pathBuilder2.P(10.0f);
                        pathBuilder2.E(4.0f, 17.0f);
                        pathBuilder2.E(4.0f, 7.0f);
                        pathBuilder2.C(16.0f);
                        pathBuilder2.H(0.0f, -2.0f);
                        pathBuilder2.E(4.0f, 5.0f);
                        pathBuilder2.v(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                        pathBuilder2.E(2.0f, 17.0f);
                        pathBuilder2.v(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder2.C(16.0f);
                        pathBuilder2.v(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder2.E(22.0f, 7.0f);
                        pathBuilder2.v(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(11.0f, 8.0f);
                        pathBuilder2.C(2.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.C(-2.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(11.0f, 11.0f);
                        pathBuilder2.C(2.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.C(-2.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(8.0f, 8.0f);
                        pathBuilder2.C(2.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.E(8.0f, 10.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(8.0f, 11.0f);
                        pathBuilder2.C(2.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.E(8.0f, 13.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(5.0f, 11.0f);
                        pathBuilder2.C(2.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.E(5.0f, 13.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(5.0f, 8.0f);
                        pathBuilder2.C(2.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.E(5.0f, 10.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(8.0f, 14.0f);
                        pathBuilder2.C(8.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.E(8.0f, 16.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(14.0f, 11.0f);
                        pathBuilder2.C(2.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.C(-2.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(14.0f, 8.0f);
                        pathBuilder2.C(2.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.C(-2.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(17.0f, 11.0f);
                        pathBuilder2.C(2.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.C(-2.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(17.0f, 8.0f);
                        pathBuilder2.C(2.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.C(-2.0f);
                        pathBuilder2.s();
                        U0.d_2.a(builder2, (ArrayList) pathBuilder2.b, fill2);
                        icon = builder2.b();
                        k5.b_2.e = icon;
                    }
                } else if (icon == null) {
                    // Reached only when keyboardVisible is false and k2.v_2.e is still null; the
                    // result is stored back into the slot that state reads.
                    U0.d_2 builder3 = new U0.d_2("Outlined.KeyboardHide", false);
                    int fillType3 = U0.A_2.a;
                    androidx.compose.ui.graphics.SolidColor fill3 = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                    k3.i_2 pathBuilder3 = new k3.i_2((byte) 0, 10);
                    pathBuilder3.G(20.0f, 3.0f);
                    pathBuilder3.E(4.0f, 3.0f);
                    pathBuilder3.v(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                    pathBuilder3.E(2.0f, 15.0f);
                    pathBuilder3.v(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                    pathBuilder3.C(16.0f);
                    pathBuilder3.v(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                    pathBuilder3.E(22.0f, 5.0f);
                    pathBuilder3.v(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(20.0f, 15.0f);
                    pathBuilder3.E(4.0f, 15.0f);
                    pathBuilder3.E(4.0f, 5.0f);
                    pathBuilder3.C(16.0f);
                    pathBuilder3.P(10.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(11.0f, 6.0f);
                    pathBuilder3.C(2.0f);
                    pathBuilder3.P(2.0f);
                    pathBuilder3.C(-2.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(11.0f, 9.0f);
                    pathBuilder3.C(2.0f);
                    pathBuilder3.P(2.0f);
                    pathBuilder3.C(-2.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(8.0f, 6.0f);
                    pathBuilder3.C(2.0f);
                    pathBuilder3.P(2.0f);
                    pathBuilder3.E(8.0f, 8.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(8.0f, 9.0f);
                    pathBuilder3.C(2.0f);
                    pathBuilder3.P(2.0f);
                    pathBuilder3.E(8.0f, 11.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(5.0f, 9.0f);
                    pathBuilder3.C(2.0f);
                    pathBuilder3.P(2.0f);
                    pathBuilder3.E(5.0f, 11.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(5.0f, 6.0f);
                    pathBuilder3.C(2.0f);
                    pathBuilder3.P(2.0f);
                    pathBuilder3.E(5.0f, 8.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(8.0f, 12.0f);
                    pathBuilder3.C(8.0f);
                    pathBuilder3.P(2.0f);
                    pathBuilder3.E(8.0f, 14.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(14.0f, 9.0f);
                    pathBuilder3.C(2.0f);
                    pathBuilder3.P(2.0f);
                    pathBuilder3.C(-2.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(14.0f, 6.0f);
                    pathBuilder3.C(2.0f);
                    pathBuilder3.P(2.0f);
                    pathBuilder3.C(-2.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(17.0f, 9.0f);
                    pathBuilder3.C(2.0f);
                    pathBuilder3.P(2.0f);
                    pathBuilder3.C(-2.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(17.0f, 6.0f);
                    pathBuilder3.C(2.0f);
                    pathBuilder3.P(2.0f);
                    pathBuilder3.C(-2.0f);
                    pathBuilder3.s();
                    pathBuilder3.G(12.0f, 23.0f);
                    pathBuilder3.F(4.0f, -4.0f);
                    pathBuilder3.E(8.0f, 19.0f);
                    pathBuilder3.s();
                    U0.d_2.a(builder3, (ArrayList) pathBuilder3.b, fill3);
                    icon = builder3.b();
                    k2.v_2.e = icon;
                }
                // The label resource follows keyboardVisible, but the tint is always inactiveTint.
                r0.j0_2.a(icon, k1.c_2.u(keyboardVisible ? 2131690129 : 2131690081, composer), androidx.compose.foundation.layout.c_2.m(modifier, 18), appColors.inactiveTint, composer, 384, 0);
                // These close the keyboard button's clickable box and its wrapper, in that order.
                composer.p(true);
                composer.p(true);
            }
            // This closes the keyboard group; the more button below is emitted outside any
            // conditional group.
            composer.p(false);
            // This wrapper passes largePadding in its third slot where the other two wrappers pass
            // 4, since this button is the row's last child.
            androidx.compose.ui.Modifier moreRowModifier = androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, smallPadding, largePadding, smallPadding, 1);
            d1.F_2 measurePolicy5 = androidx.compose.foundation.layout.BoxKt.e(biasAlignment, false);
            int keyHash7 = composer.P;
            v0.f0_2 compositionContext7 = composer.m();
            androidx.compose.ui.Modifier materializedModifier7 = H0.a_2.d(moreRowModifier, composer);
            f1.k_2.J.getClass();
            f1.i_2 nodeFactory4 = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory4);
            } else {
                composer.j0();
            }
            v0.d_2.Z(measurePolicy5, f1.j_2.f, composer);
            v0.d_2.Z(compositionContext7, f1.j_2.e, composer);
            f1.h_2 setCompositeKeyHash4 = f1.j_2.g;
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), keyHash7)) {
                org.bouncycastle.math.ec.a_2.t(keyHash7, composer, keyHash7, setCompositeKeyHash4);
            }
            v0.d_2.Z(materializedModifier7, f1.j_2.d, composer);
            androidx.compose.ui.Modifier sizedModifier = androidx.compose.foundation.layout.c_2.g(modifier, 36);
            float radius = 8;
            // isMoreExpanded selects fill, outline, tint and label exactly as isExpanded does for
            // the expand button. For example, false gives inactiveColor, borderColor and
            // inactiveTint, and true gives activeColor, activeColor and activeTint.
            androidx.compose.ui.Modifier moreBackground = androidx.compose.foundation.a_2.b(X0.c_2.C(sizedModifier, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius)), this.isMoreExpanded ? activeColor : inactiveColor, shape);
            androidx.compose.ui.Modifier clickableModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(X0.c_2.w(moreBackground, 1, this.isMoreExpanded ? activeColor : borderColor, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius)), false, null, this.onMoreClick, 7), 9, 0.0f, 2);
            d1.F_2 measurePolicy6 = androidx.compose.foundation.layout.BoxKt.e(biasAlignment, false);
            int keyHash8 = composer.P;
            v0.f0_2 compositionContext8 = composer.m();
            androidx.compose.ui.Modifier materializedModifier8 = H0.a_2.d(clickableModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory4);
            } else {
                composer.j0();
            }
            v0.d_2.Z(measurePolicy6, f1.j_2.f, composer);
            v0.d_2.Z(compositionContext8, f1.j_2.e, composer);
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), keyHash8)) {
                org.bouncycastle.math.ec.a_2.t(keyHash8, composer, keyHash8, setCompositeKeyHash4);
            }
            v0.d_2.Z(materializedModifier8, f1.j_2.d, composer);
            androidx.compose.ui.graphics.vector.ImageVector moreIcon = k.x_2.f;
            // This is the third static icon slot, read and filled only by the more button.
            if (moreIcon == null) {
                U0.d_2 builder4 = new U0.d_2("Outlined.MoreHoriz", false);
                int fillType4 = U0.A_2.a;
                androidx.compose.ui.graphics.SolidColor fill4 = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                k3.i_2 pathBuilder4 = new k3.i_2((byte) 0, 10);
                pathBuilder4.G(6.0f, 10.0f);
                pathBuilder4.v(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder4.K(0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder4.K(2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder4.K(-0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder4.s();
                pathBuilder4.G(18.0f, 10.0f);
                pathBuilder4.v(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder4.K(0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder4.K(2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder4.K(-0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder4.s();
                pathBuilder4.G(12.0f, 10.0f);
                pathBuilder4.v(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder4.K(0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder4.K(2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder4.K(-0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder4.s();
                U0.d_2.a(builder4, (ArrayList) pathBuilder4.b, fill4);
                androidx.compose.ui.graphics.vector.ImageVector image2 = builder4.b();
                k.x_2.f = image2;
                moreIcon = image2;
            }
            // One of two string resources, picked by isMoreExpanded and resolved through k1.c_2.u
            // like the other labels.
            String label2 = k1.c_2.u(this.isMoreExpanded ? 2131690080 : 2131690128, composer);
            long moreTint = this.isMoreExpanded ? activeTint : inactiveTint;
            r0.j0_2.a(moreIcon, label2, androidx.compose.foundation.layout.c_2.m(modifier, 18), moreTint, composer, 384, 0);
            // Three nodes are still open here: the outer row and the more button's two boxes. This
            // call receives three true arguments for them, so keep the count in step if a node is
            // added or removed above.
            org.bouncycastle.math.ec.a_2.x(composer, true, true, true);
        } else {
            // Taken only when o1's low two bits are 2 and composer.B() is true; no bar content is
            // emitted on this path, only composer.P().
            composer.P();
        }
        return kotlin.Unit.INSTANCE;
    }
}
