/*
 * Fills the LazyColumn receiver scope with a session screen's rows in a fixed order: a
 * recent-sessions header and its rows, one item for tmux sessions, a hosts header, then an
 * optional label row and the items for each host section. Each part is emitted only when its data
 * and flags call for it, and each single item gets a string key through h_2.r0 with its content
 * wrapped in a D0.d_2. Most callbacks and states are only passed through to the content classes;
 * this function itself reads just the lists, the visibility flags and the host counts.
 */
package app.terminal.ui;

import app.thumbnail.ThumbnailCache;
import app.ui.HostListContent;
import app.ui.IndexedContentTypeFunction;
import app.ui.IndexedKeyFunction;
import app.ui.ResultMapper;
import d0.h_2;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SessionListContent implements kotlin.jvm.functions.Function1 {
    /**
     * When this list is empty, neither the recent header nor any recent row is emitted.
     */
    public final List recentSessions;
    public final boolean showRecent;
    public final boolean useChips;
    public final List sessions;
    public final boolean showEmptyState;
    public final List hostGroups;
    /**
     * Together with hostsAllowed, this decides whether host sections are drawn: they are drawn
     * when hostsCollapsed is true or hostsAllowed is false.
     */
    public final boolean hostsCollapsed;
    public final boolean hostsAllowed;
    public final kotlin.jvm.functions.Function0 onRecentClick;
    public final ThumbnailCache lazyState;
    public final kotlin.jvm.functions.Function0 onSessionAction;
    public final kotlin.jvm.functions.Function2 onSessionLongPress;
    public final kotlin.jvm.functions.Function2 onChipClick;
    public final v0.V_2 chipState;
    public final Set selectedIds;
    public final Set expandedIds;
    public final String filter;
    public final Map labels;
    public final Map colors;
    public final boolean compact;
    public final k.n_2 sessionPrefs;
    public final List pinned;
    public final kotlin.jvm.functions.Function0 onPinToggle;
    public final kotlin.jvm.functions.Function1 onRowClick;
    public final kotlin.jvm.functions.Function1 onRowLongClick;
    public final kotlin.jvm.functions.Function1 onRowSwipe;
    public final kotlin.jvm.functions.Function1 onRowMenu;
    public final kotlin.jvm.functions.Function1 onRowDrag;
    public final kotlin.jvm.functions.Function1 onRowDismiss;
    public final kotlin.jvm.functions.Function0 onHeaderClick;
    public final boolean hostsMode;
    public final kotlin.jvm.functions.Function0 onHostHeaderAction;
    public final kotlin.jvm.functions.Function1 onHostRowClick;
    public final kotlin.jvm.functions.Function1 onHostRowLong;
    public final kotlin.jvm.functions.Function1 onHostRowMenu;
    public final kotlin.jvm.functions.Function1 onHostRowDrag;
    public final kotlin.jvm.functions.Function2 onHostTap;
    public final kotlin.jvm.functions.Function2 onHostLongPress;
    public final kotlin.jvm.functions.Function1 onHostRowSwipe;
    public final v0.V_2 hostExpandState;

    public SessionListContent(List recentSessions, boolean showRecent, boolean useChips, List sessions, boolean showEmptyState, List hostGroups, boolean hostsCollapsed, boolean hostsAllowed, kotlin.jvm.functions.Function0 onRecentClick, ThumbnailCache lazyState, kotlin.jvm.functions.Function0 onSessionAction, kotlin.jvm.functions.Function2 onSessionLongPress, kotlin.jvm.functions.Function2 onChipClick, v0.V_2 chipState, Set selectedIds, Set expandedIds, String filter, Map labels, Map colors, boolean compact, k.n_2 sessionPrefs, List pinned, kotlin.jvm.functions.Function0 onPinToggle, kotlin.jvm.functions.Function1 onRowClick, kotlin.jvm.functions.Function1 onRowLongClick, kotlin.jvm.functions.Function1 onRowSwipe, kotlin.jvm.functions.Function1 onRowMenu, kotlin.jvm.functions.Function1 onRowDrag, kotlin.jvm.functions.Function1 onRowDismiss, kotlin.jvm.functions.Function0 onHeaderClick, boolean hostsMode, kotlin.jvm.functions.Function0 onHostHeaderAction, kotlin.jvm.functions.Function1 onHostRowClick, kotlin.jvm.functions.Function1 onHostRowLong, kotlin.jvm.functions.Function1 onHostRowMenu, kotlin.jvm.functions.Function1 onHostRowDrag, kotlin.jvm.functions.Function2 onHostTap, kotlin.jvm.functions.Function2 onHostLongPress, kotlin.jvm.functions.Function1 onHostRowSwipe, v0.V_2 hostExpandState) {
        this.recentSessions = recentSessions;
        this.showRecent = showRecent;
        this.useChips = useChips;
        this.sessions = sessions;
        this.showEmptyState = showEmptyState;
        this.hostGroups = hostGroups;
        this.hostsCollapsed = hostsCollapsed;
        this.hostsAllowed = hostsAllowed;
        this.onRecentClick = onRecentClick;
        this.lazyState = lazyState;
        this.onSessionAction = onSessionAction;
        this.onSessionLongPress = onSessionLongPress;
        this.onChipClick = onChipClick;
        this.chipState = chipState;
        this.selectedIds = selectedIds;
        this.expandedIds = expandedIds;
        this.filter = filter;
        this.labels = labels;
        this.colors = colors;
        this.compact = compact;
        this.sessionPrefs = sessionPrefs;
        this.pinned = pinned;
        this.onPinToggle = onPinToggle;
        this.onRowClick = onRowClick;
        this.onRowLongClick = onRowLongClick;
        this.onRowSwipe = onRowSwipe;
        this.onRowMenu = onRowMenu;
        this.onRowDrag = onRowDrag;
        this.onRowDismiss = onRowDismiss;
        this.onHeaderClick = onHeaderClick;
        this.hostsMode = hostsMode;
        this.onHostHeaderAction = onHostHeaderAction;
        this.onHostRowClick = onHostRowClick;
        this.onHostRowLong = onHostRowLong;
        this.onHostRowMenu = onHostRowMenu;
        this.onHostRowDrag = onHostRowDrag;
        this.onHostTap = onHostTap;
        this.onHostLongPress = onHostLongPress;
        this.onHostRowSwipe = onHostRowSwipe;
        this.hostExpandState = hostExpandState;
    }

    /**
     * Builds all rows in one pass; the scope must be non-null and is checked under the receiver
     * name "$this$LazyColumn".
     */
    @Override
    public final Object f(Object obj) {
        h_2 scope = (h_2) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
        List recent = this.recentSessions;
        if (!recent.isEmpty()) {
            List entries = recent;
            RecentHeaderContent recentSessions2 = new RecentHeaderContent(entries, this.showRecent, this.onRecentClick);
            // The header is added whenever there are recent entries, whatever showRecent says;
            // showRecent only decides whether the rows follow.
            h_2.r0(scope, "recent-header", new D0.d_2(-1710313801, recentSessions2, true), 2);
            if (this.showRecent) {
                // With useChips true, each entry becomes its own row through scope.s0, with
                // recent.size() as the count. Otherwise all entries go into a single item keyed
                // "recent-chips".
                if (this.useChips) {
                    // ResultMapper(4) with selector 3 feeds the key function, and selector 3 the
                    // content-type function, all over the same entries list; the host sections
                    // below use 5 and 4 instead.
                    ResultMapper sessions2 = new ResultMapper(4);
                    List sessions3 = entries;
                    int i = recent.size();
                    IndexedKeyFunction sessions4 = new IndexedKeyFunction(sessions2, 3, sessions3);
                    IndexedContentTypeFunction sessions5 = new IndexedContentTypeFunction(3, sessions3);
                    // recent and sessions3 are the same list, so it is passed in both slots.
                    HostListContent hostListContent = new HostListContent(recent, this.lazyState, this.onSessionAction, this.onSessionLongPress, this.onChipClick, sessions3, this.chipState);
                    scope.s0(i, sessions4, sessions5, new D0.d_2(-632812321, hostListContent, true));
                } else {
                    ComposeLambdaSlot sessions6 = new ComposeLambdaSlot(entries, this.onSessionAction, this.onSessionLongPress, 0);
                    h_2.r0(scope, "recent-chips", new D0.d_2(202585240, sessions6, true), 2);
                }
            }
        }
        List items = this.sessions;
        // The tmux item is shown when there are sessions, or when showEmptyState asks for the
        // empty view even though there are none.
        if (!items.isEmpty() || this.showEmptyState) {
            kotlin.jvm.functions.Function0 onAddSession2 = this.onHeaderClick;
            boolean hostsMode2 = this.hostsMode;
            Set loadingIds2 = this.selectedIds;
            Set filter2 = this.expandedIds;
            // The local names here do not match the fields they copy, e.g. compact is held in
            // showEmptyState2; go by the field on the right when changing the call below.
            String labels2 = this.filter;
            String result = labels2;
            Map forms2 = this.labels;
            Map emptyText2 = this.colors;
            boolean showEmptyState2 = this.compact;
            k.n_2 onSwipeRight2 = this.sessionPrefs;
            List onDragStart2 = this.pinned;
            kotlin.jvm.functions.Function0 consumedIds2 = this.onPinToggle;
            kotlin.jvm.functions.Function1 onDragEnd2 = this.onRowClick;
            kotlin.jvm.functions.Function1 selected = this.onRowLongClick;
            kotlin.jvm.functions.Function1 onDragOver2 = this.onRowSwipe;
            kotlin.jvm.functions.Function1 editingStates2 = this.onRowMenu;
            kotlin.jvm.functions.Function1 onSelectItem2 = this.onRowDrag;
            kotlin.jvm.functions.Function1 onStartEditing2 = this.onRowDismiss;
            ConnectionListContent tmuxSessions = new ConnectionListContent(items, loadingIds2, filter2, result, forms2, emptyText2, showEmptyState2, onSwipeRight2, onDragStart2, consumedIds2, onDragEnd2, selected, onDragOver2, editingStates2, onSelectItem2, onStartEditing2, onAddSession2, this.showEmptyState, hostsMode2);
            h_2.r0(scope, "tmux-sessions", new D0.d_2(-155342496, tmuxSessions, true), 2);
        }
        // Sums the item counts over all host sections, e.g. sections with 2 and 3 items give 5.
        int connectionCount = 0;
        List groups = this.hostGroups;
        List list = groups;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            HostSection it2 = (HostSection) it.next();
            connectionCount += it2.items.size();
        }
        int connectionCount2 = connectionCount;
        boolean hostsCollapsed2 = this.hostsCollapsed;
        boolean hostsAllowed2 = this.hostsAllowed;
        // When there are no host items at all, no hosts header is added, even if some section has
        // a label.
        if (connectionCount2 > 0) {
            kotlin.jvm.functions.Function0 onHostHeaderAction = this.onHostHeaderAction;
            ToggleRowContent hostsHeader = new ToggleRowContent(connectionCount2, hostsCollapsed2, hostsAllowed2, onHostHeaderAction);
            h_2.r0(scope, "hosts-header", new D0.d_2(-1447411905, hostsHeader, true), 2);
        }
        // Example: hostsCollapsed false and hostsAllowed true give false, so only the header is
        // shown and no section rows follow it.
        boolean hostsVisible = hostsCollapsed2 || !hostsAllowed2;
        for (HostSection section : (Iterable<HostSection>) groups) {
            if (hostsVisible) {
                // Label rows are keyed "section-" plus the section key. Section keys must
                // therefore differ from each other and from the fixed keys above, because the lazy
                // list needs unique keys.
                if (section.label.length() > 0) {
                    String str = "section-".concat(section.key);
                    ComposeContentLambda a0 = new ComposeContentLambda(0, section);
                    h_2.r0(scope, str, new D0.d_2(1927177690, a0, true), 2);
                }
                ResultMapper key = new ResultMapper(5);
                List items2 = section.items;
                // A section with no items still gets its label row but adds zero indexed rows.
                int count = items2.size();
                IndexedKeyFunction contentType = new IndexedKeyFunction(key, 4, items2);
                IndexedContentTypeFunction itemContent = new IndexedContentTypeFunction(4, items2);
                kotlin.jvm.functions.Function1 expanded = this.onHostRowSwipe;
                // The same session action and long-press callbacks used for the recent rows are
                // also passed to every host row.
                HostListItems content = new HostListItems(items2, this.onSessionAction, this.onSessionLongPress, this.onHostRowClick, this.onHostRowLong, this.onHostRowMenu, this.onHostRowDrag, this.onHostTap, this.onHostLongPress, expanded, this.hostExpandState);
                scope.s0(count, contentType, itemContent, new D0.d_2(-632812321, content, true));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
