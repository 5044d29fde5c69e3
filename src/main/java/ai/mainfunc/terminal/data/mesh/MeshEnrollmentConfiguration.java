/*
 * Holds two required strings, account and login_server, and converts them to and from serialized
 * form through the nested $serializer. Decoding records each key in seenFields. The constructor
 * throws a missing-field exception unless both keys were seen, so every decoded instance carries
 * both values, read by decodeStringElement. Encoding writes both keys every time, since neither
 * has a default. The static serializer() and Companion.serializer() return the same singleton.
 */
package ai.mainfunc.terminal.data.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import A1.RememberValue;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class MeshEnrollmentConfiguration {
    public final String account;
    public final String loginServer;
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (MeshEnrollmentConfiguration.serializer()). */
    public static KSerializer<MeshEnrollmentConfiguration> serializer() {
        return $serializer.INSTANCE;
    }

    // Both properties are required.
    public MeshEnrollmentConfiguration(int seenFields, String account, String loginServer) {
        // account is bit 1 and loginServer is bit 2, so the mask is 3. Input with only account
        // gives seenFields 1, and 1 & 3 = 1 is not 3, so the missing login_server is reported. The
        // throw null after the call is not reached.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.account = account;
        this.loginServer = loginServer;
    }

    public final String getAccount() {
        return this.account;
    }

    /**
     * Equal when account and loginServer are both equal by value.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeshEnrollmentConfiguration)) {
            return false;
        }
        MeshEnrollmentConfiguration meshEnrollmentConfiguration = (MeshEnrollmentConfiguration) obj;
        return Intrinsics.areEqual(this.account, meshEnrollmentConfiguration.account) && Intrinsics.areEqual(this.loginServer, meshEnrollmentConfiguration.loginServer);
    }

    public final int hashCode() {
        // Uses the data-class formula 31 * account hash + loginServer hash. For account "a" and
        // loginServer "b" this gives 31 * 97 + 98 = 3105.
        return this.loginServer.hashCode() + (this.account.hashCode() * 31);
    }

    public final String toString() {
        // RememberValue.appendTail receives the builder, loginServer and the closing parenthesis,
        // which completes the text MeshEnrollmentConfiguration(account=..., loginServer=...).
        return RememberValue.appendTail(new StringBuilder("MeshEnrollmentConfiguration(account=").append(this.account).append(", loginServer="), this.loginServer,
                ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MeshEnrollmentConfiguration", INSTANCE, 2);
            // Passing false marks both elements required, and the constructor's mask 3 enforces
            // that.
            serialDescriptor.addElement("account", false);
            serialDescriptor.addElement("login_server", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final MeshEnrollmentConfiguration deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            String account = null;
            int decoding = 1;
            int seenFields = 0;
            String loginServer = null;
            while (decoding != 0) {
                int index = composite.decodeElementIndex(descriptor);
                // The nested ifs do the job of a switch. -1 ends the loop, 0 reads account, 1
                // reads loginServer, and any other index throws UnknownFieldException.
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        loginServer = composite.decodeStringElement(descriptor, 1);
                        seenFields |= 2;
                        continue;
                    }
                    account = composite.decodeStringElement(descriptor, 0);
                    seenFields |= 1;
                    continue;
                }
                decoding = 0;
            }
            composite.endStructure(descriptor);
            // A missing key surfaces here, inside the constructor, after the structure has been
            // closed.
            return new MeshEnrollmentConfiguration(seenFields, account, loginServer);
        }

        public final void serialize(Encoder encoder, MeshEnrollmentConfiguration value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // There is no shouldEncodeElementDefault check, because required elements are always
            // written, account first and then login_server.
            composite.encodeStringElement(descriptor, 0, value.account);
            composite.encodeStringElement(descriptor, 1, value.loginServer);
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (MeshEnrollmentConfiguration) o);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            // The chained assignment sets both slots to StringSerializer, matching account and
            // login_server.
            serializers[1] = serializers[0] = StringSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Empty because the class takes no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the same $serializer.INSTANCE as the static serializer() above.
            return $serializer.INSTANCE;
        }
    }
}
