/*
 * Holds a record of an optional integer status, an optional account email and two optional lists
 * of strings, block reasons and warnings. $serializer converts it to and from structured formats.
 * Its descriptor maps the fields to the keys status, account_email, block_reasons and warnings at
 * indexes 0 to 3. Decoding sets one mask bit per key it meets, and the constructor uses the mask
 * to null out absent fields. Encoding writes the fields in index order and leaves out nulls unless
 * the format asks for defaults. The two list fields use the list serializers held in
 * $childSerializers, which deserialize, serialize and childSerializers all index by element
 * number.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DeletionPreflight {
    public static final Companion Companion = new Companion();
    /**
     * Per-element serializers, indexed like the descriptor. Slots 0 and 1 are null because those
     * elements use IntSerializer and StringSerializer directly. Slots 2 and 3 hold the list
     * serializers.
     */
    public static final KSerializer[] $childSerializers;
    public final Integer status;
    public final String accountEmail;
    /**
     * Raw List. deserialize fills it with whatever the string list serializer produces, so its
     * entries are strings when decoded.
     */
    public final List blockReasons;
    public final List warnings;

    static {
        StringSerializer element;
        // Both list serializers wrap the same StringSerializer. The assignment inside the first
        // constructor call stores it in the local so the second call can reuse it.
        $childSerializers = new KSerializer[]{null, null, new ArrayListSerializer(element = StringSerializer.INSTANCE), new ArrayListSerializer(element)};
    }

    // Bit n of seen is set when property n was present in the input; absent properties become null.
    public DeletionPreflight(int seen, Integer status, String accountEmail, List blockReasons, List warnings) {
        // Example: input holding only status and warnings gives seen = 1 | 8 = 9. accountEmail and
        // blockReasons are then stored as null.
        if ((seen & 1) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
        if ((seen & 2) == 0) {
            this.accountEmail = null;
        } else {
            this.accountEmail = accountEmail;
        }
        if ((seen & 4) == 0) {
            this.blockReasons = null;
        } else {
            this.blockReasons = blockReasons;
        }
        if ((seen & 8) == 0) {
            this.warnings = null;
        } else {
            this.warnings = warnings;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeletionPreflight)) {
            return false;
        }
        DeletionPreflight preflight = (DeletionPreflight) other;
        Integer status = preflight.status;
        if (!Intrinsics.areEqual(this.status, status)) {
            return false;
        }
        if (!Intrinsics.areEqual(accountEmail, preflight.accountEmail)) {
            return false;
        }
        // Lists compare by content and order through their own equals. The same reasons in a
        // different order make two records unequal.
        if (!Intrinsics.areEqual(blockReasons, preflight.blockReasons)) {
            return false;
        }
        if (!Intrinsics.areEqual(warnings, preflight.warnings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer status = this.status;
        // Same 31-multiplier chain in field order: status, accountEmail, blockReasons, warnings. A
        // null field adds 0, and a list's hash depends on the order of its elements.
        int withStatus = (status == null ? 0 : status.hashCode()) * 31;
        String accountEmail = this.accountEmail;
        int withEmail = (withStatus + (accountEmail == null ? 0 : accountEmail.hashCode())) * 31;
        List blockReasons = this.blockReasons;
        int withReasons = (withEmail + (blockReasons == null ? 0 : blockReasons.hashCode())) * 31;
        List warnings = this.warnings;
        return withReasons + (warnings != null ? warnings.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Plain string concatenation, so null fields print as "null" and lists print through their
        // own toString.
        return "DeletionPreflight(status=" + status + ", accountEmail=" + accountEmail + ", blockReasons=" + blockReasons + ", warnings=" + warnings + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Four optional elements. The key strings use underscores and differ from the field
            // names, so renaming a Java field leaves the wire keys unchanged, while editing these
            // strings changes them.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.auth.DeletionPreflight", INSTANCE, 4);
            serialDescriptor.addElement("status", true);
            serialDescriptor.addElement("account_email", true);
            serialDescriptor.addElement("block_reasons", true);
            serialDescriptor.addElement("warnings", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final DeletionPreflight deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // Fetched once before the loop, so the list elements decode with the same serializers
            // that serialize uses.
            KSerializer[] serializers = DeletionPreflight.$childSerializers;
            int seen = 0;
            Integer status = null;
            String accountEmail = null;
            List blockReasons = null;
            List warnings = null;
            int reading = 1;
            while (reading != 0) {
                // A return of -1 means there are no further keys and ends the loop.
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    // Indexes outside 0..3 are not in the descriptor and abort
                                    // with UnknownFieldException.
                                    throw new UnknownFieldException(index);
                                }
                                // A repeated warnings key decodes again with the current list as
                                // the previous value, and the bit stays set.
                                warnings = (List) composite.decodeNullableSerializableElement(descriptor, 3, serializers[3], warnings);
                                seen |= 8;
                                continue;
                            }
                            blockReasons = (List) composite.decodeNullableSerializableElement(descriptor, 2, serializers[2], blockReasons);
                            seen |= 4;
                            continue;
                        }
                        // accountEmail and status use the shared string and int serializers
                        // directly, which is why their $childSerializers slots stay null.
                        accountEmail = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, accountEmail);
                        seen |= 2;
                        continue;
                    }
                    status = (Integer) composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, status);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            composite.endStructure(descriptor);
            // seen decides which fields keep their decoded values and which become null.
            return new DeletionPreflight(seen, status, accountEmail, blockReasons, warnings);
        }

        public final void serialize(Encoder encoder, DeletionPreflight value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            Companion companion = DeletionPreflight.Companion;
            boolean encodeStatus = composite.shouldEncodeElementDefault(descriptor, 0);
            Integer status = value.status;
            // A non-null status is always written. A null status is written only when the format
            // asks for default elements.
            if (encodeStatus || status != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, status);
            }
            boolean encodeEmail = composite.shouldEncodeElementDefault(descriptor, 1);
            String accountEmail = value.accountEmail;
            if (encodeEmail || accountEmail != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, accountEmail);
            }
            boolean encodeReasons = composite.shouldEncodeElementDefault(descriptor, 2);
            // Same array that deserialize used, so slots 2 and 3 encode lists exactly as they
            // decode.
            KSerializer[] serializers = DeletionPreflight.$childSerializers;
            List blockReasons = value.blockReasons;
            // An empty list is not null, so it is always written. Only a null list depends on the
            // format's default setting.
            if (encodeReasons || blockReasons != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, serializers[2], blockReasons);
            }
            boolean encodeWarnings = composite.shouldEncodeElementDefault(descriptor, 3);
            List warnings = value.warnings;
            if (encodeWarnings || warnings != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, serializers[3], warnings);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for untyped callers; any other class fails the cast.
            serialize(encoder, (DeletionPreflight) value);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = DeletionPreflight.$childSerializers;
            // Nullable wrappers in index order. Slots 2 and 3 reuse the shared list serializers
            // rather than building new ones.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(serializers[2]), BuiltinSerializersKt.getNullable(serializers[3])};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<DeletionPreflight> serializer() {
            // Returns the same shared INSTANCE as the static serializer() below.
            return $serializer.INSTANCE;
        }
    }

    // The Kotlin callers write DeletionPreflight.serializer(), as on a Kotlin companion.
    public static KSerializer<DeletionPreflight> serializer() {
        return $serializer.INSTANCE;
    }
}
