package terminal.keys;

import g4.Unit;
import func.types.Function1;
import v4.Intrinsics;

/**
 * Shared sink that discards its bytes. An argument that is not a byte[] fails the cast.
 */
public final class NoOpByteConsumer implements Function1 {
    public static final NoOpByteConsumer instance = new NoOpByteConsumer();

    @Override
    public final Object invoke(Object bytes) {
        Intrinsics.e((byte[]) bytes, "it");
        return Unit.INSTANCE;
    }
}
