/*
 * Coroutine body that clears two pieces of state when a flag is set or a list is empty. e makes a
 * fresh instance through m for the given continuation and runs p on it with Unit. p finishes
 * without suspending and returns Unit.
 */
package app.agent;

import java.util.List;

public final class ResetStateEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final boolean $condition;
    public final List $items;
    public final v0.V_2 $selectedSession$delegate;
    public final v0.V_2 $titleState;

    public ResetStateEffect(boolean condition, List items, v0.V_2 selectedSession$delegate, v0.V_2 titleState, kotlin.coroutines.Continuation continuation) {
        // The 2 given to SuspendLambda is the arity and matches the two-argument Function2 this
        // class implements.
        super(2, continuation);
        this.$condition = condition;
        this.$items = items;
        this.$selectedSession$delegate = selectedSession$delegate;
        this.$titleState = titleState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((ResetStateEffect) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        v0.V_2 mutableState = this.$selectedSession$delegate;
        v0.V_2 mutableState2 = this.$titleState;
        // The new instance gets the same condition, list and two state objects, so the states it
        // changes are the ones this instance holds.
        return new ResetStateEffect(this.$condition, this.$items, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object p(Object obj) {
        // g4.a_2.e is applied to the incoming result before any state is read or written.
        g4.a_2.e(obj);
        // Clears the selection and title when the list is reset or becomes empty
        if (this.$condition || this.$items.isEmpty()) {
            v0.V_2 selectedSession = this.$selectedSession$delegate;
            v0.V_2 titleState = this.$titleState;
            float dimension = RecordListKt.dimension;
            // Sets false first and then the empty title. With condition false and a non-empty
            // list, neither state changes.
            selectedSession.setValue(false);
            titleState.setValue("");
        }
        return kotlin.Unit.INSTANCE;
    }
}
