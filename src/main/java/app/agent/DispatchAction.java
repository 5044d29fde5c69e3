package app.agent;

/**
 * Every $kind value runs the same two steps, including values other than 0 and 1. $kind does not
 * change what happens.
 */
public final class DispatchAction implements u4.a_2 {
    public final int $kind;
    public final u4.a_2 $trailingAction;
    public final G4.C_2 $scope;
    public final W.d_2 $lazyListState;

    public DispatchAction(u4.a_2 trailingAction, G4.C_2 scope,
                          W.d_2 lazyListState, int kind) {
        this.$kind = kind;
        this.$trailingAction = trailingAction;
        this.$scope = scope;
        this.$lazyListState = lazyListState;
    }

    @Override
    public final Object a() {
        switch ($kind) {
            case 0: {
                // The scroll is always started before $trailingAction runs.
                RecordListKt.animateScroll($scope, $lazyListState);
                $trailingAction.a();
                return g4.z_2.a;
            }
            case 1: {
                RecordListKt.animateScroll($scope, $lazyListState);
                $trailingAction.a();
                return g4.z_2.a;
            }
            default: {
                RecordListKt.animateScroll($scope, $lazyListState);
                $trailingAction.a();
                return g4.z_2.a;
            }
        }
    }
}
