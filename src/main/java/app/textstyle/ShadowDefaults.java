/*
 * Holds one shared W.w_2 built once from 0.1, 0.1 and 0.
 */
package app.textstyle;

public abstract class ShadowDefaults {
    public static final W.w_2 defaultShadow = new W.w_2(0.1f, 0.1f, 0.0f);
}
