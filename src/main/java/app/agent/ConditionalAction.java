/*
 * Runs one of three actions when invoked, chosen by two flags fixed at construction. Expanded wins
 * over busy, and $onTrailingClick1 runs only when both are false.
 */
package app.agent;

public final class ConditionalAction implements kotlin.jvm.functions.Function0 {
    public final boolean $expanded;
    public final boolean $isBusy;
    public final kotlin.jvm.functions.Function0 $trailingAction;
    public final kotlin.jvm.functions.Function0 $onTrailingClick1;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final W.d_2 $lazyListState;

    public ConditionalAction(boolean expanded, boolean isBusy, kotlin.jvm.functions.Function0 trailingAction,
                             kotlin.jvm.functions.Function0 onTrailingClick1, kotlinx.coroutines.CoroutineScope scope,
                             W.d_2 lazyListState) {
        this.$expanded = expanded;
        this.$isBusy = isBusy;
        this.$trailingAction = trailingAction;
        this.$onTrailingClick1 = onTrailingClick1;
        this.$scope = scope;
        this.$lazyListState = lazyListState;
    }

    @Override
    public final Object a() {
        // With expanded true, RecordListKt.animateScroll gets the scope and list state and neither
        // callback runs, even if isBusy is also true. With expanded false and isBusy true, only
        // trailingAction runs.
        if ($expanded) {
            RecordListKt.animateScroll($scope, $lazyListState);
        } else if ($isBusy) {
            $trailingAction.a();
        } else {
            $onTrailingClick1.a();
        }
        return kotlin.Unit.INSTANCE;
    }
}
