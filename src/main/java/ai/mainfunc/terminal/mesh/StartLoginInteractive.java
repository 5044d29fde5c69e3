/*
 * Models the request body for interactive login, a string auth key and a force flag, with the
 * kotlinx.serialization serializer that maps them to "AuthKey" and "Force". The no-argument
 * constructor builds the form StartLoginTask sends: an empty key with force set to true. Decoding
 * sets one mask bit per element and the mask constructor rejects input missing either one, while
 * encoding always writes both.
 */
package ai.mainfunc.terminal.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class StartLoginInteractive {
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (StartLoginInteractive.serializer()). */
    public static KSerializer<StartLoginInteractive> serializer() {
        return $serializer.INSTANCE;
    }
    public final String authKey;
    public final boolean force;

    /**
     * Called by deserialize: bit 0 of mask marks AuthKey and bit 1 marks Force. JSON with only
     * AuthKey gives mask 1, and 1 & 3 = 1 is not 3, so the missing-field exception reports Force.
     */
    public StartLoginInteractive(String authKey, int mask, boolean force) {
        if (3 != (mask & 3)) {
            // Always throws; both elements are required.
            PluginExceptionsKt.throwMissingFieldException(mask, 3, $serializer.INSTANCE.getDescriptor());
            // Never reached; it makes the compiler treat this branch as ending, since the final
            // fields are left unassigned on it.
            throw null;
        }
        this.authKey = authKey;
        this.force = force;
    }

    /**
     * Defaults sent by StartLoginTask: no auth key, with the force flag set.
     */
    public StartLoginInteractive() {
        this.authKey = "";
        this.force = true;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartLoginInteractive)) {
            return false;
        }
        StartLoginInteractive startLoginInteractive = (StartLoginInteractive) other;
        return Intrinsics.areEqual(this.authKey, startLoginInteractive.authKey) && this.force == startLoginInteractive.force;
    }

    public int hashCode() {
        // Computes 31 times the authKey hash plus the force hash, and relies on authKey being
        // non-null, as both constructors ensure when input is complete.
        return Boolean.hashCode(this.force) + (this.authKey.hashCode() * 31);
    }

    public String toString() {
        return "StartLoginInteractive(authKey=" + this.authKey + ", force=" + this.force + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $stable = 8;
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.mesh.StartLoginInteractive", serializer, 2);
            // False marks the element required, which is what the mask check in the constructor
            // enforces.
            generatedDescriptor.addElement("AuthKey", false);
            generatedDescriptor.addElement("Force", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            // Neither serializer is nullable, so a JSON null for either key fails during decoding.
            return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public StartLoginInteractive deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Placeholder values only: if either key is absent, the constructor throws before they
            // are used.
            boolean force = false;
            String authKey = null;
            int mask = 0;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    authKey = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    force = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
                    mask |= 2;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new StartLoginInteractive(authKey, mask, force);
        }

        public void serialize(Encoder encoder, StartLoginInteractive value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Both elements are always written, because neither is optional and there is no
            // default to skip.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.authKey);
            compositeEncoder.encodeBooleanElement(serialDescriptor, 1, value.force);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (StartLoginInteractive) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
