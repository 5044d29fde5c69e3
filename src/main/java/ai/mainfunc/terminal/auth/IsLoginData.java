package ai.mainfunc.terminal.auth;

import P4.e_2;

import T4.M_2;
import T4.O_2;
import T4.Z_2;
import T4.w_2;

import f5.d_2;

import g4.c_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import text.RememberValue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Four optional login fields. Each one is null whenever its key was absent from the decoded input.
 */
public final class IsLoginData {
    public static final Companion Companion = new Companion();
    public final String cogenEmail;
    public final String cogenName;
    public final String cogenId;
    public final String avatarUrl;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @c_2
    public static final class $serializer implements w_2 {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        static {
            $stable = 8;
            // Element indices follow the order of the m calls: 0 is email, 1 name, 2 id and 3
            // avatar URL. childSerializers, serialize, deserialize and the constructor's seen bits
            // all rely on this order, so add or move a field in all of them together. The quoted
            // names are the wire keys and do not change when a Java field is renamed.
            O_2 serialDescriptor = new O_2("ai.mainfunc.terminal.auth.IsLoginData", INSTANCE, 4);
            serialDescriptor.m("cogen_email", true);
            serialDescriptor.m("cogen_name", true);
            serialDescriptor.m("cogen_id", true);
            serialDescriptor.m("avatar_url", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            Z_2 stringSerializer = Z_2.a;
            // There is one entry per descriptor index, in the same order, so the array length must
            // stay 4.
            return new KSerializer[]{d_2.P(stringSerializer), d_2.P(stringSerializer), d_2.P(stringSerializer), d_2.P(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        public final void serialize(Encoder encoder, IsLoginData data) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(data, "value");
            SerialDescriptor desc = getDescriptor();
            S4.b_2 output = encoder.a(desc);
            boolean shouldEncodeElementDefault = output.A(desc);
            String string = data.cogenEmail;
            // A null field is left out of the output unless the flag from A is set. Decoding an
            // absent key gives null again, so null round-trips as absence.
            if (shouldEncodeElementDefault || string != null) {
                output.E(desc, 0, Z_2.a, string);
            }
            boolean shouldEncodeElementDefault2 = output.A(desc);
            String string2 = data.cogenName;
            if (shouldEncodeElementDefault2 || string2 != null) {
                output.E(desc, 1, Z_2.a, string2);
            }
            boolean shouldEncodeElementDefault3 = output.A(desc);
            String string3 = data.cogenId;
            if (shouldEncodeElementDefault3 || string3 != null) {
                output.E(desc, 2, Z_2.a, string3);
            }
            boolean shouldEncodeElementDefault4 = output.A(desc);
            String string4 = data.avatarUrl;
            if (shouldEncodeElementDefault4 || string4 != null) {
                output.E(desc, 3, Z_2.a, string4);
            }
            output.b(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (IsLoginData) value);
        }

        @Override
        public final IsLoginData deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            S4.a_2 input = decoder.a(desc);
            String cogenEmail = null;
            String cogenName = null;
            String cogenId = null;
            String avatarUrl = null;
            // bit n of mask is set once element n has been read
            int mask = 0;
            boolean reading = true;
            while (reading) {
                int index = input.l(desc);
                // Only -1 ends the loop, and elements may arrive in any order.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The value read so far is passed back in, so a repeated key reaches input.p
                    // again with the earlier value. The mask bit is simply set again.
                    cogenEmail = (String) input.p(desc, 0, Z_2.a, cogenEmail);
                    mask |= 1;
                } else if (index == 1) {
                    cogenName = (String) input.p(desc, 1, Z_2.a, cogenName);
                    mask |= 2;
                } else if (index == 2) {
                    cogenId = (String) input.p(desc, 2, Z_2.a, cogenId);
                    mask |= 4;
                } else if (index == 3) {
                    avatarUrl = (String) input.p(desc, 3, Z_2.a, avatarUrl);
                    mask |= 8;
                } else {
                    // Any other index aborts decoding before input.b runs, so no object is built
                    // from a partial read.
                    throw new e_2(index);
                }
            }
            input.b(desc);
            return new IsLoginData(mask, cogenEmail, cogenName, cogenId, avatarUrl);
        }
    }

    /**
     * seen carries one bit per field, with bit n for descriptor index n. A clear bit forces the
     * field to null whatever argument is passed. For example, seen = 5 (bits 0 and 2) keeps
     * cogenEmail and cogenId and nulls the other two.
     */
    public IsLoginData(int seen, String cogenEmail, String cogenName, String cogenId, String avatarUrl) {
        if ((seen & 1) == 0) {
            this.cogenEmail = null;
        } else {
            this.cogenEmail = cogenEmail;
        }
        if ((seen & 2) == 0) {
            this.cogenName = null;
        } else {
            this.cogenName = cogenName;
        }
        if ((seen & 4) == 0) {
            this.cogenId = null;
        } else {
            this.cogenId = cogenId;
        }
        if ((seen & 8) == 0) {
            this.avatarUrl = null;
        } else {
            this.avatarUrl = avatarUrl;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IsLoginData)) {
            return false;
        }
        IsLoginData isLoginData = (IsLoginData) other;
        // This compares the same four fields that hashCode mixes, in the same order.
        if (!Intrinsics.areEqual(this.cogenEmail, isLoginData.cogenEmail) || !Intrinsics.areEqual(this.cogenName, isLoginData.cogenName) || !Intrinsics.areEqual(this.cogenId, isLoginData.cogenId) || !Intrinsics.areEqual(this.avatarUrl, isLoginData.avatarUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.cogenEmail;
        int i = 0;
        // Null fields count as 0 in the 31-multiplier chain. An object with only avatarUrl = "a"
        // hashes to 97, and one with every field null hashes to 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.cogenName;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.cogenId;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.avatarUrl;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public final String toString() {
        return RememberValue.appendToString(new StringBuilder("IsLoginData(cogenEmail=").append(this.cogenEmail).append(", cogenName=").append(this.cogenName)
                .append(", cogenId=").append(this.cogenId).append(", avatarUrl="), this.avatarUrl, ")");
    }
}
