/*
 * Groups an open-tabs state, a widget tabs snapshot and a list of session ids into one value.
 * equals, hashCode and toString use all three fields. equals and hashCode call methods on each
 * field directly, so they rely on none of them being null.
 */
package app.terminal2;

import ai.mainfunc.terminal.data.OpenTabsState;

import ai.mainfunc.terminal.data.WidgetTabsSnapshot;

import java.util.ArrayList;

public final class PersistedLayout {
    public final OpenTabsState state;
    public final WidgetTabsSnapshot widget;
    public final ArrayList sessionIds;

    public PersistedLayout(OpenTabsState openTabsState, WidgetTabsSnapshot widgetTabsSnapshot, ArrayList sessionIds) {
        this.state = openTabsState;
        this.widget = widgetTabsSnapshot;
        this.sessionIds = sessionIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistedLayout)) {
            return false;
        }
        PersistedLayout persistedLayout = (PersistedLayout) obj;
        // sessionIds uses ArrayList.equals, so the same ids in a different order make the layouts
        // unequal.
        return this.state.equals(persistedLayout.state) && this.widget.equals(persistedLayout.widget) && this.sessionIds.equals(persistedLayout.sessionIds);
    }

    @Override
    public final int hashCode() {
        // Written out, this is ((state.hashCode() * 31) + widget.hashCode()) * 31 +
        // sessionIds.hashCode().
        return this.sessionIds.hashCode() + ((this.widget.hashCode() + (this.state.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PersistedLayout(state=" + this.state + ", widget=" + this.widget + ", sessionIds=" + this.sessionIds + ")";
    }
}
