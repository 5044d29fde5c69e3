/*
 * Two one-argument callbacks that share a scope, a session, a context and two states. Variant 0
 * takes a chosen name, clears $state and hands an ExportAndNotifyStep to G4.F_2.w on the scope.
 * Variant 1 fills a LazyColumn from the list currently held in $state.
 */
package app.ui;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.terminal2.SftpSession;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

public final class HostListBuilder implements Function1 {
    public final Context $context;
    public final MutableState $pending;
    public final MutableState $state;
    public final SftpSession $session;
    public final L4.c_2 $scope;
    public final int $r8$classId;

    /**
     * The two constructors differ only in argument order, and that order selects the variant:
     * (state, scope, ...) builds the list filler and (scope, state, ...) the name handler.
     */
    public HostListBuilder(MutableState mutableState, L4.c_2 taskScope, SftpSession sftpSession, Context context, MutableState mutableState2) {
        this.$r8$classId = 1;
        this.$state = mutableState;
        this.$scope = taskScope;
        this.$session = sftpSession;
        this.$context = context;
        this.$pending = mutableState2;
    }

    public HostListBuilder(L4.c_2 taskScope, MutableState mutableState, SftpSession sftpSession, MutableState mutableState2, Context context) {
        this.$r8$classId = 0;
        this.$scope = taskScope;
        this.$state = mutableState;
        this.$session = sftpSession;
        this.$pending = mutableState2;
        this.$context = context;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "name");
                // $state is cleared before the step is handed off. The session, the name, $pending
                // and $context all go to the step.
                this.$state.setValue(null);
                G4.F_2.w(this.$scope, null, null, new ExportAndNotifyStep(this.$session, str, this.$pending, this.$context, null), 3);
                return Unit.INSTANCE;
            default:
                d0.h_2 listScope = (d0.h_2) obj;
                Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
                // Here $state must hold a non-null List. Its current contents set the item count,
                // and each ListItemContent receives the scope, session, context and $pending.
                List list = (List) this.$state.getValue();
                ResultMapper resultMapper = new ResultMapper(2);
                int size = list.size();
                IndexedKeyLambda keyLambda = new IndexedKeyLambda(resultMapper, 2, list);
                IndexedContentTypeLambda contentTypeLambda = new IndexedContentTypeLambda(2, list);
                ListItemContent itemContent = new ListItemContent(list, this.$scope, this.$session, this.$context, this.$pending, 0);
                listScope.s0(size, keyLambda, contentTypeLambda, new D0.d_2(-632812321, itemContent, true));
                return Unit.INSTANCE;
        }
    }
}
