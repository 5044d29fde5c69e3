/*
 * Models the start request body, a string auth key and a MaskedPrefs update, with the
 * kotlinx.serialization serializer that maps them to "AuthKey" and "UpdatePrefs". Objects built
 * with the one-argument constructor always carry an empty auth key, while decoding goes through
 * the mask constructor at the end, which requires both elements. The nested MaskedPrefs is read
 * and written with its own serializer, so its JSON shape comes from that type.
 */
package ai.mainfunc.terminal.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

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

public final class StartOptions {
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (StartOptions.serializer()). */
    public static KSerializer<StartOptions> serializer() {
        return $serializer.INSTANCE;
    }
    public final String authKey;
    public final MaskedPrefs updatePrefs;

    /**
     * The auth key is always empty here; only decoding can produce a StartOptions with a different
     * key.
     */
    public StartOptions(MaskedPrefs updatePrefs) {
        this.authKey = "";
        this.updatePrefs = updatePrefs;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartOptions)) {
            return false;
        }
        StartOptions startOptions = (StartOptions) other;
        return Intrinsics.areEqual(this.authKey, startOptions.authKey) && Intrinsics.areEqual(this.updatePrefs, startOptions.updatePrefs);
    }

    public int hashCode() {
        // Computes 31 times the authKey hash plus the updatePrefs hash. With the usual empty key
        // the first term is 0, because "".hashCode() is 0, so the result equals the prefs hash.
        return this.updatePrefs.hashCode() + (this.authKey.hashCode() * 31);
    }

    public String toString() {
        return "StartOptions(authKey=" + this.authKey + ", updatePrefs=" + this.updatePrefs + ")";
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
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.mesh.StartOptions", serializer, 2);
            // False marks both elements required; the mask constructor enforces this after
            // decoding.
            generatedDescriptor.addElement("AuthKey", false);
            generatedDescriptor.addElement("UpdatePrefs", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            // MaskedPrefs uses its own generated serializer, not a nullable wrapper, so a JSON
            // null for UpdatePrefs is rejected.
            return new KSerializer[]{StringSerializer.INSTANCE, MaskedPrefs.$serializer.INSTANCE};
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
        public StartOptions deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            MaskedPrefs maskedPrefs = null;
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
                    // The previously decoded prefs are passed as the previous value, so a repeated
                    // key is handed the earlier value.
                    maskedPrefs = (MaskedPrefs) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, MaskedPrefs.$serializer.INSTANCE, maskedPrefs);
                    mask |= 2;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Arguments go mask first, then authKey, then prefs, an order unlike the public
            // constructor.
            return new StartOptions(mask, authKey, maskedPrefs);
        }

        public void serialize(Encoder encoder, StartOptions value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // The auth key is written even when empty, so output always has both keys, e.g.
            // {"AuthKey":"","UpdatePrefs":{...}}.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.authKey);
            compositeEncoder.encodeSerializableElement(serialDescriptor, 1, MaskedPrefs.$serializer.INSTANCE, value.updatePrefs);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (StartOptions) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Bit 0 marks AuthKey and bit 1 marks UpdatePrefs. Input with only UpdatePrefs gives mask 2,
     * and 2 & 3 = 2 is not 3, so the exception reports AuthKey as missing.
     */
    public StartOptions(int mask, String authKey, MaskedPrefs maskedPrefs) {
        if (3 != (mask & 3)) {
            // Always throws; both elements are required.
            PluginExceptionsKt.throwMissingFieldException(mask, 3, $serializer.INSTANCE.getDescriptor());
            // Never reached; it makes the compiler treat the branch as ending, since the final
            // fields are left unassigned on it.
            throw null;
        }
        this.authKey = authKey;
        this.updatePrefs = maskedPrefs;
    }
}
