/*
 * Composable body that builds one text style from startStyle and endStyle at position fraction,
 * one field at a time. Span fields come first, then paragraph fields, and the two are joined into
 * a new o1.J_2. When useAnimation is set, that style is passed through o1.J_2.a with the colour
 * held by endShape. The result goes to AnimatedTextRenderer.render together with startShape's
 * colour and the content slot. When the skip test at the top passes and composer.B() is true, only
 * composer.P() runs and no style is built.
 */
package app.textstyle;

import androidx.compose.ui.graphics.SolidColor;

import W.h0_2;

/**
 * Every value is captured once at construction. Each call to e rebuilds the whole style from them
 * and from the current colours held by startShape and endShape.
 */
public final class AnimatedTextBlock extends v4.k_2 implements kotlin.jvm.functions.Function2 {
    public final o1.J_2 startStyle;
    public final o1.J_2 endStyle;
    public final float fraction;
    public final h0_2 startShape;
    public final kotlin.jvm.functions.Function2 content;
    public final boolean useAnimation;
    public final h0_2 endShape;

    public AnimatedTextBlock(o1.J_2 startStyle, o1.J_2 endStyle, float fraction, h0_2 startShape, kotlin.jvm.functions.Function2 content, boolean useAnimation, h0_2 endShape) {
        super(2);
        this.startStyle = startStyle;
        this.endStyle = endStyle;
        this.fraction = fraction;
        this.startShape = startShape;
        this.content = content;
        this.useAnimation = useAnimation;
        this.endShape = endShape;
    }

