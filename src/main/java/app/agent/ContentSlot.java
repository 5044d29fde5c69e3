/*
 * Captures all arguments of one RecordListKt.renderRecordRow call, plus two flag words, so e can
 * repeat the call with a new Composer. e sets the low bit of the first word only, passes both
 * words through v0.d_2.d0, and forwards the twelve stored values in field order, returning Unit.
 */
package app.agent;

import androidx.compose.ui.Modifier;
import tmux.SubsequenceMatcher;
import tmux.TmuxSessionRecord;

public final class ContentSlot implements kotlin.jvm.functions.Function2 {
    public final TmuxSessionRecord $style;
    public final boolean $label;
    public final boolean $enabled;
    public final boolean $trailingContent;
    public final String $modifier0;
    public final SubsequenceMatcher $trailingContent1;
    public final kotlin.jvm.functions.Function0 $trailingContent2;
    public final kotlin.jvm.functions.Function0 $onLongClick;
    public final kotlin.jvm.functions.Function0 $onLongClick1;
    public final kotlin.jvm.functions.Function0 $onLongClick2;
    public final Modifier $modifier3;
    public final boolean $isExpanded;
    /**
     * First flag word. Its lowest bit is set in e before it goes through v0.d_2.d0.
     */
    public final int $changed;
    /**
     * Second flag word. It is passed through v0.d_2.d0 unchanged, with no bit set first.
     */
    public final int $changed1;

    public ContentSlot(TmuxSessionRecord style, boolean label, boolean enabled,
                       boolean trailingContent, String modifier0,
                       SubsequenceMatcher trailingContent1, kotlin.jvm.functions.Function0 trailingContent2,
                       kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onLongClick1, kotlin.jvm.functions.Function0 onLongClick2,
                       Modifier modifier3, boolean isExpanded, int changed, int changed1) {
        this.$style = style;
        this.$label = label;
        this.$enabled = enabled;
        this.$trailingContent = trailingContent;
        this.$modifier0 = modifier0;
        this.$trailingContent1 = trailingContent1;
        this.$trailingContent2 = trailingContent2;
        this.$onLongClick = onLongClick;
        this.$onLongClick1 = onLongClick1;
        this.$onLongClick2 = onLongClick2;
        this.$modifier3 = modifier3;
        this.$isExpanded = isExpanded;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object e(Object a0, Object a1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) a0;
        ((Integer) a1).intValue();
        // Only the first word gets | 1. With $changed 8 and $changed1 8, the inputs to d0 are 9
        // and 8. The unboxed second argument before this is not used, but a null there would
        // already have thrown.
        int changed = v0.d_2.d0($changed | 1);
        int changed1 = v0.d_2.d0($changed1);
        // The twelve stored values come first, then the Composer, then the two recomputed words in
        // the same order as the fields they came from.
        RecordListKt.renderRecordRow($style, $label, $enabled, $trailingContent,
                $modifier0, $trailingContent1, $trailingContent2, $onLongClick, $onLongClick1,
                $onLongClick2, $modifier3, $isExpanded, (androidx.compose.runtime.Composer) composer, changed, changed1);
        return kotlin.Unit.INSTANCE;
    }
}
