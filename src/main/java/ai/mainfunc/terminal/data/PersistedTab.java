/*
 * Describes one saved tab: a required kind and host identifier, plus an optional startup command
 * given by id, name, text and an array-source flag. It converts to and from a
 * kotlinx.serialization format under snake_case keys. The nested serializer reads the six keys in
 * any order, sets one bit per key seen, and hands the mask to the mask constructor. That
 * constructor rejects input lacking kind or host_id and nulls any absent optional field. Encoding
 * always writes kind and host_id, and writes each optional field only when it is non-null or the
 * format asks for defaults.
 */
package ai.mainfunc.terminal.data;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.runtime.RememberValue;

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

public final class PersistedTab {
    public static final Companion Companion = new Companion();
    /**
     * Required: both constructors leave it non-null, the decode path through the missing-field
     * check and the direct path through its null check.
     */
    public final String kind;

    public final String hostId;

    public final String startupCommandId;
    public final String startupCommandName;
    public final String startupCommandText;
    /**
     * A nullable Boolean, so an absent flag stays distinct from false.
     */
    public final Boolean startupCommandArraySource;


    /**
     * Mask constructor called by deserialize, with bits 1 for kind, 2 host_id, 4
     * startup_command_id, 8 startup_command_name, 16 startup_command_text and 32
     * startup_command_array_source.
     */
    public PersistedTab(int i, String str, String str2, String str3, String str4, String str5, Boolean bool) {
        // kind and host_id are required
        if (3 != (i & 3)) {
            // Both low bits must be set. For example, mask 1 (only kind) gives 1 & 3 = 1, not 3,
            // so throwMissingFieldException throws MissingFieldException naming host_id, and the
            // throw null after it is never reached.
            PluginExceptionsKt.throwMissingFieldException(i, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.kind = str;
        this.hostId = str2;
        // Each optional field is taken only when its bit is set; a clear bit forces null.
        if ((i & 4) == 0) {
            this.startupCommandId = null;
        } else {
            this.startupCommandId = str3;
        }
        if ((i & 8) == 0) {
            this.startupCommandName = null;
        } else {
            this.startupCommandName = str4;
        }
        if ((i & 16) == 0) {
            this.startupCommandText = null;
        } else {
            this.startupCommandText = str5;
        }
        if ((i & 32) == 0) {
            this.startupCommandArraySource = null;
        } else {
            this.startupCommandArraySource = bool;
        }
    }

    /**
     * Direct constructor: kind and hostId are checked non-null, while each of the four startup
     * command fields may be null.
     */
    public PersistedTab(String kind, String hostId, String startupCommandId, String startupCommandName, String startupCommandText, Boolean startupCommandArraySource) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        this.kind = kind;
        this.hostId = hostId;
        this.startupCommandId = startupCommandId;
        this.startupCommandName = startupCommandName;
        this.startupCommandText = startupCommandText;
        this.startupCommandArraySource = startupCommandArraySource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistedTab)) {
            return false;
        }
        PersistedTab persistedTab = (PersistedTab) obj;
        // All six fields are compared with null-aware equality, so two null optional fields count
        // as equal.
        if (!Intrinsics.areEqual(this.kind, persistedTab.kind) || !Intrinsics.areEqual(this.hostId, persistedTab.hostId) || !Intrinsics.areEqual(this.startupCommandId, persistedTab.startupCommandId) || !Intrinsics.areEqual(this.startupCommandName, persistedTab.startupCommandName) || !Intrinsics.areEqual(this.startupCommandText, persistedTab.startupCommandText) || !Intrinsics.areEqual(this.startupCommandArraySource, persistedTab.startupCommandArraySource)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int combine = RememberValue.combine(this.kind.hashCode() * 31, 31, this.hostId);
        int i = 0;
        String str = this.startupCommandId;
        // Null optional fields contribute 0, and the running value is multiplied by 31 before each
        // next field, so the order of fields affects the hash.
        int hashCode = (combine + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.startupCommandName;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.startupCommandText;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Boolean bool = this.startupCommandArraySource;
        if (bool != null) {
            i = bool.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PersistedTab(kind=");
        sb.append(this.kind);
        sb.append(", hostId=");
        sb.append(this.hostId);
        sb.append(", startupCommandId=");
        sb.append(this.startupCommandId);
        sb.append(", startupCommandName=");
        sb.append(this.startupCommandName);
        sb.append(", startupCommandText=");
        sb.append(this.startupCommandText);
        sb.append(", startupCommandArraySource=");
        sb.append(this.startupCommandArraySource);
        sb.append(")");
        return sb.toString();
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Single shared serializer instance; Companion.serializer() returns it, and OpenTabsState
         * uses it for each element of its tab list.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            // Six elements in index order: kind and host_id are marked required with false and the
            // four startup command keys optional, which is the rule the constructor's mask check
            // enforces.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.PersistedTab", INSTANCE, 6);
            pluginGeneratedSerialDescriptor.addElement("kind", false);
            pluginGeneratedSerialDescriptor.addElement("host_id", false);
            pluginGeneratedSerialDescriptor.addElement("startup_command_id", true);
            pluginGeneratedSerialDescriptor.addElement("startup_command_name", true);
            pluginGeneratedSerialDescriptor.addElement("startup_command_text", true);
            pluginGeneratedSerialDescriptor.addElement("startup_command_array_source", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Plain string serializers for the two required fields and nullable ones for the
            // optional fields, in descriptor order.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (PersistedTab) obj);
        }

        @Override
        public final PersistedTab deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // Bit mask of the keys seen; the mask constructor needs bits 1 and 2 set or it throws.
            int i = 0;
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            String str5 = null;
            Boolean bool = null;
            boolean z = true;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                switch (decodeElementIndex) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        // kind and host_id are read as non-null strings, so a null in the input
                        // for them fails here rather than producing a null field.
                        str = beginStructure.decodeStringElement(descriptor2, 0);
                        i |= 1;
                        break;
                    case 1:
                        str2 = beginStructure.decodeStringElement(descriptor2, 1);
                        i |= 2;
                        break;
                    case 2:
                        // Optional fields are decoded as nullable, so an explicit null in the
                        // input sets the bit but still leaves the field null.
                        str3 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, str3);
                        i |= 4;
                        break;
                    case 3:
                        str4 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, str4);
                        i |= 8;
                        break;
                    case 4:
                        str5 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, str5);
                        i |= 16;
                        break;
                    case 5:
                        bool = (Boolean) beginStructure.decodeNullableSerializableElement(descriptor2, 5, BooleanSerializer.INSTANCE, bool);
                        i |= 32;
                        break;
                    default:
                        // Any index outside 0 to 5 fails with UnknownFieldException.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // The structure is ended before the mask constructor runs its required-field check.
            beginStructure.endStructure(descriptor2);
            return new PersistedTab(i, str, str2, str3, str4, str5, bool);
        }

        public final void serialize(Encoder encoder, PersistedTab persistedTab) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(persistedTab, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            // The required fields are written on every call, so the output always carries kind and
            // host_id and decodes back without a missing-field error.
            beginStructure.encodeStringElement(descriptor2, 0, persistedTab.kind);
            beginStructure.encodeStringElement(descriptor2, 1, persistedTab.hostId);
            // null values are left out unless the format asks for defaults
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 2) || persistedTab.startupCommandId != null) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, persistedTab.startupCommandId);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 3) || persistedTab.startupCommandName != null) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, persistedTab.startupCommandName);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 4) || persistedTab.startupCommandText != null) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, persistedTab.startupCommandText);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 5) || persistedTab.startupCommandArraySource != null) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 5, BooleanSerializer.INSTANCE, persistedTab.startupCommandArraySource);
            }
            beginStructure.endStructure(descriptor2);
        }
    }

    public static final class Companion {
        /**
         * Returns the same single instance as $serializer.INSTANCE.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
