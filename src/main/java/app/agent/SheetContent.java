/*
 * Holds every argument of a WebDashboard.render call together with its change and default flag
 * words, so that call can be made again from a composer alone. e checks that its second argument
 * is an Integer but ignores its value. It sets bit 0 of the stored change flags, passes both flag
 * words through v0.d_2.d0 and renders again with the same data and callbacks.
 */
package app.agent;

import app.session.SessionConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements Function2 as a two-argument callback taking a Composer and a flag value.
 */
public final class SheetContent implements kotlin.jvm.functions.Function2 {
    /**
     * Chosen at construction, yet both branches of e make the identical render call, so its value
     * does not change behavior.
     */
    public final int variant;
    /**
     * The fields from options through modifier are never read here except to be forwarded, in
     * declaration order, to WebDashboard.render.
     */
    public final List options;
    public final Set selected;
    public final Set expanded;
    public final String type;
    public final Map sizes;
    public final Map loading;
    public final boolean busy;
    public final SessionConfig config;
    public final List entries;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function1 toggleSelection;
    public final kotlin.jvm.functions.Function1 toggleExpand;
    public final kotlin.jvm.functions.Function1 onAdvanced;
    public final kotlin.jvm.functions.Function1 onConfirm;
    public final kotlin.jvm.functions.Function1 onExport;
    public final kotlin.jvm.functions.Function1 onRename;
    public final kotlin.jvm.functions.Function0 onShowAdvanced;
    public final boolean advancedEnabled;
    public final boolean showToggle;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Holds the change flags of the original call. e sets bit 0 on a local value before passing it
     * on, so this field keeps its stored value.
     */
    public final int changed;
    /**
     * Goes through v0.d_2.d0 without any bit added.
     */
    public final int defaults;

    /**
     * The last parameter, variant, is stored first; the others fill the fields of the same name
     * with no checks.
     */
    public SheetContent(List options, Set selected, Set expanded, String type, Map sizes, Map loading, boolean busy,
            SessionConfig config, List entries, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function1 toggleSelection, kotlin.jvm.functions.Function1 toggleExpand,
            kotlin.jvm.functions.Function1 onAdvanced, kotlin.jvm.functions.Function1 onConfirm, kotlin.jvm.functions.Function1 onExport, kotlin.jvm.functions.Function1 onRename, kotlin.jvm.functions.Function0 onShowAdvanced,
            boolean advancedEnabled, boolean showToggle, androidx.compose.ui.Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.options = options;
        this.selected = selected;
        this.expanded = expanded;
        this.type = type;
        this.sizes = sizes;
        this.loading = loading;
        this.busy = busy;
        this.config = config;
        this.entries = entries;
        this.onClose = onClose;
        this.toggleSelection = toggleSelection;
        this.toggleExpand = toggleExpand;
        this.onAdvanced = onAdvanced;
        this.onConfirm = onConfirm;
        this.onExport = onExport;
        this.onRename = onRename;
        this.onShowAdvanced = onShowAdvanced;
        this.advancedEnabled = advancedEnabled;
        this.showToggle = showToggle;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Casts the first argument to Composer and uses the second only as a type check; it always
     * returns Unit.
     */
    @Override
    public final Object e(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (variant) {
            case 0:
                {
                    ((Integer) changedArg).getClass();
                    // For example, a stored changed of 16 becomes 17 before v0.d_2.d0, while a
                    // value that already has bit 0 set, such as 17, is passed as 17.
                    int updatedChanged = v0.d_2.d0(changed | 1);
                    int updatedDefaults = v0.d_2.d0(defaults);
                    WebDashboard.render(options, selected, expanded, type, sizes, loading, busy, config, entries,
                            onClose, toggleSelection, toggleExpand, onAdvanced, onConfirm, onExport, onRename,
                            onShowAdvanced, advancedEnabled, showToggle, modifier, composer, updatedChanged,
                            updatedDefaults);
                    return kotlin.Unit.INSTANCE;
                }
            // Any variant other than 0 lands here and performs the same steps as case 0.
            default:
                {
                    ((Integer) changedArg).getClass();
                    int updatedChanged = v0.d_2.d0(changed | 1);
                    int updatedDefaults = v0.d_2.d0(defaults);
                    WebDashboard.render(options, selected, expanded, type, sizes, loading, busy, config, entries,
                            onClose, toggleSelection, toggleExpand, onAdvanced, onConfirm, onExport, onRename,
                            onShowAdvanced, advancedEnabled, showToggle, modifier, composer, updatedChanged,
                            updatedDefaults);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
