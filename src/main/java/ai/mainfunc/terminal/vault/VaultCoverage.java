/*
 * Holds a vault's coverage record: a revision number, a list of enabled entry strings and a state
 * string, defaulting to revision 0, an empty list and "disabled". Records come either from the
 * no-argument constructor or from kotlinx.serialization decoding through the nested $serializer,
 * which reads the three elements in any order, collects a bitmask of which arrived, and passes it
 * to the four-argument constructor, which rejects records missing any element. checkCoverageFloor
 * checks a received record against a previously accepted floor, and relies on the field-by-field
 * equals to recognise DEFAULT.
 */
package ai.mainfunc.terminal.vault;

import app.vault.crypto.VaultStateException2;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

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
import kotlinx.serialization.internal.StringSerializer;

public final class VaultCoverage {
    public static final Companion Companion = new Companion();
    /**
     * Indexed by element position; only slot 1 (enabled) needs a list-of-strings serializer, while
     * slots 0 and 2 stay null because the int and String elements are read and written directly.
     */
    public static final KSerializer[] enabledSerializers = {null, new ArrayListSerializer(StringSerializer.INSTANCE), null};
    public final List enabled;
    public final int revision;
    public final String state;
    /**
     * checkCoverageFloor accepts any record equal to this one field by field.
     */
    public static final VaultCoverage DEFAULT = new VaultCoverage();

    /**
     * seenFields carries one bit per element: 1 for revision, 2 for enabled, 4 for state. Decoding
     * only revision and state gives 5, and 5 & 7 = 5, which is not 7, so construction fails.
     */
    public VaultCoverage(int seenFields, int revision, List enabled, String state) {
        // revision, enabled and state are all required
        if (7 != (seenFields & 7)) {
            // Reports which of the bits in 7 are absent from seenFields, using the descriptor's
            // element names.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.revision = revision;
        this.enabled = enabled;
        this.state = state;
    }

    public VaultCoverage() {
        this.revision = 0;
        this.enabled = EmptyList.INSTANCE;
        this.state = "disabled";
    }

    public final boolean supportsE2ee() {
        // An empty list, as in DEFAULT, gives false; the entry may sit at any position.
        return this.enabled.contains("commands-e2ee-1");
    }

    /**
     * Two stages: a revision lower than the floor's, or a missing floor entry, throws
     * "coverage_downgrade"; otherwise, unless the record is in an accepted shape, it throws
     * "coverage_unsupported". Example: DEFAULT against a floor of revision 1 fails because 0 < 1.
     */
    public final void checkCoverageFloor(VaultCoverage floor) {
        Intrinsics.checkNotNullParameter(floor, "floor");
        if (this.revision >= floor.revision && this.enabled.containsAll(floor.enabled)) {
            // only the default coverage or an active revision 1 with just e2ee commands is supported
            if (equals(DEFAULT) || (this.revision == 1 && this.enabled.equals(kotlin.collections.CollectionsKt.listOf("commands-e2ee-1")) && Intrinsics.areEqual(this.state, "active"))) {
                return;
            }
            throw new VaultStateException2("coverage_unsupported");
        }
        throw new VaultStateException2("coverage_downgrade");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Stateless singleton; the element indices 0, 1 and 2 it uses must agree with the descriptor,
     * childSerializers and the seenFields bits.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] typeParametersSerializers() {
            // VaultCoverage has no type parameters, so there are no argument serializers.
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.vault.VaultCoverage", serializer, 3);
            // The false flag marks each element as not optional, so every one must be present in
            // decoded input.
            pluginDescriptor.addElement("revision", false);
            pluginDescriptor.addElement("enabled", false);
            pluginDescriptor.addElement("state", false);
            descriptor = pluginDescriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            KSerializer kSerializer = VaultCoverage.enabledSerializers[1];
            // Order follows the descriptor: revision, enabled, state.
            return new KSerializer[]{IntSerializer.INSTANCE, kSerializer, StringSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final VaultCoverage deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = VaultCoverage.enabledSerializers;
            String state = null;
            int running = 1;
            int revision = 0;
            int seenFields = 0;
            List enabled = null;
            while (running != 0) {
                int elementIndex = composite.decodeElementIndex(serialDescriptor);
                switch (elementIndex) {
                    // -1 is CompositeDecoder.DECODE_DONE, ending the loop.
                    case -1:
                        running = 0;
                        break;
                    case 0:
                        revision = composite.decodeIntElement(serialDescriptor, 0);
                        seenFields |= 1;
                        break;
                    case 1:
                        // The previous enabled value, null on first sight, is passed so the list
                        // serializer can merge with it.
                        enabled = (List) composite.decodeSerializableElement(serialDescriptor, 1, serializers[1], enabled);
                        seenFields |= 2;
                        break;
                    case 2:
                        state = composite.decodeStringElement(serialDescriptor, 2);
                        seenFields |= 4;
                        break;
                    default:
                        // Any index outside 0 to 2 aborts decoding.
                        throw new UnknownFieldException(elementIndex);
                }
            }
            composite.endStructure(serialDescriptor);
            // The missing-field check happens here, after the structure is closed.
            return new VaultCoverage(seenFields, revision, enabled, state);
        }

        /**
         * Always writes all three elements in index order; default values are not skipped.
         */
        public final void serialize(Encoder encoder, VaultCoverage value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            composite.encodeIntElement(serialDescriptor, 0, value.revision);
            composite.encodeSerializableElement(serialDescriptor, 1, VaultCoverage.enabledSerializers[1], value.enabled);
            composite.encodeStringElement(serialDescriptor, 2, value.state);
            composite.endStructure(serialDescriptor);
        }

        // bridge for the raw serializer interface
        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (VaultCoverage) value);
        }
    }

    public final boolean equals(Object obj) {
        // The same reference is equal without comparing fields; otherwise revision, enabled
        // (order-sensitive list equality) and state must all match.
        if (this != obj) {
            if (!(obj instanceof VaultCoverage)) {
                return false;
            }
            VaultCoverage that = (VaultCoverage) obj;
            if (this.revision != that.revision) {
                return false;
            }
            if (!Intrinsics.areEqual(this.enabled, that.enabled)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.state, that.state)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Combines the same three fields as equals with multiplier 31, so equal records hash
        // equally.
        return (((Integer.hashCode(this.revision) * 31) + this.enabled.hashCode()) * 31) + this.state.hashCode();
    }

    public final String toString() {
        int revision = this.revision;
        List enabled = this.enabled;
        return "VaultCoverage(revision=" + revision + ", enabled=" + enabled + ", state=" + this.state + ")";
    }
}
