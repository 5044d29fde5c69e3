/*
 * Holds the body of a vault reset reply: a String-to-Int map named cleared and an optional
 * CloudVaultMeta. The nested $serializer reads and writes these as "cleared" and "vault_meta".
 * Both are optional in input: a missing cleared becomes an empty map and a missing vault_meta
 * becomes null. On output, each element that still holds that default is skipped unless the
 * encoder asks for defaults, so defaults survive a round trip without being written. The Companion
 * and the static serializer() both return the single $serializer instance.
 */
package ai.mainfunc.terminal.data.sync.dto;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlin.collections.MapsKt;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class VaultResetData {
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (VaultResetData.serializer()). */
    public static KSerializer<VaultResetData> serializer() {
        return $serializer.INSTANCE;
    }
    /**
     * Per-element serializers indexed like the descriptor. Slot 0 is the String-to-Int map
     * serializer, which both deserialize and serialize use. Slot 1 is null because vault_meta goes
     * straight through CloudVaultMeta.$serializer.
     */
    public static final KSerializer[] serializers;
    /**
     * Must stay non-null: hashCode calls cleared.hashCode() with no check. The constructor ensures
     * this by putting an empty map in place of an absent element.
     */
    public final Map cleared;
    /**
     * Null both when vault_meta is absent and when the input holds an explicit null for it.
     */
    public final CloudVaultMeta vaultMeta;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serializers = new KSerializer[]{new LinkedHashMapSerializer(stringSerializer, intSerializer), null};
    }

    // Deserialization constructor: each bit of seen marks a field present in the input.
    public VaultResetData(int seen, Map map, CloudVaultMeta meta) {
        // A missing "cleared" becomes MapsKt.emptyMap(), the same value serialize leaves out, so an empty
        // map round-trips unchanged.
        if ((seen & 1) == 0) map = MapsKt.emptyMap();
        this.cleared = map;
        // Bit value 2 marks vault_meta. When it is clear, any meta argument is ignored and the
        // field is null, the same value serialize leaves unwritten.
        vaultMeta = (seen & 2) == 0 ? null : meta;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VaultResetData)) return false;
        VaultResetData data = (VaultResetData) other;
        if (!Intrinsics.areEqual(cleared, data.cleared)) return false;
        if (!Intrinsics.areEqual(vaultMeta, data.vaultMeta)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes cleared's hash times 31, plus vaultMeta's hash or 0 when it is null. For
        // example, an empty map (hash 0) with no meta gives 0.
        int result = cleared.hashCode();
        int local1 = result * 31;
        int local2 = 0;
        if (vaultMeta != null) {
            local2 = vaultMeta.hashCode();
        }
        return local1 + local2;
    }

    @Override
    public final String toString() {
        return "VaultResetData(cleared=" + cleared + ", vaultMeta=" + vaultMeta + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            $stable = 8;
            // Declares two elements, both flagged optional (true), so input may omit either. Their
            // order fixes indices 0 and 1, which the switch in deserialize, serialize and
            // childSerializers all assume; reordering here breaks all three.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.VaultResetData", instance, 2);
            pluginDescriptor.addElement("cleared", true);
            pluginDescriptor.addElement("vault_meta", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Listed in descriptor order. vault_meta's serializer is wrapped nullable so an
            // explicit null in the input decodes without error.
            return new KSerializer[] { VaultResetData.serializers[0], BuiltinSerializersKt.getNullable(CloudVaultMeta.$serializer.INSTANCE) };
        }

        @Override
        public final VaultResetData deserialize(Decoder decoder) {
            int bitMask0;
            Map cleared;
            CloudVaultMeta vaultMeta;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            // Opens the structure; once the loop ends, endStructure must be called on the same
            // descriptor before the object is built.
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            KSerializer[] localSerArray = VaultResetData.serializers;
            cleared = null;
            vaultMeta = null;
            bitMask0 = 0;
            boolean quit = true;
            // Reads elements in whatever order the input supplies until decodeElementIndex returns
            // -1, the end marker. Each case sets its own bit so the constructor can tell an absent
            // element from a present one.
            while (quit) {
                int i = input.decodeElementIndex(serialDescriptor);
                switch (i) {
                    case -1:
                        quit = false;
                        break;
                    case 0:
                        // The value read so far is passed as the previous value, so a repeated
                        // cleared element is decoded again and sets the same bit.
                        cleared = (Map)input.decodeSerializableElement(serialDescriptor, 0, localSerArray[0], cleared);
                        bitMask0 |= 1;
                        break;
                    case 1:
                        vaultMeta = (CloudVaultMeta)input.decodeNullableSerializableElement(serialDescriptor, 1, CloudVaultMeta.$serializer.INSTANCE, vaultMeta);
                        bitMask0 |= 2;
                        break;
                    default:
                        // Any index other than -1, 0 or 1 is not in this descriptor, so decoding
                        // fails.
                        throw new UnknownFieldException(i);
                }
            }
            input.endStructure(serialDescriptor);
            // The mask tells the constructor which values to replace with an empty map or null.
            return new VaultResetData(bitMask0, cleared, vaultMeta);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, VaultResetData value) {
            CloudVaultMeta vaultMeta;
            Map cleared;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Companion companion = VaultResetData.Companion;
            // The encoder is asked before the value is checked, so an encoder set to write
            // defaults still emits an empty map.
            boolean encodeCleared = output.shouldEncodeElementDefault(serialDescriptor, 0);
            cleared = value.cleared;
            // Written when the encoder's check returns true or the map differs from MapsKt.emptyMap().
            // Otherwise it is left out, since decoding restores that same default.
            if (encodeCleared || !Intrinsics.areEqual(cleared, MapsKt.emptyMap())) {
                output.encodeSerializableElement(serialDescriptor, 0, VaultResetData.serializers[0], cleared);
            }
            boolean encodeVaultMeta = output.shouldEncodeElementDefault(serialDescriptor, 1);
            vaultMeta = value.vaultMeta;
            // vault_meta is written when it is non-null or defaults are requested; in the second
            // case a null may be written explicitly.
            if (encodeVaultMeta || vaultMeta != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, CloudVaultMeta.$serializer.INSTANCE, vaultMeta);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (VaultResetData) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Holder that Kotlin code reaches as VaultResetData.serializer(); it returns the same instance
     * as the static method.
     */
    public static final class Companion {
        public final KSerializer<VaultResetData> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
