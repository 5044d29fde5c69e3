/*
 * Describes one device with four required properties (id, name, tailnet_ip, platform) and five
 * optional ones, and converts it to and from serialized form through the nested $serializer.
 * Decoding stores each element in a local, sets its bit in seenFields and passes everything to the
 * constructor. The constructor rejects input that lacks any required key and fills each absent
 * optional key with its default. Encoding always writes the four required strings, and writes an
 * optional element only when it differs from its default or the format requests defaults.
 * ListDevicesResponse uses this serializer for each entry in its list.
 */
package ai.mainfunc.terminal.data.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import app.auth.MiscUtils;

import util.LongHash;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import A1.RememberValue;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class MeshDevice {
    public final String clientVersion;
    public final String id;
    /**
     * registeredAt and lastSeen are plain longs whose default is 0 when the key is absent. The
     * code applies no unit or conversion to them.
     */
    public final long lastSeen;
    public final String name;
    public final boolean online;
    public final String platform;
    /**
     * pubkeySha256 is the only property that may be null, and it is null when its key is absent.
     */
    public final String pubkeySha256;
    public final long registeredAt;
    public final String tailnetIp;
    public static final Companion Companion = new Companion();

    // The first four properties are required; the others fall back to defaults when absent.
    public MeshDevice(int seenFields, String id, String name, String tailnetIp, String platform, String clientVersion, long registeredAt, long lastSeen, boolean online, String pubkeySha256) {
        // Bits 1, 2, 4 and 8 (id, name, tailnetIp, platform) make up the mask 15. For input
        // lacking only platform, seenFields & 15 is 7, not 15, so throwMissingFieldException
        // reports the missing element from the descriptor. The throw null after it is not reached,
        // because that call throws.
        if (15 != (seenFields & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Reached only when all four required bits are set, so these values come from
        // decodeStringElement and are non-null.
        this.id = id;
        this.name = name;
        this.tailnetIp = tailnetIp;
        this.platform = platform;
        // The optional bits start at 16 for clientVersion and double up to 256 for pubkeySha256. A
        // clear bit selects the default: an empty string, 0, 0, false or null.
        if ((seenFields & 16) == 0) {
            this.clientVersion = "";
        } else {
            this.clientVersion = clientVersion;
        }
        if ((seenFields & 32) == 0) {
            this.registeredAt = 0L;
        } else {
            this.registeredAt = registeredAt;
        }
        if ((seenFields & 64) == 0) {
            this.lastSeen = 0L;
        } else {
            this.lastSeen = lastSeen;
        }
        if ((seenFields & 128) == 0) {
            this.online = false;
        } else {
            this.online = online;
        }
        if ((seenFields & 256) == 0) {
            this.pubkeySha256 = null;
        } else {
            this.pubkeySha256 = pubkeySha256;
        }
    }

    /**
     * Compares the strings by value and the two longs and the boolean with ==. pubkeySha256
     * matches when both values are null.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeshDevice)) {
            return false;
        }
        MeshDevice meshDevice = (MeshDevice) obj;
        return Intrinsics.areEqual(this.id, meshDevice.id) && Intrinsics.areEqual(this.name, meshDevice.name) && Intrinsics.areEqual(this.tailnetIp, meshDevice.tailnetIp) && Intrinsics.areEqual(this.platform, meshDevice.platform) && Intrinsics.areEqual(this.clientVersion, meshDevice.clientVersion) && this.registeredAt == meshDevice.registeredAt && this.lastSeen == meshDevice.lastSeen && this.online == meshDevice.online && Intrinsics.areEqual(this.pubkeySha256, meshDevice.pubkeySha256);
    }

    public final int hashCode() {
        // Folds the properties in declaration order with 31: the strings through
        // RememberValue.combineHash and the two longs through LongHash.combine. online is then
        // mixed in by MiscUtils.hashBoolean, and pubkeySha256's hash is added, or 0 when it is
        // null. Every property that equals compares feeds into this value.
        int hash = LongHash.combine(LongHash.combine(RememberValue.combineHash(RememberValue.combineHash(RememberValue.combineHash(RememberValue.combineHash(this.id.hashCode() * 31, 31, this.name), 31, this.tailnetIp), 31, this.platform), 31, this.clientVersion), 31, this.registeredAt), 31, this.lastSeen);
        int hashWithOnline = MiscUtils.hashBoolean(hash, 31, this.online);
        String pubkeySha256 = this.pubkeySha256;
        return hashWithOnline + (pubkeySha256 == null ? 0 : pubkeySha256.hashCode());
    }

    public final String toString() {
        // Prints every property as name=value in declaration order. A null pubkeySha256 appears as
        // null.
        StringBuilder sb = new StringBuilder("MeshDevice(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", tailnetIp=");
        sb.append(this.tailnetIp);
        sb.append(", platform=");
        sb.append(this.platform);
        sb.append(", clientVersion=");
        sb.append(this.clientVersion);
        sb.append(", registeredAt=");
        sb.append(this.registeredAt);
        sb.append(", lastSeen=");
        sb.append(this.lastSeen);
        sb.append(", online=");
        sb.append(this.online);
        sb.append(", pubkeySha256=");
        sb.append(this.pubkeySha256);
        sb.append(")");
        return sb.toString();
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Nine elements. The first four are added with false, marking them required, and the
            // constructor's mask 15 enforces that.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MeshDevice", INSTANCE, 9);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("tailnet_ip", false);
            serialDescriptor.addElement("platform", false);
            serialDescriptor.addElement("client_version", true);
            serialDescriptor.addElement("registered_at", true);
            serialDescriptor.addElement("last_seen", true);
            serialDescriptor.addElement("online", true);
            serialDescriptor.addElement("pubkey_sha256", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final MeshDevice deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            String pubkeySha256 = null;
            int seenFields = 0;
            boolean online = false;
            String id = null;
            String name = null;
            String tailnetIp = null;
            String platform = null;
            String clientVersion = null;
            long registeredAt = 0L;
            long lastSeen = 0L;
            int decoding = 1;
            while (decoding != 0) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        decoding = 0;
                        continue;
                    case 0:
                        // Each case reads its element with the matching primitive decoder and sets
                        // the element's bit, from 1 for id up to 0x100 for pubkey_sha256.
                        id = composite.decodeStringElement(descriptor, 0);
                        seenFields |= 1;
                        continue;
                    case 1:
                        name = composite.decodeStringElement(descriptor, 1);
                        seenFields |= 2;
                        continue;
                    case 2:
                        tailnetIp = composite.decodeStringElement(descriptor, 2);
                        seenFields |= 4;
                        continue;
                    case 3:
                        platform = composite.decodeStringElement(descriptor, 3);
                        seenFields |= 8;
                        continue;
                    case 4:
                        clientVersion = composite.decodeStringElement(descriptor, 4);
                        seenFields |= 0x10;
                        continue;
                    case 5:
                        registeredAt = composite.decodeLongElement(descriptor, 5);
                        seenFields |= 0x20;
                        continue;
                    case 6:
                        lastSeen = composite.decodeLongElement(descriptor, 6);
                        seenFields |= 0x40;
                        continue;
                    case 7:
                        online = composite.decodeBooleanElement(descriptor, 7);
                        seenFields |= 0x80;
                        continue;
                    case 8:
                        // pubkey_sha256 is the only element read as nullable, so an explicit null
                        // is accepted for it.
                        pubkeySha256 = (String) composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, pubkeySha256);
                        seenFields |= 0x100;
                        continue;
                    default:
                        // Only an index outside 0..8 can reach here.
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure before the constructor runs. A missing required key therefore
            // throws only after the whole object has been read.
            composite.endStructure(descriptor);
            return new MeshDevice(seenFields, id, name, tailnetIp, platform, clientVersion, registeredAt, lastSeen, online, pubkeySha256);
        }

        public final void serialize(Encoder encoder, MeshDevice value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // The four required strings are written with no default check, so they always appear
            // in the output.
            composite.encodeStringElement(descriptor, 0, value.id);
            composite.encodeStringElement(descriptor, 1, value.name);
            composite.encodeStringElement(descriptor, 2, value.tailnetIp);
            composite.encodeStringElement(descriptor, 3, value.platform);
            boolean encodeClientVersion = composite.shouldEncodeElementDefault(descriptor, 4);
            String clientVersion = value.clientVersion;
            // A clientVersion equal to the empty string is left out unless defaults are requested,
            // and decoding restores the empty string.
            if (encodeClientVersion || !Intrinsics.areEqual(clientVersion, "")) {
                composite.encodeStringElement(descriptor, 4, clientVersion);
            }
            boolean encodeRegisteredAt = composite.shouldEncodeElementDefault(descriptor, 5);
            long registeredAt = value.registeredAt;
            // 0 is the default for both timestamps. A device with registeredAt 0 therefore has no
            // registered_at key unless defaults are requested, and decoding gives 0 back.
            if (encodeRegisteredAt || registeredAt != 0L) {
                composite.encodeLongElement(descriptor, 5, registeredAt);
            }
            boolean encodeLastSeen = composite.shouldEncodeElementDefault(descriptor, 6);
            long lastSeen = value.lastSeen;
            if (encodeLastSeen || lastSeen != 0L) {
                composite.encodeLongElement(descriptor, 6, lastSeen);
            }
            boolean encodeOnline = composite.shouldEncodeElementDefault(descriptor, 7);
            boolean online = value.online;
            // online is written only when it is true or when the format requests defaults.
            if (encodeOnline || online) {
                composite.encodeBooleanElement(descriptor, 7, online);
            }
            boolean encodePubkeySha256 = composite.shouldEncodeElementDefault(descriptor, 8);
            String pubkeySha256 = value.pubkeySha256;
            // pubkey_sha256 is skipped when it is null. If the format requests defaults, it is
            // written as an explicit null instead.
            if (encodePubkeySha256 || pubkeySha256 != null) {
                composite.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, pubkeySha256);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (MeshDevice) o);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Builds the serializers in descriptor order: five strings, two longs, one boolean,
            // then the nullable string.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullableStringSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer[] serializers = new KSerializer[9];
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            // The chained assignment puts LongSerializer at both index 5 (registered_at) and index
            // 6 (last_seen).
            serializers[6] = serializers[5] = LongSerializer.INSTANCE;
            serializers[7] = BooleanSerializer.INSTANCE;
            serializers[8] = nullableStringSerializer;
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Empty because the class takes no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns $serializer.INSTANCE, the serializer used for each device entry.
            return $serializer.INSTANCE;
        }
    }
}
