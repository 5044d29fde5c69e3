/*
 * Zero-argument callback that first calls RecordListKt.animateScroll with the captured coroutine
 * scope and list state, then runs the captured trailingAction, and returns Unit.
 */
package app.agent;

public final class DispatchAction implements kotlin.jvm.functions.Function0 {
    public final int $kind;
    public final kotlin.jvm.functions.Function0 $trailingAction;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final W.d_2 $lazyListState;

    /**
     * kind is the last constructor parameter although it is the first field assigned. Callers must
     * pass the callback, scope and state before it.
     */
    public DispatchAction(kotlin.jvm.functions.Function0 trailingAction, kotlinx.coroutines.CoroutineScope scope,
                          W.d_2 lazyListState, int kind) {
        this.$kind = kind;
        this.$trailingAction = trailingAction;
        this.$scope = scope;
        this.$lazyListState = lazyListState;
    }

    @Override
    public final Object a() {
        // All three branches make the same two calls in the same order, so kind 0, 1 or any other
        // value behaves alike. The scroll call always comes before trailingAction.
        switch ($kind) {
            case 0: {
                RecordListKt.animateScroll($scope, $lazyListState);
                $trailingAction.a();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                RecordListKt.animateScroll($scope, $lazyListState);
                $trailingAction.a();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                RecordListKt.animateScroll($scope, $lazyListState);
                $trailingAction.a();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
