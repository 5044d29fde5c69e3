/*
 * Toggles valueState between value and null: with value 3, a state of 3 becomes null, while null
 * or 5 becomes 3.
 */
package terminal.keys;

public final class SelectionToggleAction implements kotlin.jvm.functions.Function0 {
    public final int value;
    public final v0.V_2 valueState;

    public SelectionToggleAction(int value, v0.V_2 valueState) {
        this.value = value;
        this.valueState = valueState;
    }

    @Override
    public final Object a() {
        // A state holding anything other than an Integer or null makes this cast throw.
        Integer num = (Integer) this.valueState.getValue();
        if (num == null || num.intValue() != this.value) {
            num = Integer.valueOf(this.value);
        } else {
            num = null;
        }
        this.valueState.setValue(num);
        return kotlin.Unit.INSTANCE;
    }
}
