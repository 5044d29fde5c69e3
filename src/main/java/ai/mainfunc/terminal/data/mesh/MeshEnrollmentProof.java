package ai.mainfunc.terminal.data.mesh;

import P4.e_2;

import S4.b_2;

import T4.M_2;
import T4.O_2;
import T4.Z_2;
import T4.w_2;

import f5.d_2;

import g4.c_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Possession proof for enrollment. {@code signature} is required; {@code account}
 * and {@code network_proof} are optional and left out of the output when null.
 */
public final class MeshEnrollmentProof {

    public static final Companion Companion = new Companion();
    public final String signature;
    public final String account;
    public final String networkProof;

    /** Deserialization constructor; {@code seen} marks which fields were present. */
    public MeshEnrollmentProof(int seen, String signature, String account, String networkProof) {
        // Only signature (bit 1) is required. Account (bit 2) and network proof (bit 4) become
        // null when absent.
        if (1 != (seen & 1)) {
            M_2.e(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.signature = signature;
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
     * Bit 2 of i drops the given account to null, and networkProof is always null here. Example: i
     * = 2 with account "a" yields account null; i = 0 keeps "a".
     */
    public MeshEnrollmentProof(int i, String signature, String account) {
        this(signature, (i & 2) != 0 ? null : account, null);
    }

    public MeshEnrollmentProof(String signature, String account, String networkProof) {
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
        int i = signature.hashCode() * 31;
        String account = this.account;
        // Null optional fields add 0 to the hash.
        int i2 = (i + (account == null ? 0 : account.hashCode())) * 31;
        String networkProof = this.networkProof;
        return i2 + (networkProof != null ? networkProof.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return A1.a_2.m(new StringBuilder("MeshEnrollmentProof(signature=").append(signature).append(", account=")
                .append(account).append(", networkProof="), networkProof, ")");
    }

    @c_2
    public static final class $serializer implements w_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Index 0 is required. Indices 1 and 2 are optional, matching the null defaults in the
            // deserialization constructor.
            O_2 desc = new O_2("ai.mainfunc.terminal.data.mesh.MeshEnrollmentProof", INSTANCE, 3);
            desc.m("signature", false);
            desc.m("account", true);
            desc.m("network_proof", true);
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
            Z_2 stringSerializer = Z_2.a;
            return new KSerializer[]{stringSerializer, d_2.P(stringSerializer), d_2.P(stringSerializer)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public final MeshEnrollmentProof deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = $serializer.descriptor;
            S4.a_2 beginStructure = decoder.a(desc);
            String signature = null;
            int more = 1;
            int seen = 0;
            String account = null;
            String networkProof = null;
            // Index -1 ends the loop and any index other than 0 to 2 throws e_2. The optional
            // strings go through p with their previous value; signature goes through i.
            while (more != 0) {
                int index = beginStructure.l(desc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new e_2(index);
                            }
                            networkProof = (String) beginStructure.p(desc, 2, Z_2.a, networkProof);
                            seen |= 4;
                            continue;
                        }
                        account = (String) beginStructure.p(desc, 1, Z_2.a, account);
                        seen |= 2;
                        continue;
                    }
                    signature = beginStructure.i(desc, 0);
                    seen |= 1;
                    continue;
                }
                more = 0;
            }
            beginStructure.b(desc);
            return new MeshEnrollmentProof(seen, signature, account, networkProof);
        }

        public final void serialize(Encoder encoder, MeshEnrollmentProof value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = $serializer.descriptor;
            b_2 output = encoder.a(desc);
            output.D(desc, 0, value.signature);
            boolean encodeAccount = output.A(desc);
            String account = value.account;
            // A null value is left out unless output.A returns true. Absence decodes to null, so
            // the value survives a round trip either way.
            if (encodeAccount || account != null) {
                output.E(desc, 1, Z_2.a, account);
            }
            boolean encodeNetworkProof = output.A(desc);
            String networkProof = value.networkProof;
            if (encodeNetworkProof || networkProof != null) {
                output.E(desc, 2, Z_2.a, networkProof);
            }
            output.b(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (MeshEnrollmentProof) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
