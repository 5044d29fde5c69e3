/*
 * Renders one lazy list entry: invoke takes the item scope, an index, the composer and changed
 * flags, looks up the string at that index, and emits a row holding a TextKt.b call given that
 * string plus two F0_2.c calls. Each of the three tap targets gets an ItemTapAction that hands the
 * string to onFirstTap, onSecondTap or onThirdTap. Each action is stored in the composer and
 * rebuilt only when the f checks on its callback and the string return true, or when nothing is
 * stored yet.
 */
package terminal.keys;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.widgets.F0_2;
import androidx.compose.material3.TextKt;

/** Lazy list item content: a row with the item's text and two buttons, each tap reporting the text. */
public final class ButtonRow extends Lambda implements Function4 {
    /**
     * Strings shown by the list; invoke's index argument reads it directly, so it must hold at
     * least index + 1 entries.
     */
    public final List text;
    /**
     * Called with the row's string by the first handler, which goes into the modifier passed to
     * TextKt.b.
     */
    public final Function1 onFirstTap;
    public final Function1 onSecondTap;
    public final Function1 onThirdTap;

    public ButtonRow(List text, Function1 onFirstTap, Function1 onSecondTap, Function1 onThirdTap) {
        super(4);
        this.text = text;
        this.onFirstTap = onFirstTap;
        this.onSecondTap = onSecondTap;
        this.onThirdTap = onThirdTap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int dirty;
        d0.c_2 lazyItemScope = (d0.c_2) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        // Bits the caller already set in changed are used as given; the composer is asked, through
        // f for the scope and d for the index, only about a group left at zero.
        int changed = ((Number) obj4).intValue();
        // collect which inputs changed so the item can be skipped when nothing did
        if ((changed & 6) == 0) {
            dirty = (composer.f(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // This branch emits nothing for the item; all content is produced in the else branch.
        if ((dirty & 147) == 146 && composer.B()) {
            composer.P();
        } else {
            // List.get throws IndexOutOfBoundsException when index is past the end of text.
            String str = (String) this.text.get(index);
            composer.W(-882110356);
            H0.h_2 centerVertically = androidx.compose.ui.Alignment.Companion.l;
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            c0.l0_2 measurePolicy = androidx.compose.foundation.layout.RowKt.b(androidx.compose.foundation.layout.Arrangement.a, centerVertically, composer, 48);
            int compoundKeyHash = composer.P;
            v0.f0_2 compositionLocalMap = composer.m();
            androidx.compose.ui.Modifier materializedModifier = H0.a_2.d(modifierCompanion, composer);
            f1.k_2.J.getClass();
            f1.i_2 nodeConstructor = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(measurePolicy, f1.j_2.f, composer);
            v0.d_2.Z(compositionLocalMap, f1.j_2.e, composer);
            f1.h_2 setCompositeKeyHash = f1.j_2.g;
            if (composer.O || !Intrinsics.areEqual(composer.K(), Integer.valueOf(compoundKeyHash))) {
                org.bouncycastle.math.ec.a_2.t(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
            }
            v0.d_2.Z(materializedModifier, f1.j_2.d, composer);
            c0.n0_2 rowScope = c0.n0_2.a;
            t1.z_2 textStyle = t1.m_2.c;
            androidx.compose.ui.Modifier weightedModifier = rowScope.a(modifierCompanion, true);
            composer.W(754974527);
            boolean zChanged = composer.f(this.onFirstTap) | composer.f(str);
            Object objRememberedValue = composer.K();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // A new handler is built when the checks return true or the stored value is the empty
            // marker, and g0 stores it; otherwise the stored handler is reused as is.
            if (zChanged || objRememberedValue == empty) {
                objRememberedValue = new ItemTapAction(0, str, this.onFirstTap);
                composer.g0(objRememberedValue);
            }
            Function0 firstAction = (Function0) objRememberedValue;
            composer.p(false);
            TextKt.b(str, androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(weightedModifier, false, null, firstAction, 7), 0.0f, 12, 1), 0L, 0L, null, null, textStyle, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120764);
            composer.W(754980038);
            boolean zChanged2 = composer.f(this.onSecondTap) | composer.f(str);
            Object objRememberedValue2 = composer.K();
            if (zChanged2 || objRememberedValue2 == empty) {
                objRememberedValue2 = new ItemTapAction(1, str, this.onSecondTap);
                composer.g0(objRememberedValue2);
            }
            Function0 secondAction = (Function0) objRememberedValue2;
            composer.p(false);
            // Second tap target: thirdVariant content tied to onSecondTap through variant 1.
            F0_2.c(secondAction, null, false, null, null, ComposableLambdas.thirdVariant, composer, 196608, 30);
            composer.W(754997185);
            boolean zChanged3 = composer.f(this.onThirdTap) | composer.f(str);
            Object objRememberedValue3 = composer.K();
            if (zChanged3 || objRememberedValue3 == empty) {
                objRememberedValue3 = new ItemTapAction(2, str, this.onThirdTap);
                composer.g0(objRememberedValue3);
            }
            Function0 thirdAction = (Function0) objRememberedValue3;
            composer.p(false);
            // Third tap target pairs fourthVariant content with onThirdTap through variant 2.
            F0_2.c(thirdAction, null, false, null, null, ComposableLambdas.fourthVariant, composer, 196608, 30);
            composer.p(true);
            composer.p(false);
        }
        return Unit.INSTANCE;
    }
}
