/*
 * Holds a response made of eight optional string properties, serialized under the names status,
 * detail, message, vm_name, ssh_username, public_ip, fingerprint and result, and converts it to
 * and from serialized form through the nested $serializer. Decoding walks the element indexes the
 * decoder reports, keeps each value in a local and sets that element's bit in seenFields. The
 * constructor then keeps the values that were present and gives the rest a default: null for
 * status, detail and message, and an empty string for the other five. Encoding writes the elements
 * in descriptor order and leaves out any that still holds its default, unless the format asks for
 * defaults. Companion.serializer hands out the single $serializer instance.
 */
package ai.mainfunc.terminal.data.draberel;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import A1.RememberValue;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class DrabeRelRegisterKeyResponse {
    /**
     * status, detail and message may be null. In instances built by the deserializer, the other
     * five are never null: an absent key becomes an empty string, and a present one is read with
     * decodeStringElement.
     */
    public final String detail;
    public final String fingerprint;
    public final String message;
    public final String publicIp;
    public final String result;
    public final String sshUsername;
    public final String status;
    public final String vmName;
    /**
     * Entry point for callers that need this type's serializer; it returns the $serializer
     * singleton.
     */
    public static final Companion Companion = new Companion();

    // Each bit of seenFields marks a property that was present; absent ones take their default.
    public DrabeRelRegisterKeyResponse(int seenFields, String status, String detail, String message, String vmName, String sshUsername, String publicIp, String fingerprint, String result) {
        // Bit 1 is status, and each later property takes the next power of two, up to 128 for
        // result. For input carrying only status and vm_name, seenFields is 1|8 = 9. detail and
        // message then stay null, while sshUsername, publicIp, fingerprint and result become an
        // empty string.
        if ((seenFields & 1) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
        if ((seenFields & 2) == 0) {
            this.detail = null;
        } else {
            this.detail = detail;
        }
        if ((seenFields & 4) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((seenFields & 8) == 0) {
            this.vmName = "";
        } else {
            this.vmName = vmName;
        }
        if ((seenFields & 16) == 0) {
            this.sshUsername = "";
        } else {
            this.sshUsername = sshUsername;
        }
        if ((seenFields & 32) == 0) {
            this.publicIp = "";
        } else {
            this.publicIp = publicIp;
        }
        if ((seenFields & 64) == 0) {
            this.fingerprint = "";
        } else {
            this.fingerprint = fingerprint;
        }
        if ((seenFields & 128) == 0) {
            this.result = "";
        } else {
            this.result = result;
        }
    }

    /**
     * Compares all eight properties by value. Intrinsics.areEqual treats two nulls as equal, so
     * two responses that both lack detail can still be equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrabeRelRegisterKeyResponse)) {
            return false;
        }
        DrabeRelRegisterKeyResponse drabeRelRegisterKeyResponse = (DrabeRelRegisterKeyResponse) obj;
        return Intrinsics.areEqual(this.status, drabeRelRegisterKeyResponse.status) && Intrinsics.areEqual(this.detail, drabeRelRegisterKeyResponse.detail) && Intrinsics.areEqual(this.message, drabeRelRegisterKeyResponse.message) && Intrinsics.areEqual(this.vmName, drabeRelRegisterKeyResponse.vmName) && Intrinsics.areEqual(this.sshUsername, drabeRelRegisterKeyResponse.sshUsername) && Intrinsics.areEqual(this.publicIp, drabeRelRegisterKeyResponse.publicIp) && Intrinsics.areEqual(this.fingerprint, drabeRelRegisterKeyResponse.fingerprint) && Intrinsics.areEqual(this.result, drabeRelRegisterKeyResponse.result);
    }

    /**
     * Multiplies by 31 between properties in declaration order. The three nullable strings add 0
     * when null. vmName, sshUsername, publicIp and fingerprint are folded in through
     * RememberValue.combineHash with 31. result's hash is added last. The five non-nullable
     * strings are dereferenced with no null check, which holds for instances built by the
     * deserializer.
     */
    public final int hashCode() {
        String status = this.status;
        int statusHash = (status == null ? 0 : status.hashCode()) * 31;
        String detail = this.detail;
        int detailHash = (statusHash + (detail == null ? 0 : detail.hashCode())) * 31;
        String message = this.message;
        return this.result.hashCode() + RememberValue.combineHash(RememberValue.combineHash(RememberValue.combineHash(RememberValue.combineHash((detailHash + (message != null ? message.hashCode() : 0)) * 31, 31, this.vmName), 31, this.sshUsername), 31, this.publicIp), 31, this.fingerprint);
    }

    /**
     * Lists every property as name=value in declaration order, and a missing nullable string
     * prints as null. RememberValue.appendAndBuild receives the builder, result and the closing
     * parenthesis.
     */
    public final String toString() {
        return RememberValue.appendAndBuild(new StringBuilder("DrabeRelRegisterKeyResponse(status=").append(this.status).append(", detail=").append(this.detail)
                .append(", message=").append(this.message).append(", vmName=").append(this.vmName).append(", sshUsername=").append(this.sshUsername)
                .append(", publicIp=").append(this.publicIp).append(", fingerprint=").append(this.fingerprint).append(", result="), this.result, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The last argument is the element count, 8. Each addElement passes true, which marks
            // the element optional, so a missing key is never an error for this type.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.draberel.DrabeRelRegisterKeyResponse", INSTANCE, 8);
            serialDescriptor.addElement("status", true);
            serialDescriptor.addElement("detail", true);
            serialDescriptor.addElement("message", true);
            serialDescriptor.addElement("vm_name", true);
            serialDescriptor.addElement("ssh_username", true);
            serialDescriptor.addElement("public_ip", true);
            serialDescriptor.addElement("fingerprint", true);
            serialDescriptor.addElement("result", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final DrabeRelRegisterKeyResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            int seenFields = 0;
            String status = null;
            String detail = null;
            String message = null;
            String vmName = null;
            String sshUsername = null;
            String publicIp = null;
            String fingerprint = null;
            String result = null;
            // decoding serves as a loop flag. It drops to 0 when decodeElementIndex returns -1,
            // the library's signal that the structure has no more elements.
            int decoding = 1;
            while (decoding != 0) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        decoding = 0;
                        continue;
                    case 0:
                        // The three nullable elements go through decodeNullableSerializableElement
                        // so that an explicit null in the input is accepted. The five non-nullable
                        // ones use decodeStringElement instead.
                        status = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, status);
                        seenFields |= 1;
                        continue;
                    case 1:
                        detail = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, detail);
                        seenFields |= 2;
                        continue;
                    case 2:
                        message = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, message);
                        seenFields |= 4;
                        continue;
                    case 3:
                        vmName = composite.decodeStringElement(descriptor, 3);
                        seenFields |= 8;
                        continue;
                    case 4:
                        sshUsername = composite.decodeStringElement(descriptor, 4);
                        seenFields |= 0x10;
                        continue;
                    case 5:
                        publicIp = composite.decodeStringElement(descriptor, 5);
                        seenFields |= 0x20;
                        continue;
                    case 6:
                        fingerprint = composite.decodeStringElement(descriptor, 6);
                        seenFields |= 0x40;
                        continue;
                    case 7:
                        result = composite.decodeStringElement(descriptor, 7);
                        seenFields |= 0x80;
                        continue;
                    // Only an index outside 0..7 can reach here, because the descriptor has
                    // exactly eight elements.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure opened by beginStructure. Only after that does the constructor
            // turn seenFields into values and defaults.
            composite.endStructure(descriptor);
            return new DrabeRelRegisterKeyResponse(seenFields, status, detail, message, vmName, sshUsername, publicIp, fingerprint, result);
        }

        /**
         * Writes each element only when shouldEncodeElementDefault allows defaults or when the
         * value differs from its default. With defaults off, a response whose vmName is an empty
         * string produces no vm_name key, and decoding the output restores that same empty string.
         */
        public final void serialize(Encoder encoder, DrabeRelRegisterKeyResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            boolean encodeStatus = composite.shouldEncodeElementDefault(descriptor, 0);
            String status = value.status;
            // For status, detail and message the default is null. A null is written out as an
            // explicit null only when the format asks for defaults.
            if (encodeStatus || status != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, status);
            }
            boolean encodeDetail = composite.shouldEncodeElementDefault(descriptor, 1);
            String detail = value.detail;
            if (encodeDetail || detail != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, detail);
            }
            boolean encodeMessage = composite.shouldEncodeElementDefault(descriptor, 2);
            String message = value.message;
            if (encodeMessage || message != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, message);
            }
            boolean encodeVmName = composite.shouldEncodeElementDefault(descriptor, 3);
            String vmName = value.vmName;
            // For vm_name and the four elements after it, the default is the empty string,
            // compared by value through Intrinsics.areEqual.
            if (encodeVmName || !Intrinsics.areEqual(vmName, "")) {
                composite.encodeStringElement(descriptor, 3, vmName);
            }
            boolean encodeSshUsername = composite.shouldEncodeElementDefault(descriptor, 4);
            String sshUsername = value.sshUsername;
            if (encodeSshUsername || !Intrinsics.areEqual(sshUsername, "")) {
                composite.encodeStringElement(descriptor, 4, sshUsername);
            }
            boolean encodePublicIp = composite.shouldEncodeElementDefault(descriptor, 5);
            String publicIp = value.publicIp;
            if (encodePublicIp || !Intrinsics.areEqual(publicIp, "")) {
                composite.encodeStringElement(descriptor, 5, publicIp);
            }
            boolean encodeFingerprint = composite.shouldEncodeElementDefault(descriptor, 6);
            String fingerprint = value.fingerprint;
            if (encodeFingerprint || !Intrinsics.areEqual(fingerprint, "")) {
                composite.encodeStringElement(descriptor, 6, fingerprint);
            }
            boolean encodeResult = composite.shouldEncodeElementDefault(descriptor, 7);
            String result = value.result;
            if (encodeResult || !Intrinsics.areEqual(result, "")) {
                composite.encodeStringElement(descriptor, 7, result);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (DrabeRelRegisterKeyResponse) o);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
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
        /**
         * Always returns the same $serializer.INSTANCE, so every caller shares one descriptor.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
