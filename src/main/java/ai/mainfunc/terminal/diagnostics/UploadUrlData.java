/*
 * Holds a JSON object with two required string members, upload_url and private_storage_url,
 * exposed as uploadUrl and privateStorageUrl, together with its kotlinx.serialization serializer.
 * Decoding records the members seen in a two-bit mask, and the constructor rejects the object
 * unless both bits are set, so every decoded instance has both strings. Encoding always writes
 * both members in index order. UploadUrlEnvelope nests this type as its data member, so a missing
 * URL here fails the decode of the whole envelope.
 */
package ai.mainfunc.terminal.diagnostics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import A1.RememberValue;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

public final class UploadUrlData {
    public static final Companion Companion = new Companion();
    public final String privateStorageUrl;
    public final String uploadUrl;

    // Both elements are required; a missing one is reported against the descriptor
    public UploadUrlData(int seenMask, String uploadUrl, String privateStorageUrl) {
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.uploadUrl = uploadUrl;
        this.privateStorageUrl = privateStorageUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadUrlData)) {
            return false;
        }
        UploadUrlData uploadUrlData = (UploadUrlData) other;
        if (Intrinsics.areEqual(this.uploadUrl, uploadUrlData.uploadUrl) && Intrinsics.areEqual(this.privateStorageUrl, uploadUrlData.privateStorageUrl)) {
            return true;
        }
        return false;
    }

    public final String getPrivateStorageUrl() {
        return this.privateStorageUrl;
    }

    public final String getUploadUrl() {
        return this.uploadUrl;
    }

    @Override
    public final int hashCode() {
        // The usual 31-based chain, uploadUrl * 31 + privateStorageUrl. It dereferences both
        // fields, which the both-present check in the constructor ensures for decoded instances.
        return this.privateStorageUrl.hashCode() + (this.uploadUrl.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UploadUrlData(uploadUrl=");
        sb.append(this.uploadUrl);
        sb.append(", privateStorageUrl=");
        return RememberValue.appendAndBuild(sb, this.privateStorageUrl, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.diagnostics.UploadUrlData", serializer, 2);
            // false marks each member required; the JSON names are snake_case while the Java
            // fields are camelCase.
            generatedDescriptor.addElement("upload_url", false);
            generatedDescriptor.addElement("private_storage_url", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One serializer per element, in index order: upload_url, then private_storage_url.
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final UploadUrlData deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String privateStorageUrl = null;
            int reading = 1;
            int i = 0;
            String uploadUrl = null;
            while (reading != 0) {
                // Reads members in whatever order they arrive until -1 marks the end. If the
                // decoder yields a member twice, the later value wins; an unexpected index throws
                // UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = 0;
                } else if (index == 0) {
                    uploadUrl = input.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    privateStorageUrl = input.decodeStringElement(serialDescriptor, 1);
                    i |= 2;
                }
            }
            input.endStructure(serialDescriptor);
            // The constructor, not this loop, decides whether a required member is missing.
            return new UploadUrlData(i, uploadUrl, privateStorageUrl);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, UploadUrlData value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // No null or default check is needed because both members are required strings.
            output.encodeStringElement(serialDescriptor, 0, value.uploadUrl);
            output.encodeStringElement(serialDescriptor, 1, value.privateStorageUrl);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method; a value of another type fails with
            // ClassCastException.
            serialize(encoder, (UploadUrlData) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
