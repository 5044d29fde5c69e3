package ai.mainfunc.terminal.auth;

import P4.e_2;

import T4.M_2;
import T4.O_2;
import T4.w_2;

import f5.d_2;

import g4.c_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * A wrapper with a single data element, which is decoded through IsLoginData's serializer. If the
 * element is absent, the field stays null.
 */
public final class IsLoginResponse {
    public static final Companion Companion = new Companion();
    public final IsLoginData data;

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
            // There is one element, at index 0, keyed "data". serialize, deserialize and the
            // constructor's bit 0 all use that index.
            O_2 serialDescriptor = new O_2("ai.mainfunc.terminal.auth.IsLoginResponse", INSTANCE, 1);
            serialDescriptor.m("data", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{d_2.P(IsLoginData.$serializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        public final void serialize(Encoder encoder, IsLoginResponse response) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(response, "value");
            SerialDescriptor desc = getDescriptor();
            S4.b_2 output = encoder.a(desc);
            boolean shouldEncodeElementDefault = output.A(desc);
            IsLoginData data = response.data;
            // Null data is omitted unless A reports the flag, and decoding the missing key gives
            // null again.
            if (shouldEncodeElementDefault || data != null) {
                output.E(desc, 0, IsLoginData.$serializer.INSTANCE, data);
            }
            output.b(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (IsLoginResponse) value);
        }

        @Override
        public final IsLoginResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            S4.a_2 input = decoder.a(desc);
            IsLoginData data = null;
            // bit 0 of mask is set once the data element has been read
            int mask = 0;
            boolean reading = true;
            while (reading) {
                int index = input.l(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    data = (IsLoginData) input.p(desc, 0, IsLoginData.$serializer.INSTANCE, data);
                    // Plain assignment instead of |= works only while there is a single element. A
                    // second element would need its own bit OR-ed in.
                    mask = 1;
                } else {
                    throw new e_2(index);
                }
            }
            input.b(desc);
            return new IsLoginResponse(mask, data);
        }
    }

    /**
     * Only bit 0 of seen matters. When it is clear, the argument is ignored and data is null.
     */
    public IsLoginResponse(int seen, IsLoginData isLoginData) {
        if ((seen & 1) == 0) {
            this.data = null;
        } else {
            this.data = isLoginData;
        }
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof IsLoginResponse) && Intrinsics.areEqual(this.data, ((IsLoginResponse) other).data));
    }

    @Override
    public final int hashCode() {
        IsLoginData isLoginData = this.data;
        if (isLoginData == null) {
            // Null data hashes to 0, and otherwise the hash is the nested IsLoginData hash.
            return 0;
        }
        return isLoginData.hashCode();
    }

    @Override
    public final String toString() {
        return "IsLoginResponse(data=" + this.data + ")";
    }
}
