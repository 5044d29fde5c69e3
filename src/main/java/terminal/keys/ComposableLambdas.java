/*
 * Builds five shared d_2 values once, in the static initializer, each wrapping one singleton
 * callback together with a fixed integer and false. The text-button label instance and the first
 * four ComposableVariants singletons are wrapped; fifthVariant is not. Callers read these public
 * static fields, which are set once class initialization finishes.
 */
package terminal.keys;

import D0.d_2;

public abstract class ComposableLambdas {
    public static final d_2 firstVariant;
    public static final d_2 fourthVariant;
    public static final d_2 secondVariant;
    public static final d_2 textButtonContent;
    public static final d_2 thirdVariant;

    static {
        TextButtonLabel textButtonLabelInstance = TextButtonLabel.INSTANCE;
        textButtonContent = new d_2(712419939, textButtonLabelInstance, false);
        ComposableVariants firstVariantInstance = ComposableVariants.firstVariant;
        firstVariant = new d_2(482973756, firstVariantInstance, false);
        ComposableVariants secondVariantInstance = ComposableVariants.secondVariant;
        secondVariant = new d_2(-405717300, secondVariantInstance, false);
        ComposableVariants thirdVariantInstance = ComposableVariants.thirdVariant;
        thirdVariant = new d_2(-1511448533, thirdVariantInstance, false);
        ComposableVariants fourthVariantInstance = ComposableVariants.fourthVariant;
        fourthVariant = new d_2(-344207774, fourthVariantInstance, false);
    }
}
