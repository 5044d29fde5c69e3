/*
 * Glance app-widget receiver that hands the framework the OpenTabsWidget created with it,
 * returning that same object on every call.
 */
package ai.mainfunc.terminal.widget;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

public final class OpenTabsWidgetReceiver extends GlanceAppWidgetReceiver {
    /**
     * Each receiver instance gets its own new widget.
     */
    public final OpenTabsWidget tabs = new OpenTabsWidget();

    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        return this.tabs;
    }
}
