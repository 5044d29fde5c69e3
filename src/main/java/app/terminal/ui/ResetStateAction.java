/*
 * One no-argument callback class that writes a fixed value into a MutableState, chosen by an
 * integer kind set at construction. Depending on the kind, the value is null, a Boolean, an
 * AgentSelection or an AgentKind, or the write goes through SyncActions.setBooleanFlag. Each kind
 * must be paired with a state that holds the matching value type. Every call returns Unit.
 */
package app.terminal.ui;

import app.agent.AgentKind;
import app.agent.AgentSelection;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResetStateAction implements Function0 {

    public final MutableState state;
    /**
     * Selects which value invoke writes. It never changes after construction.
     */
    public final int arg;

    public ResetStateAction(int i, MutableState mutableState) {
        this.arg = i;
        this.state = mutableState;
    }

    /**
     * Shortcut for kind 14, which sets the state to TRUE.
     */
    public static ResetStateAction of(MutableState state) {
        return new ResetStateAction(14, state);
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Kinds group as follows: null for 0 to 4, 16, 18 and 20 to 23; FALSE for 5 to 7, 9, 10,
        // 15, 19 and 27; TRUE for 11, 13, 14, 25 and 26; setBooleanFlag for 8 (false) and for 12
        // and 17 (true). Kind 24 writes AgentSelection.AUTO and kind 28 writes AgentKind.NONE.
        switch (this.arg) {
            case 0:
                this.state.setValue(null);
                return unit;
            case 1:
                this.state.setValue(null);
                return unit;
            case 2:
                this.state.setValue(null);
                return unit;
            case 3:
                this.state.setValue(null);
                return unit;
            case 4:
                this.state.setValue(null);
                return unit;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 8:
                // These kinds go through SyncActions.setBooleanFlag instead of a direct setValue.
                SyncActions.setBooleanFlag(this.state, false);
                return unit;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                SyncActions.setBooleanFlag(this.state, true);
                return unit;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 14: {
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 15: {
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 16: {
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                this.state.setValue(null);
                return unit;
            }
            case 17:
                SyncActions.setBooleanFlag(this.state, true);
                return unit;
            case 18: {
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                this.state.setValue(null);
                return unit;
            }
            case 19: {
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 20: {
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                this.state.setValue(null);
                return unit;
            }
            case 21: {
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                this.state.setValue(null);
                return unit;
            }
            case 22:
                this.state.setValue(null);
                return unit;
            case 23:
                this.state.setValue(null);
                return unit;
            case 24:
                this.state.setValue(AgentSelection.AUTO);
                return unit;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 28:
                this.state.setValue(AgentKind.NONE);
                return unit;
            // Any kind outside 0 to 28, negatives included, writes AgentKind.CLAUDE.
            default:
                this.state.setValue(AgentKind.CLAUDE);
                return unit;
        }
    }
}
