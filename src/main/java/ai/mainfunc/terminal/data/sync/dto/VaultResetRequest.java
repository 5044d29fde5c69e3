/*
 * Carries a vault reset request. vault_id and verifier are required strings, and verifier_v
 * defaults to 1. The other seven elements (label, platform, kdf, wrapped_dek, request_id, secret,
 * grant) are nullable and default to null. Callers build requests with the ten-argument
 * constructor, which null-checks only vaultId and verifier. The nested $serializer always writes
 * the required pair, and writes each optional element only when it differs from its default or the
 * encoder asks for defaults. Decoding collects one bit per element seen and passes the mask to the
 * deserialization constructor, so a missing required field fails and a missing optional one takes
 * its default.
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

import app.auth.MiscUtils;


import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class VaultResetRequest {
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (VaultResetRequest.serializer()). */
    public static KSerializer<VaultResetRequest> serializer() {
        return $serializer.INSTANCE;
    }
    /**
     * Nullable; bit 512 and descriptor index 9.
     */
    public final String grant;
    /**
     * Nullable; bit 8 and descriptor index 3.
     */
    public final String label;
    /**
     * Nullable; decoded and encoded through VaultKdf.$serializer at index 5.
     */
    public final VaultKdf kdf;
    public final String platform;
    public final String requestId;
    public final String secret;
    /**
     * Required; both constructors keep it non-null, and hashCode relies on that.
     */
    public final String vaultId;
    /**
     * Required like vaultId; the public constructor rejects null.
     */
    public final String verifier;
    /**
     * Set to 1 when verifier_v is absent, and serialize omits it when it equals 1.
     */
    public final int verifierV;
    /**
     * Nullable; wire name wrapped_dek, index 6, bit 64.
     */
    public final String wrappedDek;

    // Deserialization constructor: each bit of seen marks a field present in the input.
    public VaultResetRequest(int seen, String vaultId, String verifier, int verifierV, String label, String platform, VaultKdf kdf, String wrappedDek, String requestId, String secret, String grant) {
        // Bits 1 and 2 (vault_id and verifier) must both be set. For example, seen = 5 (vault_id
        // and verifier_v) gives 5 & 3 = 1, not 3, so decoding fails with a missing-field exception
        // built from this descriptor.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.vaultId = vaultId;
        this.verifier = verifier;
        // Bit 4 is verifier_v. When it is absent the version becomes 1, the same value serialize
        // skips, so a request with version 1 round-trips even though the number is never written.
        if ((seen & 4) == 0) {
            this.verifierV = 1;
        } else {
            this.verifierV = verifierV;
        }
        // Bits 8 through 512 follow descriptor order from label to grant. Each element whose bit
        // is clear becomes null whatever argument was passed.
        this.label = (seen & 8) == 0 ? null : label;
        this.platform = (seen & 16) == 0 ? null : platform;
        this.kdf = (seen & 32) == 0 ? null : kdf;
        this.wrappedDek = (seen & 64) == 0 ? null : wrappedDek;
        this.requestId = (seen & 128) == 0 ? null : requestId;
        this.secret = (seen & 256) == 0 ? null : secret;
        this.grant = (seen & 512) == 0 ? null : grant;
    }

    /**
     * Constructor for building a request in code. It applies no defaults, so verifierV must be
     * passed explicitly; 1 is the value the serializer treats as default and leaves out.
     */
    public VaultResetRequest(String vaultId, String verifier, int verifierV, String label, String platform, VaultKdf kdf, String wrappedDek, String requestId, String secret, String grant) {
        // These two are the only null-checked parameters; every other reference may be null.
        Intrinsics.checkNotNullParameter(vaultId, "vaultId");
        Intrinsics.checkNotNullParameter(verifier, "verifier");
        this.vaultId = vaultId;
        this.verifier = verifier;
        this.verifierV = verifierV;
        this.label = label;
        this.platform = platform;
        this.kdf = kdf;
        this.wrappedDek = wrappedDek;
        this.requestId = requestId;
        this.secret = secret;
        this.grant = grant;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof VaultResetRequest)) {
                return false;
            }
            VaultResetRequest resetRequest = (VaultResetRequest) obj;
            // Compares all ten fields: verifierV with == and the rest through Intrinsics.areEqual,
            // which treats two nulls as equal.
            return Intrinsics.areEqual(this.vaultId, resetRequest.vaultId) && Intrinsics.areEqual(this.verifier, resetRequest.verifier) && this.verifierV == resetRequest.verifierV && Intrinsics.areEqual(this.label, resetRequest.label) && Intrinsics.areEqual(this.platform, resetRequest.platform) && Intrinsics.areEqual(this.kdf, resetRequest.kdf) && Intrinsics.areEqual(this.wrappedDek, resetRequest.wrappedDek) && Intrinsics.areEqual(this.requestId, resetRequest.requestId) && Intrinsics.areEqual(this.secret, resetRequest.secret) && Intrinsics.areEqual(this.grant, resetRequest.grant);
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The seed combines vaultId, verifier and verifierV. vaultId is dereferenced directly,
        // which relies on both constructors keeping it non-null.
        int hashCode = MiscUtils.hashInts(this.verifierV, common.RememberValue.hashString(this.vaultId.hashCode() * 31, 31, this.verifier), 31);
        String str = this.label;
        // Each nullable field adds its hash, or 0 when null, and the running total is multiplied
        // by 31 before the next field. grant, the last, is added with no trailing multiply.
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.platform;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        VaultKdf vaultKdf = this.kdf;
        int hashCode4 = (hashCode3 + (vaultKdf == null ? 0 : vaultKdf.hashCode())) * 31;
        String str3 = this.wrappedDek;
        int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.requestId;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.secret;
        int hashCode7 = (hashCode6 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.grant;
        return hashCode7 + (str6 != null ? str6.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Fields appear in the same order as the public constructor's parameters.
        StringBuilder sb = new StringBuilder("VaultResetRequest(vaultId=");
        sb.append(this.vaultId);
        sb.append(", verifier=");
        sb.append(this.verifier);
        sb.append(", verifierV=");
        sb.append(this.verifierV);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", platform=");
        sb.append(this.platform);
        sb.append(", kdf=");
        sb.append(this.kdf);
        sb.append(", wrappedDek=");
        sb.append(this.wrappedDek);
        sb.append(", requestId=");
        sb.append(this.requestId);
        sb.append(", secret=");
        sb.append(this.secret);
        sb.append(", grant=");
        return textutil.RememberValue.finishString(sb, this.grant, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer<VaultResetRequest> {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;

        static {
            $serializer serializer = INSTANCE;
            // Declares ten elements. The flags mark vault_id and verifier required (false) and the
            // other eight optional. This order sets indices 0 to 9, which the switch in
            // deserialize, the checks in serialize and childSerializers all share, so adding or
            // moving an element means updating all of them and the bit values.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.VaultResetRequest", serializer, 10);
            serialDescriptor.addElement("vault_id", false);
            serialDescriptor.addElement("verifier", false);
            serialDescriptor.addElement("verifier_v", true);
            serialDescriptor.addElement("label", true);
            serialDescriptor.addElement("platform", true);
            serialDescriptor.addElement("kdf", true);
            serialDescriptor.addElement("wrapped_dek", true);
            serialDescriptor.addElement("request_id", true);
            serialDescriptor.addElement("secret", true);
            serialDescriptor.addElement("grant", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Aligned with the descriptor: two plain StringSerializers for the required fields,
            // plain IntSerializer for verifier_v, and nullable wrappers for kdf and the six
            // optional strings.
            return new KSerializer[]{stringSerializer, stringSerializer, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(VaultKdf.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final VaultResetRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor pluginGeneratedSerialDescriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            boolean running = true;
            // Nulls and zeros here are placeholders. They reach the object only for elements whose
            // bit stays clear, where the constructor replaces them or rejects the input.
            String vaultId = null;
            String verifier = null;
            String label = null;
            String platform = null;
            String wrappedDek = null;
            VaultKdf kdf = null;
            String requestId = null;
            String secret = null;
            String grant = null;
            int bitMask0 = 0;
            // 0 never becomes the stored version: an absent verifier_v is replaced by 1 in the
            // constructor.
            int verifierV = 0;
            while (running) {
                // Loops until decodeElementIndex returns -1. A repeated element overwrites the
                // earlier local and sets the same bit again.
                int l = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (l) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        // Required strings use decodeStringElement, which takes no previous value.
                        // The optional ones below use the nullable variant and pass in the value
                        // read so far.
                        vaultId = input.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        bitMask0 |= 1;
                        break;
                    case 1:
                        verifier = input.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        bitMask0 |= 2;
                        break;
                    case 2:
                        verifierV = input.decodeIntElement(pluginGeneratedSerialDescriptor, 2);
                        bitMask0 |= 4;
                        break;
                    case 3:
                        label = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, StringSerializer.INSTANCE, label);
                        bitMask0 |= 8;
                        break;
                    case 4:
                        platform = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, StringSerializer.INSTANCE, platform);
                        bitMask0 |= 16;
                        break;
                    case 5:
                        kdf = (VaultKdf) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, VaultKdf.$serializer.INSTANCE, kdf);
                        bitMask0 |= 32;
                        break;
                    case 6:
                        wrappedDek = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, StringSerializer.INSTANCE, wrappedDek);
                        bitMask0 |= 64;
                        break;
                    case 7:
                        requestId = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, StringSerializer.INSTANCE, requestId);
                        bitMask0 |= 128;
                        break;
                    case 8:
                        secret = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, StringSerializer.INSTANCE, secret);
                        bitMask0 |= 256;
                        break;
                    case 9:
                        grant = (String) input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 9, StringSerializer.INSTANCE, grant);
                        bitMask0 |= 512;
                        break;
                    default:
                        // Indices outside 0 to 9 are not in this descriptor, so decoding stops
                        // with an exception.
                        throw new UnknownFieldException(l);
                }
            }
            input.endStructure(pluginGeneratedSerialDescriptor);
            // bitMask0 carries presence for all ten elements in bits 1 through 512.
            return new VaultResetRequest(bitMask0, vaultId, verifier, verifierV, label, platform, kdf, wrappedDek, requestId, secret, grant);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Writes elements in descriptor order and skips optional ones that hold their default, so
         * the output stays compatible with the defaults the deserialization constructor restores.
         */
        public final void serialize(Encoder encoder, VaultResetRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor pluginGeneratedSerialDescriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            // vault_id and verifier are written unconditionally, matching their required flags.
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, value.vaultId);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 1, value.verifier);
            // verifier_v is written only when it is not 1 or defaults are requested. For example,
            // verifierV = 2 is written, while 1 is omitted and restored on decoding.
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || value.verifierV != 1) {
                output.encodeIntElement(pluginGeneratedSerialDescriptor, 2, value.verifierV);
            }
            // From here on, each nullable element is written only when non-null, unless the
            // encoder asks for defaults, in which case a null is written explicitly.
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || value.label != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, StringSerializer.INSTANCE, value.label);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || value.platform != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, StringSerializer.INSTANCE, value.platform);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 5) || value.kdf != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, VaultKdf.$serializer.INSTANCE, value.kdf);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 6) || value.wrappedDek != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, StringSerializer.INSTANCE, value.wrappedDek);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 7) || value.requestId != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, StringSerializer.INSTANCE, value.requestId);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 8) || value.secret != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, StringSerializer.INSTANCE, value.secret);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 9) || value.grant != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 9, StringSerializer.INSTANCE, value.grant);
            }
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Holder that Kotlin code reaches as VaultResetRequest.serializer(); it returns the same
     * instance as the static method.
     */
    public static final class Companion {

        public Companion() {
        }

        public final KSerializer<VaultResetRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
