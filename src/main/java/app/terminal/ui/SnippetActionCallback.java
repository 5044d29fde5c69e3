package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;

public final class SnippetActionCallback implements u4.a_2 {
    public final int kind;
    public final u4.c_2 callback;
    public final CloudSnippet snippet;

    public SnippetActionCallback(u4.c_2 function1, CloudSnippet cloudSnippet, int i) {
        this.kind = i;
        this.callback = function1;
        this.snippet = cloudSnippet;
    }

    /**
     * Kind 0 passes only snippet.snippetId to callback, and any other kind passes the whole
     * CloudSnippet. The kind therefore fixes the type callback receives.
     */
    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                callback.f(snippet.snippetId);
                return g4.z_2.a;
            default:
                callback.f(snippet);
                return g4.z_2.a;
        }
    }
}
