/*
 * A no-argument callback that hands a captured CloudSnippet to a Function1: kind 0 sends only its
 * snippetId, and any other kind sends the whole snippet.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;

public final class SnippetActionCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final CloudSnippet snippet;

    public SnippetActionCallback(kotlin.jvm.functions.Function1 function1, CloudSnippet cloudSnippet, int i) {
        this.kind = i;
        this.callback = function1;
        this.snippet = cloudSnippet;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                // Neither callback nor snippet is checked for null here.
                callback.f(snippet.snippetId);
                return kotlin.Unit.INSTANCE;
            default:
                callback.f(snippet);
                return kotlin.Unit.INSTANCE;
        }
    }
}
