/*
 * Shared byte-array callback that only checks its argument is non-null and returns Unit, so null
 * throws while any array is ignored.
 */
package terminal.keys;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpByteConsumer implements Function1 {
    public static final NoOpByteConsumer instance = new NoOpByteConsumer();

    @Override
    public final Object invoke(Object bytes) {
        Intrinsics.checkNotNullParameter((byte[]) bytes, "it");
        return Unit.INSTANCE;
    }
}
