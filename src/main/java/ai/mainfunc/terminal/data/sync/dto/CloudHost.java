/*
 * Holds one host record — label, address, port, group and identity ids, tags, notes, OS, startup
 * settings and three JSON objects — and converts it to and from a structured format through the
 * nested $serializer. deserialize reads fifteen elements in any order into locals, tracks each one
 * as bit 1<<index, and passes the mask to the masked constructor. That constructor requires id,
 * label, address and updated_at, and fills an absent optional field with 22 for port, an empty
 * list for tags, and null for the rest. serialize mirrors this: it always writes the required
 * elements, and writes an optional one only when it differs from that fill value or the encoder
 * asks for defaults. Two further constructors and the static copy build instances from Java code,
 * using int bit flags to choose, field by field, between an argument and a fixed or existing
 * value.
 */
package ai.mainfunc.terminal.data.sync.dto;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlin.collections.EmptyList;

import cloud.dratavia.ExtrasJsonSerializer;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable(with = CloudHost.$serializer.class)
public final class CloudHost {

    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (CloudHost.serializer()). */
    public static KSerializer<CloudHost> serializer() {
        return $serializer.INSTANCE;
    }
    /**
     * Holds one slot per descriptor element, indexed by element index. Only slot 6 (tags) is
     * non-null, so every reader uses kSerializers[6] and no other slot.
     */
    public static final KSerializer[] serializers;

    public final String id;

    public final String label;

    public final String address;

    /**
     * Set to 22 when port is absent from the input. serialize leaves the key out when the value is
     * 22, so that value round-trips as a missing key.
     */
    public final int port;

    public final String groupId;

    public final String identityId;

    /**
     * A raw List of strings, decoded with ArrayListSerializer over StringSerializer. An absent key
     * gives EmptyList.INSTANCE, the full constructor checks for null, and hashCode calls
     * tags.hashCode() directly.
     */
    public final List tags;

    public final String notes;

    public final String os;

    public final String startupSnippetId;

    public final String startupCommand;

    /**
     * Encoded and decoded with ExtrasJsonSerializer, while sshConfig and rawBaseline use
     * JsonObjectSerializer.
     */
    public final JsonObject extra;

    public final JsonObject sshConfig;

    public final long updatedAt;

    /**
     * Its wire name is the camel-case rawBaseline, unlike the snake-case names of the other
     * elements.
     */
    public final JsonObject rawBaseline;

