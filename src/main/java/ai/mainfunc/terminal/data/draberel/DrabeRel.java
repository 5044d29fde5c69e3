/*
 * Holds one instance record with a VM name, a status and an optional display name, and converts it
 * to and from kotlinx.serialization formats under the keys vm_name, status and display_name. The
 * nested $serializer reads the keys in whatever order the decoder gives them and records each one
 * it sees in a bit mask. It then hands that mask to the four-argument constructor, which fills in
 * defaults for the missing keys. On output, a field still at its default is left out unless the
 * format asks for defaults, and Companion.serializer() returns the single serializer instance.
 */
package ai.mainfunc.terminal.data.draberel;

import A1.RememberValue;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class DrabeRel {
    public static final Companion Companion = new Companion();
    /**
     * Set to the empty string, not null, when vm_name is missing from the input.
     */
    public final String vmName;
    public final String status;
    /**
     * The only nullable field: it is null when display_name is absent and also when the input
     * gives it as an explicit null, since it is decoded through a nullable string serializer.
     */
    public final String displayName;

    public final String getDisplayName() {
        return this.displayName;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrabeRel)) {
            return false;
        }
        DrabeRel drabeRel = (DrabeRel) other;
        // Compares the fields in declaration order and stops at the first mismatch;
        // Intrinsics.areEqual accepts a null displayName on either side.
        return !Intrinsics.areEqual(this.vmName, drabeRel.vmName) ? false : !Intrinsics.areEqual(this.status, drabeRel.status) ? false : Intrinsics.areEqual(this.displayName, drabeRel.displayName);
    }
    @Override
    public final int hashCode() {
        // vmName and status are dereferenced directly, so a null in either would throw here; only
        // displayName gets a null guard, adding 0 when it is null.
        int hashCode = RememberValue.combineHash(this.vmName.hashCode() * 31, 31, this.status);
        String name = this.displayName;
        return hashCode + (name == null ? 0 : name.hashCode());
    }
    @Override
    public final String toString() {
        return RememberValue.appendTail(new StringBuilder("DrabeRel(vmName=").append(this.vmName).append(", status=").append(this.status)
                .append(", displayName="), this.displayName, ")");
    }
    @Deprecated
    public static final class $serializer implements GeneratedSerializer<DrabeRel> {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        @Override
        public DrabeRel deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            String vmName = null;
            boolean reading = true;
            String status = null;
            String displayName = null;
            int seen = 0;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    vmName = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    status = beginStructure.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (decodeElementIndex != 2) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    displayName = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, displayName);
                    seen |= 4;
                }
            }
            // endStructure must run after the loop and before the object is built, so the decoder
            // can finish reading the structure.
            beginStructure.endStructure(serialDescriptor);
            return new DrabeRel(seen, vmName, status, displayName);
        }

        @Override
        public void serialize(Encoder encoder, DrabeRel drabeRel) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(drabeRel, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual((Object) drabeRel.vmName, (Object) "")) {
                beginStructure.encodeStringElement(serialDescriptor, 0, drabeRel.vmName);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual((Object) drabeRel.status, (Object) "")) {
                beginStructure.encodeStringElement(serialDescriptor, 1, drabeRel.status);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || drabeRel.displayName != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, drabeRel.displayName);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
        private $serializer() {
        }
        static {
            // Registers three elements in the index order that deserialize and serialize use; the
            // true flag marks each one optional, which lets the input omit any of them.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.draberel.DrabeRel", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("vm_name", true);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            pluginGeneratedSerialDescriptor.addElement("display_name", true);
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

        public final KSerializer<DrabeRel> serializer() {
            return $serializer.INSTANCE;
        }
    }
    /** Bits of {@code seen} mark the fields that were present; absent ones take their defaults. */
    public DrabeRel(int seen, String vmName, String status, String displayName) {
        // Each bit is tested on its own. For example, seen = 5 keeps vmName and displayName but
        // resets status to the empty string, discarding the status argument.
        if ((seen & 1) == 0) {
            this.vmName = "";
        } else {
            this.vmName = vmName;
        }
        if ((seen & 2) == 0) {
            this.status = "";
        } else {
            this.status = status;
        }
        if ((seen & 4) == 0) {
            this.displayName = null;
        } else {
            this.displayName = displayName;
        }
    }
}
