/*
 * Nineteen shared composable content singletons, told apart only by variantIndex. Each renders one
 * string looked up through c_2.u with the current composer. Every branch except index 4 passes
 * that string to TextKt.b, while index 4 calls j0_2.a with IntUtils.iconTint() and the string. The
 * only field is a final int, so one instance can be reused at any number of call sites.
 */
package app.terminal.ui;

import k1.c_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.widgets.j0_2;
import androidx.compose.material3.TextKt;
import tmux.IntUtils;
import androidx.compose.runtime.Composer;

public final class ScreenContent implements Function2 {
    /**
     * Selects the branch in invoke. It is fixed at construction, so a given instance always
     * renders the same content.
     */
    public final /* synthetic */ int variantIndex;

    /**
     * Shared instances for indexes 0 through 18. Indexes 0 to 17 each have their own case, and
     * variant18 is the only constant that reaches the default branch.
     */
    public static final ScreenContent variant0 = new ScreenContent(0);
    public static final ScreenContent variant1 = new ScreenContent(1);
    public static final ScreenContent variant2 = new ScreenContent(2);
    public static final ScreenContent variant3 = new ScreenContent(3);
    public static final ScreenContent variant4 = new ScreenContent(4);
    public static final ScreenContent variant5 = new ScreenContent(5);
    public static final ScreenContent variant6 = new ScreenContent(6);
    public static final ScreenContent variant7 = new ScreenContent(7);
    public static final ScreenContent variant8 = new ScreenContent(8);
    public static final ScreenContent variant9 = new ScreenContent(9);
    public static final ScreenContent variant10 = new ScreenContent(10);
    public static final ScreenContent variant11 = new ScreenContent(11);
    public static final ScreenContent variant12 = new ScreenContent(12);
    public static final ScreenContent variant13 = new ScreenContent(13);
    public static final ScreenContent variant14 = new ScreenContent(14);
    public static final ScreenContent variant15 = new ScreenContent(15);
    public static final ScreenContent variant16 = new ScreenContent(16);
    public static final ScreenContent variant17 = new ScreenContent(17);
    public static final ScreenContent variant18 = new ScreenContent(18);

    /**
     * Any int is accepted; an index outside 0 to 17 silently renders the default branch's text.
     */
    public /* synthetic */ ScreenContent(int variantIndex) {
        this.variantIndex = variantIndex;
    }

    // Each variant shows one string resource; the group is skipped when the composer allows it.
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.variantIndex) {
            case 0:
                // Casts are unchecked: composerObject must be a Composer and changed a Number, or
                // a ClassCastException is thrown.
                Composer composer = (Composer) composerObject;
                // Skipping needs both conditions: the low two bits of changed must equal 2, and
                // the composer must report skipping. For example, changed 6 is binary 110 and
                // masks to 2, so a skipping composer jumps to the group end; changed 1 or 3 always
                // renders.
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    // Returning right after skipToGroupEnd means no lookup or drawing happens in
                    // that pass.
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // All text cases pass the same trailing defaults and mask to TextKt.b, so the text's
                // look comes only from what TextKt.b does with those defaults.
                TextKt.b(c_2.u(2131690047, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131690048, composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                return Unit.INSTANCE;
            // Every branch repeats its own composer cast and skip check, so a change to the skip
            // rule has to be made in all nineteen branches.
            case 2:
                Composer composer3 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // c_2.u is called on every render; the string is not cached in the instance.
                TextKt.b(c_2.u(2131689686, composer3), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131690044, composer4), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // This is the only branch that does not call TextKt.b. j0_2.a takes the tint first
                // and the looked-up string second, and ends with 12 where text branches pass
                // 131070.
                j0_2.a(IntUtils.iconTint(), c_2.u(2131690035, composer5), null, 0L, composer5, 0, 12);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131690040, composer6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                return Unit.INSTANCE;
            // Resource ids are not ordered by variant index. The mapping exists only in this
            // switch, so reordering cases changes which text each constant shows.
            case 6:
                Composer composer7 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131690034, composer7), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Same id as case 17, so variant7 and variant17 render the same text.
                TextKt.b(c_2.u(2131689787, composer8), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131689795, composer9), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131690030, composer10), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 131070);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131690029, composer11), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131690182, composer12), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                return Unit.INSTANCE;
            // Adding a variant needs a new constant and a new case before default; without the
            // case, the new index renders the default text.
            case 12:
                Composer composer13 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131690215, composer13), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131689894, composer14), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131689892, composer15), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131690138, composer16), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextKt.b(c_2.u(2131689593, composer17), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Repeats case 7's id; the two branches differ only in their variant index.
                TextKt.b(c_2.u(2131689787, composer18), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 0, 0, 131070);
                return Unit.INSTANCE;
            // Default covers index 18 and any other value outside 0 to 17.
            default:
                Composer composer19 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Like every text branch, this returns Unit in both the skipped and the drawn
                // path, so callers see the same result either way.
                TextKt.b(c_2.u(2131689784, composer19), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 0, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
