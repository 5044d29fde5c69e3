/*
 * Holds one group record with an id, a label, an optional parent id, color and icon, and an update
 * timestamp, and converts it to and from a structured format through the nested $serializer.
 * Decoding runs through deserialize: it reads elements in whatever order the decoder yields them,
 * sets bit 1<<index in a mask for each element it reads, and hands that mask to the masked
 * constructor. The constructor rejects input that lacks id, label or updated_at, and sets each
 * optional field that was not seen to null. Encoding always writes the three required elements,
 * and writes an optional one only when it is non-null or the encoder asks for defaults. equals,
 * hashCode and toString all cover the same six fields.
 */
package ai.mainfunc.terminal.data.sync.dto;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable(with = CloudGroup.$serializer.class)
public final class CloudGroup {

    /**
     * Its serializer() returns the same singleton as the static serializer(), so every route
     * reaches one shared instance.
     */
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (CloudGroup.serializer()). */
    public static KSerializer<CloudGroup> serializer() {
        return $serializer.INSTANCE;
    }

    /**
     * Required on decode (bit 1). hashCode calls id.hashCode() directly, so it expects a non-null
     * id.
     */
    public final String id;

    public final String label;

    /**
     * Null both when parent_id is absent from the input (bit 4 clear) and when it arrives as an
     * explicit null, so the two cases can't be told apart after decoding.
     */
    public final String parentId;

    public final String color;

    public final String icon;

    /**
     * Required on decode (bit 32). equals compares it by value, and it is the last term added in
     * hashCode.
     */
    public final long updatedAt;

