/*
 * Carries one required token string under the key id_token and converts it to and from structured
 * formats with $serializer. The token must be present when decoding. deserialize records whether
 * id_token was read, and the mask constructor throws MissingFieldException if it was not. Code
 * that builds a request directly uses the one-argument constructor, and serialize always writes
 * the token.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;


import A1.RememberValue;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class GoogleNativeLoginRequest {
    public static final Companion Companion = new Companion();
    public final String idToken;

    // Deserialization constructor: the id_token property is required.
    public GoogleNativeLoginRequest(int seen, String idToken) {
        // Bit 0 is the only property, so seen of 0 means id_token never appeared.
        // throwMissingFieldException reports this against the descriptor, so the error names the
        // missing key. It throws, so the following throw null is never reached.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.idToken = idToken;
    }

    /**
     * Builds a request from code, with no presence mask to check.
     */
    public GoogleNativeLoginRequest(String idToken) {
        this.idToken = idToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoogleNativeLoginRequest)) {
            return false;
        }
        GoogleNativeLoginRequest request = (GoogleNativeLoginRequest) other;
        if (!Intrinsics.areEqual(idToken, request.idToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is just the token's hash, which matches equals comparing only the token.
        return idToken.hashCode();
    }

    @Override
    public final String toString() {
        return RememberValue.appendTail(new StringBuilder("GoogleNativeLoginRequest(idToken="), idToken, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.auth.GoogleNativeLoginRequest", INSTANCE, 1);
            // false marks id_token as required, unlike the optional elements that use true.
            serialDescriptor.addElement("id_token", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final GoogleNativeLoginRequest deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            String idToken = null;
            int reading = 1;
            int seen = 0;
            while (reading != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        // The descriptor has only index 0, so any other index aborts with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    // Read with decodeStringElement rather than a nullable element reader. A
                    // repeated key overwrites the token, and seen is simply set to 1 because there
                    // is only one bit.
                    idToken = composite.decodeStringElement(descriptor, 0);
                    seen = 1;
                    continue;
                }
                reading = 0;
            }
            composite.endStructure(descriptor);
            return new GoogleNativeLoginRequest(seen, idToken);
        }

        public final void serialize(Encoder encoder, GoogleNativeLoginRequest value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Written unconditionally. There is no shouldEncodeElementDefault check, because a
            // required element has no default to skip.
            composite.encodeStringElement(descriptor, 0, value.idToken);
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (GoogleNativeLoginRequest) value);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // A plain StringSerializer, not wrapped as nullable, because the token is read and
            // written as a non-null string.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<GoogleNativeLoginRequest> serializer() {
            // Returns the same shared INSTANCE as the static serializer() below.
            return $serializer.INSTANCE;
        }
    }

    // The Kotlin callers write GoogleNativeLoginRequest.serializer(), as on a Kotlin companion.
    public static KSerializer<GoogleNativeLoginRequest> serializer() {
        return $serializer.INSTANCE;
    }
}