    // Blends the start and end text styles by the current fraction and renders the content with the result.
    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The test keeps the low two bits. For example, an argument of 6 gives 2 and can skip,
        // while 7 gives 3 and always builds.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.P();
        } else {
            Object defaultTextStyle = o1.J_2.d;
            o1.J_2 startText = this.startStyle;
            o1.J_2 endText = this.endStyle;
            z1.m_2 defaultForeground = o1.C_2.d;
            o1.B_2 startSpan = startText.a;
            z1.m_2 startForeground = startSpan.a;
            o1.B_2 endSpan = endText.a;
            z1.m_2 endForeground = endSpan.a;
            boolean startIsBrush = startForeground instanceof z1.b_2;
            // foreground starts as z1.l_2.a. It keeps that value when a blended colour equals 16L
            // or when the brush result is null.
            z1.m_2 foreground = z1.l_2.a;
            float t = this.fraction;
            // Plain colours and brushes are blended separately; mixed pairs fall back to a discrete blend.
            if (!startIsBrush && !(endForeground instanceof z1.b_2)) {
                long blendedColor = O0.K_2.v(startForeground.b(), endForeground.b(), t);
                // Only a value other than 16L replaces the starting foreground.
                if (blendedColor != 16L) {
                    foreground = new z1.c_2(blendedColor);
                }
            } else if (startIsBrush && endForeground instanceof z1.b_2) {
                O0.p_2 brush = (O0.p_2) o1.C_2.b(((z1.b_2) startForeground).a, ((z1.b_2) endForeground).a, t);
                // The alpha is blended on its own with e0. It is then applied to a SolidColor
                // result through k5.b_2.p, or stored with a shader brush in a new z1.b_2.
                float brushAlpha = a.a_2.e0(((z1.b_2) startForeground).b, ((z1.b_2) endForeground).b, t);
                // A null brush result leaves foreground unchanged.
                if (brush != null) {
                    if (brush instanceof SolidColor) {
                        long brushColor = k5.b_2.p(brushAlpha, ((SolidColor) brush).a);
                        if (brushColor != 16L) {
                            foreground = new z1.c_2(brushColor);
                        }
                    } else {
                        // A brush that is neither SolidColor nor N_2 throws, so any other brush type
                        // needs its own branch here.
                        if (!(brush instanceof O0.N_2)) {
                            throw new G4.v_2();
                        }
                        O0.N_2 shaderBrush = (O0.N_2) brush;
                        foreground = new z1.b_2(shaderBrush, brushAlpha);
                    }
                }
            } else {
                foreground = (z1.m_2) o1.C_2.b(startForeground, endForeground, t);
            }
            t1.m_2 family = (t1.m_2) o1.C_2.b(startSpan.f, endSpan.f, t);
            long fontSize = o1.C_2.c(startSpan.b, endSpan.b, t);
            t1.x_2 startWeightOrNull = startSpan.c;
            // A missing weight on either side is replaced by t1.x_2.e before blending, so a style
            // without a weight still moves toward the other side's weight.
            t1.x_2 startWeight = startWeightOrNull == null ? t1.x_2.e : startWeightOrNull;
            t1.x_2 endWeightOrNull = endSpan.c;
            t1.x_2 endWeight = endWeightOrNull == null ? t1.x_2.e : endWeightOrNull;
            // The blended weight is passed with bounds 1 and 1000 to q5.h_2.Y before the new
            // t1.x_2 is built.
            int weightValue = q5.h_2.Y(a.a_2.f0(t, startWeight.a, endWeight.a), 1, 1000);
            t1.x_2 weight = new t1.x_2(weightValue);
            t1.t_2 fontStyle = (t1.t_2) o1.C_2.b(startSpan.d, endSpan.d, t);
            t1.u_2 synthesis = (t1.u_2) o1.C_2.b(startSpan.e, endSpan.e, t);
            String featureSettings = (String) o1.C_2.b(startSpan.g, endSpan.g, t);
            long letterSpacing = o1.C_2.c(startSpan.h, endSpan.h, t);
            z1.a_2 startShift = startSpan.i;
            // A missing baseline shift counts as 0 on its side.
            float startShiftValue = startShift != null ? startShift.a : 0.0F;
            z1.a_2 endShift = endSpan.i;
            float shiftValue = a.a_2.e0(startShiftValue, endShift != null ? endShift.a : 0.0F, t);
            // endTransform first holds the default z1.n_2.c, so a missing start transform picks up
            // the default and not the end span's transform. If these steps were reordered, a
            // missing start would copy the end value.
            z1.n_2 endTransform = z1.n_2.c;
            z1.n_2 startTransform = startSpan.j;
            if (startTransform == null) {
                startTransform = endTransform;
            }
            z1.n_2 endTransformOrNull = endSpan.j;
            if (endTransformOrNull != null) {
                endTransform = endTransformOrNull;
            }
            float firstFactor = a.a_2.e0(startTransform.a, endTransform.a, t);
            float secondFactor = a.a_2.e0(startTransform.b, endTransform.b, t);
            z1.n_2 transform = new z1.n_2(firstFactor, secondFactor);
            v1.b_2 locales = (v1.b_2) o1.C_2.b(startSpan.k, endSpan.k, t);
            long background = O0.K_2.v(startSpan.l, endSpan.l, t);
            z1.j_2 decoration = (z1.j_2) o1.C_2.b(startSpan.m, endSpan.m, t);
            // A missing shadow on either side becomes a new O0.O_2 before its colour, offset and
            // blur are read.
            O0.O_2 startShadow = startSpan.n;
            if (startShadow == null) {
                startShadow = new O0.O_2();
            }
            O0.O_2 endShadow = endSpan.n;
            if (endShadow == null) {
                endShadow = new O0.O_2();
            }
            Object defaultShadow = O0.O_2.d;
            long shadowColor = O0.K_2.v(startShadow.a, endShadow.a, t);
            long startOffset = startShadow.b;
            // The offset is a long that packs two float bit patterns, one in the high 32 bits and
            // one in the low 32 bits. For example, 0x3F800000_40000000 unpacks to 1.0 and 2.0.
            float intBitsToFloat = Float.intBitsToFloat((int) (startOffset >> 32));
            long endOffset = endShadow.b;
            float offsetX = a.a_2.e0(intBitsToFloat, Float.intBitsToFloat((int) (endOffset >> 32)), t);
            float offsetY = a.a_2.e0(Float.intBitsToFloat((int) (startOffset & 0xffffffffL)),
                    Float.intBitsToFloat((int) (endOffset & 0xffffffffL)), t);
            // The two blended floats are packed back the same way. The mask stops the sign bit of
            // the low float from spreading into the high half when it is widened to long.
            long packedOffset = (long) Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
            float blur = a.a_2.e0(startShadow.c, endShadow.c, t);
            O0.O_2 shadow = new O0.O_2(shadowColor, packedOffset, blur);
            o1.v_2 startPlatform = startSpan.o;
            // The result is null only when both sides lack a value. Otherwise the start's value is
            // kept, or o1.v_2.a when the start has none. The end's value is used only in the null
            // test.
            o1.v_2 platformSpan = startPlatform == null && endSpan.o == null ? null : startPlatform == null ? o1.v_2.a : startPlatform;
            Q0.e_2 drawStyle = (Q0.e_2) o1.C_2.b(startSpan.p, endSpan.p, t);
            z1.a_2 baselineShift = new z1.a_2(shiftValue);
            o1.B_2 span = new o1.B_2(foreground, fontSize, weight, fontStyle, synthesis, family, featureSettings, letterSpacing, baselineShift, transform, locales, background, decoration, shadow, platformSpan, drawStyle);
            int paragraphDefault = o1.t_2.b;
            o1.s_2 startParagraph = startText.b;
            int startAlign = startParagraph.a;
            // Integer fields such as align, direction, line break and hyphens are wrapped in their
            // value types so o1.C_2.b can take them, then unwrapped through .a.
            z1.i_2 startAlignValue = new z1.i_2(startAlign);
            o1.s_2 endParagraph = endText.b;
            int endAlign = endParagraph.a;
            int textAlign = ((z1.i_2) o1.C_2.b(startAlignValue, new z1.i_2(endAlign), t)).a;
            int startDirection = startParagraph.b;
            z1.k_2 startDirectionValue = new z1.k_2(startDirection);
            int endDirection = endParagraph.b;
            int textDirection = ((z1.k_2) o1.C_2.b(startDirectionValue, new z1.k_2(endDirection), t)).a;
            long lineHeight = o1.C_2.c(startParagraph.c_3, endParagraph.c_3, t);
            z1.o_2 startIndent = startParagraph.d;
            // A missing indent on either side becomes z1.o_2.c, so both first-line and rest-line
            // values always exist.
            if (startIndent == null) {
                startIndent = z1.o_2.c;
            }
            z1.o_2 endIndent = endParagraph.d;
            if (endIndent == null) {
                endIndent = z1.o_2.c;
            }
            Object defaultIndent = z1.o_2.c;
            long firstLine = o1.C_2.c(startIndent.a_3, endIndent.a_3, t);
            long restLine = o1.C_2.c(startIndent.b, endIndent.b, t);
            z1.o_2 indent = new z1.o_2(firstLine, restLine);
            o1.u_2 platformParagraph = startParagraph.e;
            o1.u_2 endPlatformParagraph = endParagraph.e;
            // Null is kept when both sides lack a value. Otherwise each missing side takes
            // o1.u_2.b. A new o1.u_2 is built only when the two flags differ, and when they match
            // the start object, or the default, is kept.
            if (platformParagraph == null && endPlatformParagraph == null) {
                platformParagraph = null;
            } else {
                o1.u_2 defaultPlatformParagraph = o1.u_2.b;
                if (platformParagraph == null) {
                    platformParagraph = defaultPlatformParagraph;
                }
                o1.u_2 stopPlatformParagraph = endPlatformParagraph == null ? defaultPlatformParagraph : endPlatformParagraph;
                boolean startFlag = platformParagraph.a;
                boolean endFlag = stopPlatformParagraph.a;
                if (startFlag != endFlag) {
                    ((o1.j_2) o1.C_2.b(new o1.j_2(), new o1.j_2(), t)).getClass();
                    boolean flag = (Boolean) o1.C_2.b(startFlag, endFlag, t);
                    platformParagraph = new o1.u_2(flag);
                }
            }
            z1.g_2 lineHeightStyle = (z1.g_2) o1.C_2.b(startParagraph.f, endParagraph.f, t);
            int startLineBreak = startParagraph.g;
            z1.e_2 startLineBreakValue = new z1.e_2(startLineBreak);
            int endLineBreak = endParagraph.g;
            int lineBreak = ((z1.e_2) o1.C_2.b(startLineBreakValue, new z1.e_2(endLineBreak), t)).a;
            int startHyphens = startParagraph.h;
            z1.d_2 startHyphensValue = new z1.d_2(startHyphens);
            int endHyphens = endParagraph.h;
            int hyphens = ((z1.d_2) o1.C_2.b(startHyphensValue, new z1.d_2(endHyphens), t)).a;
            z1.p_2 textMotion = (z1.p_2) o1.C_2.b(startParagraph.i, endParagraph.i, t);
            o1.s_2 paragraph = new o1.s_2(textAlign, textDirection, lineHeight, indent, platformParagraph, lineHeightStyle, lineBreak, hyphens, textMotion);
            o1.J_2 blended = new o1.J_2(span, paragraph);
            // The copy passes endShape's colour as the second argument, with zeros, nulls and the
            // mask 16777214 (0xFFFFFE, all of the lower 24 bits set except bit 0) for the rest.
            o1.J_2 textStyle = this.useAnimation
                    ? o1.J_2.a(blended, ((androidx.compose.ui.graphics.Color) this.endShape.h.getValue()).a, 0L, null, null, 0L, 0L, null, null, 16777214)
                    : blended;
            // The flags argument is a fixed 0 here, unlike StyledTextBlock, which derives its
            // flags from a captured field.
            AnimatedTextRenderer.render(((androidx.compose.ui.graphics.Color) this.startShape.h.getValue()).a, textStyle, this.content, composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
