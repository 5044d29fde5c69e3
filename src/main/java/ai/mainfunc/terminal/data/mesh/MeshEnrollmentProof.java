/*
 * Carries a signature that proves possession during enrollment, together with an optional account
 * and network proof, and converts it to and from kotlinx.serialization structures.
 * $serializer.deserialize collects elements in any order and sets one bit per element in seen. The
 * int-first four-argument constructor then requires bit 0 and turns every clear optional bit into
 * null. serialize writes signature every time and writes each nullable field only when it is
 * non-null or the format asks for defaults, so decoding the output yields an equal value. Two
 * direct constructors let callers build a proof themselves, and both require a non-null signature.
 */
package ai.mainfunc.terminal.data.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Possession proof for enrollment. {@code signature} is required; {@code account}
 * and {@code network_proof} are optional and left out of the output when null.
 */
public final class MeshEnrollmentProof {

    /**
     * Kotlin-style access to the same shared serializer that the static serializer() returns.
     */
    public static final Companion Companion = new Companion();


    /** The serializer, as Kotlin callers name it (MeshEnrollmentProof.serializer()). */

    public static KSerializer<MeshEnrollmentProof> serializer() {

        return $serializer.INSTANCE;

    }
    /**
     * Non-null once built: the deserialization constructor demands bit 0, and the direct
     * constructor checks the argument.
     */
    public final String signature;
    public final String account;
    public final String networkProof;

    /** Deserialization constructor; {@code seen} marks which fields were present. */
    public MeshEnrollmentProof(int seen, String signature, String account, String networkProof) {
        // Only bit 0, for signature, is required. A seen of 6 lacks bit 0 and fails, while a seen
        // of 1 is enough and leaves both optional fields null.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.signature = signature;
        // A clear bit means the element was absent, so the field is null. An element present as an
        // explicit null sets the bit but also ends up null.
        if ((seen & 2) == 0) {
            this.account = null;
        } else {
            this.account = account;
        }
        if ((seen & 4) == 0) {
            this.networkProof = null;
        } else {
            this.networkProof = networkProof;
        }
    }

    /**
     * Bit 2 of i replaces account with null whatever the argument holds, and networkProof is
     * always null. Example: i = 2 with account "a" gives a null account, while i = 0 keeps "a".
     */
    public MeshEnrollmentProof(int i, String signature, String account) {
        this(signature, (i & 2) != 0 ? null : account, null);
    }

    public MeshEnrollmentProof(String signature, String account, String networkProof) {
        // Only signature is checked here; account and networkProof may be null.
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.signature = signature;
        this.account = account;
        this.networkProof = networkProof;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MeshEnrollmentProof)) {
            return false;
        }
        MeshEnrollmentProof other = (MeshEnrollmentProof) o;
        String signature = other.signature;
        if (!Intrinsics.areEqual(this.signature, signature)) {
            return false;
        }
        if (!Intrinsics.areEqual(account, other.account)) {
            return false;
        }
        if (!Intrinsics.areEqual(networkProof, other.networkProof)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null optional field contributes 0. Example: a proof with only a signature hashes to
        // signature.hashCode() * 31 * 31, with int overflow wrapping.
        int i = signature.hashCode() * 31;
        String account = this.account;
        int i2 = (i + (account == null ? 0 : account.hashCode())) * 31;
        String networkProof = this.networkProof;
        return i2 + (networkProof != null ? networkProof.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // An absent account is printed as the text null.
        return A1.RememberValue.appendTail(new StringBuilder("MeshEnrollmentProof(signature=").append(signature).append(", account=")
                .append(account).append(", networkProof="), networkProof, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // signature is marked required (false); account and network_proof are marked optional
            // (true), matching the constructor's rules.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MeshEnrollmentProof", INSTANCE, 3);
            desc.addElement("signature", false);
            desc.addElement("account", true);
            desc.addElement("network_proof", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The two optional elements use nullable wrappers, so an explicit null in the input is
            // accepted.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final MeshEnrollmentProof deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = $serializer.descriptor;
            // Nested index tests stand in for a switch. -1 ends the loop, indexes 0 to 2 store a
            // value and set that element's bit, and any other index throws UnknownFieldException.
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            String signature = null;
            int more = 1;
            int seen = 0;
            String account = null;
            String networkProof = null;
            while (more != 0) {
                int index = beginStructure.decodeElementIndex(desc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            // The value decoded so far is passed back in as the previous value; a
                            // repeated element sets the same bit again.
                            networkProof = (String) beginStructure.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, networkProof);
                            seen |= 4;
                            continue;
                        }
                        account = (String) beginStructure.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, account);
                        seen |= 2;
                        continue;
                    }
                    signature = beginStructure.decodeStringElement(desc, 0);
                    seen |= 1;
                    continue;
                }
                more = 0;
            }
            beginStructure.endStructure(desc);
            // A missing signature is detected in the constructor, after endStructure has run.
            return new MeshEnrollmentProof(seen, signature, account, networkProof);
        }

        public final void serialize(Encoder encoder, MeshEnrollmentProof value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, value.signature);
            boolean encodeAccount = output.shouldEncodeElementDefault(desc, 1);
            String account = value.account;
            // A null account is skipped unless defaults are requested; in that case it is written
            // as an explicit null.
            if (encodeAccount || account != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, account);
            }
            boolean encodeNetworkProof = output.shouldEncodeElementDefault(desc, 2);
            String networkProof = value.networkProof;
            if (encodeNetworkProof || networkProof != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, networkProof);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge from the untyped interface method; any other type fails the cast.
            serialize(encoder, (MeshEnrollmentProof) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
