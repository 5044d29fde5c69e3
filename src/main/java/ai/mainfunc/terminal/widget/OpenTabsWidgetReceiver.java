package ai.mainfunc.terminal.widget;

import app.widget.WidgetTabsStore;

import widgetbase.SocksPort;

public final class OpenTabsWidgetReceiver extends SocksPort {
    /**
     * Each receiver instance gets its own new store.
     */
    public final WidgetTabsStore tabs = new WidgetTabsStore();
}
