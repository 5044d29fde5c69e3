/*
 * Holds a command snippet (id, label, command text, optional description, group id and package id,
 * a list of target host ids, an update time and an optional raw JSON baseline) and converts it to
 * and from a kotlinx.serialization format. The nested $serializer describes nine elements and
 * reads them in any order into locals, recording each one seen as a bit in a mask. The mask-taking
 * constructor rejects input without id, label, command or updated_at, and fills the other fields
 * with defaults: null, or EmptyList.INSTANCE for the list. serialize writes elements in index
 * order and skips null optional values and an empty list unless the encoder asks for defaults.
 * Code that builds a snippet directly uses the nine-argument constructor, the defaults-mask
 * constructor or copy$default.
 */
package ai.mainfunc.terminal.data.sync.dto;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonObject;

import app.auth.MiscUtils;

import kotlin.collections.EmptyList;

import longutil.FailureInfo;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import common.RememberValue;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable(with = CloudSnippet.$serializer.class)
public final class CloudSnippet {

    /**
     * Gives Kotlin callers CloudSnippet.Companion.serializer(); it holds no state and returns the
     * same INSTANCE as the static serializer().
     */
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (CloudSnippet.serializer()). */
    public static KSerializer<CloudSnippet> serializer() {
        return $serializer.INSTANCE;
    }

    /**
     * Written and read under the key "id"; toString also labels it "id".
     */
    public final String snippetId;

    public final String label;

    public final String command;

    public final String description;

    public final String groupId;

    public final String packageId;

    /**
     * A list of strings, read and written with ArrayListSerializer(StringSerializer). The
     * nine-argument constructor rejects null, and the decode and defaults paths substitute
     * EmptyList.INSTANCE when the list is absent.
     */
    public final List targetHostIds;

    public final long updatedAt;

    /**
     * Stored under the key "rawBaseline", the only key here not in snake case; it is nullable, and
     * the defaults-mask constructor always sets it to null.
     */
    public final JsonObject rawBaseline;

