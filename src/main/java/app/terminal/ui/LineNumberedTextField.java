/*
 * Composes an editable text field with a gutter of line numbers, inside a box whose constraints
 * come from the caller. d() splits the current text into line start offsets and measures the width
 * the widest number needs. It hands the offsets, focus state and width to a
 * LineNumberGutterDrawer, which is attached to the inner box as its draw block. The field is
 * offset by that width, and handlers built around the textValue and isFocused$delegate states
 * receive its edits and focus changes. A placeholder appears at the same offset while the text is
 * empty.
 */
package app.terminal.ui;

import java.util.ArrayList;

public final class LineNumberedTextField implements kotlin.jvm.functions.Function3 {
    public final X.G0_2 $contentPadding;
    public final M0.o_2 focusRequester;
    public final v0.V_2 isFocused$delegate;
    /**
     * bottomPadding is applied only to the field, not to the placeholder.
     */
    public final float bottomPadding;
    public final D.b_2 textStyle;
    public final v0.V_2 textValue;

    public LineNumberedTextField(D.b_2 colors, X.G0_2 contentPadding, v0.V_2 textValue, v0.V_2 isFocused, float bottomPadding, M0.o_2 focusRequester) {
        this.textStyle = colors;
        this.$contentPadding = contentPadding;
        this.textValue = textValue;
        this.isFocused$delegate = isFocused;
        this.bottomPadding = bottomPadding;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        c0.t_2 scope = (c0.t_2) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changedFlags = ((Number) obj3).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
        // The body is skipped when the composer allows it and the flags mark the scope as
        // unchanged. Unless bits 6 are already set, composer.changed(scope) adds 4 or 2, and the
        // masked value must equal 18. Example: flags 16 with an unchanged scope give 18, so a
        // skipping composer jumps to the group end.
        if ((((changedFlags & 6) == 0 ? changedFlags | (composer.changed(scope) ? 4 : 2) : changedFlags) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long constraints = scope.b;
            float maxWidth;
            // maxWidth stays infinite unless the check on the constraints passes; it later bounds
            // the field width.
            if (A1.b_2.c(constraints)) {
                int maxWidthPx = A1.b_2.g(constraints);
                maxWidth = scope.a.t0(maxWidthPx);
            } else {
                maxWidth = Float.POSITIVE_INFINITY;
            }
            o1.H_2 textMeasurer = k5.b_2.r(composer);
            t1.z_2 fontFamily = t1.m_2.c;
            long lineNumberFontSize = a.a_2.Y(12);
            D.b_2 colors = this.textStyle;
            long lineNumberColor = colors.n;
            // Line numbers use size 12 in color n, the same color the placeholder uses.
            o1.J_2 lineNumberStyle = new o1.J_2(lineNumberColor, lineNumberFontSize, null, null, fontFamily, null, 0L, null, 0, 0L, 16777180);
            v0.V_2 valueState = this.textValue;
            String text = ((u1.z_2) valueState.getValue()).a.a;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
            // Offsets at which each line of the text starts.
            ArrayList lineStarts = new ArrayList();
            lineStarts.add(Integer.valueOf(0));
            int length = text.length();
            // Each newline adds the offset after it, so the list size is the line count. Example:
            // "ab\ncd\n" gives [0, 3, 6], three lines with the last one empty; empty text gives
            // [0].
            for (int index = 0; index < length; index++) {
                if (text.charAt(index) == '\n') {
                    lineStarts.add(Integer.valueOf(index + 1));
                }
            }
            int digits = Math.max(2, String.valueOf(lineStarts.size()).length());
            composer.startReplaceGroup(525697195);
            boolean widthInputsChanged = composer.changed(digits) | composer.changed(textMeasurer);
            Object rememberedWidth = composer.rememberedValue();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The width is re-measured only when the digit count or the measurer changes, so
            // typing within the same number of lines reuses it. The shift by 32 keeps the high
            // half of the packed value c.
            if (widthInputsChanged || rememberedWidth == empty) {
                // Width in pixels of a run of "8"s as long as the widest line number.
                rememberedWidth = (int) (o1.H_2.a(textMeasurer, new o1.f_2(D4.v_2.A0(digits, "8"), null, 6), lineNumberStyle, 0, false, 0, 0L, null, null, null, false, 2044).c >> 32);
                composer.updateRememberedValue(rememberedWidth);
            }
            int gutterWidthPx = ((Number) rememberedWidth).intValue();
            composer.endReplaceGroup();
            // Adds 10 to the density-converted pixel width, leaving space between the numbers and
            // the text. Both the field and the placeholder start at this offset.
            float gutterWidth = ((androidx.compose.ui.unit.Density) composer.consume(g1.j0_2.f)).t0(gutterWidthPx) + 10;
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            // The outer box carries the caller's content padding and wraps everything else.
            androidx.compose.ui.Modifier outerModifier = q5.h_2.G0(androidx.compose.foundation.layout.c_2.c, this.$contentPadding);
            H0.i_2 topStart = androidx.compose.ui.Alignment.Companion.a;
            d1.F_2 outerMeasurePolicy = androidx.compose.foundation.layout.BoxKt.e(topStart, false);
            int outerKeyHash = composer.getCompoundKeyHash();
            v0.f0_2 outerLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier outerMaterialized = H0.a_2.d(outerModifier, composer);
            f1.k_2.J.getClass();
            f1.i_2 nodeConstructor = f1.j_2.b;
            // A new layout node is created on first composition and reused afterwards. Its measure
            // policy, locals, key hash and modifier are then set on that node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            f1.h_2 setMeasurePolicy = f1.j_2.f;
            v0.d_2.Z(outerMeasurePolicy, setMeasurePolicy, composer);
            f1.h_2 setLocals = f1.j_2.e;
            v0.d_2.Z(outerLocals, setLocals, composer);
            f1.h_2 setKeyHash = f1.j_2.g;
            // The key hash is written only when inserting or when the remembered value differs
            // from the current hash.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), outerKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(outerKeyHash, composer, outerKeyHash, setKeyHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(outerMaterialized, setModifier, composer);
            composer.startReplaceGroup(-1359161979);
            // The drawer is rebuilt whenever any of its inputs changes; lineStarts is compared by
            // instance, not by contents.
            boolean drawInputsChanged = composer.changedInstance(lineStarts) | composer.changed(textMeasurer) | composer.changed(lineNumberStyle) | composer.changed(gutterWidthPx);
            Object rememberedDraw = composer.rememberedValue();
            v0.V_2 focusedState = this.isFocused$delegate;
            if (drawInputsChanged || rememberedDraw == empty) {
                LineNumberGutterDrawer drawer = new LineNumberGutterDrawer(lineStarts, focusedState, textMeasurer, lineNumberStyle, gutterWidthPx);
                composer.updateRememberedValue(drawer);
                rememberedDraw = drawer;
            }
            kotlin.jvm.functions.Function1 drawBlock = (kotlin.jvm.functions.Function1) rememberedDraw;
            composer.endReplaceGroup();
            // The drawer becomes the draw block of the inner box, which holds the field and the
            // placeholder.
            androidx.compose.ui.Modifier gutterModifier = androidx.compose.ui.draw.a_2.a(modifier, drawBlock);
            d1.F_2 innerMeasurePolicy = androidx.compose.foundation.layout.BoxKt.e(topStart, false);
            int innerKeyHash = composer.getCompoundKeyHash();
            v0.f0_2 innerLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier innerMaterialized = H0.a_2.d(gutterModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(innerMeasurePolicy, setMeasurePolicy, composer);
            v0.d_2.Z(innerLocals, setLocals, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), innerKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(innerKeyHash, composer, innerKeyHash, setKeyHash);
            }
            v0.d_2.Z(innerMaterialized, setModifier, composer);
            u1.z_2 value = (u1.z_2) valueState.getValue();
            // The field modifier takes gutterWidth and bottomPadding as insets, maxWidth as a
            // width bound and focusRequester for focus.
            androidx.compose.ui.Modifier fieldModifier = androidx.compose.ui.focus.a_2.a(androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), gutterWidth, 0.0F, 0.0F, this.bottomPadding, 6), maxWidth, 0.0F, 2), this.focusRequester);
            long fieldFontSize = a.a_2.Y(15);
            long fieldLineHeight = a.a_2.Y(24);
            // Field text uses size 15 with a line height of 24 in color l; the cursor brush uses
            // color h.
            o1.J_2 fieldStyle = new o1.J_2(colors.l, fieldFontSize, null, null, fontFamily, null, 0L, null, 0, fieldLineHeight, 16646108);
            androidx.compose.ui.graphics.SolidColor cursorBrush = new androidx.compose.ui.graphics.SolidColor(colors.h);
            composer.startReplaceGroup(-58304461);
            Object rememberedValueChange = composer.rememberedValue();
            // Both handlers are created on first composition only and reused afterwards. Each
            // wraps its state object, so later recompositions keep writing to the same states.
            if (rememberedValueChange == empty) {
                rememberedValueChange = new B.d0_2(26, valueState);
                composer.updateRememberedValue(rememberedValueChange);
            }
            kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) rememberedValueChange;
            Object rememberedFocusChange = A1.a_2.g(composer, false, -58302566);
            if (rememberedFocusChange == empty) {
                rememberedFocusChange = new B.d0_2(27, focusedState);
                composer.updateRememberedValue(rememberedFocusChange);
            }
            kotlin.jvm.functions.Function1 onFocusChange = (kotlin.jvm.functions.Function1) rememberedFocusChange;
            composer.endReplaceGroup();
            j0.j_2.b(value, onValueChange, fieldModifier, false, false, fieldStyle, null, null, false, 0, 0, null, onFocusChange, null, cursorBrush, null, composer, 48, 384, 45016);
            composer.startReplaceGroup(-58277716);
            // The placeholder is shown only while the text is empty, and sits after the gutter
            // with no bottom inset.
            if (((u1.z_2) valueState.getValue()).a.a.length() == 0) {
                String placeholder = k1.c_2.u(2131689875, composer);
                long placeholderFontSize = a.a_2.Y(15);
                androidx.compose.material3.TextKt.b(placeholder, androidx.compose.foundation.layout.b_2.m(modifier, gutterWidth, 0.0F, 0.0F, 0.0F, 14), colors.n, placeholderFontSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130992);
            }
            org.bouncycastle.math.ec.a_2.x(composer, false, true, true);
        }
        // Unit is returned whether or not the body was skipped.
        return kotlin.Unit.INSTANCE;
    }
}
