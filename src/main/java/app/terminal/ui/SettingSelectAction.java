/*
 * Zero-argument action that sends one fixed value to a callback, chosen by index. Indices 0 and 2
 * to 9 send Section values, and 1 and 26 send an empty string. Indices 10 to 17 send conflict
 * choice strings, 18 and 20 send ActionKind.LineCompose, and 19 and 21 to 25 send a Boolean.
 * Indices 27 and 28 send include and virtual, and any other index sends over_tcp. The callback is
 * an untyped Function1, so it has to accept whatever type its index sends.
 */
package app.terminal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import terminal.keys.ActionKind;

public final class SettingSelectAction implements Function0 {
    /**
     * Fixed at construction. Negative values and values above 28 both fall through to the default
     * over_tcp case.
     */
    public final int index;

    public final Function1 callback;

    public SettingSelectAction(Function1 function1, int i) {
        this.index = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // All nine Section constants are read before the switch, whatever the index. Only indices
        // 0 and 2 to 9 use them: 0 ACCOUNT, 2 VPN, 3 MESH, 4 TERMINAL, 5 KEYS, 6 VAULT, 7 UPDATES,
        // 8 HELP, 9 ABOUT.
        Section section = Section.ABOUT;
        Section section2 = Section.HELP;
        Section section3 = Section.UPDATES;
        Section section4 = Section.VAULT;
        Section section5 = Section.KEYS;
        Section section6 = Section.TERMINAL;
        Section section7 = Section.MESH;
        Section section8 = Section.VPN;
        Section section9 = Section.ACCOUNT;
        switch (this.index) {
            case 0:
                this.callback.invoke(section9);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(section8);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(section7);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(section6);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(section5);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(section4);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(section3);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(section2);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(section);
                return Unit.INSTANCE;
            // The conflict choices repeat across indices: keep_theirs for 10, 11, 13 and 16,
            // keep_mine for 12 and 15, confirm_delete for 14, and keep_both for 17.
            case 10:
                this.callback.invoke("keep_theirs");
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke("keep_theirs");
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke("keep_mine");
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke("keep_theirs");
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke("confirm_delete");
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke("keep_mine");
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke("keep_theirs");
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke("keep_both");
                return Unit.INSTANCE;
            // Indices 18 and 20 both send ActionKind.LineCompose.
            case 18:
                Function1 function1 = this.callback;
                ActionKind actionKind = ActionKind.LineCompose;
                function1.invoke(actionKind);
                return Unit.INSTANCE;
            // Booleans by index: FALSE for 19, 22 and 25, and TRUE for 21, 23 and 24.
            case 19:
                Function1 function12 = this.callback;
                Boolean bool = Boolean.FALSE;
                function12.invoke(bool);
                return Unit.INSTANCE;
            case 20:
                Function1 function13 = this.callback;
                ActionKind actionKind2 = ActionKind.LineCompose;
                function13.invoke(actionKind2);
                return Unit.INSTANCE;
            case 21:
                Function1 function14 = this.callback;
                Boolean bool2 = Boolean.TRUE;
                function14.invoke(bool2);
                return Unit.INSTANCE;
            case 22:
                Function1 function15 = this.callback;
                Boolean bool3 = Boolean.FALSE;
                function15.invoke(bool3);
                return Unit.INSTANCE;
            case 23:
                Function1 function16 = this.callback;
                Boolean bool4 = Boolean.TRUE;
                function16.invoke(bool4);
                return Unit.INSTANCE;
            case 24:
                Function1 function17 = this.callback;
                Boolean bool5 = Boolean.TRUE;
                function17.invoke(bool5);
                return Unit.INSTANCE;
            case 25:
                Function1 function18 = this.callback;
                Boolean bool6 = Boolean.FALSE;
                function18.invoke(bool6);
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke("include");
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke("virtual");
                return Unit.INSTANCE;
            // Reached for 29 and above as well as for any negative index.
            default:
                this.callback.invoke("over_tcp");
                return Unit.INSTANCE;
        }
    }
}
