/*
 * Function2 that holds every argument of one BottomSheetComponents.ParamsBarContent call and
 * replays that call with whatever Composer it receives. The arguments are five toggles and two int
 * values with their change callbacks, plus two change masks. The second argument of invoke is
 * ignored, so every replay uses the values captured at construction.
 */
package app.terminal.ui;

import app.sheets.BottomSheetComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamsBar implements Function2 {
    public final boolean firstToggle;
    public final Function1 onFirstToggleChange;
    public final int firstValue;
    public final Function1 onFirstValueChange;
    public final int secondValue;
    public final Function1 onSecondValueChange;
    public final boolean secondToggle;
    public final Function1 onSecondToggleChange;
    public final boolean thirdToggle;
    public final Function1 onThirdToggleChange;
    public final boolean fourthToggle;
    public final Function1 onFourthToggleChange;
    public final boolean fifthToggle;
    public final Function1 onFifthToggleChange;
    /**
     * Both masks are stored as passed; nothing reads them from the composer.
     */
    public final int changed;
    public final int changed1;

    public ParamsBar(boolean firstToggle, Function1 onFirstToggleChange, int firstValue, Function1 onFirstValueChange, int secondValue,
            Function1 onSecondValueChange, boolean secondToggle, Function1 onSecondToggleChange, boolean thirdToggle, Function1 onThirdToggleChange,
            boolean fourthToggle, Function1 onFourthToggleChange, boolean fifthToggle, Function1 onFifthToggleChange, int changed, int changed1) {
        this.firstToggle = firstToggle;
        this.onFirstToggleChange = onFirstToggleChange;
        this.firstValue = firstValue;
        this.onFirstValueChange = onFirstValueChange;
        this.secondValue = secondValue;
        this.onSecondValueChange = onSecondValueChange;
        this.secondToggle = secondToggle;
        this.onSecondToggleChange = onSecondToggleChange;
        this.thirdToggle = thirdToggle;
        this.onThirdToggleChange = onThirdToggleChange;
        this.fourthToggle = fourthToggle;
        this.onFourthToggleChange = onFourthToggleChange;
        this.fifthToggle = fifthToggle;
        this.onFifthToggleChange = onFifthToggleChange;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Bit 0 of changed is set before v0.d_2.d0 is applied; changed1 goes through v0.d_2.d0
        // without that bit.
        int updatedChanged = v0.d_2.d0(changed | 1);
        int updatedChanged1 = v0.d_2.d0(changed1);
        // Arguments are passed in the order they are stored, followed by the composer and the two
        // adjusted masks.
        BottomSheetComponents.ParamsBarContent(firstToggle, onFirstToggleChange, firstValue, onFirstValueChange, secondValue, onSecondValueChange,
                secondToggle, onSecondToggleChange, thirdToggle, onThirdToggleChange, fourthToggle, onFourthToggleChange, fifthToggle,
                onFifthToggleChange, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
