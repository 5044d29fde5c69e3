/*
 * Lazy-list item content that renders the record list from nineteen captured values. The
 * constructor stores the hosts, the selection and expansion sets, the query, two maps, three
 * flags, the theme, the items and eight callbacks. invoke either skips when Compose reports
 * nothing changed or forwards all of them to RecordListKt.renderRecordList.
 */
package app.terminal.ui;

import app.agent.RecordListKt;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import tmux.ThemeOption;

public final class ConnectionListContent implements Function3 {
    /**
     * enabled, isLoading and isVisible are read only to pass them on.
     */
    public final boolean enabled;
    public final boolean isLoading;
    public final boolean isVisible;
    public final List items;
    public final Map labels;
    public final Set selectedKeys;
    public final Map counts;
    public final List hosts;
    public final Set expandedKeys;
    public final String query;
    public final ThemeOption theme;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Function1 onCopy;
    public final Function1 onShare;
    public final Function1 onOpen;
    public final Function1 onClose;
    public final Function0 onDismiss;
    public final Function0 onAction;

    /**
     * Parameters arrive in a different order from the field declarations: hosts, selected keys,
     * expanded keys, query, labels, counts, enabled, theme, items, onAction, then onEdit through
     * onClose, onDismiss, isLoading and isVisible. Callers must follow this order.
     */
    public ConnectionListContent(List list, Set set, Set set2, String str, Map map, Map map2, boolean z, ThemeOption themeOption, List list2, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function0 function02, boolean z2, boolean z3) {
        this.hosts = list;
        this.selectedKeys = set;
        this.expandedKeys = set2;
        this.query = str;
        this.labels = map;
        this.counts = map2;
        this.enabled = z;
        this.theme = themeOption;
        this.items = list2;
        this.onAction = function0;
        this.onEdit = function1;
        this.onDelete = function12;
        this.onCopy = function13;
        this.onShare = function14;
        this.onOpen = function15;
        this.onClose = function16;
        this.onDismiss = function02;
        this.isLoading = z2;
        this.isVisible = z3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        d0.c_2 item = (d0.c_2) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changedFlags = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Same skip test as other item lambdas: flags masked by 17 equal 16 with composer.getSkipping()
        // true.
        if ((changedFlags & 17) != 16 || !composer.getSkipping()) {
            boolean z = this.isVisible;
            // Every stored value is forwarded unchanged in constructor order, with null, the
            // composer and two zeros appended. Any change to renderRecordList's parameter list has
            // to be mirrored in this call.
            RecordListKt.renderRecordList(this.hosts, this.selectedKeys, this.expandedKeys, this.query, this.labels, this.counts, this.enabled, this.theme, this.items, this.onAction, this.onEdit, this.onDelete, this.onCopy, this.onShare, this.onOpen, this.onClose, this.onDismiss, this.isLoading, z, null, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
