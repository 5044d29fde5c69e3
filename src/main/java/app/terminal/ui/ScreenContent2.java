/*
 * Restartable body that calls HostViewsKt.HostListItemView again with the host item, callbacks and
 * flag captured at construction. invoke receives the Composer and an Integer, recomputes the two
 * change-flag words from the stored values and passes everything else through unchanged.
 */
package app.terminal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import runtime.ComposerKt;

public final class ScreenContent2 implements Function2 {
    public final HostListItem host;
    public final Function0 first;
    public final boolean second;
    public final Function0 flag;
    public final Function1 onSelect;
    public final Function0 third;
    public final Function0 fourth;
    public final Function0 onRefresh;
    public final Function0 onSave;
    public final Function1 onDelete;
    public final Function1 onEdit;
    public final Function0 onShare;
    /**
     * value and $changed1 hold the two change-flag words from the first call. They are stored so
     * each restart can rebuild the flags instead of using the Integer passed to invoke.
     */
    public final int value;
    public final int $changed1;

    public ScreenContent2(HostListItem hostListItem, Function0 function0, boolean z, Function0 function02, Function1 function1, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function1 function12,
            Function1 function13, Function0 function07, int i, int i2) {
        this.host = hostListItem;
        this.first = function0;
        this.second = z;
        this.flag = function02;
        this.onSelect = function1;
        this.third = function03;
        this.fourth = function04;
        this.onRefresh = function05;
        this.onSave = function06;
        this.onDelete = function12;
        this.onEdit = function13;
        this.onShare = function07;
        this.value = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // value is ORed with 1 before updateChangedFlags, so bit 0 is always set on a restart. For
        // example, 6 becomes 7, while $changed1 is passed through without the OR.
        int changed = ComposerKt.updateChangedFlags(this.value | 1);
        int changed1 = ComposerKt.updateChangedFlags(this.$changed1);
        HostViewsKt.HostListItemView(this.host, this.first, this.second, this.flag, this.onSelect, this.third, this.fourth, this.onRefresh, this.onSave, this.onDelete, this.onEdit, this.onShare, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
