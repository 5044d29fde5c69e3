/*
 * One Function1 whose variant, fixed at construction, picks how a value reaches the wrapped
 * callback and how the shared MutableState changes. Most variants set the state to false and then
 * forward a string. Variant 4 forwards a snippet and then sets the state to null. Variant 5
 * filters text down to digits, stores the result in the state, and forwards a number only when it
 * lies from 100 to 65535.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Обёртка над колбэком: сбрасывает или обновляет состояние и передаёт значение дальше.
 */
public final class ValidatedInputHandler implements Function1<Object, Object> {
    public final int variant;
    public final Function1 callback;
    public final MutableState state;

    public ValidatedInputHandler(Function1 function1, MutableState mutableState, int i) {
        this.variant = i;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                String tag = (String) obj;
                Intrinsics.checkNotNullParameter(tag, "tag");
                // The state is cleared before the callback runs, so the callback already sees
                // false.
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke(tag);
                return Unit.INSTANCE;
            case 1:
                // Unlike the other string branches, there is no null check here; a null string is
                // passed to the callback as is.
                MutableState mutableState = this.state;
                mutableState.setValue(Boolean.FALSE);
                this.callback.invoke((String) obj);
                return Unit.INSTANCE;
            case 2:
                String scope = (String) obj;
                Intrinsics.checkNotNullParameter(scope, "scope");
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke(scope);
                return Unit.INSTANCE;
            case 3:
                String wire = (String) obj;
                Intrinsics.checkNotNullParameter(wire, "wire");
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke(wire);
                return Unit.INSTANCE;
            case 4:
                CloudSnippet snippet = (CloudSnippet) obj;
                Intrinsics.checkNotNullParameter(snippet, "snippet");
                // The order is reversed here: the callback runs first, then the state is set to
                // null.
                this.callback.invoke(snippet);
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                String valueText = (String) obj;
                Intrinsics.checkNotNullParameter(valueText, "text");
                // оставляем только цифры, в колбэк уходит число из диапазона 100..65535
                StringBuilder sb = new StringBuilder();
                int length = valueText.length();
                for (int i = 0; i < length; i++) {
                    char charAt = valueText.charAt(i);
                    // Character.isDigit also accepts non-ASCII digits, so such characters survive
                    // the filter too.
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                String filtered = sb.toString();
                String validated = D4.o_2.j1(5, filtered);
                // The state always receives validated, even when no number is forwarded below.
                this.state.setValue(validated);
                Number parseNumber = D4.v_2.G0(validated);
                if (parseNumber != null) {
                    int intValue = parseNumber.intValue();
                    // The lower bound is inclusive and the upper bound exclusive: 99 and 65536 are
                    // dropped, while 100 and 65535 pass. A null parse result also skips the
                    // callback.
                    if (!(100 <= intValue && intValue < 65536)) {
                        parseNumber = null;
                    }
                    if (parseNumber != null) {
                        this.callback.invoke(Integer.valueOf(parseNumber.intValue()));
                    }
                }
                return Unit.INSTANCE;
            default:
                // Covers variant 6 and every other value not listed above.
                String id = (String) obj;
                Intrinsics.checkNotNullParameter(id, "id");
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke(id);
                return Unit.INSTANCE;
        }
    }
}
