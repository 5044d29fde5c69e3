/*
 * Holds every argument of the hosts pane and replays them into AppUiUtils.HostsPane when the
 * composer invokes it. All fields are set once in the constructor and never reassigned. invoke
 * delegates to e, which ignores the composer's own changed value apart from a type check. Instead,
 * e forwards the five stored changed words, each passed through v0.d_2.d0, with the lowest bit of
 * the first one forced on beforehand. Each call draws the pane with the same captured state and
 * callbacks.
 */
package app.terminal.ui;

import app.sync.SyncState2;
import app.thumbnail.ThumbnailCache;
import app.ui2.AppUiUtils;
import java.util.List;
import java.util.Map;
import java.util.Set;
import tmux.PaneColors;

public final class HostFormContent implements kotlin.jvm.functions.Function2 {
    /**
     * hostProfile, the lists, formState and the flags are passed to the pane exactly as captured
     * at construction.
     */
    public final SyncState2 hostProfile;
    public final boolean isNewHost;
    public final List identities;
    public final List tags;
    public final List jumpHosts;
    public final ThumbnailCache formState;
    public final boolean showPassword;
    public final boolean readOnly;
    /**
     * Function0 fields are zero-argument callbacks and Function1 fields take one argument; none of
     * them is called here, only handed on.
     */
    public final kotlin.jvm.functions.Function0 onBack;
    public final boolean saveEnabled;
    public final kotlin.jvm.functions.Function0 onSave;
    public final String title;
    public final boolean isLoading;
    public final boolean isError;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function0 onConnect;
    public final kotlin.jvm.functions.Function0 onCancel;
    /**
     * content, passwordField, keyField and extraField are two-argument functions given to the pane
     * as they are.
     */
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function1 onNameChange;
    public final kotlin.jvm.functions.Function1 onHostChange;
    public final kotlin.jvm.functions.Function1 onPortChange;
    public final kotlin.jvm.functions.Function1 onUserChange;
    public final kotlin.jvm.functions.Function2 passwordField;
    public final kotlin.jvm.functions.Function2 keyField;
    public final kotlin.jvm.functions.Function1 onKeyChange;
    public final kotlin.jvm.functions.Function2 extraField;
    public final kotlin.jvm.functions.Function0 onToggle;
    /**
     * sessions, selectedIds and expandedIds are forwarded by reference, so later changes to these
     * collections are seen by the pane on the next invocation.
     */
    public final List sessions;
    public final Set selectedIds;
    public final Set expandedIds;
    public final String subtitle;
    /**
     * options and overrides are maps forwarded without copying or checks.
     */
    public final Map options;
    public final Map overrides;
    public final boolean hasChanges;
    public final PaneColors colors;
    public final List history;
    public final kotlin.jvm.functions.Function0 onHistory;
    public final kotlin.jvm.functions.Function1 onSortChange;
    public final kotlin.jvm.functions.Function1 onFilterChange;
    public final kotlin.jvm.functions.Function1 onSearch;
    public final kotlin.jvm.functions.Function1 onRefresh;
    public final kotlin.jvm.functions.Function1 onReset;
    public final kotlin.jvm.functions.Function1 onSubmit;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * The five changed words are captured at construction and reused on every invocation, rather
     * than taken from the composer's argument.
     */
    public final int changed0;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;

