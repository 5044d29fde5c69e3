/*
 * Supplies the content lambda for a pull-to-refresh container. It receives the container scope,
 * the composer and change flags, then composes HostListScreen from thirty-six captured values.
 * Only refreshing and busy drive any decision here: busy selects the refresh action, and both
 * values feed flags passed to the screen. Every other field is forwarded as it is. While busy, a
 * remembered action takes the place of onRefresh; otherwise the caller's onRefresh goes straight
 * through.
 */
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
public final class PullRefreshContent implements kotlin.jvm.functions.Function3 {
    /**
     * refreshing and busy are the only fields this class reads to make a choice. All the others
     * are handed to HostListScreen untouched.
     */
    public final boolean refreshing;
    public final boolean busy;
    /**
     * This is reached only when busy is false. While busy, the remembered action takes its place.
     */
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final List hosts;
    public final List groups;
    public final ThumbnailCache thumbnailCache;
    public final boolean gridView;
    public final boolean showHidden;
    public final kotlin.jvm.functions.Function0 onAddHost;
    public final boolean cloudEnabled;
    public final kotlin.jvm.functions.Function0 onOpenSettings;
    public final kotlin.jvm.functions.Function2 onHostClick;
    public final kotlin.jvm.functions.Function1 onHostEdit;
    public final kotlin.jvm.functions.Function1 onHostDelete;
    public final kotlin.jvm.functions.Function1 onHostDuplicate;
    public final kotlin.jvm.functions.Function1 onGroupToggle;
    public final kotlin.jvm.functions.Function2 onSessionClick;
    public final kotlin.jvm.functions.Function2 onSessionLongClick;
    public final kotlin.jvm.functions.Function1 onSessionClose;
    public final kotlin.jvm.functions.Function2 onSessionRename;
    /**
     * sessions, sessionsLoading and the selection, group, label and count collections are not
     * inspected here. Their emptiness or size matters only to HostListScreen.
     */
    public final List sessions;
    public final boolean sessionsLoading;
    public final Set selectedIds;
    public final Set expandedGroups;
    public final String query;
    public final Map labels;
    public final Map counts;
    public final SessionSortMode sortMode;
    public final List cloudSources;
    public final kotlin.jvm.functions.Function1 onSortModeChange;
    public final kotlin.jvm.functions.Function1 onQueryChange;
    public final kotlin.jvm.functions.Function1 onSelectionToggle;
    public final kotlin.jvm.functions.Function1 onGroupExpand;
    public final kotlin.jvm.functions.Function1 onCloudSourceClick;
    public final kotlin.jvm.functions.Function1 onCloudSourceRemove;
    public final kotlin.jvm.functions.Function0 onClearSelection;

    /**
     * Each argument goes into the field of the same name, in the same order. The lists, sets and
     * map are kept as the references given.
     */
    public PullRefreshContent(boolean refreshing, boolean busy, kotlin.jvm.functions.Function0 onRefresh, List hosts, List groups, ThumbnailCache thumbnailCache, boolean gridView, boolean showHidden, kotlin.jvm.functions.Function0 onAddHost, boolean cloudEnabled, kotlin.jvm.functions.Function0 onOpenSettings, kotlin.jvm.functions.Function2 onHostClick, kotlin.jvm.functions.Function1 onHostEdit, kotlin.jvm.functions.Function1 onHostDelete, kotlin.jvm.functions.Function1 onHostDuplicate, kotlin.jvm.functions.Function1 onGroupToggle, kotlin.jvm.functions.Function2 onSessionClick, kotlin.jvm.functions.Function2 onSessionLongClick, kotlin.jvm.functions.Function1 onSessionClose, kotlin.jvm.functions.Function2 onSessionRename, List sessions, boolean sessionsLoading, Set selectedIds, Set expandedGroups, String query, Map labels, Map counts, SessionSortMode sortMode, List cloudSources, kotlin.jvm.functions.Function1 onSortModeChange, kotlin.jvm.functions.Function1 onQueryChange, kotlin.jvm.functions.Function1 onSelectionToggle, kotlin.jvm.functions.Function1 onGroupExpand, kotlin.jvm.functions.Function1 onCloudSourceClick, kotlin.jvm.functions.Function1 onCloudSourceRemove, kotlin.jvm.functions.Function0 onClearSelection) {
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
        kotlin.jvm.functions.Function0 refreshAction;
        c0.r_2 pullToRefreshScope = (c0.r_2) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changedFlags = ((Number) obj3).intValue();
        // A null scope throws here, before any group is opened or any composition work is done.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pullToRefreshScope, "$this$PullToRefreshBox");
        // This is the three-argument form of the skip test. The body is skipped only when (flags &
        // 17) == 16 and composer.getSkipping() holds.
        if ((changedFlags & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // HostListScreen receives true here while either a refresh or busy work is in
            // progress, so busy alone is enough.
            boolean refreshingOrBusy = this.refreshing || this.busy;
            // notBusy goes to HostListScreen in the position just after cloudEnabled, so that flag
            // is true only when no busy work is running.
            boolean notBusy = !this.busy;
            // This outer key must differ from the inner busy-path key and from any other group in
            // this lambda, so slot contents are not mixed up between branches.
            composer.startReplaceGroup(-2128832358);
            // The group opened just above wraps both branches, so both paths leave the same group
            // structure. The inner group exists only on the busy path and is closed inside it.
            if (this.busy) {
                // While busy, refreshing runs a remembered no-op action.
                composer.startReplaceGroup(-2128831889);
                // The slot is read inside the inner group, so the stored action belongs to the
                // busy branch only and is not seen on the other path.
                Object remembered = composer.rememberedValue();
                // It is remembered without inputs, so every busy pass reuses one instance.
                if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // The instance is created once on the first busy pass and written back so that
                    // later busy passes find it instead of the Empty sentinel.
                    remembered = new ComposableCache(16);
                    composer.updateRememberedValue(remembered);
                }
                // The remembered object is used directly as the zero-argument refresh action.
                refreshAction = (kotlin.jvm.functions.Function0) remembered;
                composer.endReplaceGroup();
            } else {
                // No remembered slot is read or written on this path, so switching busy on and off
                // moves only between the two branches of the outer group.
                refreshAction = this.onRefresh;
            }
            // Closes the group opened by W(-2128832358).
            composer.endReplaceGroup();
            // A FillElement from the layout package is the modifier passed last to the screen.
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            // The arguments are positional. busy is passed twice, negated as notBusy and as
            // itself, and refreshAction stands in for onRefresh.
            HostListScreens.HostListScreen(this.hosts, this.groups, this.thumbnailCache, this.gridView, this.showHidden, this.onAddHost, this.cloudEnabled, notBusy, this.onOpenSettings, this.onHostClick, this.onHostEdit, this.onHostDelete, this.onHostDuplicate, this.onGroupToggle, this.onSessionClick, this.onSessionLongClick, this.onSessionClose, this.onSessionRename, this.sessions, this.sessionsLoading, this.busy, this.selectedIds, this.expandedGroups, this.query, this.labels, this.counts, refreshingOrBusy, this.sortMode, this.cloudSources, refreshAction, this.onSortModeChange, this.onQueryChange, this.onSelectionToggle, this.onGroupExpand, this.onCloudSourceClick, this.onCloudSourceRemove, this.onClearSelection, fillMaxSize, composer, 0, 0, 0, 12582912);
        }
        // Unit is returned whether the body was skipped or composed.
        return kotlin.Unit.INSTANCE;
    }
}
