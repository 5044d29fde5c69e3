/*
 * Continuation state for WidgetTabsStore.load, holding the resume result and the state-machine
 * label between suspensions.
 */
package app.widget;

import m4.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TabsContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final WidgetTabsStore owner;

    public TabsContinuation(WidgetTabsStore widgetTabsStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = widgetTabsStore;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to flag a resumption, then re-enters load with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
