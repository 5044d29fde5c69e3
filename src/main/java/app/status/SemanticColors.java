/*
 * Holds eleven d_2 instances as static constants. Each is built once when the class loads, from an
 * int key, a content object taken from ColorToken or TextToken, and false.
 */
package app.status;

import D0.d_2;

public abstract class SemanticColors {

    /**
     * SyncSectionContent passes lambda1 as the content argument of F0_2.e in its initial-setup
     * branch, so every composition that reaches that branch shares this one constant.
     */
    public static final d_2 lambda1 =
        new d_2(-331221001, ColorToken.semanticColorsLambda1, false);

    public static final d_2 lambda2 =
        new d_2(-1801295888, ColorToken.semanticColorsLambda2, false);

    public static final d_2 lambda3 =
        new d_2(-1328004586, TextToken.semanticColorsLambda3, false);

    public static final d_2 lambda4 =
        new d_2(-521446465, TextToken.semanticColorsLambda4, false);

    public static final d_2 lambda5 =
        new d_2(-692285922, TextToken.semanticColorsLambda5, false);

    public static final d_2 lambda6 =
        new d_2(1692424344, ColorToken.semanticColorsLambda6, false);

    public static final d_2 lambda7 =
        new d_2(-1628815745, ColorToken.semanticColorsLambda7, false);

    public static final d_2 lambda8 =
        new d_2(208659410, TextToken.semanticColorsLambda8, false);

    public static final d_2 lambda9 =
        new d_2(-27464202, TextToken.semanticColorsLambda9, false);

    public static final d_2 lambda10 =
        new d_2(1179206687, TextToken.semanticColorsLambda10, false);

    public static final d_2 lambda11 =
        new d_2(-59326274, ColorToken.semanticColorsLambda11, false);
}