    public static final class Companion {
        public final KSerializer<CloudHost> serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        // Only the tags element needs a serializer built at runtime.
        serializers = new KSerializer[]{null, null, null, null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE), null, null, null, null, null, null, null, null};
    }

    // Used by the serializer; the bits of seen mark the fields present in the input.
    public CloudHost(int seen, String id, String label, String mainKey,
                     int subKey, String groupId, String identityId,
                     List list, String notes, String os, String startupSnippetId, String startupCommand,
                     JsonObject extra, JsonObject sshConfig, long updatedAt,
                     JsonObject rawBaseline) {

        // 8199 is 1|2|4|8192, the bits of element indexes 0 (id), 1 (label), 2 (address) and 13
        // (updated_at). For example, input with id, label, address, port and updated_at gives seen
        // = 8207, and 8207 & 8199 = 8199, so it passes. Drop address and seen = 8203, giving 8203
        // & 8199 = 8195, so the exception is thrown.
        if ((8199 != (seen & 8199))) {
            PluginExceptionsKt.throwMissingFieldException(seen, 8199, $serializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.id = id;
        this.label = label;
        this.address = mainKey;

        // deserialize starts its local port at 0, so this branch is what turns a missing port into
        // 22.
        if ((seen & 8) == 0) {
            this.port = 22;
        } else {
            this.port = subKey;
        }

        if ((seen & 16) == 0) {
            this.groupId = null;
        } else {
            this.groupId = groupId;
        }

        if ((seen & 32) == 0) {
            this.identityId = null;
        } else {
            this.identityId = identityId;
        }

        // An absent tags element becomes EmptyList.INSTANCE. serialize compares against that same
        // value when deciding to omit the key.
        if ((seen & 64) == 0) {
            this.tags = EmptyList.INSTANCE;
        } else {
            this.tags = list;
        }

        if ((seen & 128) == 0) {
            this.notes = null;
        } else {
            this.notes = notes;
        }

        if ((seen & 256) == 0) {
            this.os = null;
        } else {
            this.os = os;
        }

        if ((seen & 512) == 0) {
            this.startupSnippetId = null;
        } else {
            this.startupSnippetId = startupSnippetId;
        }

        if ((seen & 1024) == 0) {
            this.startupCommand = null;
        } else {
            this.startupCommand = startupCommand;
        }

        if ((seen & 2048) == 0) {
            this.extra = null;
        } else {
            this.extra = extra;
        }

        if ((seen & 4096) == 0) {
            this.sshConfig = null;
        } else {
            this.sshConfig = sshConfig;
        }
        // Assigned without a bit test, because bit 8192 is required and was already checked above.
        this.updatedAt = updatedAt;

        // rawBaseline is element 14, hence bit 16384, one above the required updated_at bit.
        if ((seen & 16384) == 0) {
            this.rawBaseline = null;
        } else {
            this.rawBaseline = rawBaseline;
        }
    }

    /**
     * Stores every argument as given. Only label, address and tags are null-checked here; the
     * other fields may be null.
     */
    public CloudHost(String id, String label, String address, int port, String groupId, String identityId, List tags, String notes, String os, String startupSnippetId, String startupCommand, JsonObject extrasJson, JsonObject sshConfig, long updatedAt, JsonObject rawBaseline) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(tags, "tags");

        this.id = id;
        this.label = label;
        this.address = address;
        this.port = port;
        this.groupId = groupId;
        this.identityId = identityId;
        this.tags = tags;
        this.notes = notes;
        this.os = os;
        this.startupSnippetId = startupSnippetId;
        this.startupCommand = startupCommand;
        this.extra = extrasJson;
        this.sshConfig = sshConfig;
        this.updatedAt = updatedAt;
        this.rawBaseline = rawBaseline;
    }

    public CloudHost(String id, String label, String address, int port, List list, String notes, String command, JsonObject extrasJson, JsonObject sshConfig, long updatedAt, int mask) {
        // A set bit in mask discards the matching argument: 64 gives empty tags, 128 a null notes,
        // 1024 a null command, 2048 a null extra and 4096 a null sshConfig. groupId, identityId,
        // os, startupSnippetId and rawBaseline are null whatever the mask. For example, mask 2112
        // (64|2048) gives empty tags and a null extra, while notes, command and sshConfig come
        // from the arguments.
        this(id, label, address, port, null, null, (mask & 64) != 0 ? EmptyList.INSTANCE : list, (mask & 128) != 0 ? null : notes, null, null, (mask & 1024) != 0 ? null : command, (mask & 2048) != 0 ? null : extrasJson, (mask & 4096) != 0 ? null : sshConfig, updatedAt, null);
    }

    // A set bit in flags keeps the value of host instead of the given argument.
    public static CloudHost copy(CloudHost host,
        String label, String command,
        JsonObject ext, JsonObject ssh,
        long updatedAt, JsonObject baseline, int flags
) {
        // id, address, port, groupId, identityId, tags, notes, os and startupSnippetId always come
        // from host. The flag bits are 2 for label, 1024 for command, 2048 for extra, 4096 for
        // sshConfig, 8192 for updatedAt and 16384 for rawBaseline. For example, flags 8194
        // (2|8192) keeps host's label and updatedAt and takes command, extra, sshConfig and
        // baseline from the arguments. The bit meaning is the opposite of the mask constructor's.
        String id = host.id;
        String l = ((flags & 2) != 0) ? host.label : label;
        String addr = host.address;
        int port = host.port;
        String g = host.groupId;
        String ident = host.identityId;
        List tags = host.tags;
        String notes = host.notes;
        String os = host.os;
        String snippetId = host.startupSnippetId;
        String cmd = ((flags & 1024) != 0) ? host.startupCommand : command;
        JsonObject e = ((flags & 2048) != 0) ? host.extra : ext;
        JsonObject s = ((flags & 4096) != 0) ? host.sshConfig : ssh;
        long ts = ((flags & 8192) != 0) ? host.updatedAt : updatedAt;
        JsonObject baseRaw = ((flags & 16384) != 0) ? host.rawBaseline : baseline;

        // The checks run after each value is chosen, so a null label argument is accepted when bit
        // 2 selects host.label. A null host.id, by contrast, fails here.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(l, "label");
        Intrinsics.checkNotNullParameter(addr, "address");
        Intrinsics.checkNotNullParameter(tags, "tags");

        // Goes through the full constructor, which checks label, address and tags again.
        return new CloudHost(id, l, addr, port, g, ident, tags, notes, os, snippetId, cmd, e, s, ts, baseRaw);
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getPort() {
        return this.port;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudHost)) {
            return false;
        }

        CloudHost host = (CloudHost) obj;
        // All fifteen fields are compared in declaration order. Strings, the tag list and the
        // JsonObjects use null-safe Intrinsics.areEqual, and port and updatedAt use ==. Because
        // the tags comparison uses List equality, tag order matters and any two empty lists are
        // equal.
        String host_a = host.id;
        if (!Intrinsics.areEqual(this.id, host_a)) {
            return false;
        }

        CloudHost cloudHost1 = (CloudHost) obj;
        String host_b = cloudHost1.label;
        if (!Intrinsics.areEqual(this.label, host_b)) {
            return false;
        }

        CloudHost cloudHost2 = (CloudHost) obj;
        String host_c = cloudHost2.address;
        if (!Intrinsics.areEqual(this.address, host_c)) {
            return false;
        }

        CloudHost cloudHost3 = (CloudHost) obj;
        int host_d = cloudHost3.port;
        if (this.port != host_d) {
            return false;
        }

        CloudHost cloudHost4 = (CloudHost) obj;
        String groupId = cloudHost4.groupId;
        if (!Intrinsics.areEqual(this.groupId, groupId)) {
            return false;
        }

        CloudHost cloudHost5 = (CloudHost) obj;
        String identId = cloudHost5.identityId;
        if (!Intrinsics.areEqual(this.identityId, identId)) {
            return false;
        }

        CloudHost cloudHost6 = (CloudHost) obj;
        List tags = cloudHost6.tags;
        if (!Intrinsics.areEqual(this.tags, tags)) {
            return false;
        }

        CloudHost cloudHost7 = (CloudHost) obj;
        String notes = cloudHost7.notes;
        if (!Intrinsics.areEqual(this.notes, notes)) {
            return false;
        }

        CloudHost cloudHost8 = (CloudHost) obj;
        String os = cloudHost8.os;
        if (!Intrinsics.areEqual(this.os, os)) {
            return false;
        }

        CloudHost cloudHost9 = (CloudHost) obj;
        String snippetId = cloudHost9.startupSnippetId;
        if (!Intrinsics.areEqual(this.startupSnippetId, snippetId)) {
            return false;
        }

        CloudHost cloudHost10 = (CloudHost) obj;
        String command = cloudHost10.startupCommand;
        if (!Intrinsics.areEqual(this.startupCommand, command)) {
            return false;
        }

        CloudHost cloudHost11 = (CloudHost) obj;
        JsonObject extras = cloudHost11.extra;
        if (!Intrinsics.areEqual(this.extra, extras)) {
            return false;
        }

        CloudHost cloudHost12 = (CloudHost) obj;
        JsonObject sshConfig = cloudHost12.sshConfig;
        if (!Intrinsics.areEqual(this.sshConfig, sshConfig)) {
            return false;
        }

        CloudHost cloudHost13 = (CloudHost) obj;
        long updatedAt = cloudHost13.updatedAt;
        if (this.updatedAt != updatedAt) {
            return false;
        }

        CloudHost cloudHost14 = (CloudHost) obj;
        JsonObject rawBaseline = cloudHost14.rawBaseline;

        return Intrinsics.areEqual(this.rawBaseline, rawBaseline);
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        String label = this.label;
        String address = this.address;
        int port = this.port;
        String groupId = this.groupId;
        String identityId = this.identityId;
        List tags = this.tags;
        String notes = this.notes;
        String os = this.os;
        String startupSnippetId = this.startupSnippetId;
        String startupCommand = this.startupCommand;
        JsonObject extrasJson = this.extra;
        JsonObject sshConfig = this.sshConfig;
        long updatedAt = this.updatedAt;
        JsonObject rawBaseline = this.rawBaseline;

        // Follows the same multiply-by-31 chain as CloudGroup, over the fields in equals order,
        // with a null optional field adding 0. id, label, address and tags are dereferenced
        // without a null test. Integer.hashCode(port) is the port value itself, so the default
        // port adds 22 at its step.
        int hash = id.hashCode();
        int i1 = (hash * 31) + label.hashCode();
        int i2 = (i1 * 31) + address.hashCode();
        int i3 = (i2 * 31) + Integer.hashCode(port);
        int groupHash = (groupId == null) ? 0 : groupId.hashCode();

        int identHash = ((((i3 * 31) + groupHash) * 31)
            + ((identityId == null) ? 0 : identityId.hashCode())) * 31;
        int tagsHash = (identHash + tags.hashCode()) * 31;
        int notesHash = (tagsHash + ((notes == null) ? 0 : notes.hashCode())) * 31;
        int osHash = (notesHash + ((os == null) ? 0 : os.hashCode())) * 31;
        int snippetHash = (osHash + ((startupSnippetId == null) ? 0 : startupSnippetId.hashCode())) * 31;
        int commandHash = (snippetHash + ((startupCommand == null) ? 0 : startupCommand.hashCode())) * 31;

        int extrasHash = (commandHash + ((extrasJson == null) ? 0 : extrasJson.hashCode())) * 31;
        int sshHash = (extrasHash + ((sshConfig == null) ? 0 : sshConfig.hashCode())) * 31;

        long timestampBits = updatedAt;
        // Long.hashCode folds the 64 bits into an int as (int)(v ^ (v >>> 32)), so a small
        // non-negative timestamp such as 5 contributes 5.
        int finalHash = (sshHash + Long.hashCode(timestampBits)) * 31;

        return finalHash + ((rawBaseline == null) ? 0 : rawBaseline.hashCode());
    }

    @Override
    public final String toString() {
        // String concatenation prints a null field as null and prints tags through the list's own
        // toString.
        return "CloudHost(id=" + this.id + ", label=" + this.label + ", address=" + this.address
             + ", port=" + this.port + ", groupId=" + this.groupId + ", identityId=" + this.identityId
             + ", tags=" + this.tags + ", notes=" + this.notes + ", os=" + this.os
             + ", startupSnippetId=" + this.startupSnippetId + ", startupCommand=" + this.startupCommand + ", extra=" + this.extra
             + ", sshConfig=" + this.sshConfig + ", updatedAt=" + this.updatedAt + ", rawBaseline=" + this.rawBaseline + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer<CloudHost> {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;
        public static final int $stable = 8;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;

            // This builds 15 elements. Each one's position sets the switch case in deserialize,
            // the index argument in serialize, the constructor bit (1<<index) and the slot in
            // serializers. Only id, label, address and updated_at are marked non-optional, which
            // matches the required mask 8199.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.CloudHost", serializer, 15);
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("label", false);
            pluginDescriptor.addElement("address", false);
            pluginDescriptor.addElement("port", true);
            pluginDescriptor.addElement("group_id", true);
            pluginDescriptor.addElement("identity_id", true);
            pluginDescriptor.addElement("tags", true);
            pluginDescriptor.addElement("notes", true);
            pluginDescriptor.addElement("os", true);
            pluginDescriptor.addElement("startup_snippet_id", true);
            pluginDescriptor.addElement("startup_command", true);
            pluginDescriptor.addElement("extra", true);
            pluginDescriptor.addElement("ssh_config", true);
            pluginDescriptor.addElement("updated_at", false);
            pluginDescriptor.addElement("rawBaseline", true);

            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] kSerializers = CloudHost.serializers;
            KSerializer serializer = StringSerializer.INSTANCE;
            KSerializer intSerializer = IntSerializer.INSTANCE;

            // Lists the serializers in descriptor order. Port uses plain IntSerializer, and tags
            // uses slot 6 without a nullable wrapper, since tags is never null after decoding. The
            // other optional strings and JSON objects are wrapped nullable, with extra using
            // ExtrasJsonSerializer as in deserialize and serialize.
            return new KSerializer[]{
                serializer, serializer, serializer, intSerializer,
                BuiltinSerializersKt.getNullable(serializer), BuiltinSerializersKt.getNullable(serializer),
                kSerializers[6], BuiltinSerializersKt.getNullable(serializer),
                BuiltinSerializersKt.getNullable(serializer), BuiltinSerializersKt.getNullable(serializer),
                BuiltinSerializersKt.getNullable(serializer), BuiltinSerializersKt.getNullable(ExtrasJsonSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE), LongSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE)
            };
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
        public CloudHost deserialize(Decoder decoder) {
            KSerializer[] kSerializers = CloudHost.serializers;
            SerialDescriptor desc = $serializer.descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);

            String id = null; String label = null; String address = null;
            String groupId = null; String identityId = null; String notes = null;
            String os = null; String startupSnippetId = null;

            String startupCommand = null; JsonObject extra = null;
            JsonObject sshConfig = null; JsonObject rawBaseline = null;

            // Every element read ORs in bit 1<<index, and any local whose bit stays clear is
            // replaced by the constructor's fill value.
            long updatedAt = 0L; int bitmask = 0; int port = 0;
            List list = null;

            boolean flag = true;
            while (flag) {
                int index = dec.decodeElementIndex(desc);

                switch (index) {
                    // -1 means the decoder has no more elements. Every other case reads one
                    // element and sets its bit; for example, case 13 reads updated_at and sets
                    // 8192.
                    case -1: flag = false; break;
                    case 0: id = dec.decodeStringElement(desc, 0); bitmask |= 1; break;
                    case 1: label = dec.decodeStringElement(desc, 1); bitmask |= 2; break;
                    case 2: address = dec.decodeStringElement(desc, 2); bitmask |= 4; break;
                    case 3: port = dec.decodeIntElement(desc, 3); bitmask |= 8; break;
                    case 4: groupId = (String)dec.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, groupId); bitmask |= 16; break;
                    case 5: identityId = (String)dec.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, identityId); bitmask |= 32; break;
                    // Tags are read with the non-nullable decodeSerializableElement, using the
                    // list serializer from slot 6 and passing the earlier list as the previous
                    // value.
                    case 6: list = (List)dec.decodeSerializableElement(desc, 6, kSerializers[6], list); bitmask |= 64; break;
                    case 7: notes = (String)dec.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, notes); bitmask |= 128; break;
                    case 8: os = (String)dec.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, os); bitmask |= 256; break;
                    case 9: startupSnippetId = (String)dec.decodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, startupSnippetId); bitmask |= 512; break;
                    case 10: startupCommand = (String)dec.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, startupCommand); bitmask |= 1024; break;
                    // Uses the same ExtrasJsonSerializer as serialize at index 11, so both
                    // directions treat extra alike.
                    case 11: extra = (JsonObject)dec.decodeNullableSerializableElement(desc, 11, ExtrasJsonSerializer.INSTANCE, extra); bitmask |= 2048; break;
                    case 12: sshConfig = (JsonObject)dec.decodeNullableSerializableElement(desc, 12, JsonObjectSerializer.INSTANCE, sshConfig); bitmask |= 4096; break;
                    case 13: updatedAt = dec.decodeLongElement(desc, 13); bitmask |= 8192; break;
                    case 14: rawBaseline = (JsonObject)dec.decodeNullableSerializableElement(desc, 14, JsonObjectSerializer.INSTANCE, rawBaseline); bitmask |= 16384; break;
                    // Any index outside 0..14 is reported as an unknown field.
                    default: throw new UnknownFieldException(index);
                }
            }

            // The structure is closed first, and the masked constructor then checks the required
            // bits, so a missing required element fails only after the whole input has been read.
            dec.endStructure(desc);
            return new CloudHost(bitmask, id, label, address, port, groupId, identityId, list, notes, os, startupSnippetId, startupCommand, extra, sshConfig, updatedAt, rawBaseline);
        }

        public final void serialize(Encoder encoder, CloudHost host) {
            CloudHost cloudHost = host;
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            KSerializer[] kSerializers = CloudHost.serializers;

            compositeEncoder.encodeStringElement(serialDescriptor, 0, cloudHost.id);
            compositeEncoder.encodeStringElement(serialDescriptor, 1, cloudHost.label);
            compositeEncoder.encodeStringElement(serialDescriptor, 2, cloudHost.address);

            // Port is written only when it isn't 22 or when the encoder asks for defaults. A port
            // of 22 therefore usually leaves no key, and decoding restores 22.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || cloudHost.port != 22) {
                compositeEncoder.encodeIntElement(serialDescriptor, 3, cloudHost.port);
            }

            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || cloudHost.groupId != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, cloudHost.groupId);
            }

            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || cloudHost.identityId != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, cloudHost.identityId);
            }

            // The tags key is omitted when the list equals EmptyList.INSTANCE. Because this uses
            // List equality, any empty list, not only that instance, is left out.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || !Intrinsics.areEqual(cloudHost.tags, EmptyList.INSTANCE)) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 6, kSerializers[6], cloudHost.tags);
            }

            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || cloudHost.notes != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, cloudHost.notes);
            }

            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || cloudHost.os != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, cloudHost.os);
            }

            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || cloudHost.startupSnippetId != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, cloudHost.startupSnippetId);
            }

            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || cloudHost.startupCommand != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, cloudHost.startupCommand);
            }

            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || cloudHost.extra != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 11, ExtrasJsonSerializer.INSTANCE, cloudHost.extra);
            }

            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || cloudHost.sshConfig != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 12, JsonObjectSerializer.INSTANCE, cloudHost.sshConfig);
            }

            // Always written between elements 12 and 14, because decoding requires bit 8192.
            compositeEncoder.encodeLongElement(serialDescriptor, 13, cloudHost.updatedAt);

            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 14) || cloudHost.rawBaseline != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 14, JsonObjectSerializer.INSTANCE, cloudHost.rawBaseline);
            }

            // Encode calls run in element-index order and close the structure only after the
            // optional rawBaseline, the last element.
            compositeEncoder.endStructure(serialDescriptor);
        }
    }
}
