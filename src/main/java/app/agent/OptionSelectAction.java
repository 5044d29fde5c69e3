/*
 * A no-argument callback that writes one value into a single shared v0.V_2, with the value chosen
 * by an index fixed at construction. Indices 0 to 2 write an AgentKind. Indices 13 and 19 flip the
 * stored Boolean, and 16 clears the holder to null. Indices 8 to 10 pass on a pending object
 * before clearing the holder. The remaining indices write a fixed Boolean. ToolOptionList builds
 * instances with 0, 1, 2, 6 and 20 and keeps them in the composer's remembered slots.
 */
package app.agent;

public final class OptionSelectAction implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the branch in a(). It never changes after construction, so an instance performs the
     * same write every time it runs.
     */
    public final int index;
    /**
     * Branches 8 to 10 cast the current value to G4.r_2, and 13 and 19 cast it to Boolean, so
     * those indices need a holder of that kind.
     */
    public final v0.V_2 state;

    public OptionSelectAction(int index, v0.V_2 mutableState) {
        this.index = index;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Kotlin callers reach the work through invoke, and the Unit returned by a() is passed
        // straight back.
        return a();
    }

    public final Object a() {
        switch (this.index) {
            case 0:
                this.state.setValue(AgentKind.OPENCODE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setValue(AgentKind.GENCODE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.state.setValue(AgentKind.PI);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 8: {
                // The value is read before the holder is cleared; writing null first would lose it
                // and W would never be called. A null value skips W but null is still written.
                v0.V_2 mutableState = this.state;
                G4.r_2 pending = (G4.r_2) mutableState.getValue();
                if (pending != null) {
                    ((G4.s_2) pending).W(Boolean.TRUE);
                }
                mutableState.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                // Works like index 8 but completes the pending object with Unit instead of TRUE.
                // Index 10 repeats this exactly.
                v0.V_2 mutableState2 = this.state;
                G4.r_2 pending2 = (G4.r_2) mutableState2.getValue();
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                if (pending2 != null) {
                    ((G4.s_2) pending2).W(unit);
                }
                mutableState2.setValue(null);
                return unit;
            }
            case 10: {
                v0.V_2 mutableState3 = this.state;
                G4.r_2 pending3 = (G4.r_2) mutableState3.getValue();
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                if (pending3 != null) {
                    ((G4.s_2) pending3).W(unit2);
                }
                mutableState3.setValue(null);
                return unit2;
            }
            case 11:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 13: {
                v0.V_2 mutableState4 = this.state;
                // Flips the stored Boolean, so TRUE becomes FALSE. A null value fails on unboxing,
                // and a non-Boolean value fails on the cast.
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            }
            case 14:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 19: {
                v0.V_2 mutableState5 = this.state;
                mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            }
            case 20:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            // Every index outside 0 to 21, negative ones included, falls through to here and
            // writes TRUE.
            default:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
