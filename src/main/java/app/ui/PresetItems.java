/*
 * Keeps eleven shared constants, built once when the class is first initialised, each pairing a
 * fixed int with a content object from PresetKind or PresetGroup and the flag false. Being
 * abstract with only static members, it cannot be instantiated directly and exposes only its
 * static fields.
 */
package app.ui;

public abstract class PresetItems {
    public static final D0.d_2 lambda1;
    public static final D0.d_2 lambda2;
    public static final D0.d_2 lambda3;
    public static final D0.d_2 lambda4;
    public static final D0.d_2 lambda5;
    public static final D0.d_2 lambda6;
    public static final D0.d_2 lambda7;
    public static final D0.d_2 lambda8;
    public static final D0.d_2 lambda9;
    public static final D0.d_2 lambda10;
    public static final D0.d_2 lambda11;

    // Each composable lambda wraps a fixed content instance under its key.
    static {
        lambda1 = new D0.d_2(-1851020951, PresetKind.lambda1Content, false);
        lambda2 = new D0.d_2(1737349739, PresetKind.lambda2Content, false);
        // The content objects come from two classes, so initialising this class also initialises
        // PresetKind and PresetGroup if they are not yet initialised.
        lambda3 = new D0.d_2(771555696, PresetGroup.lambda3Content, false);
        lambda4 = new D0.d_2(-1104507271, PresetKind.lambda4Content, false);
        lambda5 = new D0.d_2(1347984311, PresetKind.lambda5Content, false);
        lambda6 = new D0.d_2(-1289543598, PresetGroup.lambda6Content, false);
        lambda7 = new D0.d_2(-1380471532, PresetKind.lambda7Content, false);
        lambda8 = new D0.d_2(1267132822, PresetKind.lambda8Content, false);
        lambda9 = new D0.d_2(901156187, PresetGroup.lambda9Content, false);
        lambda10 = new D0.d_2(458763440, PresetKind.lambda10Content, false);
        lambda11 = new D0.d_2(-110427319, PresetGroup.lambda11Content, false);
    }
}
