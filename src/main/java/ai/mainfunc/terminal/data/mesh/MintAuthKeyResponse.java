package ai.mainfunc.terminal.data.mesh;

import P4.e_2;

import S4.b_2;

import T4.H_2;
import T4.M_2;
import T4.O_2;
import T4.Z_2;
import T4.w_2;

import g4.c_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reply holding a minted auth key, its login server and an expiry; its wire keys are auth_key,
 * login_server and expires_at, and all three are required.
 */
public final class MintAuthKeyResponse {
    public static final Companion Companion = new Companion();
    public final String authKey;
    public final String loginServer;
    public final long expiresAt;

    /**
     * Decoding constructor: seen has bit 1 for authKey, 2 for loginServer and 4 for expiresAt, so
     * a complete read gives 7.
     */
    public MintAuthKeyResponse(int seen, long expiresAt, String authKey, String loginServer) {
        // All three fields are required.
        if (7 != (seen & 7)) {
            M_2.e(seen, 7, $serializer.INSTANCE.getDescriptor());
            // Even if the call above returns, throw null still stops construction with a
            // NullPointerException, so no instance is ever built with a field missing.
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
        int hash = A1.a_2.d(this.authKey.hashCode() * 31, 31, this.loginServer);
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

    @c_2
    public final class $serializer implements w_2 {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            $stable = 8;
            // Element order 0, 1, 2 here must match the indices used in deserialize and serialize
            // and the seen bits; false marks each element as required.
            O_2 desc = new O_2("ai.mainfunc.terminal.data.mesh.MintAuthKeyResponse", serializer, 3);
            desc.m("auth_key", false);
            desc.m("login_server", false);
            desc.m("expires_at", false);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public MintAuthKeyResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            S4.a_2 composite = decoder.a(descriptor2);
            boolean reading = true;
            int seen = 0;
            String authKey = null;
            String loginServer = null;
            // Zero is only a placeholder; if expires_at never arrives, bit 4 stays clear and the
            // constructor rejects the result.
            long expiresAt = 0;
            while (reading) {
                // Elements may arrive in any order; -1 ends the object and any index other than 0
                // to 2 throws.
                int index = composite.l(descriptor2);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    authKey = composite.i(descriptor2, 0);
                    seen |= 1;
                } else if (index == 1) {
                    loginServer = composite.i(descriptor2, 1);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new e_2(index);
                    }
                    expiresAt = composite.n(descriptor2, 2);
                    seen |= 4;
                }
            }
            // The structure is ended before construction, so a required-field failure comes after
            // the whole object has been read.
            composite.b(descriptor2);
            return new MintAuthKeyResponse(seen, expiresAt, authKey, loginServer);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            Z_2 stringSerializer = Z_2.a;
            // Same order as the descriptor: two string elements, then the long expiry.
            return new KSerializer[]{stringSerializer, stringSerializer, H_2.a};
        }

        public void serialize(Encoder encoder, MintAuthKeyResponse self) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            b_2 output = encoder.a(descriptor2);
            output.D(descriptor2, 0, self.authKey);
            output.D(descriptor2, 1, self.loginServer);
            // All three elements are always written, since none is optional.
            output.y(descriptor2, 2, self.expiresAt);
            output.b(descriptor2);
        }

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
