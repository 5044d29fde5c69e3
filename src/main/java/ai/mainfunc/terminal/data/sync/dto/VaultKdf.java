/*
 * Holds key-derivation parameters (algorithm name, version, memory, iterations, parallelism and
 * salt) and converts them with kotlinx.serialization under short keys. All six elements are
 * required: deserialize collects them with a seen bit mask, and the seen-taking constructor throws
 * unless all six bits are set, while serialize always writes all six. A second constructor fills
 * fixed Argon2id values around a supplied salt without any mask check.
 */
package ai.mainfunc.terminal.data.sync.dto;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.auth.MiscUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VaultKdf {
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (VaultKdf.serializer()). */
    public static KSerializer<VaultKdf> serializer() {
        return $serializer.INSTANCE;
    }

    /**
     * The fields are declared in a different order from the descriptor elements; serialization
     * goes by element index, not by field order.
     */
    public final int iterations;
    public final int memoryKib;
    public final int parallelism;
    public final int version;
    public final String algorithm;
    /**
     * Serialized as a string. hashCode dereferences it, so it must be non-null.
     */
    public final String salt;

    public static final class Companion {
        public KSerializer<VaultKdf> serializer() {
            return VaultKdf.$serializer.INSTANCE;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Set before the static block at the end of $serializer runs, since static initializers
         * execute in source order; the descriptor constructor receives this instance.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // One entry per element index: 0 and 5 are strings, 1 to 4 are ints, and none is
            // wrapped as nullable.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE};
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
        public VaultKdf deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Bit mask of the elements that were present in the input
            int seen = 0;
            // The ints start at 0, but a missing one cannot pass through, because the constructor
            // rejects any mask short of all six bits.
            int version = 0;
            int memoryKib = 0;
            int iterations = 0;
            int parallelism = 0;
            String algorithm = null;
            String salt = null;
            boolean decoding = true;
            while(decoding) {
                // Keys may arrive in any order. Each case stores its value and sets bit 1 << index
                // until -1 (DECODE_DONE) ends the loop.
                int index = input.decodeElementIndex(descriptor);
                switch(index) {
                    case -1: {
                        decoding = false;
                        break;
                    }

                    case 0: {
                        algorithm = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    }

                    case 1: {
                        version = input.decodeIntElement(descriptor, 1);
                        seen |= 2;
                        break;
                    }

                    case 2: {
                        memoryKib = input.decodeIntElement(descriptor, 2);
                        seen |= 4;
                        break;
                    }

                    case 3: {
                        iterations = input.decodeIntElement(descriptor, 3);
                        seen |= 8;
                        break;
                    }

                    case 4: {
                        parallelism = input.decodeIntElement(descriptor, 4);
                        seen |= 16;
                        break;
                    }

                    case 5: {
                        salt = input.decodeStringElement(descriptor, 5);
                        seen |= 32;
                        break;
                    }

                    default: {
                        // An index outside 0..5 is not defined by the descriptor, so decoding
                        // stops with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                }
            }

            input.endStructure(descriptor);
            // The arguments are positional in the order algorithm, version, salt, memoryKib,
            // iterations, parallelism, which differs from the element order. Swapping two int
            // arguments would still compile and silently mix the values.
            return new VaultKdf(seen, algorithm, version, salt, memoryKib, iterations, parallelism);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.serialize(encoder, ((VaultKdf)value));
        }

        public void serialize(Encoder encoder, VaultKdf value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // There is no default skipping here: every element is required, so all six are written
            // in index order.
            output.encodeStringElement(descriptor, 0, value.algorithm);
            output.encodeIntElement(descriptor, 1, value.version);
            output.encodeIntElement(descriptor, 2, value.memoryKib);
            output.encodeIntElement(descriptor, 3, value.iterations);
            output.encodeIntElement(descriptor, 4, value.parallelism);
            output.encodeStringElement(descriptor, 5, value.salt);
            output.endStructure(descriptor);
        }


        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.VaultKdf", INSTANCE, 6);
            // Short JSON keys: alg, v, m_kib, t, p and salt fill algorithm, version, memoryKib,
            // iterations, parallelism and salt. Each element is marked non-optional (false).
            serialDescriptor.addElement("alg", false);
            serialDescriptor.addElement("v", false);
            serialDescriptor.addElement("m_kib", false);
            serialDescriptor.addElement("t", false);
            serialDescriptor.addElement("p", false);
            serialDescriptor.addElement("salt", false);
            descriptor = serialDescriptor;
        }
    }

    // Used by the generated serializer; all six elements are required.
    public VaultKdf(int seen, String algorithm, int version, String salt, int memoryKib, int iterations, int parallelism) {
        super();
        // 63 is 0x3F, the low six bits. For example, input without salt gives seen = 31; since 31
        // != 63, MissingFieldException reports the element whose bit is clear.
        if(63 != (seen & 0x3F)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, VaultKdf.$serializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.algorithm = algorithm;
        this.version = version;
        this.memoryKib = memoryKib;
        this.iterations = iterations;
        this.parallelism = parallelism;
        this.salt = salt;
    }

    @Override
    public boolean equals(Object other) {
        // Compares algorithm first, then the four ints by value, then salt, and returns false at
        // the first difference.
        if(this == other) {
            return true;
        }

        if(!(other instanceof VaultKdf)) {
            return false;
        }

        String otherAlgorithm = ((VaultKdf)other).algorithm;
        if(!Intrinsics.areEqual(this.algorithm, otherAlgorithm)) {
            return false;
        }

        if(this.version != ((VaultKdf)other).version) {
            return false;
        }

        if(this.memoryKib != ((VaultKdf)other).memoryKib) {
            return false;
        }

        if(this.iterations != ((VaultKdf)other).iterations) {
            return false;
        }

        if(this.parallelism != ((VaultKdf)other).parallelism) {
            return false;
        }

        return Intrinsics.areEqual(this.salt, ((VaultKdf)other).salt) ? true : false;
    }

    @Override
    public String toString() {
        // The labels partly differ from the JSON keys: mKib appears here where the key is m_kib.
        StringBuilder builder = new StringBuilder("VaultKdf(alg=");
        builder.append(this.algorithm);
        builder.append(", v=");
        builder.append(this.version);
        builder.append(", mKib=");
        builder.append(this.memoryKib);
        builder.append(", t=");
        builder.append(this.iterations);
        builder.append(", p=");
        builder.append(this.parallelism);
        builder.append(", salt=");
        builder.append(this.salt);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Folds version, memoryKib, iterations and parallelism in turn through MiscUtils.hashInts,
        // starting from 31 times the algorithm hash with multiplier 31 each time, then adds salt's
        // hash. These are the same six fields equals compares.
        int algorithmHash = this.algorithm.hashCode();
        return MiscUtils.hashInts(this.parallelism, MiscUtils.hashInts(this.iterations, MiscUtils.hashInts(this.memoryKib, MiscUtils.hashInts(this.version, algorithmHash * 0x1F, 0x1F), 0x1F), 0x1F), 0x1F) + this.salt.hashCode();
    }

    // Default Argon2id parameters with the given salt
    public VaultKdf(String salt) {
        // Sets the same six fields as the decoding constructor, so an instance built here
        // serializes to all six keys, for example alg "argon2id" and m_kib 65536.
        this.algorithm = "argon2id";
        this.version = 19;
        this.memoryKib = 0x10000;
        this.iterations = 3;
        this.parallelism = 4;
        this.salt = salt;
    }
}
