/*
 * Holds one recorded SSH host key as its algorithm name, a SHA-256 fingerprint and the time it was
 * first seen, and converts it to and from kotlinx.serialization form. Companion.fromPublicKey
 * builds an entry from a live key during verification, and $serializer writes and reads it as JSON
 * for the known-host store. When an entry is decoded, the bitmask constructor checks that alg and
 * fingerprint were present and fills first_seen_ms with the current time if it was absent.
 * Equality covers all three fields, so the same key recorded at different times gives unequal
 * entries.
 */
package ai.mainfunc.terminal.ssh;

import kotlin.Deprecated;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import net.schmizz.sshj.common.Buffer;
import net.schmizz.sshj.common.KeyType;

import app.runtime.RememberValue;

public final class KnownHost {

    public static final Companion Companion = new Companion();
    /**
     * Name taken from the sshj KeyType of the key; it may be null when built through the
     * two-argument constructor, which only null-checks fingerprint.
     */
    public final String alg;
    public final String fingerprint;
    /**
     * Milliseconds since the epoch, from System.currentTimeMillis when the entry is created or
     * when a decoded entry lacked the field.
     */
    public final long firstSeenMs;

    /**
     * Used only by deserialize; seenFields has bit 0 for alg, bit 1 for fingerprint and bit 2 for
     * first_seen_ms, matching the element indices of the descriptor.
     */
    public KnownHost(int seenFields, long firstSeenMs, String alg, String fingerprint) {
        // Bits 0 and 1 mark the required fields alg and fingerprint.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, naming the absent fields; this statement
            // only tells the compiler the branch ends, so the final fields need no assignment on
            // it.
            throw null;
        }
        this.alg = alg;
        this.fingerprint = fingerprint;
        // With seenFields 3 only alg and fingerprint were read, so firstSeenMs becomes the current
        // time; with 7 the decoded value is kept.
        if ((seenFields & 4) == 0) {
            this.firstSeenMs = System.currentTimeMillis();
        } else {
            this.firstSeenMs = firstSeenMs;
        }
    }

    public KnownHost(String alg, String fingerprint) {
        long currentTimeMillis = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(fingerprint, "fingerprint");
        this.alg = alg;
        this.fingerprint = fingerprint;
        this.firstSeenMs = currentTimeMillis;
    }

    /**
     * firstSeenMs takes part here, so the store compares alg and fingerprint directly when
     * checking a key rather than using equals.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KnownHost)) {
            return false;
        }
        KnownHost other = (KnownHost) o;
        if (!Intrinsics.areEqual(alg, other.alg)) {
            return false;
        }
        if (!Intrinsics.areEqual(fingerprint, other.fingerprint)) {
            return false;
        }
        return firstSeenMs == other.firstSeenMs;
    }

    @Override
    public final int hashCode() {
        // Draws on the same three fields that equals compares, so equal entries hash alike.
        int partial = RememberValue.combine(alg.hashCode() * 31, 31, fingerprint);
        return Long.hashCode(firstSeenMs) + partial;
    }

    @Override
    public final String toString() {
        return "KnownHost(alg=" + alg + ", fingerprint=" + fingerprint + ", firstSeenMs=" + firstSeenMs + ")";
    }

    @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;
        public static final int $stable = 8;

        static {
            $serializer aSerializer = new $serializer();
            INSTANCE = aSerializer;
            // The element names are the JSON keys; the third element is marked optional, so input
            // without first_seen_ms still decodes.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                    new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.ssh.KnownHost", aSerializer, 3);
            pluginGeneratedSerialDescriptor.addElement("alg", false);
            pluginGeneratedSerialDescriptor.addElement("fingerprint", false);
            pluginGeneratedSerialDescriptor.addElement("first_seen_ms", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The order must match the element indices 0, 1 and 2 that serialize and deserialize
            // use.
            return new KSerializer[] { stringSerializer, stringSerializer, LongSerializer.INSTANCE };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KnownHost deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Each decoded element sets its bit here, and the constructor later uses the bits to
            // reject input lacking alg or fingerprint.
            int seenFields = 0;
            long firstSeenMs = 0;
            String alg = null;
            String fingerprint = null;
            boolean continueReading = true;

            while (continueReading) {
                int whatToRead = input.decodeElementIndex(serialDescriptor);
                switch (whatToRead) {
                    // The decoder returns -1 once no elements remain in the structure, which ends
                    // the loop.
                    case -1:
                        continueReading = false;
                        break;
                    case 0:
                        alg = input.decodeStringElement(serialDescriptor, 0);
                        seenFields |= 1;
                        break;
                    case 1:
                        fingerprint = input.decodeStringElement(serialDescriptor, 1);
                        seenFields |= 2;
                        break;
                    case 2:
                        firstSeenMs = input.decodeLongElement(serialDescriptor, 2);
                        seenFields |= 4;
                        break;
                    default:
                        // Any index beyond the three declared elements fails the whole decode
                        // instead of being skipped.
                        throw new UnknownFieldException(whatToRead);
                }
            }
            input.endStructure(serialDescriptor);
            return new KnownHost(seenFields, firstSeenMs, alg, fingerprint);
        }

        public final void serialize(Encoder encoder, KnownHost knownHost) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(knownHost, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, knownHost.alg);
            output.encodeStringElement(serialDescriptor, 1, knownHost.fingerprint);
            // first_seen_ms defaults to the current time, so it is written unless it equals that default.
            if(output.shouldEncodeElementDefault(serialDescriptor, 2) || knownHost.firstSeenMs != System.currentTimeMillis()) {
                output.encodeLongElement(serialDescriptor, 2, knownHost.firstSeenMs);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (KnownHost) o);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Writes the public key into an sshj buffer in SSH wire encoding and hashes those bytes,
         * so the fingerprint depends only on the key material and its type.
         */
        public static KnownHost fromPublicKey(PublicKey publicKey) throws NoSuchAlgorithmException {
            Intrinsics.checkNotNullParameter(publicKey, "key");

            Buffer.PlainBuffer plainBuffer = new Buffer.PlainBuffer();

            KeyType keyType = KeyType.fromKey(publicKey);
            keyType.putPubKeyIntoBuffer(publicKey, plainBuffer);
            String alg = keyType.toString();
            Intrinsics.checkNotNullExpressionValue(alg, "toString(...)");

            byte[] data = plainBuffer.getCompactData();
            Intrinsics.checkNotNullExpressionValue(data, "getCompactData(...)");

            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            // The 32-byte digest becomes unpadded Base64 behind a "SHA256:" prefix, the form
            // OpenSSH uses to display fingerprints.
            String fingerprint = "SHA256:" + Base64.getEncoder().withoutPadding().encodeToString(digest);
            return new KnownHost(alg, fingerprint);
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
