/*
 * Describes an installer download as a url and sha512 string pair, each defaulting to "" when
 * absent from the input. The nested serializer decodes the two optional elements into a presence
 * bit mask that the constructor turns back into values or defaults, and on encoding it leaves out
 * any field equal to "" unless the encoder asks for defaults. Equality and hashing cover both
 * fields, and UpdateManifest nests this type as its optional installer element.
 */
package ai.mainfunc.terminal.update;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import support.Fields;

public final class UpdateInstaller {

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * "" stands for a value that was not given; the serializer does not write it back unless
     * defaults are encoded.
     */
    @NotNull
    public final String url;

    @NotNull
    public final String sha512;

    /**
     * Mask value 1 marks url present and 2 marks sha512; i = 2 gives url "" and sha512 = str2,
     * while i = 3 keeps both arguments.
     */
    public UpdateInstaller(int i, String str, String str2) {
        if ((i & 1) == 0) {
            this.url = "";
        } else {
            this.url = str;
        }
        if ((i & 2) == 0) {
            this.sha512 = "";
        } else {
            this.sha512 = str2;
        }
    }

    public static final class Companion {

        @NotNull
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateInstaller)) {
            return false;
        }
        UpdateInstaller updateInstaller = (UpdateInstaller) obj;
        if (!Intrinsics.areEqual(this.url, updateInstaller.url)) {
            return false;
        }
        return Intrinsics.areEqual(this.sha512, updateInstaller.sha512);
    }

    @Override
    public final int hashCode() {
        // Computes url hash * 31 + sha512 hash, over the same two fields that equals compares.
        return this.sha512.hashCode() + (this.url.hashCode() * 31);
    }

    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("UpdateInstaller(url=");
        sb.append(this.url);
        sb.append(", sha512=");
        return Fields.appendFieldValue(sb, this.sha512, ")");
    }

    /**
     * Single shared serializer for a structure of two optional elements, so an empty JSON object
     * decodes to two empty strings.
     */
    @Deprecated
    public static final class $serializer implements GeneratedSerializer<UpdateInstaller> {

        @NotNull
        public static final $serializer INSTANCE;

        @NotNull
        private static final SerialDescriptor descriptor;
        public static final /* synthetic */ int $stable = 8;

        static {
            $serializer _instance = new $serializer();
            INSTANCE = _instance;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.update.UpdateInstaller", _instance, 2);
            pluginGeneratedSerialDescriptor.addElement("url", true);
            pluginGeneratedSerialDescriptor.addElement("sha512", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        @NotNull
        public final UpdateInstaller deserialize(@NotNull Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor2);
            boolean z = true;
            int i = 0;
            String strDecodeStringElement = null;
            String strDecodeStringElement2 = null;
            // Loops until -1; index 0 sets mask bit 1, index 1 sets mask bit 2, and any other
            // index throws UnknownFieldException.
            while (z) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(descriptor2);
                if (iDecodeElementIndex == -1) {
                    z = false;
                } else if (iDecodeElementIndex == 0) {
                    strDecodeStringElement = compositeDecoderBeginStructure.decodeStringElement(descriptor2, 0);
                    i |= 1;
                } else {
                    if (iDecodeElementIndex != 1) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    strDecodeStringElement2 = compositeDecoderBeginStructure.decodeStringElement(descriptor2, 1);
                    i |= 2;
                }
            }
            compositeDecoderBeginStructure.endStructure(descriptor2);
            // The mask, not the null locals, decides the defaults: an absent field arrives here as
            // null and the constructor turns it into "".
            return new UpdateInstaller(i, strDecodeStringElement, strDecodeStringElement2);
        }

        @Override
        public final void serialize(@NotNull Encoder encoder, @NotNull UpdateInstaller value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
            // Each field is written only when it differs from "" or the encoder asks for defaults,
            // so an installer with both fields empty encodes to an empty structure.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 0) || !Intrinsics.areEqual(value.url, "")) {
                compositeEncoderBeginStructure.encodeStringElement(descriptor2, 0, value.url);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 1) || !Intrinsics.areEqual(value.sha512, "")) {
                compositeEncoderBeginStructure.encodeStringElement(descriptor2, 1, value.sha512);
            }
            compositeEncoderBeginStructure.endStructure(descriptor2);
        }

        @Override
        @NotNull
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
