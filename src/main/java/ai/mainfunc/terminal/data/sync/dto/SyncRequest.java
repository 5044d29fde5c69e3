/*
 * Holds a sync request (a list of actions plus an optional vault id and coverage revision) and
 * converts it to and from kotlinx.serialization formats. The $serializer singleton describes three
 * elements named actions, vault_id and coverage_revision. deserialize reads them in whatever order
 * the input gives, records each one seen as a bit in a mask, and hands the mask to the
 * four-argument constructor. That constructor rejects a missing actions and sets absent optional
 * fields to null. serialize always writes actions and skips a null optional field unless the
 * format asks for defaults.
 */
package ai.mainfunc.terminal.data.sync.dto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import static kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException;
import static kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

import java.util.List;

public final class SyncRequest {
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (SyncRequest.serializer()). */
    public static KSerializer<SyncRequest> serializer() {
        return $serializer.INSTANCE;
    }

    public final List<SyncAction> actions;

    public final String vaultId;
    /**
     * Index 0 wraps the SyncAction serializer in a list serializer. Indexes 1 and 2 are null
     * because the String and Int serializers for those fields are picked directly in
     * childSerializers, deserialize and serialize. The array is shared so the list serializer is
     * built once.
     */
    public static final KSerializer[] $childSerializers = {new ArrayListSerializer(SyncAction.Companion.serializer()), null, null};

    public final Integer coverageRevision;

    /**
     * A null actions makes checkNotNullParameter throw, so actions is never null. vaultId and
     * coverageRevision may be null.
     */
    public SyncRequest(List<SyncAction> actions, String vaultId, Integer coverageRevision) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        this.actions = actions;
        this.vaultId = vaultId;
        this.coverageRevision = coverageRevision;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyncRequest)) {
            return false;
        }
        SyncRequest syncRequest = (SyncRequest) other;
        // areEqual is null-safe, so two requests whose vaultId is null in both still compare equal
        // on that field.
        return Intrinsics.areEqual(this.actions, syncRequest.actions) && Intrinsics.areEqual(this.vaultId, syncRequest.vaultId) && Intrinsics.areEqual(this.coverageRevision, syncRequest.coverageRevision);
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with multiplier 31, and a null field adds 0.
        // Objects that are equal under equals therefore get the same hash.
        int iHashCode = this.actions.hashCode() * 31;
        String str = this.vaultId;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.coverageRevision;
        return iHashCode2 + (num != null ? num.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SyncRequest(actions=" + this.actions + ", vaultId=" + this.vaultId + ", coverageRevision=" + this.coverageRevision + ")";
    }

    public static final class Companion {
		public final KSerializer<SyncRequest> serializer() {
            return SyncRequest.$serializer.INSTANCE;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer<SyncRequest> {
        public static final int $stable;

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
			$serializer serializer = new $serializer();
			INSTANCE = serializer;
			$stable = 8;
			// The order of addElement calls fixes the indexes 0, 1 and 2 that deserialize and
			// serialize use. The boolean marks an element optional, so only actions is required.
			// The strings are the names used on the wire.
			PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.SyncRequest", serializer, 3);
			pluginGeneratedSerialDescriptor.addElement("actions", false);
			pluginGeneratedSerialDescriptor.addElement("vault_id", true);
			pluginGeneratedSerialDescriptor.addElement("coverage_revision", true);
			descriptor = pluginGeneratedSerialDescriptor;
		}

        private $serializer() {
        }

        @Override // kotlinx.serialization.KSerializer
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
			// The nullable wrappers tell the format that vault_id and coverage_revision may carry
			// an explicit null.
			return new KSerializer[]{SyncRequest.$childSerializers[0], BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
		}

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
			return EMPTY_SERIALIZER_ARRAY;
		}

        @Override // kotlinx.serialization.KSerializer
        public SyncRequest deserialize(Decoder decoder) {
            List list;
            String string;
            Integer num;
            int i;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor2);
            KSerializer[] kSerializerArr = $childSerializers;
            int i2 = 2;
            String str = null;
            List list2 = null;
            Integer num2 = null;
            int i3 = 0;
            boolean z = true;
            while (z) {
                // decodeElementIndex returns -1 once no elements remain. Any index other than 0, 1
                // or 2 ends decoding with UnknownFieldException.
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(descriptor2);
                if (iDecodeElementIndex == -1) {
                    z = false;
                } else if (iDecodeElementIndex == 0) {
                    // The value decoded so far is passed as the previous value for this element.
                    list2 = (List) compositeDecoderBeginStructure.decodeSerializableElement(descriptor2, 0, kSerializerArr[0], list2);
                    // Mask bits: 1 is actions, 2 is vault_id, 4 is coverage_revision. For example,
                    // input holding only actions and coverage_revision ends with seen = 1 | 4 = 5.
                    i3 |= 1;
                } else if (iDecodeElementIndex == 1) {
                    str = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, str);
                    i3 |= 2;
                } else {
                    if (iDecodeElementIndex != i2) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    num2 = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, i2, IntSerializer.INSTANCE, num2);
                    i3 |= 4;
                }
                i2 = 2;
            }
            list = list2;
            num = num2;
            String str2 = str;
            i = i3;
            string = str2;
            // The structure is closed after the loop and before the object is built, so the
            // decoder finishes reading this element first.
            compositeDecoderBeginStructure.endStructure(descriptor2);
			return new SyncRequest(i, list, string, num);
        }

        @Override // kotlinx.serialization.KSerializer
        public void serialize(Encoder encoder, SyncRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
            // actions has no default, so it is written unconditionally.
            compositeEncoderBeginStructure.encodeSerializableElement(descriptor2, 0, SyncRequest.$childSerializers[0], value.actions);
            // A null vault_id is left out unless the format requests defaults. On decoding, a
            // missing key leaves bit 2 clear, and the constructor turns that into null again.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 1) || value.vaultId != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, value.vaultId);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 2) || value.coverageRevision != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 2, IntSerializer.INSTANCE, value.coverageRevision);
            }
            compositeEncoderBeginStructure.endStructure(descriptor2);
        }
    }

    // Used by the serializer; each bit of seen marks a field that was decoded.
    public SyncRequest(int seen, List list, String str, Integer coverageRevision) {
		// If bit 1 is clear, throwMissingFieldException throws. The throw after it ends the branch
		// for Java's definite-assignment rules, so actions is only assigned from decoded input.
		if (1 != (seen & 1)) {
			throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.actions = list;
		// An absent key and an explicit null both end as null. With seen = 5, vaultId becomes null
		// and coverageRevision keeps its decoded value.
		if ((seen & 2) == 0) {
			this.vaultId = null;
		} else {
			this.vaultId = str;
		}
		if ((seen & 4) == 0) {
			this.coverageRevision = null;
		} else {
			this.coverageRevision = coverageRevision;
		}
    }
}
