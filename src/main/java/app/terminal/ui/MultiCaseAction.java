/*
 * Holds one callback whose a() does different work depending on kind, and the untyped fields mean
 * different things in each case. Kinds 0, 1 and 2 finish a drag-to-reorder gesture. Each finds the
 * dragged item's current index and adds the animated offset to the base offset to get the drop
 * position. It counts the other items whose stored position lies below that value to get the
 * target index. It then clears the drag state, resets the animated offset to 0, and reports or
 * applies the move. Any other kind handles login: if an Activity is present, it sets the login
 * state to Idle and launches a LoginFlow in the captured scope.
 */
package app.terminal.ui;

import android.app.Activity;
import app.auth.SessionManager;
import app.dimens.ListDimens;
import app.login.Idle;
import app.login.LoginFlow;
import app.terminal2.Session2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiCaseAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object source;
    public final Object target;
    public final v0.V_2 state;
    public final Object callback;
    public final Object offset;
    public final v0.V_2 animOffset;
    public final Object extra;

    /**
     * Sets kind 3, which reaches the default branch. Here target holds the coroutine scope, offset
     * holds the SessionManager, and extra holds the third state.
     */
    public MultiCaseAction(Activity activity, kotlinx.coroutines.CoroutineScope scope, v0.V_2 mutableState, String str, SessionManager sessionManager, v0.V_2 mutableState2, v0.V_2 mutableState3) {
        this.kind = 3;
        this.source = activity;
        this.target = scope;
        this.state = mutableState;
        this.callback = str;
        this.offset = sessionManager;
        this.animOffset = mutableState2;
        this.extra = mutableState3;
    }

    /**
     * Sets kind 2. Here state holds the list being reordered, while callback holds the drag state
     * that case 2 clears. This is the reverse of how the other constructor uses those two fields.
     */
    public MultiCaseAction(String str, kotlin.jvm.functions.Function1 function1, v0.V_2 mutableState, v0.Y_2 y_2, v0.Y_2 y_22, F0.A_2 entryCache, v0.V_2 mutableState2) {
        this.kind = 2;
        this.source = str;
        this.target = function1;
        this.state = mutableState;
        this.offset = y_2;
        this.animOffset = y_22;
        this.extra = entryCache;
        this.callback = mutableState2;
    }

    /**
     * The caller chooses kind; cases 0 and 1 read the fields in the layout this constructor sets.
     */
    public MultiCaseAction(List list, Object target, Object callback, v0.Y_2 y_2, v0.Y_2 y_22, F0.A_2 entryCache, v0.V_2 mutableState, int i6) {
        this.kind = i6;
        this.source = list;
        this.target = target;
        this.callback = callback;
        this.offset = y_2;
        this.animOffset = y_22;
        this.extra = entryCache;
        this.state = mutableState;
    }

    @Override
    public final Object a() {
        int i6 = 0;
        v0.V_2 animOffset = this.animOffset;
        v0.V_2 mutableState = this.state;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj = this.target;
        Object obj2 = this.offset;
        Object obj3 = this.callback;
        Object obj4 = this.extra;
        Object obj5 = this.source;
        switch (this.kind) {
            case 0: {
                List list = (List) obj5;
                Iterator it = list.iterator();
                int i7 = 0;
                Session2 dragged;
                // This is a linear search for the list index of the item whose id matches the
                // dragged session. It leaves i7 at -1 when no item matches.
                while (true) {
                    boolean hasNext = it.hasNext();
                    dragged = (Session2) obj3;
                    if (!hasNext) {
                        i7 = -1;
                        break;
                    }
                    if (((Session2) it.next()).getId() == dragged.getId()) {
                        break;
                    }
                    i7++;
                }
                float fF = ((v0.Y_2) obj2).f();
                v0.Y_2 y_2 = (v0.Y_2) animOffset;
                // The drop position is the animated offset plus the base offset. For example, a
                // base of 120 and an animated offset of 35 give 155.
                float fF2 = y_2.f() + fF;
                // Count the items positioned before the dropped item to get its new index
                if (!list.isEmpty()) {
                    for (Session2 session2 : (List<Session2>) list) {
                        if (session2.getId() != dragged.getId()) {
                            Long lE = session2.getId();
                            N0.d_2 position = (N0.d_2) ((F0.A_2) obj4).get(lE);
                            // An item with no cached position counts as Float.MAX_VALUE, so it is
                            // never counted. The negative check trips only if the counter
                            // overflows. For example, if the other items sit at 0, 60 and 200 and
                            // the drop position is 155, the new index is 2.
                            if ((position != null ? androidx.compose.ui.geometry.Offset.d(position.a()) : Float.MAX_VALUE) < fF2 && ++i6 < 0) {
                                h4.n_2.o0();
                                throw null;
                            }
                        }
                    }
                }
                // The drag state and animated offset are reset before the move is reported. This
                // way the visuals settle even when nothing moves.
                mutableState.setValue(null);
                y_2.g(0.0F);
                // The callback receives (from, to) only when the dragged item was found and its
                // index actually changes.
                if (i7 >= 0 && i6 != i7) {
                    ((kotlin.jvm.functions.Function2) obj).e(Integer.valueOf(i7), Integer.valueOf(i6));
                }
                return unit;
            }
            case 1: {
                ArrayList list2 = (ArrayList) obj5;
                String str = (String) obj;
                int iIndexOf = list2.indexOf(str);
                float spacing = ListDimens.spacing;
                float fF = ((v0.Y_2) obj2).f();
                v0.Y_2 y_2 = (v0.Y_2) animOffset;
                float fF2 = y_2.f() + fF;
                if (!list2.isEmpty()) {
                    for (String str2 : (ArrayList<String>) list2) {
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(str2, str)) {
                            N0.d_2 position = (N0.d_2) ((F0.A_2) obj4).get(str2);
                            if ((position != null ? androidx.compose.ui.geometry.Offset.e(position.a()) : Float.MAX_VALUE) < fF2 && ++i6 < 0) {
                                h4.n_2.o0();
                                throw null;
                            }
                        }
                    }
                }
                mutableState.setValue(null);
                y_2.g(0.0F);
                // The dragged string is removed before it is inserted. The count i6 only includes
                // other items, so it always fits the shortened list. For example, [a, b, c] with a
                // dropped below both others gives i6 = 2, so removing a gives [b, c] and inserting
                // at 2 gives [b, c, a].
                if (iIndexOf >= 0 && i6 != iIndexOf) {
                    ArrayList listU0 = h4.m_2.U0(list2);
                    listU0.remove(iIndexOf);
                    listU0.add(i6, str);
                    ((kotlin.jvm.functions.Function1) obj3).f(listU0);
                }
                return unit;
            }
            case 2: {
                // In case 2, the list is read from the state rather than from a captured list. So
                // the reorder always works on the state's current value.
                List list3 = (List) mutableState.getValue();
                String str4 = (String) obj5;
                int iIndexOf2 = list3.indexOf(str4);
                float fF = ((v0.Y_2) obj2).f();
                v0.Y_2 y_2 = (v0.Y_2) animOffset;
                float fF2 = y_2.f() + fF;
                List list4 = (List) mutableState.getValue();
                if (list4 == null || !list4.isEmpty()) {
                    for (String str5 : (List<String>) list4) {
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(str5, str4)) {
                            N0.d_2 position = (N0.d_2) ((F0.A_2) obj4).get(str5);
                            if ((position != null ? androidx.compose.ui.geometry.Offset.e(position.a()) : Float.MAX_VALUE) < fF2 && ++i6 < 0) {
                                h4.n_2.o0();
                                throw null;
                            }
                        }
                    }
                }
                ((v0.V_2) obj3).setValue(null);
                y_2.g(0.0F);
                if (iIndexOf2 >= 0 && i6 != iIndexOf2) {
                    ArrayList listU02 = h4.m_2.U0((List) mutableState.getValue());
                    listU02.remove(iIndexOf2);
                    listU02.add(i6, str4);
                    // The reordered list is written back into the state before the callback
                    // receives the same list.
                    mutableState.setValue(listU02);
                    ((kotlin.jvm.functions.Function1) obj).f(listU02);
                }
                return unit;
            }
            default: {
                Activity activity = (Activity) obj5;
                // A null Activity makes this case do nothing except return Unit.
                if (activity != null) {
                    Idle idle = Idle.INSTANCE;
                    v0.V_2 loginState = this.state;
                    // The login state is set to Idle before the flow starts. The LoginFlow then
                    // receives that same state object along with the other two states.
                    loginState.setValue(idle);
                    v0.V_2 mutableState2 = this.animOffset;
                    v0.V_2 mutableState3 = (v0.V_2) obj4;
                    String str6 = (String) obj3;
                    SessionManager sessionManager = (SessionManager) obj2;
                    LoginFlow loginFlow = new LoginFlow(activity, str6, sessionManager, mutableState2, mutableState3, loginState, null);
                    G4.F_2.w((kotlinx.coroutines.CoroutineScope) obj, null, null, loginFlow, 3);
                }
                return unit;
            }
        }
    }
}