    /**
     * Each argument is stored in its like-named field without validation, so a null list, set, map
     * or callback reaches HostsPane unchanged.
     */
    public HostFormContent(SyncState2 hostProfile, boolean isNewHost, List identities, List tags, List jumpHosts, ThumbnailCache formState, boolean showPassword, boolean readOnly, kotlin.jvm.functions.Function0 onBack, boolean saveEnabled, kotlin.jvm.functions.Function0 onSave, String title, boolean isLoading, boolean isError, kotlin.jvm.functions.Function0 onDelete, kotlin.jvm.functions.Function0 onConnect, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function1 onNameChange, kotlin.jvm.functions.Function1 onHostChange, kotlin.jvm.functions.Function1 onPortChange, kotlin.jvm.functions.Function1 onUserChange, kotlin.jvm.functions.Function2 passwordField, kotlin.jvm.functions.Function2 keyField, kotlin.jvm.functions.Function1 onKeyChange, kotlin.jvm.functions.Function2 extraField, kotlin.jvm.functions.Function0 onToggle, List sessions, Set selectedIds, Set expandedIds, String subtitle, Map options, Map overrides, boolean hasChanges, PaneColors colors, List history, kotlin.jvm.functions.Function0 onHistory, kotlin.jvm.functions.Function1 onSortChange, kotlin.jvm.functions.Function1 onFilterChange, kotlin.jvm.functions.Function1 onSearch, kotlin.jvm.functions.Function1 onRefresh, kotlin.jvm.functions.Function1 onReset, kotlin.jvm.functions.Function1 onSubmit, kotlin.jvm.functions.Function0 onDismiss, androidx.compose.ui.Modifier modifier, int changed0, int changed1, int changed2, int changed3, int changed4) {
        this.hostProfile = hostProfile;
        this.isNewHost = isNewHost;
        this.identities = identities;
        this.tags = tags;
        this.jumpHosts = jumpHosts;
        this.formState = formState;
        this.showPassword = showPassword;
        this.readOnly = readOnly;
        this.onBack = onBack;
        this.saveEnabled = saveEnabled;
        this.onSave = onSave;
        this.title = title;
        this.isLoading = isLoading;
        this.isError = isError;
        this.onDelete = onDelete;
        this.onConnect = onConnect;
        this.onCancel = onCancel;
        this.content = content;
        this.onNameChange = onNameChange;
        this.onHostChange = onHostChange;
        this.onPortChange = onPortChange;
        this.onUserChange = onUserChange;
        this.passwordField = passwordField;
        this.keyField = keyField;
        this.onKeyChange = onKeyChange;
        this.extraField = extraField;
        this.onToggle = onToggle;
        this.sessions = sessions;
        this.selectedIds = selectedIds;
        this.expandedIds = expandedIds;
        this.subtitle = subtitle;
        this.options = options;
        this.overrides = overrides;
        this.hasChanges = hasChanges;
        this.colors = colors;
        this.history = history;
        this.onHistory = onHistory;
        this.onSortChange = onSortChange;
        this.onFilterChange = onFilterChange;
        this.onSearch = onSearch;
        this.onRefresh = onRefresh;
        this.onReset = onReset;
        this.onSubmit = onSubmit;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed0 = changed0;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
    }

    /**
     * invoke and e return the same Unit result, so callers through either entry point get
     * identical behaviour.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        return e(composerArg, changedArg);
    }

    public final Object e(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first word gets its lowest bit set before conversion, e.g. changed0 = 6 becomes
        // 7, while changed1 to changed4 are converted unchanged.
        int changedFlags0 = v0.d_2.d0(this.changed0 | 1);
        int changedFlags1 = v0.d_2.d0(this.changed1);
        int changedFlags2 = v0.d_2.d0(this.changed2);
        int changedFlags3 = v0.d_2.d0(this.changed3);
        int changedFlags4 = v0.d_2.d0(this.changed4);
        List list = this.tags;
        // Argument order must match HostsPane's parameter list exactly. Neighbouring parameters
        // often share a type (several kotlin.jvm.functions.Function1, kotlin.jvm.functions.Function0 and boolean in a row), so a swap still
        // compiles and wires the wrong callback or flag.
        AppUiUtils.HostsPane(this.hostProfile, this.isNewHost, this.identities, list, this.jumpHosts, this.formState, this.showPassword, this.readOnly, this.onBack, this.saveEnabled, this.onSave, this.title, this.isLoading, this.isError, this.onDelete, this.onConnect, this.onCancel, this.content, this.onNameChange, this.onHostChange, this.onPortChange, this.onUserChange, this.passwordField, this.keyField, this.onKeyChange, this.extraField, this.onToggle, this.sessions, this.selectedIds, this.expandedIds, this.subtitle, this.options, this.overrides, this.hasChanges, this.colors, this.history, this.onHistory, this.onSortChange, this.onFilterChange, this.onSearch, this.onRefresh, this.onReset, this.onSubmit, this.onDismiss, this.modifier, composer, changedFlags0, changedFlags1, changedFlags2, changedFlags3, changedFlags4);
        return kotlin.Unit.INSTANCE;
    }
}
