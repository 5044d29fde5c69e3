package app.terminal.ui;

import androidx.compose.foundation.layout.FillElement;
import app.thumbnail.ThumbnailCache;
import tmux.SessionSortMode;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Body of the PullToRefreshBox. It forwards the host list state to HostListScreen and swaps the
 * refresh action while busy.
 */
public final class PullRefreshContent implements u4.f_2 {
    public final boolean refreshing;
    public final boolean busy;
    public final u4.a_2 onRefresh;
    public final List hosts;
    public final List groups;
    public final ThumbnailCache thumbnailCache;
    public final boolean gridView;
    public final boolean showHidden;
    public final u4.a_2 onAddHost;
    public final boolean cloudEnabled;
    public final u4.a_2 onOpenSettings;
    public final u4.e_2 onHostClick;
    public final u4.c_2 onHostEdit;
    public final u4.c_2 onHostDelete;
    public final u4.c_2 onHostDuplicate;
    public final u4.c_2 onGroupToggle;
    public final u4.e_2 onSessionClick;
    public final u4.e_2 onSessionLongClick;
    public final u4.c_2 onSessionClose;
    public final u4.e_2 onSessionRename;
    public final List sessions;
    public final boolean sessionsLoading;
    public final Set selectedIds;
    public final Set expandedGroups;
    public final String query;
    public final Map labels;
    public final Map counts;
    public final SessionSortMode sortMode;
    public final List cloudSources;
    public final u4.c_2 onSortModeChange;
    public final u4.c_2 onQueryChange;
    public final u4.c_2 onSelectionToggle;
    public final u4.c_2 onGroupExpand;
    public final u4.c_2 onCloudSourceClick;
    public final u4.c_2 onCloudSourceRemove;
    public final u4.a_2 onClearSelection;

    public PullRefreshContent(boolean refreshing, boolean busy, u4.a_2 onRefresh, List hosts, List groups, ThumbnailCache thumbnailCache, boolean gridView, boolean showHidden, u4.a_2 onAddHost, boolean cloudEnabled, u4.a_2 onOpenSettings, u4.e_2 onHostClick, u4.c_2 onHostEdit, u4.c_2 onHostDelete, u4.c_2 onHostDuplicate, u4.c_2 onGroupToggle, u4.e_2 onSessionClick, u4.e_2 onSessionLongClick, u4.c_2 onSessionClose, u4.e_2 onSessionRename, List sessions, boolean sessionsLoading, Set selectedIds, Set expandedGroups, String query, Map labels, Map counts, SessionSortMode sortMode, List cloudSources, u4.c_2 onSortModeChange, u4.c_2 onQueryChange, u4.c_2 onSelectionToggle, u4.c_2 onGroupExpand, u4.c_2 onCloudSourceClick, u4.c_2 onCloudSourceRemove, u4.a_2 onClearSelection) {
        this.refreshing = refreshing;
        this.busy = busy;
        this.onRefresh = onRefresh;
        this.hosts = hosts;
        this.groups = groups;
        this.thumbnailCache = thumbnailCache;
        this.gridView = gridView;
        this.showHidden = showHidden;
        this.onAddHost = onAddHost;
        this.cloudEnabled = cloudEnabled;
        this.onOpenSettings = onOpenSettings;
        this.onHostClick = onHostClick;
        this.onHostEdit = onHostEdit;
        this.onHostDelete = onHostDelete;
        this.onHostDuplicate = onHostDuplicate;
        this.onGroupToggle = onGroupToggle;
        this.onSessionClick = onSessionClick;
        this.onSessionLongClick = onSessionLongClick;
        this.onSessionClose = onSessionClose;
        this.onSessionRename = onSessionRename;
        this.sessions = sessions;
        this.sessionsLoading = sessionsLoading;
        this.selectedIds = selectedIds;
        this.expandedGroups = expandedGroups;
        this.query = query;
        this.labels = labels;
        this.counts = counts;
        this.sortMode = sortMode;
        this.cloudSources = cloudSources;
        this.onSortModeChange = onSortModeChange;
        this.onQueryChange = onQueryChange;
        this.onSelectionToggle = onSelectionToggle;
        this.onGroupExpand = onGroupExpand;
        this.onCloudSourceClick = onCloudSourceClick;
        this.onCloudSourceRemove = onCloudSourceRemove;
        this.onClearSelection = onClearSelection;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        u4.a_2 refreshAction;
        c0.r_2 pullToRefreshScope = (c0.r_2) obj;
        v0.o_2 composer = (v0.o_2) obj2;
        int changedFlags = ((Number) obj3).intValue();
        v4.j_2.e(pullToRefreshScope, "$this$PullToRefreshBox");
        // This is the three-argument form of the skip test. The body is skipped only when (flags &
        // 17) == 16 and composer.B() holds.
        if ((changedFlags & 17) == 16 && composer.B()) {
            composer.P();
        } else {
            // HostListScreen receives true here while either a refresh or busy work is in
            // progress, so busy alone is enough.
            boolean refreshingOrBusy = this.refreshing || this.busy;
            boolean notBusy = !this.busy;
            composer.W(-2128832358);
            // The group opened just above wraps both branches, so both paths leave the same group
            // structure. The inner group exists only on the busy path and is closed inside it.
            if (this.busy) {
                // While busy, refreshing runs a remembered no-op action.
                composer.W(-2128831889);
                Object remembered = composer.K();
                // It is remembered without inputs, so every busy pass reuses one instance.
                if (remembered == v0.l_2.a) {
                    remembered = new ComposableCache(16);
                    composer.g0(remembered);
                }
                refreshAction = (u4.a_2) remembered;
                composer.p(false);
            } else {
                refreshAction = this.onRefresh;
            }
            // Closes the group opened by W(-2128832358).
            composer.p(false);
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            // The arguments are positional. busy is passed twice, negated as notBusy and as
            // itself, and refreshAction stands in for onRefresh.
            HostListScreens.HostListScreen(this.hosts, this.groups, this.thumbnailCache, this.gridView, this.showHidden, this.onAddHost, this.cloudEnabled, notBusy, this.onOpenSettings, this.onHostClick, this.onHostEdit, this.onHostDelete, this.onHostDuplicate, this.onGroupToggle, this.onSessionClick, this.onSessionLongClick, this.onSessionClose, this.onSessionRename, this.sessions, this.sessionsLoading, this.busy, this.selectedIds, this.expandedGroups, this.query, this.labels, this.counts, refreshingOrBusy, this.sortMode, this.cloudSources, refreshAction, this.onSortModeChange, this.onQueryChange, this.onSelectionToggle, this.onGroupExpand, this.onCloudSourceClick, this.onCloudSourceRemove, this.onClearSelection, fillMaxSize, composer, 0, 0, 0, 12582912);
        }
        return g4.z_2.a;
    }
}
