/*
 * Callback that edits one element of a list when a field value arrives. Each invoke hands the
 * callback, the list, the stored index and a per-kind transform to HostUtils.replaceItemAt. Kinds
 * 0 and 1 wrap the incoming String in FieldUpdateLambda with variants 3 and 2. Kind 2 and any
 * other kind wrap the incoming Boolean in SettingFlagUpdate with variants 0 and 1.
 */
package app.terminal.ui;

import app.context.HostUtils;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListUpdateAction implements Function1 {
    public final int kind;

    public final Function1 callback;

    public final List items;

    public final int index;

    public ListUpdateAction(int i, Function1 function1, List list, int i2) {
        // The first constructor argument is the index and the last is the kind, so the two ints
        // are easy to swap at a call site.
        this.kind = i2;
        this.index = i;
        this.callback = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Function1 function1 = this.callback;
        int i2 = this.index;
        List value = this.items;
        switch (i) {
            case 0:
                String value2 = (String) obj;
                Intrinsics.checkNotNullParameter(value2, "value");
                HostUtils.replaceItemAt(function1, value, i2, new FieldUpdateLambda(value2, 3));
                return Unit.INSTANCE;
            case 1:
                String value3 = (String) obj;
                Intrinsics.checkNotNullParameter(value3, "value");
                HostUtils.replaceItemAt(function1, value, i2, new FieldUpdateLambda(value3, 2));
                return Unit.INSTANCE;
            case 2:
                HostUtils.replaceItemAt(function1, value, i2, new SettingFlagUpdate(((Boolean) obj).booleanValue(), 0));
                return Unit.INSTANCE;
            default:
                HostUtils.replaceItemAt(function1, value, i2, new SettingFlagUpdate(((Boolean) obj).booleanValue(), 1));
                return Unit.INSTANCE;
        }
    }
}
