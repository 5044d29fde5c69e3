/*
 * Holds four d_2 constants built once at class load, in the same form as SemanticColors: an int
 * key, a ColorToken or TextToken content object, and false.
 */
package app.status;

import D0.d_2;

public abstract class TextStyles {

    public static final d_2 lambda1 =
        new d_2(1521147783, ColorToken.textStylesLambda1, false);

    public static final d_2 lambda2 =
        new d_2(980718277, ColorToken.textStylesLambda2, false);

    public static final d_2 lambda3 =
        new d_2(1345435232, TextToken.textStylesLambda3, false);

    public static final d_2 lambda4 =
        new d_2(268161903, TextToken.textStylesLambda4, false);
}
