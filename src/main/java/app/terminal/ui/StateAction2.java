/*
 * A save action for two kinds of input held in Compose state. Mode 0 validates a HostDraft and
 * either stores the error or passes the draft to onSave. Any other mode saves non-empty trimmed
 * text and then sets result to false.
 */
package app.terminal.ui;

import D4.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class StateAction2 implements Function0 {
    public final int mode;
    public final Function1 onSave;
    public final MutableState input;
    public final MutableState result;

    public StateAction2(Function1 onSave, MutableState input, MutableState result, int mode) {
        this.mode = mode;
        this.onSave = onSave;
        this.input = input;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                MutableState input = this.input;
                Integer validationError = ((HostDraft) input.getValue()).validate();
                // On a validation error onSave is not called; on success result keeps whatever
                // value it held and is not cleared.
                if (validationError != null) {
                    this.result.setValue(validationError);
                } else {
                    // Reads the state again rather than reusing the validated object, so onSave
                    // gets the state's current value.
                    HostDraft draft = (HostDraft) input.getValue();
                    this.onSave.invoke(draft);
                }
                return Unit.INSTANCE;
            }
            default: {
                String string = StringUtils.trimmed((String) this.input.getValue()).toString();
                // Empty trimmed text skips onSave, but result is still set to false below.
                if (string.length() > 0) {
                    this.onSave.invoke(string);
                }
                this.result.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
