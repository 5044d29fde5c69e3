/*
 * Carries a VM name, a public key and a label as one request body and converts it through
 * kotlinx.serialization under the keys vm_name, public_key and label. Callers build it with the
 * three-argument constructor, which rejects null arguments. Decoding goes through the nested
 * $serializer, which gathers the keys it finds into a bit mask and passes it to the four-argument
 * constructor. That constructor throws unless all three keys were present, and serialize always
 * writes all three.
 */
package ai.mainfunc.terminal.data.draberel;

import A1.RememberValue;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class DrabeRelRegisterKeyRequest {
    public static final Companion Companion = new Companion();
    /**
     * Field declaration order differs from element order: the descriptor lists vm_name, public_key
     * and label as indices 0, 1 and 2.
     */
    public final String label;
    public final String publicKey;
    public final String vmName;

    @Deprecated
    public static final class $serializer implements GeneratedSerializer<DrabeRelRegisterKeyRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        @Override
        public DrabeRelRegisterKeyRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int seen = 0;
            String vmName = null;
            String publicKey = null;
            String label = null;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    vmName = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    publicKey = beginStructure.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (decodeElementIndex != 2) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    label = beginStructure.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new DrabeRelRegisterKeyRequest(seen, vmName, publicKey, label);
        }

        @Override
        public void serialize(Encoder encoder, DrabeRelRegisterKeyRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            beginStructure.encodeStringElement(serialDescriptor, 0, value.vmName);
            beginStructure.encodeStringElement(serialDescriptor, 1, value.publicKey);
            beginStructure.encodeStringElement(serialDescriptor, 2, value.label);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // All three elements use the plain, non-nullable string serializer, so a null value is
            // not accepted for any key.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
        }
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
        private $serializer() {
        }
        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.draberel.DrabeRelRegisterKeyRequest", INSTANCE, 3);
            // The false flag marks each element as required, so input missing any of them fails
            // the mask check in the four-argument constructor.
            pluginGeneratedSerialDescriptor.addElement("vm_name", false);
            pluginGeneratedSerialDescriptor.addElement("public_key", false);
            pluginGeneratedSerialDescriptor.addElement("label", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<DrabeRelRegisterKeyRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }
    /**
     * Public constructor for callers; Intrinsics.checkNotNullParameter throws on a null argument
     * and names the parameter.
     */
    public DrabeRelRegisterKeyRequest(String vmName, String publicKey, String label) {
        Intrinsics.checkNotNullParameter(vmName, "vmName");
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        Intrinsics.checkNotNullParameter(label, "label");
        this.vmName = vmName;
        this.publicKey = publicKey;
        this.label = label;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrabeRelRegisterKeyRequest)) {
            return false;
        }
        DrabeRelRegisterKeyRequest drabeRelRegisterKeyRequest = (DrabeRelRegisterKeyRequest) other;
        return !Intrinsics.areEqual(this.vmName, drabeRelRegisterKeyRequest.vmName) ? false : !Intrinsics.areEqual(this.publicKey, drabeRelRegisterKeyRequest.publicKey) ? false : Intrinsics.areEqual(this.label, drabeRelRegisterKeyRequest.label);
    }
    @Override
    public final int hashCode() {
        // No null guards are needed to match the public constructor's null checks; a null field
        // set through the mask constructor would throw here.
        int hashCode = RememberValue.combineHash(this.vmName.hashCode() * 31, 31, this.publicKey);
        return this.label.hashCode() + hashCode;
    }
    @Override
    public final String toString() {
        return RememberValue.appendTail(new StringBuilder("DrabeRelRegisterKeyRequest(vmName=").append(this.vmName).append(", publicKey=")
                .append(this.publicKey).append(", label="), this.label, ")");
    }
    /** All three fields are required; {@code seen} must have bits 1, 2 and 4 set. */
    public DrabeRelRegisterKeyRequest(int seen, String vmName, String publicKey, String label) {
        // 7 is the mask of all three bits. For example, seen = 3 (label missing) fails the test
        // and falls through to the exception.
        if (7 == (seen & 7)) {
            this.vmName = vmName;
            this.publicKey = publicKey;
            this.label = label;
            return;
        }
        // Receives the bits actually seen, the expected mask 7 and the descriptor, from which the
        // missing keys can be named in the exception.
        PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
        // Ends the path so Java's definite-assignment rule for the final fields is met; it runs
        // only if the call above returns.
        throw null;
    }
}
