/*
 * When run, calls callback with the stored text and returns Unit. All five kind branches do
 * exactly this, so kind does not change the outcome.
 */
package app.terminal.ui;

public final class StringActionInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final String text;

    /**
     * The arguments arrive as kind, text, callback, which differs from the field order; swapping
     * the last two would not compile because their types differ.
     */
    public StringActionInvoker(int i, String str, kotlin.jvm.functions.Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.text = str;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                String path = this.text;
                this.callback.f(path);
                return kotlin.Unit.INSTANCE;
            case 1:
                String prompt = this.text;
                this.callback.f(prompt);
                return kotlin.Unit.INSTANCE;
            case 2:
                String text = this.text;
                this.callback.f(text);
                return kotlin.Unit.INSTANCE;
            case 3:
                String it = this.text;
                this.callback.f(it);
                return kotlin.Unit.INSTANCE;
            default:
                String it2 = this.text;
                this.callback.f(it2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
