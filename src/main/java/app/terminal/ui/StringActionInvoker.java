package app.terminal.ui;

/**
 * Every kind does the same thing: it passes the stored text to the callback.
 */
public final class StringActionInvoker implements u4.a_2 {
    public final int kind;
    public final u4.c_2 callback;
    public final String text;

    /**
     * The arguments run kind, text, callback, while the fields are kept as callback, then text.
     */
    public StringActionInvoker(int i, String str, u4.c_2 function1) {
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
                return g4.z_2.a;
            case 1:
                String prompt = this.text;
                this.callback.f(prompt);
                return g4.z_2.a;
            case 2:
                String text = this.text;
                this.callback.f(text);
                return g4.z_2.a;
            case 3:
                String it = this.text;
                this.callback.f(it);
                return g4.z_2.a;
            default:
                String it2 = this.text;
                this.callback.f(it2);
                return g4.z_2.a;
        }
    }
}
