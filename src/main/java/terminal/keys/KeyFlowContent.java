/*
 * Lays out a flowing row of toolbar keys. invoke draws one weighted ToolbarKeys.ToolbarItem for
 * each entry of keys, and every item shares the same style, shape and press/release callbacks. It
 * then pads the final row with weighted spacers. Every key and spacer gets weight(..., true), so
 * each slot in a row takes an equal share of the width.
 */
package terminal.keys;

import androidx.compose.ui.Modifier;
import c0.FlowScope;
import c0.FlowSpacers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import java.util.List;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;

public final class KeyFlowContent implements Function3 {
    public final List<LabeledItem> keys;
    public final Function1<Integer, Unit> onPress;
    public final Function1<Integer, Unit> onRelease;
    public final PreviewStore shape;
    public final ToolbarState style;

    public KeyFlowContent(List<LabeledItem> list, ToolbarState toolbarState, Function1<Integer, Unit> function1, Function1<Integer, Unit> function12, PreviewStore previewStore) {
        this.keys = list;
        this.style = toolbarState;
        this.onPress = function1;
        this.onRelease = function12;
        this.shape = previewStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowScope flowScope = (FlowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(flowScope, "$this$FlowRow");
        // When the caller has not reported whether flowScope changed, the composer is asked, and 4
        // (changed) or 2 (unchanged) is recorded so the skip test below sees a settled value.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed((Object) flowScope) ? 4 : 2;
        }
        // The body is replaced by skipToGroupEnding only when the flags show nothing changed and
        // the composer is skipping; otherwise every key is emitted again.
        if ((intValue & 19) != 18 || !composer.getSkipping()) {
            composer.startReplaceableGroup(-937810574);
            for (LabeledItem toolbarItem : this.keys) {
                ToolbarKeys.ToolbarItem(toolbarItem, this.style, this.onPress, this.onRelease, this.shape, flowScope.weight(Modifier.Companion, true), 2, 0.5f, composer, 14155776, 0);
            }
            composer.endGroup(false);
            // Pad the last row with weighted spacers so it holds 7 slots like the others.
            int referentialHashCode = this.keys.size() % 7;
            if (referentialHashCode != 0) {
                // Example: 10 keys leave 10 % 7 = 3 in the last row, so 7 - 3 = 4 spacers follow;
                // 14 keys or an empty list leave 0 and add none.
                int i = 7 - referentialHashCode;
                int i2 = 0;
                while (i2 < i) {
                    FlowSpacers.Spacer(flowScope.weight(Modifier.Companion, true), composer);
                    i2++;
                }
            }
        } else {
            composer.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }
}
