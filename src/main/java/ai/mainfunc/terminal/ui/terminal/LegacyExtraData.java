/*
 * Holds one optional startup command read from a JSON object under the key startup_command,
 * together with a kotlinx.serialization serializer that decodes and encodes it. The field is null
 * when the key is absent or holds JSON null, and equals, hashCode and toString all rest on that
 * one field. Decoding records a presence bit that the two-argument constructor uses to choose
 * between the decoded value and null.
 */
package ai.mainfunc.terminal.ui.terminal;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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

public final class LegacyExtraData {

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Null means no command was given; the serializer then leaves the key out unless the encoder
     * asks for defaults.
     */
    @Nullable
    public final String startupCommand;

    /**
     * Constructor used by deserialize: bit 1 of i says whether startup_command was present in the
     * input; when it is clear, the field is null whatever str holds.
     */
    public LegacyExtraData(int i, String str) {
        if ((i & 1) == 0) {
            this.startupCommand = null;
        } else {
            this.startupCommand = str;
        }
    }

    public LegacyExtraData() {
        this.startupCommand = null;
    }

    /**
     * Hands out the single shared serializer instance.
     */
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
        if (!(obj instanceof LegacyExtraData)) {
            return false;
        }
        return Intrinsics.areEqual(this.startupCommand, ((LegacyExtraData) obj).startupCommand);
    }

    @Override
    public final int hashCode() {
        String str = this.startupCommand;
        // A null command hashes to 0, which agrees with equals treating two nulls as equal.
        return str == null ? 0 : str.hashCode();
    }

    @NotNull
    public final String toString() {
        return Fields.appendFieldValue(new StringBuilder("LegacyExtraData(startupCommand="), this.startupCommand, ")");
    }

    /**
     * Single shared serializer for a structure of one optional element, so input without the key
     * still decodes.
     */
    @Deprecated
    public static final class $serializer implements GeneratedSerializer<LegacyExtraData> {

        @NotNull
        public static final $serializer INSTANCE;

        @NotNull
        private static final SerialDescriptor descriptor;
        public static final /* synthetic */ int $stable = 8;

        static {
            $serializer _instance = new $serializer();
            INSTANCE = _instance;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.ui.terminal.LegacyExtraData", _instance, 1);
            // The true flag marks the element optional, which pairs with the null default in the
            // constructor.
            pluginGeneratedSerialDescriptor.addElement("startup_command", true);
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
            // The element uses a nullable string serializer, so JSON null decodes to null instead
            // of failing.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        @NotNull
        public final LegacyExtraData deserialize(@NotNull Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor2);
            boolean z = true;
            int i = 0;
            String str = null;
            // Reads element indices until the decoder reports -1; any index other than 0 throws
            // UnknownFieldException, and a repeated key is decoded again with the previous value
            // passed in as the old one.
            while (z) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(descriptor2);
                if (iDecodeElementIndex == -1) {
                    z = false;
                } else {
                    if (iDecodeElementIndex != 0) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    str = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, str);
                    i = 1;
                }
            }
            // The structure is closed before the object is built from the collected value and
            // flag.
            compositeDecoderBeginStructure.endStructure(descriptor2);
            return new LegacyExtraData(i, str);
        }

        @Override
        public final void serialize(@NotNull Encoder encoder, @NotNull LegacyExtraData value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
            // The command is written only when it is not null or the encoder is set to encode
            // defaults, so a null command is otherwise absent from the output.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 0) || value.startupCommand != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, value.startupCommand);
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
