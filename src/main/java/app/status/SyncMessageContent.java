package app.status;

import kotlin.Unit;

import androidx.compose.material3.TextKt;

/**
 * Shows one line of text whose key depends on active.
 */
public final class SyncMessageContent implements kotlin.jvm.functions.Function2 {
    public final boolean active;

    public SyncMessageContent(boolean active) {
        this.active = active;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skips emission when the low two bits of the flags equal 2 and composer.getSkipping() is true, as
        // the other content lambdas do.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextKt.b(k1.c_2.u(this.active ? 2131690324 : 2131690303, composer), null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
