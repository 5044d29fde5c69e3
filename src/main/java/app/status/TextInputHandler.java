/*
 * Handles a pair of strings by storing the first in a shared state holder and passing the second
 * to sink.a, then returns Unit.
 */
package app.status;

import g1.a0_2;

import kotlin.Unit;

import v0.V_2;

public final class TextInputHandler implements kotlin.jvm.functions.Function2 {
    public final int id;
    public final a0_2 sink;
    public final V_2 state;

    public TextInputHandler(a0_2 sink, V_2 state, int id) {
        this.id = id;
        this.sink = sink;
        this.state = state;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int id = this.id;
        String str = (String) obj;
        String str2 = (String) obj2;
        // Every id, whether 0, 1 or any other value, runs the same two steps, and the state is
        // always written before sink.a is called.
        switch (id) {
            case 0:
                this.state.setValue(str);
                this.sink.a(str2);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(str);
                this.sink.a(str2);
                return Unit.INSTANCE;
            default:
                this.state.setValue(str);
                this.sink.a(str2);
                return Unit.INSTANCE;
        }
    }
}
