package app.agent;

/**
 * Exactly one action runs per call, chosen in priority order.
 */
public final class ConditionalAction implements u4.a_2 {
    public final boolean $expanded;
    public final boolean $isBusy;
    public final u4.a_2 $trailingAction;
    public final u4.a_2 $onTrailingClick1;
    public final G4.C_2 $scope;
    public final W.d_2 $lazyListState;

    public ConditionalAction(boolean expanded, boolean isBusy, u4.a_2 trailingAction,
                             u4.a_2 onTrailingClick1, G4.C_2 scope,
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
        // $expanded wins over $isBusy and only scrolls. $isBusy picks $trailingAction. If neither
        // is set, $onTrailingClick1 runs.
        if ($expanded) {
            RecordListKt.animateScroll($scope, $lazyListState);
        } else if ($isBusy) {
            $trailingAction.a();
        } else {
            $onTrailingClick1.a();
        }
        return g4.z_2.a;
    }
}
