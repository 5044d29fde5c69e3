/*
 * Renders one line of Compose text for a tmux session. The text comes from a string resource
 * formatted with the session's name, and `mode` picks between two resource ids: 0 takes the first,
 * any other value the second. When the low two bits of the incoming int equal 2 and the composer
 * reports skipping, the lambda jumps to the group end and draws nothing.
 */
package app.terminal.ui;

import kotlin.Unit;
import tmux.TmuxSessionRecord;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ErrorMessageLambda implements Function2 {
    /**
     * 0 selects the first resource id; any other value falls to the `default` branch and the
     * second id.
     */
    public final int mode;
    public final TmuxSessionRecord value;

    public ErrorMessageLambda(TmuxSessionRecord tmuxSessionRecord, int i) {
        this.mode = i;
        this.value = tmuxSessionRecord;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // Both conditions must hold to skip. A skipping composer with any other low-bit
                // value still re-emits the text.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    String text = k1.c_2.v(2131690184, new Object[]{this.value.name}, composer);
                    androidx.compose.material3.TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.v(2131690217, new Object[]{this.value.name}, composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
