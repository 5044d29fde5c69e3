/*
 * Search callback for a snippet's command field. Given the query text, it asks the SettingsState
 * to search at a VaultCoord built from the "snippets" collection, the snippet's id and the
 * normalized "command" path, and returns that result.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;

import checks.Checks;
import elements.Elements;
import kotlin.jvm.functions.Function1;
import json.Paths;
import app.vault.crypto.SettingsState;
import app.vault.crypto.VaultCoord;

public final class SnippetSearchLambda implements Function1 {
    public final int kind;
    public final SettingsState searchProvider;
    public final CloudSnippet snippet;

    public SnippetSearchLambda(SettingsState searchProvider, CloudSnippet snippet, int kind) {
        this.kind = kind;
        this.searchProvider = searchProvider;
        this.snippet = snippet;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        String query = (String) obj;
        switch (i) {
            // Kind 0 tolerates a missing provider and returns null. Other kinds call the provider
            // directly, so they need a non-null one.
            case 0:
                Checks.checkNotNullParameter(query, "it");
                if (this.searchProvider != null) {
                    return this.searchProvider.search(query, new VaultCoord("snippets", this.snippet.snippetId, Paths.normalize(Elements.primitive("command"))));
                }
                return null;
            default:
                Checks.checkNotNullParameter(query, "it");
                return this.searchProvider.search(query, new VaultCoord("snippets", this.snippet.snippetId, Paths.normalize(Elements.primitive("command"))));
        }
    }
}
