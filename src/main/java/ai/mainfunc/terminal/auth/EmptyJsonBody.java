/*
 * One shared instance whose serializer is built on first request by a ProviderFactory.
 */
package ai.mainfunc.terminal.auth;

import app.terminal.ui.ProviderFactory;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

public final class EmptyJsonBody {
    public static final EmptyJsonBody INSTANCE = new EmptyJsonBody();
    // Serializer for this object, created on first use.
    public static final Object serializerDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(12));

    public final KSerializer<EmptyJsonBody> serializer() {
        return (KSerializer) ((Lazy) serializerDelegate).getValue();
    }
}
