package ai.mainfunc.terminal.data.mesh;

import P4.e_2;

import S4.b_2;

import T4.M_2;
import T4.O_2;
import T4.Z_2;
import T4.w_2;

import U4.B_2;
import U4.y;

import g4.c_2;

import app.collections.C_2;
import app.collections.v_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Pending enrollment returned by the mesh. {@code network}, {@code network_challenge}
 * and {@code auth_id} are optional on the wire and fall back to an empty object or
 * empty strings.
 */
public final class MeshEnrollmentPending {

    /**
     * Gives access to the serializer without an instance.
     */
    public static final Companion Companion = new Companion();
    public final String id;
    public final String account;
    public final String challenge;
    public final String pairingCode;
    public final String fingerprint;
    public final String approvalUrl;
    /**
     * Absent on input, this becomes a new y built from v_2.a. serialize compares against the same
     * value to decide whether to leave it out.
     */
    public final y network;
    public final String networkChallenge;
    public final String authId;

    /** Deserialization constructor; {@code seen} marks which fields were present. */
    public MeshEnrollmentPending(int seen, String id, String account, String challenge, String pairingCode,
            String fingerprint, String approvalUrl, y network, String networkChallenge, String authId) {
        // Bits 0 to 5 of seen stand for the six required fields in descriptor order, so all of
        // 0x3f must be set. Example: input with everything except auth_id gives seen 0xff; 0xff &
        // 0x3f is 63, so it passes and authId falls back to "".
        if (63 != (seen & 0x3f)) {
            M_2.e(seen, 63, $serializer.INSTANCE.getDescriptor());
            // If the call above returns, throw null raises a NullPointerException, so an object
            // with a required field missing is never built.
            throw null;
        }
        this.id = id;
        this.account = account;
        this.challenge = challenge;
        this.pairingCode = pairingCode;
        this.fingerprint = fingerprint;
        this.approvalUrl = approvalUrl;
        // Bits 0x40, 0x80 and 0x100 mark the optional fields. A clear bit means absent, so the
        // default is used whatever value was passed in.
        if ((seen & 0x40) == 0) {
            this.network = new y(v_2.a);
        } else {
            this.network = network;
        }
        if ((seen & 0x80) == 0) {
            this.networkChallenge = "";
        } else {
            this.networkChallenge = networkChallenge;
        }
        if ((seen & 0x100) == 0) {
            this.authId = "";
        } else {
            this.authId = authId;
        }
    }

