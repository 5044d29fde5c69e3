/*
 * Holds a sync response (an integer status and a list of result items) and its
 * kotlinx.serialization serializer. Both elements are optional. On decoding, a missing element
 * falls back through the mask constructor to status 0 or an empty list. On encoding, a field equal
 * to that default is skipped unless the format asks for defaults. The no-argument constructor
 * yields the same defaults, so it encodes to a structure with no elements.
 */
package ai.mainfunc.terminal.data.sync.dto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import static kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

import kotlin.collections.EmptyList;

import java.util.List;

public final class SyncResponse {
	public static final Companion Companion = new Companion();

	/** The serializer, as Kotlin callers name it (SyncResponse.serializer()). */
	public static KSerializer<SyncResponse> serializer() {
		return $serializer.INSTANCE;
	}

	public final List<SyncResultItem> data;

	public final int status;
	/**
	 * Index 0 is null because status is read and written with the int element methods. Index 1 is
	 * the list serializer for SyncResultItem.
	 */
	public static final KSerializer[] $childSerializers = {null, new ArrayListSerializer(SyncResultItem.$serializer.INSTANCE)};

	// Used by the serializer; each bit of seen marks a field that was decoded.
	public SyncResponse(int seen, int status, List data) {
		// Bit 1 marks status and bit 2 marks data. For example, input with only status 3 gives
		// seen = 1, status 3, and data set to the empty list. Input with neither element gives
		// seen = 0, status 0 and an empty list.
		this.status = (seen & 1) == 0 ? 0 : status;
		if ((seen & 2) == 0) {
			this.data = (List) EmptyList.INSTANCE;
		} else {
			this.data = data;
		}
	}

	public final int getStatus() {
		return this.status;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SyncResponse)) {
			return false;
		}
		SyncResponse syncResponse = (SyncResponse) other;
		return this.status == syncResponse.status && Intrinsics.areEqual(this.data, syncResponse.data);
	}

	@Override
	public int hashCode() {
		// The status hash is multiplied by 31 and the data hash is added, matching the two fields
		// compared in equals.
		return this.data.hashCode() + (Integer.hashCode(this.status) * 31);
	}

	@Override
	public String toString() {
		return "SyncResponse(status=" + this.status + ", data=" + this.data + ")";
	}

	/**
	 * These values match the defaults applied when an element is missing on decoding.
	 */
	public SyncResponse() {
		this.status = 0;
		this.data = (List) EmptyList.INSTANCE;
	}

	public static final class Companion {
		public final KSerializer<SyncResponse> serializer() {
			return SyncResponse.$serializer.INSTANCE;
		}
	}

	@Deprecated
	public static final class $serializer implements GeneratedSerializer<SyncResponse> {
		public static final int $stable;

		public static final $serializer INSTANCE;
		private static final SerialDescriptor descriptor;

		static {
			$serializer serializer = new $serializer();
			INSTANCE = serializer;
			$stable = 8;
			PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.SyncResponse", serializer, 2);
			// Both elements are marked optional, so an empty input decodes without a missing-field
			// error.
			pluginGeneratedSerialDescriptor.addElement("status", true);
			pluginGeneratedSerialDescriptor.addElement("data", true);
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
			return new KSerializer[]{IntSerializer.INSTANCE, SyncResponse.$childSerializers[1]};
		}

		@Override // kotlinx.serialization.internal.GeneratedSerializer
		public KSerializer<?>[] typeParametersSerializers() {
			return EMPTY_SERIALIZER_ARRAY;
		}

		@Override // kotlinx.serialization.KSerializer
		public SyncResponse deserialize(Decoder decoder) {
			int i;
			int i2;
			List list;
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor descriptor2 = getDescriptor();
			CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor2);
			KSerializer[] kSerializerArr = SyncResponse.$childSerializers;
			List list2 = null;
			i = 0;
			i2 = 0;
			boolean z = true;
			while (z) {
				// Index -1 ends the loop. Any index other than 0 or 1 throws
				// UnknownFieldException.
				int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(descriptor2);
				if (iDecodeElementIndex == -1) {
					z = false;
				} else if (iDecodeElementIndex == 0) {
					i = compositeDecoderBeginStructure.decodeIntElement(descriptor2, 0);
					i2 |= 1;
				} else {
					if (iDecodeElementIndex != 1) {
						throw new UnknownFieldException(iDecodeElementIndex);
					}
					list2 = (List) compositeDecoderBeginStructure.decodeSerializableElement(descriptor2, 1, kSerializerArr[1], list2);
					i2 |= 2;
				}
			}
			list = list2;
			compositeDecoderBeginStructure.endStructure(descriptor2);
			// The argument order is mask, status, data, matching the mask constructor.
			return new SyncResponse(i2, i, list);
		}

		@Override // kotlinx.serialization.KSerializer
		public void serialize(Encoder encoder, SyncResponse value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			SerialDescriptor descriptor2 = getDescriptor();
			CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
			// A status of 0 is omitted. Decoding then restores 0, because bit 1 stays clear.
			if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 0) || value.status != 0) {
				compositeEncoderBeginStructure.encodeIntElement(descriptor2, 0, value.status);
			}
			// An empty list of any List type compares equal to EmptyList, so it is omitted. It
			// decodes back as EmptyList, which equals the original.
			if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 1) || !Intrinsics.areEqual(value.data, EmptyList.INSTANCE)) {
				compositeEncoderBeginStructure.encodeSerializableElement(descriptor2, 1, SyncResponse.$childSerializers[1], value.data);
			}
			compositeEncoderBeginStructure.endStructure(descriptor2);
		}
	}
}
