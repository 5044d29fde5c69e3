/*
 * Wraps a mesh response as a status code, an optional message and an optional payload of a
 * caller-chosen type, and converts it to and from kotlinx.serialization structures. The payload
 * type varies, so a new serializer instance is built around the payload's serializer on each
 * request for one. That instance keeps the payload serializer in typeSerial0 and uses it both to
 * decode and to encode data. Every element is optional: deserialize records in seen which ones
 * were present, the constructor substitutes 0 or null for the rest, and serialize leaves out any
 * field still holding that default unless the format asks for defaults.
 */
package ai.mainfunc.terminal.data.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Generic mesh response envelope {@code {status, message, data}}; every field is
 * optional and left out of the output when it holds its default.
 */
public final class MeshEnvelope<T> {

    /**
     * Kotlin-style factory that needs the payload serializer and returns a new envelope
     * serializer.
     */
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (MeshEnvelope.serializer(dataSerializer)). */
    public static <T> KSerializer<MeshEnvelope<T>> serializer(KSerializer<T> typeSerial0) {
        // A new serializer is built around typeSerial0 on every call; none is cached.
        return new $serializer<>(typeSerial0);
    }
    /**
     * 0 when status was absent, and serialize treats 0 as the default to skip.
     */
    public final int status;
    public final String message;
    /**
     * Typed only through the unchecked cast in the constructor; the actual runtime type depends on
     * typeSerial0.
     */
    public final T data;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MeshEnvelope", null, 3);
        desc.addElement("status", true);
        desc.addElement("message", true);
        desc.addElement("data", true);
    }

    /** Deserialization constructor; {@code seen} marks which fields were present. */
    public MeshEnvelope(int seen, int status, Object data, String message) {
        // data comes before message in the parameter list, and deserialize passes them in that
        // order. Example: input {"message":"ok"} gives seen 2, so status becomes 0, message
        // becomes "ok" and data stays null.
        this.status = (seen & 1) == 0 ? 0 : status;
        if ((seen & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((seen & 4) == 0) {
            this.data = null;
        } else {
            // Unchecked cast, so a type mismatch only surfaces where data is later used as T.
            this.data = (T) data;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MeshEnvelope)) {
            return false;
        }
        MeshEnvelope envelope = (MeshEnvelope) other;
        int status = envelope.status;
        if (this.status != status) {
            return false;
        }
        if (!Intrinsics.areEqual(message, envelope.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, envelope.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null message or null data adds 0 at its step.
        int i = Integer.hashCode(status) * 31;
        String message = this.message;
        int i2 = (i + (message == null ? 0 : message.hashCode())) * 31;
        Object data = this.data;
        return i2 + (data != null ? data.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MeshEnvelope(status=" + status + ", message=" + message + ", data=" + data + ")";
    }

    @Deprecated
    public static final class $serializer<T> implements GeneratedSerializer {
        public static final int $stable = 8;
        /**
         * Each instance owns its own descriptor, built in the private constructor with the
         * instance itself as the serializer.
         */
        private final SerialDescriptor descriptor;
        private KSerializer typeSerial0;

        private $serializer() {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MeshEnvelope", this, 3);
            desc.addElement("status", true);
            desc.addElement("message", true);
            desc.addElement("data", true);
            descriptor = desc;
        }

        /**
         * Runs the private constructor first, so the descriptor exists before typeSerial0 is
         * checked and stored.
         */
        public $serializer(KSerializer typeSerial0) {
            this();
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            this.typeSerial0 = typeSerial0;
        }

        private final KSerializer getTypeSerial0() {
            return typeSerial0;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final MeshEnvelope<T> deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = this.descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            String message = null;
            int more = 1;
            int seen = 0;
            int status = 0;
            Object data = null;
            while (more != 0) {
                int index = beginStructure.decodeElementIndex(desc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            // Decoded with typeSerial0 along a nullable path, so an explicit null
                            // for data is accepted and still sets bit 4.
                            data = beginStructure.decodeNullableSerializableElement(desc, 2, typeSerial0, data);
                            seen |= 4;
                            continue;
                        }
                        message = (String) beginStructure.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, message);
                        seen |= 2;
                        continue;
                    }
                    // status is a plain int element, so a null value is not accepted here.
                    status = beginStructure.decodeIntElement(desc, 0);
                    seen |= 1;
                    continue;
                }
                more = 0;
            }
            beginStructure.endStructure(desc);
            return new MeshEnvelope<>(seen, status, data, message);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            // Reports the payload serializer as the single type-parameter serializer.
            return new KSerializer[]{typeSerial0};
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer messageSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            // The payload slot is wrapped as nullable to match the nullable decoding of data.
            KSerializer dataSerializer = BuiltinSerializersKt.getNullable(typeSerial0);
            return new KSerializer[]{IntSerializer.INSTANCE, messageSerializer, dataSerializer};
        }

        public final void serialize(Encoder encoder, MeshEnvelope<T> value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = this.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            KSerializer typeSerial0 = this.typeSerial0;
            Companion companion = MeshEnvelope.Companion;
            boolean encodeStatus = output.shouldEncodeElementDefault(desc, 0);
            int status = value.status;
            // Example: with defaults off, status 200 is written and status 0 is left out; the
            // omitted status decodes back to 0 anyway.
            if (encodeStatus || status != 0) {
                output.encodeIntElement(desc, 0, status);
            }
            boolean encodeMessage = output.shouldEncodeElementDefault(desc, 1);
            String message = value.message;
            if (encodeMessage || message != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, message);
            }
            boolean encodeData = output.shouldEncodeElementDefault(desc, 2);
            Object data = value.data;
            if (encodeData || data != null) {
                // data is written with the payload serializer given at construction.
                output.encodeNullableSerializableElement(desc, 2, typeSerial0, data);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge from the untyped interface method using a raw cast; the payload type is not
            // checked here.
            serialize(encoder, (MeshEnvelope) obj);
        }
    }

    public static final class Companion {
        /**
         * Rejects a null typeSerial0, then builds a new serializer, just like the static
         * serializer method.
         */
        public final <T> KSerializer serializer(KSerializer typeSerial0) {
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            return new $serializer<>(typeSerial0);
        }
    }
}
