/*
 * An immutable record of six values (state, rotatedAt, label, platform, expiresAt, lastTransition)
 * with value equality and a kotlinx.serialization serializer using snake_case element names. Every
 * property has a default, so even an empty structure decodes: state becomes "none", rotatedAt 0
 * and the rest null. deserialize tracks which elements were present in a bitmask that the
 * constructor uses to choose between decoded values and defaults. serialize skips any value equal
 * to its default unless the encoder asks for defaults. lastTransition is read and written through
 * CloudVaultTransition's own serializer, so that class's required-field rules apply to the nested
 * object.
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

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class CloudVaultRotation {
    /**
     * Companion.serializer() and the static serializer() both return $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (CloudVaultRotation.serializer()). */
    public static KSerializer<CloudVaultRotation> serializer() {
        return $serializer.INSTANCE;
    }
    /**
     * Holds "none" when state is absent from decoded input.
     */
    public final String state;
    public final long rotatedAt;
    public final String label;
    public final String platform;
    /**
     * Boxed, so null (the default) stays distinct from 0.
     */
    public final Long expiresAt;
    /**
     * Decoded through CloudVaultTransition.$serializer; null when absent or explicitly null.
     */
    public final CloudVaultTransition lastTransition;

    // seenMask has one bit per property that was present in the decoded input.
    public CloudVaultRotation(int seenMask, String state, long rotatedAt, String label, String platform, Long expiresAt, CloudVaultTransition lastTransition) {
        // There is no required-field check because every element is optional. Bit n is 1 <<
        // element index. Example: seenMask 6 (2|4) keeps rotatedAt and label from the arguments,
        // while state becomes "none" and platform, expiresAt and lastTransition become null.
        if ((seenMask & 1) == 0) {
            this.state = "none";
        } else {
            this.state = state;
        }
        if ((seenMask & 2) == 0) {
            this.rotatedAt = 0L;
        } else {
            this.rotatedAt = rotatedAt;
        }
        if ((seenMask & 4) == 0) {
            this.label = null;
        } else {
            this.label = label;
        }
        if ((seenMask & 8) == 0) {
            this.platform = null;
        } else {
            this.platform = platform;
        }
        if ((seenMask & 16) == 0) {
            this.expiresAt = null;
        } else {
            this.expiresAt = expiresAt;
        }
        if ((seenMask & 32) == 0) {
            this.lastTransition = null;
        } else {
            this.lastTransition = lastTransition;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudVaultRotation)) {
            return false;
        }
        CloudVaultRotation cloudVaultRotation = (CloudVaultRotation) obj;
        // Compares all six fields; areEqual compares expiresAt by value rather than by reference
        // and delegates lastTransition to CloudVaultTransition.equals.
        return Intrinsics.areEqual(this.state, cloudVaultRotation.state) && this.rotatedAt == cloudVaultRotation.rotatedAt && Intrinsics.areEqual(this.label, cloudVaultRotation.label) && Intrinsics.areEqual(this.platform, cloudVaultRotation.platform) && Intrinsics.areEqual(this.expiresAt, cloudVaultRotation.expiresAt) && Intrinsics.areEqual(this.lastTransition, cloudVaultRotation.lastTransition);
    }

    @Override
    public final int hashCode() {
        // Starts from state.hashCode() * 31 with rotatedAt folded in; state is dereferenced
        // without a null check, unlike the nullable fields below.
        int hash = FailureInfo.hashLong(this.state.hashCode() * 31, 31, this.rotatedAt);
        String label = this.label;
        int transitionHash = 0;
        // Each nullable field adds 0 when null and the running value is multiplied by 31 before
        // the next field; lastTransition is added last with no further multiply.
        int hashCode = (hash + (label == null ? 0 : label.hashCode())) * 31;
        String platform = this.platform;
        int hashCode2 = (hashCode + (platform == null ? 0 : platform.hashCode())) * 31;
        Long expiresAt = this.expiresAt;
        int hashCode3 = (hashCode2 + (expiresAt == null ? 0 : expiresAt.hashCode())) * 31;
        CloudVaultTransition cloudVaultTransition = this.lastTransition;
        if (cloudVaultTransition != null) {
            transitionHash = cloudVaultTransition.hashCode();
        }
        return hashCode3 + transitionHash;
    }

    @Override
    public final String toString() {
        // lastTransition is printed through its own toString, and null fields print as null.
        return "CloudVaultRotation(state=" + this.state + ", rotatedAt=" + this.rotatedAt + ", label=" + this.label + ", platform=" + this.platform + ", expiresAt=" + this.expiresAt + ", lastTransition=" + this.lastTransition + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // All six elements are optional (true), so this descriptor never produces a
            // missing-field error; indices 0..5 follow addElement order.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.CloudVaultRotation", INSTANCE, 6);
            pluginDescriptor.addElement("state", true);
            pluginDescriptor.addElement("rotated_at", true);
            pluginDescriptor.addElement("label", true);
            pluginDescriptor.addElement("platform", true);
            pluginDescriptor.addElement("expires_at", true);
            pluginDescriptor.addElement("last_transition", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final CloudVaultRotation deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Placeholders for absent elements; the constructor discards them because their bits
            // stay clear.
            int seenMask = 0;
            String state = null;
            String label = null;
            String platform = null;
            Long expiresAt = null;
            CloudVaultTransition lastTransition = null;
            long rotatedAt = 0L;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop; each decoded index sets bit 1 << index, and a repeated element
                // overwrites the earlier value.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        state = input.decodeStringElement(desc, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        rotatedAt = input.decodeLongElement(desc, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        label = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, label);
                        seenMask |= 4;
                        break;
                    case 3:
                        platform = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, platform);
                        seenMask |= 8;
                        break;
                    case 4:
                        // An explicit null sets bit 16 while an absent element does not, but in
                        // both cases expiresAt ends up null.
                        expiresAt = (Long) input.decodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, expiresAt);
                        seenMask |= 16;
                        break;
                    case 5:
                        // The nested decode runs CloudVaultTransition's own required-field check,
                        // so a last_transition missing kind, at or vault_id fails the whole
                        // rotation decode.
                        lastTransition = (CloudVaultTransition) input.decodeNullableSerializableElement(desc, 5, CloudVaultTransition.$serializer.INSTANCE, lastTransition);
                        seenMask |= 32;
                        break;
                    default:
                        // Any index outside 0..5 raises UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            return new CloudVaultRotation(seenMask, state, rotatedAt, label, platform, expiresAt, lastTransition);
        }

        public final void serialize(Encoder encoder, CloudVaultRotation cloudVaultRotation) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // state is compared by value with "none", the constructor default. Every property here
            // is skipped when it equals its default unless output.shouldEncodeElementDefault(desc, 0) holds, so a round trip
            // restores the same values.
            if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(cloudVaultRotation.state, "none")) {
                output.encodeStringElement(desc, 0, cloudVaultRotation.state);
            }
            // With no defaults requested, a rotation holding only defaults (state "none",
            // rotatedAt 0, all else null) encodes as an empty structure.
            if (output.shouldEncodeElementDefault(desc, 1) || cloudVaultRotation.rotatedAt != 0) {
                output.encodeLongElement(desc, 1, cloudVaultRotation.rotatedAt);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || cloudVaultRotation.label != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, cloudVaultRotation.label);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || cloudVaultRotation.platform != null) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, cloudVaultRotation.platform);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || cloudVaultRotation.expiresAt != null) {
                output.encodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, cloudVaultRotation.expiresAt);
            }
            if (output.shouldEncodeElementDefault(desc, 5) || cloudVaultRotation.lastTransition != null) {
                output.encodeNullableSerializableElement(desc, 5, CloudVaultTransition.$serializer.INSTANCE, cloudVaultRotation.lastTransition);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (CloudVaultRotation) obj);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            // The order must match the descriptor indices; the four nullable elements use nullable
            // wrappers.
            return new KSerializer[]{stringSerializer, longSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(CloudVaultTransition.$serializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Empty because CloudVaultRotation has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<CloudVaultRotation> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
