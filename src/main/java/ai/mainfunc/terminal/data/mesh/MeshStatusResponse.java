/*
 * Describes the reported mesh status: a health flag, a login server, a feature flag and an
 * optional error text, named on the wire in snake_case. Deserialize gathers the four elements in
 * any order into a four-bit mask. The constructor requires the bits for the first three and sets
 * the error to null when its bit is absent. Serialize always writes the three required values and
 * writes the error only when it is non-null or the encoder asks for defaults, so a null error and
 * an omitted one decode the same way.
 */
package ai.mainfunc.terminal.data.mesh;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Only headscaleError may be null, and equals, hashCode and the constructor each treat it as
 * optional; loginServer is expected to be non-null because hashCode calls it directly.
 */
public final class MeshStatusResponse {
    public final boolean healthy;
    public final String loginServer;
    public final boolean featureEnabled;
    public final String headscaleError;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MeshStatusResponse)) return false;
        MeshStatusResponse that = (MeshStatusResponse) obj;
        if (this.healthy != that.healthy) return false;
        if (!Intrinsics.areEqual(loginServer, that.loginServer)) return false;
        if (this.featureEnabled != that.featureEnabled) return false;
        if (!Intrinsics.areEqual(headscaleError, that.headscaleError)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four fields in declaration order with the multiply-by-31 scheme, using 0 for a
        // null error so that such an instance still hashes.
        int result = Boolean.hashCode(healthy);
        result = 31 * result + loginServer.hashCode();
        result = 31 * result + Boolean.hashCode(featureEnabled);
        result = 31 * result + (headscaleError == null ? 0 : headscaleError.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "MeshStatusResponse(healthy=" + healthy + ", loginServer=" + loginServer + ", featureEnabled=" + featureEnabled + ", headscaleError=" + headscaleError + ")";
    }

    /**
     * Bits 1, 2, 4 and 8 stand for healthy, login_server, feature_enabled and headscale_error.
     * seen = 7 is the smallest mask accepted and leaves the error null. seen = 11 (binary 1011)
     * lacks bit 4, so 11 & 7 = 3 and the feature flag is reported missing.
     */
    public MeshStatusResponse(int seen, boolean healthy, String loginServer, boolean featureEnabled, String headscaleError) {
        // the first three fields are required, the error is optional
        if ((7 != (seen & 7))) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            // Not reached, because the helper above throws.
            throw null;
        }
        this.healthy = healthy;
        this.loginServer = loginServer;
        this.featureEnabled = featureEnabled;
        // Without bit 8 the passed value is ignored and the error becomes null, the same value the
        // decoder starts from.
        if ((seen & 8) == 0) {
            this.headscaleError = null;
        } else {
            this.headscaleError = headscaleError;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final ai.mainfunc.terminal.data.mesh.MeshStatusResponse.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable;

        private $serializer() {
        }

        static {
            $serializer serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor;

            serializer = new $serializer();
            INSTANCE = serializer;
            $stable = 8;
            // Registers the elements in index order 0 to 3 with their wire names; only
            // headscale_error is optional, matching the mask check in the constructor.
            generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MeshStatusResponse", serializer, 4);
            generatedDescriptor.addElement("healthy", false);
            generatedDescriptor.addElement("login_server", false);
            generatedDescriptor.addElement("feature_enabled", false);
            generatedDescriptor.addElement("headscale_error", true);
            descriptor = generatedDescriptor;
        }

        /**
         * Slot 3 wraps the string serializer as nullable so the error element can hold null, and
         * the same boolean serializer instance serves slots 0 and 2.
         */
        @Override
        public KSerializer[] childSerializers() {
            KSerializer nullableStringSerializer;
            BooleanSerializer booleanSerializer;
            StringSerializer stringSerializer;

            booleanSerializer = BooleanSerializer.INSTANCE;
            stringSerializer = StringSerializer.INSTANCE;
            nullableStringSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer[] ks = new KSerializer[4];

            ks[0] = booleanSerializer;
            ks[1] = stringSerializer;
            ks[2] = booleanSerializer;
            ks[3] = nullableStringSerializer;
            return ks;
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Flags start false and strings null; each required one is either overwritten or the
         * constructor throws, so those placeholders never reach a built object.
         */
        @Override
        public final ai.mainfunc.terminal.data.mesh.MeshStatusResponse deserialize(Decoder decoder) {
            CompositeDecoder decodingComposite;
            boolean featureEnabled;
            int index;
            int i;
            boolean done;
            SerialDescriptor serialDescriptor;
            boolean healthy;
            String headscaleError;
            String loginServer;

            Intrinsics.checkNotNullParameter(decoder, "decoder");
            healthy = false;
            i = 0;
            done = true;
            serialDescriptor = descriptor;
            loginServer = null;
            featureEnabled = false;
            decodingComposite = decoder.beginStructure(serialDescriptor);
            headscaleError = null;
            // read elements until the decoder reports the end (-1)
            while (done) {
                index = decodingComposite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        healthy = decodingComposite.decodeBooleanElement(serialDescriptor, 0);
                        i |= 1;
                        continue;
                    }
                    if (index == 1) {
                        loginServer = decodingComposite.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                        continue;
                    }
                    if (index == 2) {
                        featureEnabled = decodingComposite.decodeBooleanElement(serialDescriptor, 2);
                        i |= 4;
                        continue;
                    }
                    if (index == 3) {
                        // Uses the nullable read, so an explicit null for the error still sets bit
                        // 8 and yields a null field, the same result as leaving the element out.
                        headscaleError = (String) decodingComposite.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, headscaleError);
                        i |= 8;
                        continue;
                    }
                    // Any index other than 0 to 3 ends decoding with this exception.
                    throw new UnknownFieldException(index);
                }
                done = false;
            }
            decodingComposite.endStructure(serialDescriptor);
            return new MeshStatusResponse(i, healthy, loginServer, featureEnabled, headscaleError);
        }

        /**
         * Writes the three required elements first, in index order; the error is handled after
         * them because only it can be skipped.
         */
        public final void serialize(Encoder encoder, ai.mainfunc.terminal.data.mesh.MeshStatusResponse value) {
            CompositeEncoder encodingComposite;
            SerialDescriptor serialDescriptor;

            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            serialDescriptor = descriptor;
            encodingComposite = encoder.beginStructure(serialDescriptor);
            encodingComposite.encodeBooleanElement(serialDescriptor, 0, value.healthy);
            encodingComposite.encodeStringElement(serialDescriptor, 1, value.loginServer);
            encodingComposite.encodeBooleanElement(serialDescriptor, 2, value.featureEnabled);
            // a null error is written only when the encoder asks for defaults
            boolean encodeError = encodingComposite.shouldEncodeElementDefault(serialDescriptor, 3);
            String headscaleError = value.headscaleError;
            if (encodeError || headscaleError != null) {
                encodingComposite.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, headscaleError);
            }
            encodingComposite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            this.serialize(encoder, (MeshStatusResponse) obj);
        }
    }

    public static final ai.mainfunc.terminal.data.mesh.MeshStatusResponse.Companion Companion = new ai.mainfunc.terminal.data.mesh.MeshStatusResponse.Companion();

    /** The serializer, as Kotlin callers name it (MeshStatusResponse.serializer()). */
    public static KSerializer<MeshStatusResponse> serializer() {
        return $serializer.INSTANCE;
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
