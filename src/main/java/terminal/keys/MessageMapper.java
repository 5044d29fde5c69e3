/*
 * Implements a one-argument callback whose behavior is fixed by an index chosen at construction.
 * Indexes 0 to 2 return D4.o_2.R0 of a string, 3 and 18 reformat a string, 5 to 10 read or flip
 * one of the three boolean states in a ToggleStates, 13 and 14 negate an integer, 15 to 17 set
 * fields on a U4.h_2 builder, and any index outside 0 to 18 compares a Z1_2 value with Hidden.
 * InputHistory.commit uses index 0 as its removal predicate.
 */
package terminal.keys;

import kotlin.Unit;
import ui.widgets.Z1_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessageMapper implements Function1 {
    public final int index;

    public MessageMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.index) {
            case 0:
                String str = (String) arg;
                Intrinsics.checkNotNullParameter(str, "it");
                return Boolean.valueOf(D4.o_2.R0(str));
            case 1:
                String str2 = (String) arg;
                Intrinsics.checkNotNullParameter(str2, "it");
                return Boolean.valueOf(D4.o_2.R0(str2));
            case 2:
                String str3 = (String) arg;
                Intrinsics.checkNotNullParameter(str3, "it");
                return Boolean.valueOf(D4.o_2.R0(str3));
            case 3:
                String str4 = (String) arg;
                Intrinsics.checkNotNullParameter(str4, "it");
                // Prefixes the string with its length and a colon, so "abc" becomes "3:abc"; the
                // length counts UTF-16 chars.
                return str4.length() + ":" + str4;
            case 4:
                // Ignores its argument entirely, so unlike the other cases a null argument passes.
                return Unit.INSTANCE;
            case 5: {
                ToggleStates states = (ToggleStates) arg;
                Intrinsics.checkNotNullParameter(states, "it");
                Boolean value = (Boolean) states.primary.getValue();
                return value;
            }
            case 6: {
                ToggleStates states = (ToggleStates) arg;
                Intrinsics.checkNotNullParameter(states, "it");
                v0.c0_2 state = states.primary;
                // Reads then writes the same state, so true becomes false and false becomes true;
                // a state holding null throws when unboxed.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
            case 7: {
                ToggleStates states = (ToggleStates) arg;
                Intrinsics.checkNotNullParameter(states, "it");
                Boolean value = (Boolean) states.secondary.getValue();
                return value;
            }
            case 8: {
                ToggleStates states = (ToggleStates) arg;
                Intrinsics.checkNotNullParameter(states, "it");
                v0.c0_2 state = states.secondary;
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
            case 9: {
                ToggleStates states = (ToggleStates) arg;
                Intrinsics.checkNotNullParameter(states, "it");
                Boolean value = (Boolean) states.tertiary.getValue();
                return value;
            }
            case 10: {
                ToggleStates states = (ToggleStates) arg;
                Intrinsics.checkNotNullParameter(states, "it");
                v0.c0_2 state = states.tertiary;
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
            case 11:
                // Only checks that the array is non-null; its bytes are ignored.
                Intrinsics.checkNotNullParameter((byte[]) arg, "it");
                return Unit.INSTANCE;
            case 12: {
                D4.j_2 match = (D4.j_2) arg;
                Intrinsics.checkNotNullParameter(match, "it");
                // Returns element 1 of the list from match.a(), which throws if the list has fewer
                // than two elements.
                return (CharSequence) ((D4.i_2) match.a()).get(1);
            }
            case 13:
                // Negates, so 5 maps to -5; Integer.MIN_VALUE maps to itself because the negation
                // overflows.
                return -((Integer) arg).intValue();
            case 14:
                return -((Integer) arg).intValue();
            case 15: {
                U4.h_2 builder = (U4.h_2) arg;
                Intrinsics.checkNotNullParameter(builder, "$this$Json");
                // Cases 15 and 17 set both c and d; case 16 sets only c.
                builder.c = true;
                builder.d = true;
                return Unit.INSTANCE;
            }
            case 16: {
                U4.h_2 builder = (U4.h_2) arg;
                Intrinsics.checkNotNullParameter(builder, "$this$Json");
                builder.c = true;
                return Unit.INSTANCE;
            }
            case 17: {
                U4.h_2 builder = (U4.h_2) arg;
                Intrinsics.checkNotNullParameter(builder, "$this$Json");
                builder.c = true;
                builder.d = true;
                return Unit.INSTANCE;
            }
            case 18:
                String str5 = (String) arg;
                Intrinsics.checkNotNullParameter(str5, "it");
                // Prepends one space, so "ls" becomes " ls".
                return " ".concat(str5);
            default: {
                Z1_2 sheetValue = (Z1_2) arg;
                Intrinsics.checkNotNullParameter(sheetValue, "it");
                // Compares by identity with Z1_2.Hidden, so any other value gives true.
                return sheetValue != Z1_2.Hidden;
            }
        }
    }
}
