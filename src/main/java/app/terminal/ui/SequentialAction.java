/*
 * Combines two no-argument functions into one that runs the first and then the second and returns
 * Unit; each invoke runs both again, in that order.
 */
package app.terminal.ui;

public final class SequentialAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;

    public SequentialAction(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int n) {
        this.mode = n;
        this.first = function0;
        this.second = function02;
    }

    @Override
    public final Object invoke() {
        return this.a();
    }

    public final Object a() {
        // Both branches run the same steps, so mode changes neither the order nor the result; an
        // exception thrown by first stops second from running.
        switch (this.mode) {
            case 0: {
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
