/*
 * Holds a delay in milliseconds and two values that v0.d_2.Q builds from the initial and the other
 * text with the same v0.P_2.f marker; getText reads the first one back cast to String.
 */
package app.terminal.ui;

public final class DelayedTextState {
    public final long delayMillis;
    public final v0.c0_2 text;
    public final v0.c0_2 otherText;

    public DelayedTextState(String initialText, String otherText, long delayMillis) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initialText, "initialText");
        this.delayMillis = delayMillis;
        v0.P_2 marker = v0.P_2.f;
        v0.c0_2 state = v0.d_2.Q(initialText, marker);
        this.text = state;
        v0.c0_2 otherState = v0.d_2.Q(otherText, marker);
        this.otherText = otherState;
    }

    public final String getText() {
        return (String)this.text.getValue();
    }
}