    /**
     * Indexed like the descriptor. Only index 6 holds a serializer; the null slots are for
     * elements whose serializers childSerializers and deserialize name directly. childSerializers,
     * deserialize and serialize all take the list serializer from here, so they share one
     * instance.
     */
    public static final KSerializer[] serializers = {null, null, null, null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE), null, null};

    @Deprecated
    public static final class $serializer implements GeneratedSerializer<CloudSnippet> {

        public static final $serializer INSTANCE = new $serializer();

        public static final int $stable;

        private static final SerialDescriptor descriptor;

        static {
            // Declared after INSTANCE, so INSTANCE already exists when it is passed to the
            // descriptor below.
            $stable = 8;
            // Nine elements, each indexed by its position; description, group_id, package_id,
            // target_host_ids and rawBaseline are marked optional, and id, label, command and
            // updated_at are required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.CloudSnippet", INSTANCE, 9);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("label", false);
            pluginGeneratedSerialDescriptor.addElement("command", false);
            pluginGeneratedSerialDescriptor.addElement("description", true);
            pluginGeneratedSerialDescriptor.addElement("group_id", true);
            pluginGeneratedSerialDescriptor.addElement("package_id", true);
            // When this key is absent, targetHostIds becomes EmptyList.INSTANCE, not null.
            pluginGeneratedSerialDescriptor.addElement("target_host_ids", true);
            pluginGeneratedSerialDescriptor.addElement("updated_at", false);
            pluginGeneratedSerialDescriptor.addElement("rawBaseline", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] shared = CloudSnippet.serializers;
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullable = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable2 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable3 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer listSerializer = shared[6];
            KSerializer nullable4 = BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE);
            // The order must match the descriptor indexes. The list at index 6 is not wrapped in
            // getNullable, while index 8 uses a nullable JsonObjectSerializer.
            // JsonObjectSerializer works only with the Json format's encoders and decoders.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, nullable, nullable2, nullable3, listSerializer, LongSerializer.INSTANCE, nullable4};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // CloudSnippet has no type parameters, so there are no parameter serializers to
            // report.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final CloudSnippet deserialize(Decoder decoder) {
            // Throws if decoder is null, before any input is read.
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            // Opens the structure that endStructure closes after the loop.
            CompositeDecoder c = decoder.beginStructure(descriptor2);
            KSerializer[] serializers = CloudSnippet.serializers;
            // Bit (1 << index) is set for each element read, nine bits in all. For example, id,
            // label, command and updated_at give 1 | 2 | 4 | 128 = 135.
            int i = 0;
            boolean decoding = true;
            JsonObject rawBaseline = null;
            String id = null;
            String label = null;
            String command = null;
            String description = null;
            String groupId = null;
            String packageId = null;
            // Stays null when target_host_ids is absent; the constructor then stores
            // EmptyList.INSTANCE instead.
            List targetHostIds = null;
            // A placeholder only: if updated_at is never read, bit 128 stays clear and the
            // constructor throws.
            long updatedAt = 0;
            while (decoding) {
                // Returns the next element index in input order, or -1
                // (CompositeDecoder.DECODE_DONE) when the structure has no more elements.
                int index = c.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        decoding = false;
                        continue;
                    case 0:
                        id = c.decodeStringElement(descriptor2, 0);
                        i |= 1;
                        continue;
                    case 1:
                        label = c.decodeStringElement(descriptor2, 1);
                        i |= 2;
                        continue;
                    case 2:
                        command = c.decodeStringElement(descriptor2, 2);
                        i |= 4;
                        continue;
                    case 3:
                        description = (String) c.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, description);
                        i |= 8;
                        continue;
                    case 4:
                        groupId = (String) c.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, groupId);
                        i |= 16;
                        continue;
                    case 5:
                        packageId = (String) c.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, packageId);
                        i |= 32;
                        continue;
                    case 6:
                        // Uses the shared list serializer from serializers[6] and passes the list
                        // read so far as the previous value.
                        targetHostIds = (List) c.decodeSerializableElement(descriptor2, 6, serializers[6], targetHostIds);
                        i |= 64;
                        continue;
                    case 7:
                        updatedAt = c.decodeLongElement(descriptor2, 7);
                        i |= 128;
                        continue;
                    case 8:
                        // Reading a non-null baseline needs the Json format's decoder, because
                        // JsonObjectSerializer reads only through it.
                        rawBaseline = (JsonObject) c.decodeNullableSerializableElement(descriptor2, 8, JsonObjectSerializer.INSTANCE, rawBaseline);
                        i |= 256;
                        continue;
                    default:
                        // Any index outside 0 to 8 stops decoding with an exception.
                        throw new UnknownFieldException(index);
                }
            }
            c.endStructure(descriptor2);
            // Passing the mask lets the constructor apply defaults only to keys that were never
            // read.
            return new CloudSnippet(i, id, label, command, description, groupId, packageId, targetHostIds, updatedAt, rawBaseline);
        }

        public final void serialize(Encoder encoder, CloudSnippet cloudSnippet) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(cloudSnippet, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder c = encoder.beginStructure(descriptor2);
            // The three required strings are always written, in index order.
            c.encodeStringElement(descriptor2, 0, cloudSnippet.snippetId);
            c.encodeStringElement(descriptor2, 1, cloudSnippet.label);
            c.encodeStringElement(descriptor2, 2, cloudSnippet.command);
            String description = cloudSnippet.description;
            // A null value is skipped unless the encoder asks for defaults. Since an absent key
            // decodes back to null, an omitted null survives a round trip; groupId and packageId
            // follow the same rule.
            if (c.shouldEncodeElementDefault(descriptor2, 3) || description != null) {
                c.encodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, description);
            }
            String groupId = cloudSnippet.groupId;
            if (c.shouldEncodeElementDefault(descriptor2, 4) || groupId != null) {
                c.encodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, groupId);
            }
            String packageId = cloudSnippet.packageId;
            if (c.shouldEncodeElementDefault(descriptor2, 5) || packageId != null) {
                c.encodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, packageId);
            }
            // Intrinsics.areEqual calls targetHostIds.equals. By List equality any empty list, an
            // empty ArrayList for instance, equals EmptyList.INSTANCE, so every empty list is
            // omitted, not only the singleton.
            List targetHostIds = cloudSnippet.targetHostIds;
            // The list is omitted when it equals EmptyList.INSTANCE, the same value the constructor substitutes
            // for an absent key. This lets a round trip restore it. c.shouldEncodeElementDefault(descriptor2, 6) being
            // true forces the list to be written.
            if (c.shouldEncodeElementDefault(descriptor2, 6) || !Intrinsics.areEqual(targetHostIds, EmptyList.INSTANCE)) {
                c.encodeSerializableElement(descriptor2, 6, CloudSnippet.serializers[6], targetHostIds);
            }
            // updatedAt is always written between the list and the baseline, matching index 7.
            c.encodeLongElement(descriptor2, 7, cloudSnippet.updatedAt);
            JsonObject rawBaseline = cloudSnippet.rawBaseline;
            // A null rawBaseline is omitted unless c.shouldEncodeElementDefault(descriptor2, 8) is true.
            if (c.shouldEncodeElementDefault(descriptor2, 8) || rawBaseline != null) {
                c.encodeNullableSerializableElement(descriptor2, 8, JsonObjectSerializer.INSTANCE, rawBaseline);
            }
            // Closes the structure opened by beginStructure.
            c.endStructure(descriptor2);
        }
    }

    public static final class Companion {
        public final KSerializer<CloudSnippet> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudSnippet)) {
            return false;
        }
        CloudSnippet cloudSnippet = (CloudSnippet) other;
        // Compares all nine fields. The list is compared with equals, so two lists of the same ids
        // in the same order match whatever their list class.
        return Intrinsics.areEqual(this.snippetId, cloudSnippet.snippetId) && Intrinsics.areEqual(this.label, cloudSnippet.label) && Intrinsics.areEqual(this.command, cloudSnippet.command) && Intrinsics.areEqual(this.description, cloudSnippet.description) && Intrinsics.areEqual(this.groupId, cloudSnippet.groupId) && Intrinsics.areEqual(this.packageId, cloudSnippet.packageId) && Intrinsics.areEqual(this.targetHostIds, cloudSnippet.targetHostIds) && this.updatedAt == cloudSnippet.updatedAt && Intrinsics.areEqual(this.rawBaseline, cloudSnippet.rawBaseline);
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with snippetId's hash times 31, then passes the running value with
        // multiplier 31 to RememberValue.hashString for label and then for command.
        int hash = RememberValue.hashString(RememberValue.hashString(this.snippetId.hashCode() * 31, 31, this.label), 31, this.command);
        String description = this.description;
        // A null optional field adds 0; after each field the running value is multiplied by 31
        // before the next one is added.
        int hash1 = (hash + (description == null ? 0 : description.hashCode())) * 31;
        String groupId = this.groupId;
        int hash2 = (hash1 + (groupId == null ? 0 : groupId.hashCode())) * 31;
        String packageId = this.packageId;
        // After packageId, the value passes with multiplier 31 through MiscUtils.hashList for the
        // list, then through FailureInfo.hashLong for updatedAt.
        int hash3 = FailureInfo.hashLong(MiscUtils.hashList((hash2 + (packageId == null ? 0 : packageId.hashCode())) * 31, 31, this.targetHostIds), 31, this.updatedAt);
        JsonObject rawBaseline = this.rawBaseline;
        // rawBaseline is added last without a further multiply, and a null baseline adds 0; every
        // field compared in equals feeds the hash.
        return hash3 + (rawBaseline != null ? rawBaseline.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Labels snippetId as "id", matching its serial key.
        return "CloudSnippet(id=" + this.snippetId + ", label=" + this.label + ", command=" + this.command + ", description=" + this.description + ", groupId=" + this.groupId + ", packageId=" + this.packageId + ", targetHostIds=" + this.targetHostIds + ", updatedAt=" + this.updatedAt + ", rawBaseline=" + this.rawBaseline + ")";
    }

    // Used by the serializer; i has one bit set for each field that was decoded.
    public CloudSnippet(int i, String snippetId, String label, String command, String description, String groupId, String packageId, List targetHostIds, long updatedAt, JsonObject rawBaseline) {
        // 135 = 1 | 2 | 4 | 128, the bits of id, label, command and updated_at. Input with all
        // fields gives 511 & 135 = 135 and passes; input lacking command gives, for example, 1 | 2
        // | 128 = 131 ≠ 135, so it throws.
        if (135 != (i & 135)) {
            PluginExceptionsKt.throwMissingFieldException(i, 135, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this statement is never reached; it
            // only ends the branch.
            throw null;
        }
        this.snippetId = snippetId;
        this.label = label;
        this.command = command;
        // A clear bit means the key was absent, so the field gets its default whatever the
        // argument holds; groupId and packageId below follow the same rule.
        if ((i & 8) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((i & 16) == 0) {
            this.groupId = null;
        } else {
            this.groupId = groupId;
        }
        if ((i & 32) == 0) {
            this.packageId = null;
        } else {
            this.packageId = packageId;
        }
        // An absent targetHostIds gets EmptyList.INSTANCE, never null, so decoded objects keep the list
        // non-null, as the other constructors require.
        if ((i & 64) == 0) {
            this.targetHostIds = EmptyList.INSTANCE;
        } else {
            this.targetHostIds = targetHostIds;
        }
        // updatedAt needs no bit check because the required-field test above already proved bit
        // 128 is set.
        this.updatedAt = updatedAt;
        // An absent rawBaseline (bit 256 clear) becomes null.
        if ((i & 256) == 0) {
            this.rawBaseline = null;
        } else {
            this.rawBaseline = rawBaseline;
        }
    }

    // Bits 4 and 256 of mask keep the current command and raw baseline instead of the given ones.
    public static CloudSnippet copy$default(CloudSnippet cloudSnippet, String command, JsonObject rawBaseline, int mask) {
        // The id, label, description, group, package, list and update time are always taken from
        // the source object.
        String snippetId = cloudSnippet.snippetId;
        String label = cloudSnippet.label;
        String newCommand = (mask & 4) != 0 ? cloudSnippet.command : command;
        String description = cloudSnippet.description;
        String groupId = cloudSnippet.groupId;
        String packageId = cloudSnippet.packageId;
        List targetHostIds = cloudSnippet.targetHostIds;
        long updatedAt = cloudSnippet.updatedAt;
        // For example, mask 4 with a new baseline keeps the source's command and stores the new
        // baseline, while mask 256 with a new command does the reverse.
        JsonObject newRawBaseline = (mask & 256) != 0 ? cloudSnippet.rawBaseline : rawBaseline;
        // These checks run before construction and name the failing field; the constructor then
        // checks label, command and targetHostIds again.
        Intrinsics.checkNotNullParameter(snippetId, "id");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(newCommand, "command");
        Intrinsics.checkNotNullParameter(targetHostIds, "targetHostIds");
        // The source object is not changed; the new snippet holds the same targetHostIds list
        // reference as the source.
        return new CloudSnippet(snippetId, label, newCommand, description, groupId, packageId, targetHostIds, updatedAt, newRawBaseline);
    }

    /**
     * label, command and targetHostIds must be non-null or checkNotNullParameter throws; the other
     * arguments are stored as given, and the nullable ones may be null.
     */
    public CloudSnippet(String snippetId, String label, String command, String description, String groupId, String packageId, List targetHostIds, long updatedAt, JsonObject rawBaseline) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(targetHostIds, "targetHostIds");
        this.snippetId = snippetId;
        this.label = label;
        this.command = command;
        this.description = description;
        this.groupId = groupId;
        this.packageId = packageId;
        this.targetHostIds = targetHostIds;
        this.updatedAt = updatedAt;
        this.rawBaseline = rawBaseline;
    }

    // Bits 8, 16, 32 and 64 of mask replace the matching argument with its default value.
    public CloudSnippet(String snippetId, String label, String command, String description, String groupId, String packageId, List targetHostIds, long updatedAt, int mask) {
        // Mask 72 = 8 | 64, for example, sets description to null and the list to
        // EmptyList.INSTANCE while keeping groupId and packageId. rawBaseline is always null on
        // this path, and the list check in the delegate still rejects a null list whenever bit 64
        // is clear.
        this(snippetId, label, command, (mask & 8) != 0 ? null : description, (mask & 16) != 0 ? null : groupId, (mask & 32) != 0 ? null : packageId, (mask & 64) != 0 ? EmptyList.INSTANCE : targetHostIds, updatedAt, null);
    }
}
