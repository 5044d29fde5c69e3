/*
 * Immutable record of an auth key, a login server and an expiry time, with a kotlinx.serialization
 * serializer that reads and writes it. Decoding collects each field by element index into locals
 * and records which ones arrived in a bit mask. It then hands both to the mask-checking
 * constructor, which throws if any field is missing. Encoding writes the three fields in index
 * order under the snake_case names set in the descriptor. Equality, hashing and the text form
 * cover all three fields.
 */
package ai.mainfunc.terminal.data.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class MintAuthKeyResponse {
    /**
     * Kotlin-style companion whose serializer() returns the same singleton as the static method.
     */
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (MintAuthKeyResponse.serializer()). */
    public static KSerializer<MintAuthKeyResponse> serializer() {
        return $serializer.INSTANCE;
    }
    public final String authKey;
    public final String loginServer;
    public final long expiresAt;

    /**
     * Used by the deserializer: seen has bit 1 for authKey, bit 2 for loginServer and bit 4 for
     * expiresAt, so 7 means every field was read. Example: a payload without expires_at gives seen
     * = 3, and 3 & 7 = 3, not 7, so construction fails with a missing-field error.
     */
    public MintAuthKeyResponse(int seen, long expiresAt, String authKey, String loginServer) {
        // All three fields are required.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this line only marks the branch as
            // ending for the compiler.
            throw null;
        }
        this.authKey = authKey;
        this.loginServer = loginServer;
        this.expiresAt = expiresAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MintAuthKeyResponse)) {
            return false;
        }
        MintAuthKeyResponse other = (MintAuthKeyResponse) obj;
        String otherAuthKey = other.authKey;
        if (!Intrinsics.areEqual(this.authKey, otherAuthKey)) {
            return false;
        }
        String otherLoginServer = other.loginServer;
        if (!Intrinsics.areEqual(this.loginServer, otherLoginServer)) {
            return false;
        }
        return this.expiresAt == other.expiresAt;
    }

    public final int hashCode() {
        // Uses the same three fields that equals compares, keeping hashes consistent with
        // equality.
        int hash = A1.RememberValue.combineHash(this.authKey.hashCode() * 31, 31, this.loginServer);
        return hash + Long.hashCode(this.expiresAt);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MintAuthKeyResponse(authKey=");
        sb.append(this.authKey);
        sb.append(", loginServer=");
        sb.append(this.loginServer);
        sb.append(", expiresAt=");
        sb.append(this.expiresAt);
        sb.append(')');
        return sb.toString();
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            $stable = 8;
            // Element order sets the indices the decoder and encoder use: 0 auth_key, 1
            // login_server, 2 expires_at. Each false marks the element as required.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MintAuthKeyResponse", serializer, 3);
            desc.addElement("auth_key", false);
            desc.addElement("login_server", false);
            desc.addElement("expires_at", false);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Reads elements in whatever order the decoder reports them until it returns -1. A
         * repeated index overwrites the earlier value and leaves its mask bit set.
         */
        @Override
        public MintAuthKeyResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor2);
            boolean reading = true;
            int seen = 0;
            String authKey = null;
            String loginServer = null;
            // Placeholder only: if expires_at never arrives, the constructor rejects the mask
            // before this 0 could be kept.
            long expiresAt = 0;
            while (reading) {
                int index = composite.decodeElementIndex(descriptor2);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    authKey = composite.decodeStringElement(descriptor2, 0);
                    seen |= 1;
                } else if (index == 1) {
                    loginServer = composite.decodeStringElement(descriptor2, 1);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        // Any index other than -1, 0, 1 or 2 is rejected.
                        throw new UnknownFieldException(index);
                    }
                    expiresAt = composite.decodeLongElement(descriptor2, 2);
                    seen |= 4;
                }
            }
            // endStructure must run after the loop so the decoder closes the object before the
            // value is built.
            composite.endStructure(descriptor2);
            return new MintAuthKeyResponse(seen, expiresAt, authKey, loginServer);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Order must match the descriptor: two strings, then a long.
         */
        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, LongSerializer.INSTANCE};
        }

        /**
         * None of the fields is optional, so all three are written unconditionally, in descriptor
         * index order.
         */
        public void serialize(Encoder encoder, MintAuthKeyResponse self) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            output.encodeStringElement(descriptor2, 0, self.authKey);
            output.encodeStringElement(descriptor2, 1, self.loginServer);
            output.encodeLongElement(descriptor2, 2, self.expiresAt);
            output.endStructure(descriptor2);
        }

        /**
         * Untyped bridge required by the serializer interface; it casts and delegates to the typed
         * overload.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (MintAuthKeyResponse) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