    public static final class Companion {
        public final KSerializer<CloudGroup> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the serializer; the bits of seen mark the fields present in the input.
    public CloudGroup(int seen, String id, String label, String parentId, String color, String icon, long updatedAt) {
        // 35 is 1|2|32, the bits of element indexes 0 (id), 1 (label) and 5 (updated_at). For
        // example, seen = 7 (id, label, parent_id) gives 7 & 35 = 3, which is not 35, so the
        // missing updated_at is reported. The optional bits 4, 8 and 16 never affect this check.
        if (35 != (seen & 35)) {
            // The helper compares seen with 35 against the descriptor and throws an exception
            // naming the missing elements. The throw after it never runs; it only ends the path
            // for the compiler, so the final fields need no assignment on this branch.
            PluginExceptionsKt.throwMissingFieldException(seen, 35, $serializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.id = id;
        this.label = label;

        if ((seen & 4) == 0) {
            this.parentId = null;
        } else {
            this.parentId = parentId;
        }

        if ((seen & 8) == 0) {
            this.color = null;
        } else {
            this.color = color;
        }

        if ((seen & 16) == 0) {
            this.icon = null;
        } else {
            this.icon = icon;
        }
        this.updatedAt = updatedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudGroup)) {
            return false;
        }
        CloudGroup group = (CloudGroup) obj;

        // Each field is compared with the null-safe Intrinsics.areEqual, in declaration order, and
        // the first mismatch returns false. updatedAt is compared with ==.
        String groupA = group.id;
        if (!Intrinsics.areEqual(this.id, groupA)) {
            return false;
        }

        CloudGroup group2 = (CloudGroup) obj;
        String groupB = group2.label;
        if (!Intrinsics.areEqual(this.label, groupB)) {
            return false;
        }

        CloudGroup group3 = (CloudGroup) obj;
        String groupC = group3.parentId;
        if (!Intrinsics.areEqual(this.parentId, groupC)) {
            return false;
        }

        CloudGroup group4 = (CloudGroup) obj;
        String groupD = group4.color;
        if (!Intrinsics.areEqual(this.color, groupD)) {
            return false;
        }

        CloudGroup group5 = (CloudGroup) obj;
        String groupE = group5.icon;
        if (!Intrinsics.areEqual(this.icon, groupE)) {
            return false;
        }

        CloudGroup group6 = (CloudGroup) obj;
        return this.updatedAt == group6.updatedAt;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain in field order, with a null optional field adding 0,
        // so equal objects get equal hashes. With all three optional fields null, this reduces to
        // (id.hashCode()*31 + label.hashCode())*31^4 + Long.hashCode(updatedAt).
        return Long.hashCode(this.updatedAt) +
            (((((((this.label.hashCode() + (this.id.hashCode() * 31)) * 31)
                + (this.parentId == null ? 0 : this.parentId.hashCode())) * 31)
                + (this.color == null ? 0 : this.color.hashCode())) * 31)
                + (this.icon == null ? 0 : this.icon.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        String id = this.id;
        String label = this.label;
        String parentId = this.parentId;
        String color = this.color;
        String icon = this.icon;
        long updatedAt = this.updatedAt;
        // StringBuilder.append prints a null optional field as the text null.
        StringBuilder builder = new StringBuilder();
        builder.append("CloudGroup(id=");
        builder.append(id);
        builder.append(", label=");
        builder.append(label);
        builder.append(", parentId=");
        builder.append(parentId);
        builder.append(", color=");
        builder.append(color);
        builder.append(", icon=");
        builder.append(icon);
        builder.append(", updatedAt=");
        builder.append(updatedAt);
        builder.append(")");
        return builder.toString();
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer<CloudGroup> {
        /**
         * Built once in the static block and shared by deserialize, serialize and the
         * constructor's missing-field error.
         */
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;
        public static final int $stable = 8;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The order of addElement calls fixes each element's index. deserialize's cases,
            // serialize's index arguments, childSerializers' slots and the constructor's bits
            // (1<<index) all depend on it, so reordering would route values into the wrong fields.
            // The second argument marks an element optional; only parent_id, color and icon are
            // optional, which matches the required mask 35.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.CloudGroup", serializer, 6);
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("label", false);
            pluginDescriptor.addElement("parent_id", true);
            pluginDescriptor.addElement("color", true);
            pluginDescriptor.addElement("icon", true);
            pluginDescriptor.addElement("updated_at", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns one serializer per element in descriptor order. id and label use the plain
            // string serializer, the three optional strings use nullable wrappers, and updated_at
            // uses LongSerializer.
            KSerializer serializer = StringSerializer.INSTANCE;
            KSerializer requiredSerializer = serializer;
            return new KSerializer[]{requiredSerializer, requiredSerializer, BuiltinSerializersKt.getNullable(serializer), BuiltinSerializersKt.getNullable(serializer), BuiltinSerializersKt.getNullable(serializer), LongSerializer.INSTANCE};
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
        public CloudGroup deserialize(Decoder decoder) {
            SerialDescriptor desc = $serializer.descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);
            // Each decoded element ORs in bit 1<<index. The locals start at null or 0 and reach
            // the object only through the constructor, which checks the required bits and
            // overrides any optional value whose bit is clear.
            int bitmask = 0;
            String id = null;
            String label = null;
            String parentId = null;
            String color = null;
            String icon = null;
            long updatedAt = 0L;
            boolean flag = true;

            while (flag) {
                // Returns the index of the next element present in the input, or -1 once the
                // structure has no more elements; the loop runs until -1.
                int indexOrNull = dec.decodeElementIndex(desc);

                if (indexOrNull != -1) {
                    switch (indexOrNull) {
                        case 0:
                            id = dec.decodeStringElement(desc, 0);
                            bitmask |= 1;
                            break;

                        case 1:
                            label = dec.decodeStringElement(desc, 1);
                            bitmask |= 2;
                            break;

                        case 2:
                            // The bit is set even when the value decodes to null, so an explicit
                            // null counts as present and passes through as null.
                            parentId = (String) dec.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, parentId);
                            bitmask |= 4;
                            break;

                        case 3:
                            color = (String) dec.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, color);
                            bitmask |= 8;
                            break;

                        case 4:
                            icon = (String) dec.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, icon);
                            bitmask |= 16;
                            break;

                        case 5:
                            updatedAt = dec.decodeLongElement(desc, 5);
                            bitmask |= 32;
                            break;

                        default:
                            // Any index outside 0..5 is reported as an unknown field instead of
                            // being silently skipped.
                            throw new UnknownFieldException(indexOrNull);
                    }
                } else {
                    flag = false;
                }
            }

            // The structure is closed before construction, so a missing required field is reported
            // only after the whole object has been read.
            dec.endStructure(desc);
            return new CloudGroup(bitmask, id, label, parentId, color, icon, updatedAt);
        }

        public final void serialize(Encoder encoder, CloudGroup group) {
            CloudGroup cloudGroup = group;
            SerialDescriptor serialDescriptor = $serializer.descriptor;

            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            compositeEncoder.encodeStringElement(serialDescriptor, 0, cloudGroup.id);
            compositeEncoder.encodeStringElement(serialDescriptor, 1, cloudGroup.label);

            // The element is written only when it is non-null or shouldEncodeElementDefault is
            // true (for example, a Json instance with encodeDefaults). A null parentId therefore
            // normally leaves the key out, and decoding it gives null again.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || cloudGroup.parentId != null) {
                String parentId = cloudGroup.parentId;
                StringSerializer serializer = StringSerializer.INSTANCE;

                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, serializer, parentId);
            }

            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || cloudGroup.color != null) {
                String color = cloudGroup.color;
                StringSerializer serializer = StringSerializer.INSTANCE;
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, serializer, color);
            }

            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || cloudGroup.icon != null) {
                String icon = cloudGroup.icon;
                StringSerializer serializer = StringSerializer.INSTANCE;

                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, serializer, icon);
            }

            // Always written, because decoding requires bit 32.
            compositeEncoder.encodeLongElement(serialDescriptor, 5, cloudGroup.updatedAt);
            compositeEncoder.endStructure(serialDescriptor);
        }
    }
}
