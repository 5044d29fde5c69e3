/*
 * This class holds one shared D0.d_2 wrapper, built once around TextButtonLabel.INSTANCE.
 */
package app.agent;

public abstract class RenameConstants {
    static {
        TextButtonLabel label = TextButtonLabel.INSTANCE;
        defaultTextStyle = new D0.d_2(493953232, label, false);
    }

    public static final D0.d_2 defaultTextStyle;
}
