/*
 * Takes the next id from a counter, appends an empty Record with that id to a list and publishes
 * the id through a Compose state. Both branches of invoke run the same steps, so mode does not
 * change the result.
 */
package app.terminal.ui;

import F0.RecordList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import v0.CounterState;
import androidx.compose.runtime.MutableState;

public final class CounterAction implements Function0 {
    public final int mode;
    public final CounterState counter;
    public final RecordList list;
    public final MutableState state;

    public CounterAction(CounterState counter, RecordList list, MutableState state, int mode) {
        this.mode = mode;
        this.counter = counter;
        this.list = list;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        RecordList recordList = this.list;
        CounterState counterState = this.counter;
        switch (this.mode) {
            case 0: {
                // Read-then-increment: the Record gets the old value, so a counter at 5 gives id 5
                // and leaves 6 for the next call.
                long id = counterState.get();
                counterState.set(1 + id);
                recordList.add(new Record("", null, id));
                float iconSize = HostViewsKt.iconSize;
                // Set last, after the Record with the same id has been handed to the list.
                mutableState.setValue(Long.valueOf(id));
                return unit;
            }
            default: {
                long id = counterState.get();
                counterState.set(1 + id);
                recordList.add(new Record("", null, id));
                float iconSize = HostViewsKt.iconSize;
                mutableState.setValue(Long.valueOf(id));
                return unit;
            }
        }
    }
}
