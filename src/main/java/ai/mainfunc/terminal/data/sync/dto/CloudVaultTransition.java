/*
 * An immutable record of kind, label, platform, occurredAt and vaultId with value equality and a
 * kotlinx.serialization serializer. occurredAt is carried under the element name "at". kind, at
 * and vault_id must all be present when decoding, while label and platform fall back to null.
 * CloudVaultRotation decodes and encodes its last_transition element through this serializer.
 */
package ai.mainfunc.terminal.data.sync.dto;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import longutil.FailureInfo;

import textutil.RememberValue;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class CloudVaultTransition {
    /**
     * Companion.serializer() and the static serializer() both return $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (CloudVaultTransition.serializer()). */
    public static KSerializer<CloudVaultTransition> serializer() {
        return $serializer.INSTANCE;
    }
    public final String kind;
    public final String label;
    public final String platform;
    /**
     * Serialized as "at"; it has no default, so it is always written, even when 0.
     */
    public final long occurredAt;
    public final String vaultId;

    // seenMask has one bit per property that was present in the decoded input;
    // kind, at and vault_id are required.
    public CloudVaultTransition(int seenMask, String kind, String label, String platform, long occurredAt, String vaultId) {
        // 25 is 1|8|16, the bits of indices 0, 3 and 4. Example: seenMask 9 (kind and at only)
        // gives 9 & 25 = 9, not 25, so construction throws MissingFieldException.
        if (25 != (seenMask & 25)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 25, $serializer.INSTANCE.getDescriptor());
            // The helper throws, so this line is not reached; it tells Java the constructor ends
            // here without assigning the final fields.
            throw null;
        }
        this.kind = kind;
        // label and platform are the only fields with a default (null); kind, occurredAt and
        // vaultId come straight from the arguments once the mask check passes.
        if ((seenMask & 2) == 0) {
            this.label = null;
        } else {
            this.label = label;
        }
        if ((seenMask & 4) == 0) {
            this.platform = null;
        } else {
            this.platform = platform;
        }
        this.occurredAt = occurredAt;
        this.vaultId = vaultId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudVaultTransition)) {
            return false;
        }
        CloudVaultTransition cloudVaultTransition = (CloudVaultTransition) obj;
        // Compares all five fields, with areEqual handling null label and platform.
        return Intrinsics.areEqual(this.kind, cloudVaultTransition.kind) && Intrinsics.areEqual(this.label, cloudVaultTransition.label) && Intrinsics.areEqual(this.platform, cloudVaultTransition.platform) && this.occurredAt == cloudVaultTransition.occurredAt && Intrinsics.areEqual(this.vaultId, cloudVaultTransition.vaultId);
    }

    @Override
    public final int hashCode() {
        // kind and vaultId are dereferenced without null checks, while null label or platform adds
        // 0. vaultId.hashCode() is added to the final result rather than multiplied in.
        int hashCode = this.kind.hashCode() * 31;
        String label = this.label;
        int platformHash = 0;
        int hashCode2 = (hashCode + (label == null ? 0 : label.hashCode())) * 31;
        String platform = this.platform;
        if (platform != null) {
            platformHash = platform.hashCode();
        }
        return this.vaultId.hashCode() + FailureInfo.hashLong((hashCode2 + platformHash) * 31, 31, this.occurredAt);
    }

    @Override
    public final String toString() {
        // The label "at=" matches the serial name rather than the field name occurredAt.
        StringBuilder sb = new StringBuilder("CloudVaultTransition(kind=");
        sb.append(this.kind);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", platform=");
        sb.append(this.platform);
        sb.append(", at=");
        sb.append(this.occurredAt);
        sb.append(", vaultId=");
        return RememberValue.finishString(sb, this.vaultId, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Indices 0..4 follow addElement order; false marks kind, at and vault_id as required,
            // matching the constructor mask 25.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.CloudVaultTransition", INSTANCE, 5);
            pluginDescriptor.addElement("kind", false);
            pluginDescriptor.addElement("label", true);
            pluginDescriptor.addElement("platform", true);
            pluginDescriptor.addElement("at", false);
            pluginDescriptor.addElement("vault_id", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final CloudVaultTransition deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Placeholders; label and platform placeholders for absent elements are discarded by
            // the constructor, and missing required elements make it throw.
            int seenMask = 0;
            String kind = null;
            String label = null;
            String platform = null;
            String vaultId = null;
            long occurredAt = 0L;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop; each index sets bit 1 << index, so at (index 3) sets 8 and
                // vault_id (index 4) sets 16, and a repeated element overwrites the earlier value.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        kind = input.decodeStringElement(desc, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        label = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, label);
                        seenMask |= 2;
                        break;
                    case 2:
                        platform = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, platform);
                        seenMask |= 4;
                        break;
                    case 3:
                        occurredAt = input.decodeLongElement(desc, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        vaultId = input.decodeStringElement(desc, 4);
                        seenMask |= 16;
                        break;
                    default:
                        // Any index outside 0..4 raises UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            // The required-field check happens in the constructor, after the structure has been
            // fully read and closed.
            input.endStructure(desc);
            return new CloudVaultTransition(seenMask, kind, label, platform, occurredAt, vaultId);
        }

        public final void serialize(Encoder encoder, CloudVaultTransition cloudVaultTransition) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // The required elements are written unconditionally, so the output always passes the
            // mask check of 25 when decoded. label and platform are left out when null unless
            // output.shouldEncodeElementDefault(desc, 0) holds.
            output.encodeStringElement(desc, 0, cloudVaultTransition.kind);
            if (output.shouldEncodeElementDefault(desc, 1) || cloudVaultTransition.label != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, cloudVaultTransition.label);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || cloudVaultTransition.platform != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, cloudVaultTransition.platform);
            }
            // occurredAt and vaultId are written unconditionally because they have no defaults.
            output.encodeLongElement(desc, 3, cloudVaultTransition.occurredAt);
            output.encodeStringElement(desc, 4, cloudVaultTransition.vaultId);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (CloudVaultTransition) obj);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            // The order must match the descriptor indices; only label and platform use nullable
            // wrappers.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), longSerializer, stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Empty because CloudVaultTransition has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<CloudVaultTransition> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
