/*
 * Opens the app-private "widget_tabs" preferences file with the given context and keeps both the
 * context and the file as public fields.
 */
package app.terminal.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class WidgetTabsStore {
    private static final WidgetTabsStoreCompanion Companion = new WidgetTabsStoreCompanion();
    public final Context appContext;
    public final SharedPreferences prefs;

    public WidgetTabsStore(Context appContext) {
        this.appContext = appContext;
        this.prefs = appContext.getSharedPreferences("widget_tabs", 0);
    }
}
