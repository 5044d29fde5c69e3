/*
 * An immutable record of seven values (vaultId, verifier, verifierVersion, updatedAt, format, kdf,
 * wrappedDek) with value equality, plus a kotlinx.serialization serializer that reads and writes
 * them under snake_case element names. $serializer.deserialize collects elements into locals and a
 * presence bitmask, then passes both to the seenMask constructor. That constructor rejects input
 * lacking vault_id or verifier and fills a default for every other absent property. serialize
 * writes the two required properties always and the others only when they differ from those same
 * defaults or the encoder asks for defaults, so encoding and decoding agree. The defaultsMask
 * constructor builds instances in code with updatedAt fixed at 0.
 */
package ai.mainfunc.terminal.data.sync.dto;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import app.auth.MiscUtils;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import longutil.FailureInfo;

import textutil.RememberValue;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class CloudVaultMeta {
    /**
     * Companion.serializer() and the static serializer() both return $serializer.INSTANCE, so
     * every path yields the one shared serializer.
     */
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (CloudVaultMeta.serializer()). */
    public static KSerializer<CloudVaultMeta> serializer() {
        return $serializer.INSTANCE;
    }
    public final String vaultId;
    public final String verifier;
    /**
     * Becomes 1 when verifier_v is absent from decoded input, or when bit 4 is set in the
     * defaultsMask constructor.
     */
    public final int verifierVersion;
    /**
     * Only decoding can set a nonzero value (from updated_at); the defaultsMask constructor always
     * stores 0.
     */
    public final long updatedAt;
    /**
     * Becomes 1 when format is absent, or when bit 16 is set in the defaultsMask constructor.
     */
    public final int format;
    /**
     * Null when kdf is absent, explicitly null in the input, or defaulted by bit 32.
     */
    public final VaultKdf kdf;
    public final String wrappedDek;

    // seenMask has one bit per property that was present in the decoded input.
    public CloudVaultMeta(int seenMask, String vaultId, String verifier, int verifierVersion, long updatedAt, int format, VaultKdf kdf, String wrappedDek) {
        // Bits 1 and 2 stand for vault_id and verifier, the only required elements. Example:
        // seenMask 13 (1|4|8) lacks bit 2, so 13 & 3 = 1 and construction fails with
        // MissingFieldException.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            // The helper throws, so this line is not reached; it tells Java the constructor ends
            // here and the final fields need no assignment on this path.
            throw null;
        }
        this.vaultId = vaultId;
        this.verifier = verifier;
        // Bit n is 1 << element index (verifier_v at index 2 is bit 4). An optional field takes
        // its argument only when its bit is set, so the zero or null placeholders deserialize
        // passes for absent elements are replaced by defaults.
        if ((seenMask & 4) == 0) {
            this.verifierVersion = 1;
        } else {
            this.verifierVersion = verifierVersion;
        }
        if ((seenMask & 8) == 0) {
            this.updatedAt = 0L;
        } else {
            this.updatedAt = updatedAt;
        }
        if ((seenMask & 16) == 0) {
            this.format = 1;
        } else {
            this.format = format;
        }
        if ((seenMask & 32) == 0) {
            this.kdf = null;
        } else {
            this.kdf = kdf;
        }
        if ((seenMask & 64) == 0) {
            this.wrappedDek = null;
        } else {
            this.wrappedDek = wrappedDek;
        }
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public CloudVaultMeta(String vaultId, String verifier, int verifierVersion, int format, VaultKdf kdf, String wrappedDek, int defaultsMask) {
        // Bits 1, 2 and 8 are never read: vaultId and verifier have no default and updatedAt has
        // no parameter. Example: defaultsMask 36 (4|32) with verifierVersion 3 and some kdf gives
        // verifierVersion 1 and kdf null, while format keeps its argument.
        int resolvedVerifierVersion = (defaultsMask & 4) != 0 ? 1 : verifierVersion;
        int resolvedFormat = (defaultsMask & 16) != 0 ? 1 : format;
        VaultKdf resolvedKdf = (defaultsMask & 32) != 0 ? null : kdf;
        String resolvedWrappedDek = (defaultsMask & 64) != 0 ? null : wrappedDek;
        this.vaultId = vaultId;
        this.verifier = verifier;
        this.verifierVersion = resolvedVerifierVersion;
        this.updatedAt = 0L;
        this.format = resolvedFormat;
        this.kdf = resolvedKdf;
        this.wrappedDek = resolvedWrappedDek;
    }

    /**
     * True when either version number is 2 or above. The defaults (format 1, verifierVersion 1)
     * give false; format 1 with verifierVersion 2 gives true.
     */
    public final boolean needsUpgrade() {
        return this.format >= 2 || this.verifierVersion >= 2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudVaultMeta)) {
            return false;
        }
        CloudVaultMeta cloudVaultMeta = (CloudVaultMeta) obj;
        // Compares all seven fields; Intrinsics.areEqual treats two nulls as equal and otherwise
        // calls equals, so null kdf or wrappedDek compare correctly.
        if (Intrinsics.areEqual(this.vaultId, cloudVaultMeta.vaultId) && Intrinsics.areEqual(this.verifier, cloudVaultMeta.verifier) && this.verifierVersion == cloudVaultMeta.verifierVersion && this.updatedAt == cloudVaultMeta.updatedAt && this.format == cloudVaultMeta.format && Intrinsics.areEqual(this.kdf, cloudVaultMeta.kdf) && Intrinsics.areEqual(this.wrappedDek, cloudVaultMeta.wrappedDek)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the same seven fields that equals compares, starting from vaultId.hashCode() * 31
        // and passing each intermediate value on with the multiplier 31.
        int hash = RememberValue.hashString(this.vaultId.hashCode() * 31, 31, this.verifier);
        int withUpdatedAt = FailureInfo.hashLong(MiscUtils.hashInts(this.verifierVersion, hash, 31), 31, this.updatedAt);
        int withFormat = MiscUtils.hashInts(this.format, withUpdatedAt, 31);
        VaultKdf vaultKdf = this.kdf;
        // A null kdf or wrappedDek contributes 0.
        int hashCode = (withFormat + (vaultKdf == null ? 0 : vaultKdf.hashCode())) * 31;
        String dek = this.wrappedDek;
        return hashCode + (dek != null ? dek.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label verifierV differs from the serial name verifier_v; the serializer does not use
        // this text.
        StringBuilder sb = new StringBuilder("CloudVaultMeta(vaultId=");
        sb.append(this.vaultId);
        sb.append(", verifier=");
        sb.append(this.verifier);
        sb.append(", verifierV=");
        sb.append(this.verifierVersion);
        sb.append(", updatedAt=");
        sb.append(this.updatedAt);
        sb.append(", format=");
        sb.append(this.format);
        sb.append(", kdf=");
        sb.append(this.kdf);
        sb.append(", wrappedDek=");
        return RememberValue.finishString(sb, this.wrappedDek, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element indices follow addElement order (vault_id 0 through wrapped_dek 6), and
            // deserialize, serialize and childSerializers all rely on them. The boolean marks an
            // element optional; only vault_id and verifier are false.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta", INSTANCE, 7);
            pluginDescriptor.addElement("vault_id", false);
            pluginDescriptor.addElement("verifier", false);
            pluginDescriptor.addElement("verifier_v", true);
            pluginDescriptor.addElement("updated_at", true);
            pluginDescriptor.addElement("format", true);
            pluginDescriptor.addElement("kdf", true);
            pluginDescriptor.addElement("wrapped_dek", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final CloudVaultMeta deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            // Locals start at zero or null; for absent elements these placeholders reach the
            // constructor but are discarded there because their bits stay clear.
            CompositeDecoder input = decoder.beginStructure(desc);
            String wrappedDek = null;
            int seenMask = 0;
            int verifierVersion = 0;
            int format = 0;
            String vaultId = null;
            String verifier = null;
            VaultKdf kdf = null;
            long updatedAt = 0L;
            boolean reading = true;
            while (reading) {
                // -1 means no more elements. If an element appears twice the later value wins; for
                // nullable elements the previous value is passed in as the old value.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        vaultId = input.decodeStringElement(desc, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        verifier = input.decodeStringElement(desc, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        verifierVersion = input.decodeIntElement(desc, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        updatedAt = input.decodeLongElement(desc, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        format = input.decodeIntElement(desc, 4);
                        seenMask |= 16;
                        break;
                    case 5:
                        kdf = (VaultKdf) input.decodeNullableSerializableElement(desc, 5, VaultKdf.$serializer.INSTANCE, kdf);
                        seenMask |= 32;
                        break;
                    case 6:
                        wrappedDek = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, wrappedDek);
                        seenMask |= 64;
                        break;
                    default:
                        // Any index outside 0..6 raises UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            // The required-field check runs in the constructor, so a missing vault_id or verifier
            // is reported only after the whole structure has been read and closed.
            input.endStructure(desc);
            return new CloudVaultMeta(seenMask, vaultId, verifier, verifierVersion, updatedAt, format, kdf, wrappedDek);
        }

        public final void serialize(Encoder encoder, CloudVaultMeta cloudVaultMeta) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, cloudVaultMeta.vaultId);
            output.encodeStringElement(desc, 1, cloudVaultMeta.verifier);
            // An optional value is written only when it differs from its constructor default or
            // shouldEncodeElementDefault asks for defaults. Example: verifierVersion 1 is omitted
            // and decodes back to 1; verifierVersion 2 is written.
            if (output.shouldEncodeElementDefault(desc, 2) || cloudVaultMeta.verifierVersion != 1) {
                output.encodeIntElement(desc, 2, cloudVaultMeta.verifierVersion);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || cloudVaultMeta.updatedAt != 0) {
                output.encodeLongElement(desc, 3, cloudVaultMeta.updatedAt);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || cloudVaultMeta.format != 1) {
                output.encodeIntElement(desc, 4, cloudVaultMeta.format);
            }
            if (output.shouldEncodeElementDefault(desc, 5) || cloudVaultMeta.kdf != null) {
                output.encodeNullableSerializableElement(desc, 5, VaultKdf.$serializer.INSTANCE, cloudVaultMeta.kdf);
            }
            if (output.shouldEncodeElementDefault(desc, 6) || cloudVaultMeta.wrappedDek != null) {
                output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, cloudVaultMeta.wrappedDek);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (CloudVaultMeta) obj);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            // The order must match the descriptor indices; kdf and wrapped_dek use nullable
            // wrappers because they may be encoded as explicit null.
            return new KSerializer[]{stringSerializer, stringSerializer, intSerializer, longSerializer, intSerializer, BuiltinSerializersKt.getNullable(VaultKdf.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Empty because CloudVaultMeta has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<CloudVaultMeta> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