    /** Message to sign for {@code kind}, which must be enrollment, redeem or cancel. */
    public final String buildSignedMessage(String kind) {
        // Only these three kinds are accepted. Anything else throws IllegalArgumentException
        // before any text is built.
        if (!C_2.L0(new String[]{"enrollment", "redeem", "cancel"}).contains(kind)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Account, id and challenge follow the kind-specific prefix in that order, separated by
        // newlines. Changing the order or separators changes the signed text and so every
        // signature made over it.
        return A1.a_2.p("acme-mesh-", kind, "-v1\n").append(account).append("\n").append(id).append("\n")
                .append(challenge).toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MeshEnrollmentPending)) {
            return false;
        }
        MeshEnrollmentPending other = (MeshEnrollmentPending) o;
        String id = other.id;
        if (!Intrinsics.areEqual(this.id, id)) {
            return false;
        }
        if (!Intrinsics.areEqual(account, other.account)) {
            return false;
        }
        if (!Intrinsics.areEqual(challenge, other.challenge)) {
            return false;
        }
        if (!Intrinsics.areEqual(pairingCode, other.pairingCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(fingerprint, other.fingerprint)) {
            return false;
        }
        if (!Intrinsics.areEqual(approvalUrl, other.approvalUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(network, other.network)) {
            return false;
        }
        if (!Intrinsics.areEqual(networkChallenge, other.networkChallenge)) {
            return false;
        }
        if (!Intrinsics.areEqual(authId, other.authId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are mixed with multiplier 31 in the same order equals compares them; network
        // contributes through its a field.
        int hash = A1.a_2.d(A1.a_2.d(A1.a_2.d(A1.a_2.d(A1.a_2.d(id.hashCode() * 31, 31, account), 31, challenge),
                31, pairingCode), 31, fingerprint), 31, approvalUrl);
        int hash1 = A1.a_2.d((network.a.hashCode() + hash) * 31, 31, networkChallenge);
        return authId.hashCode() + hash1;
    }

    @Override
    public final String toString() {
        return A1.a_2.m(new StringBuilder("MeshEnrollmentPending(id=").append(id).append(", account=").append(account)
                .append(", challenge=").append(challenge).append(", pairingCode=").append(pairingCode)
                .append(", fingerprint=").append(fingerprint).append(", approvalUrl=").append(approvalUrl)
                .append(", network=").append(network).append(", networkChallenge=").append(networkChallenge)
                .append(", authId="), authId, ")");
    }

    @c_2
    public static final class $serializer implements w_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Names are registered in index order 0 to 8. deserialize, serialize and
            // childSerializers all address fields by these indices, so a field must keep the same
            // position in all four places. The true flag marks the last three as optional.
            O_2 desc = new O_2("ai.mainfunc.terminal.data.mesh.MeshEnrollmentPending", INSTANCE, 9);
            desc.m("id", false);
            desc.m("account", false);
            desc.m("challenge", false);
            desc.m("pairing_code", false);
            desc.m("fingerprint", false);
            desc.m("approval_url", false);
            desc.m("network", true);
            desc.m("network_challenge", true);
            desc.m("auth_id", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[9];
            Z_2 stringSerializer = Z_2.a;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            serializers[5] = stringSerializer;
            // Index 6 is network and uses B_2.a; every other slot is a string.
            serializers[6] = B_2.a;
            serializers[7] = stringSerializer;
            serializers[8] = stringSerializer;
            return serializers;
        }

        @Override
        public final MeshEnrollmentPending deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = $serializer.descriptor;
            S4.a_2 d = decoder.a(desc);
            String id = null;
            String account = null;
            String challenge = null;
            String pairingCode = null;
            String fingerprint = null;
            String approvalUrl = null;
            y network = null;
            String networkChallenge = null;
            String authId = null;
            int seen = 0;
            int more = 1;
            // Reads field indices until -1; an index outside 0 to 8 throws e_2. A repeated field
            // overwrites the earlier value and sets the same bit again.
            while (more != 0) {
                int index = d.l(desc);
                switch (index) {
                    case -1:
                        more = 0;
                        continue;
                    case 0:
                        id = d.i(desc, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        account = d.i(desc, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        challenge = d.i(desc, 2);
                        seen |= 4;
                        continue;
                    case 3:
                        pairingCode = d.i(desc, 3);
                        seen |= 8;
                        continue;
                    case 4:
                        fingerprint = d.i(desc, 4);
                        seen |= 0x10;
                        continue;
                    case 5:
                        approvalUrl = d.i(desc, 5);
                        seen |= 0x20;
                        continue;
                    case 6:
                        // The network decoded so far, or null, is handed back in together with
                        // B_2.a.
                        network = (y) d.t(desc, 6, B_2.a, network);
                        seen |= 0x40;
                        continue;
                    case 7:
                        networkChallenge = d.i(desc, 7);
                        seen |= 0x80;
                        continue;
                    case 8:
                        authId = d.i(desc, 8);
                        seen |= 0x100;
                        continue;
                    default:
                        throw new e_2(index);
                }
            }
            d.b(desc);
            return new MeshEnrollmentPending(seen, id, account, challenge, pairingCode, fingerprint, approvalUrl,
                    network, networkChallenge, authId);
        }

        public final void serialize(Encoder encoder, MeshEnrollmentPending value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = $serializer.descriptor;
            b_2 output = encoder.a(desc);
            // Required fields are always written, in index order.
            output.D(desc, 0, value.id);
            output.D(desc, 1, value.account);
            output.D(desc, 2, value.challenge);
            output.D(desc, 3, value.pairingCode);
            output.D(desc, 4, value.fingerprint);
            output.D(desc, 5, value.approvalUrl);
            // Optional fields are written when output.A returns true or the value differs from the
            // constructor default. An omitted field decodes back to that same default, so leaving
            // it out loses nothing.
            boolean encodeNetwork = output.A(desc);
            y network = value.network;
            if (encodeNetwork || !Intrinsics.areEqual(network, new y(v_2.a))) {
                output.k(desc, 6, B_2.a, network);
            }
            boolean encodeNetworkChallenge = output.A(desc);
            String networkChallenge = value.networkChallenge;
            if (encodeNetworkChallenge || !Intrinsics.areEqual(networkChallenge, "")) {
                output.D(desc, 7, networkChallenge);
            }
            boolean encodeAuthId = output.A(desc);
            String authId = value.authId;
            if (encodeAuthId || !Intrinsics.areEqual(authId, "")) {
                output.D(desc, 8, authId);
            }
            output.b(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (MeshEnrollmentPending) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
