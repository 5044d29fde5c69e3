/*
 * Holds the mesh's answer to a pending enrollment and converts it to and from
 * kotlinx.serialization structures. Decoding runs through $serializer.deserialize. It reads
 * elements in any order and sets one bit per element in seen. It then passes the values and those
 * bits to the int-first constructor. That constructor rejects input that lacks any of the first
 * six elements and fills in defaults for the last three. serialize writes the six required strings
 * on every call and writes the three optional ones only when they differ from those defaults or
 * when the format asks for defaults. buildSignedMessage turns account, id and challenge into the
 * text to be signed.
 */
package ai.mainfunc.terminal.data.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonObject;



import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Pending enrollment returned by the mesh. {@code network}, {@code network_challenge}
 * and {@code auth_id} are optional on the wire and fall back to an empty object or
 * empty strings.
 */
public final class MeshEnrollmentPending {

    /**
     * Kotlin-style entry point: Companion.serializer() returns the single shared $serializer
     * instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * These six string fields are the required elements, bits 0 to 5 of seen, and they are always
     * copied straight from the decoded input.
     */
    public final String id;
    public final String account;
    public final String challenge;
    public final String pairingCode;
    public final String fingerprint;
    public final String approvalUrl;
    /**
     * Absent on input, this becomes a new JsonObject built from an empty map. serialize compares against the same
     * value to decide whether to leave it out.
     */
    public final JsonObject network;
    /**
     * Empty string when network_challenge was absent (bit 0x80); authId follows the same rule with
     * bit 0x100 and auth_id.
     */
    public final String networkChallenge;
    public final String authId;

    /** Deserialization constructor; {@code seen} marks which fields were present. */
    public MeshEnrollmentPending(int seen, String id, String account, String challenge, String pairingCode,
            String fingerprint, String approvalUrl, JsonObject network, String networkChallenge, String authId) {
        // 63 is 0x3f, the low six bits for id through approval_url. Example: input without
        // fingerprint gives seen 0x2f plus any optional bits. 0x2f & 0x3f is 0x2f, not 63, so the
        // missing-field exception is raised with seen, the expected mask and the descriptor, and
        // no object is built.
        if (63 != (seen & 0x3f)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.account = account;
        this.challenge = challenge;
        this.pairingCode = pairingCode;
        this.fingerprint = fingerprint;
        this.approvalUrl = approvalUrl;
        // Each optional bit is tested on its own. A clear bit means the element was not in the
        // input, and the matching argument, null when it comes from deserialize, is ignored in
        // favour of the default.
        if ((seen & 0x40) == 0) {
            this.network = new JsonObject(kotlin.collections.MapsKt.emptyMap());
        } else {
            this.network = network;
        }
        if ((seen & 0x80) == 0) {
            this.networkChallenge = "";
        } else {
            this.networkChallenge = networkChallenge;
        }
        if ((seen & 0x100) == 0) {
            this.authId = "";
        } else {
            this.authId = authId;
        }
    }

    /** Message to sign for {@code kind}, which must be enrollment, redeem or cancel. */
    public final String buildSignedMessage(String kind) {
        // kind is checked against a fixed set of three strings. Any other value, null included,
        // throws IllegalArgumentException before any text is built.
        if (!kotlin.collections.ArraysKt.toSet(new String[]{"enrollment", "redeem", "cancel"}).contains(kind)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // After the kind-dependent opening from startBuilder, account, id and challenge follow in
        // that order, each preceded by a newline, with no trailing newline. Changing the order or
        // the separators changes the exact text that gets signed.
        return A1.RememberValue.startBuilder("acme-mesh-", kind, "-v1\n").append(account).append("\n").append(id).append("\n")
                .append(challenge).toString();
    }

    @Override
    public final boolean equals(Object o) {
        // Compares all nine fields, defaults included. So a value decoded with network absent
        // equals one decoded with network given as {}, because both hold an empty JsonObject and
        // JsonObject compares by content.
        if (this == o) {
            return true;
        }
        if (!(o instanceof MeshEnrollmentPending)) {
            return false;
        }
        MeshEnrollmentPending other = (MeshEnrollmentPending) o;
        String id = other.id;
        if (!Intrinsics.areEqual(this.id, id)) {
            return false;
        }
        if (!Intrinsics.areEqual(account, other.account)) {
            return false;
        }
        if (!Intrinsics.areEqual(challenge, other.challenge)) {
            return false;
        }
        if (!Intrinsics.areEqual(pairingCode, other.pairingCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(fingerprint, other.fingerprint)) {
            return false;
        }
        if (!Intrinsics.areEqual(approvalUrl, other.approvalUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(network, other.network)) {
            return false;
        }
        if (!Intrinsics.areEqual(networkChallenge, other.networkChallenge)) {
            return false;
        }
        if (!Intrinsics.areEqual(authId, other.authId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Feeds the same nine fields that equals compares into the hash, in declaration order, so
        // equal values produce equal hashes.
        int hash = A1.RememberValue.combineHash(A1.RememberValue.combineHash(A1.RememberValue.combineHash(A1.RememberValue.combineHash(A1.RememberValue.combineHash(id.hashCode() * 31, 31, account), 31, challenge),
                31, pairingCode), 31, fingerprint), 31, approvalUrl);
        int hash1 = A1.RememberValue.combineHash((network.hashCode() + hash) * 31, 31, networkChallenge);
        return authId.hashCode() + hash1;
    }

    @Override
    public final String toString() {
        // Prints each field under its Kotlin property name, not its wire name; for example
        // approvalUrl appears as approvalUrl, not approval_url.
        return A1.RememberValue.appendTail(new StringBuilder("MeshEnrollmentPending(id=").append(id).append(", account=").append(account)
                .append(", challenge=").append(challenge).append(", pairingCode=").append(pairingCode)
                .append(", fingerprint=").append(fingerprint).append(", approvalUrl=").append(approvalUrl)
                .append(", network=").append(network).append(", networkChallenge=").append(networkChallenge)
                .append(", authId="), authId, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Nine elements. The boolean in each addElement marks the element optional, and it is
            // true only for the last three, matching the defaults the constructor fills in.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MeshEnrollmentPending", INSTANCE, 9);
            desc.addElement("id", false);
            desc.addElement("account", false);
            desc.addElement("challenge", false);
            desc.addElement("pairing_code", false);
            desc.addElement("fingerprint", false);
            desc.addElement("approval_url", false);
            desc.addElement("network", true);
            desc.addElement("network_challenge", true);
            desc.addElement("auth_id", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so this returns the shared empty array.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Slot order must follow the descriptor's element indexes, because the library pairs
            // serializers with elements by position.
            KSerializer[] serializers = new KSerializer[9];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            serializers[5] = stringSerializer;
            // Index 6 is network and uses JsonObjectSerializer.INSTANCE; every other slot is a string.
            serializers[6] = JsonObjectSerializer.INSTANCE;
            serializers[7] = stringSerializer;
            serializers[8] = stringSerializer;
            return serializers;
        }

        @Override
        public final MeshEnrollmentPending deserialize(Decoder decoder) {
            // The locals start as null and seen starts at 0. Each element found stores its value
            // and sets its bit, so elements may arrive in any order, and a repeated element
            // overwrites the earlier value while leaving the bit set.
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = $serializer.descriptor;
            CompositeDecoder d = decoder.beginStructure(desc);
            String id = null;
            String account = null;
            String challenge = null;
            String pairingCode = null;
            String fingerprint = null;
            String approvalUrl = null;
            JsonObject network = null;
            String networkChallenge = null;
            String authId = null;
            int seen = 0;
            int more = 1;
            while (more != 0) {
                // -1 is the library's end-of-structure marker. Any index outside 0 to 8 has no
                // field and throws UnknownFieldException.
                int index = d.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        more = 0;
                        continue;
                    case 0:
                        id = d.decodeStringElement(desc, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        account = d.decodeStringElement(desc, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        challenge = d.decodeStringElement(desc, 2);
                        seen |= 4;
                        continue;
                    case 3:
                        pairingCode = d.decodeStringElement(desc, 3);
                        seen |= 8;
                        continue;
                    case 4:
                        fingerprint = d.decodeStringElement(desc, 4);
                        seen |= 0x10;
                        continue;
                    case 5:
                        approvalUrl = d.decodeStringElement(desc, 5);
                        seen |= 0x20;
                        continue;
                    case 6:
                        // The network decoded so far, or null, is handed back in together with
                        // JsonObjectSerializer.INSTANCE.
                        network = (JsonObject) d.decodeSerializableElement(desc, 6, JsonObjectSerializer.INSTANCE, network);
                        seen |= 0x40;
                        continue;
                    case 7:
                        networkChallenge = d.decodeStringElement(desc, 7);
                        seen |= 0x80;
                        continue;
                    case 8:
                        authId = d.decodeStringElement(desc, 8);
                        seen |= 0x100;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure runs before construction, so a missing required field is only reported
            // after the whole object has been read.
            d.endStructure(desc);
            // The constructor, not this loop, checks the required bits and substitutes defaults
            // for absent optional elements.
            return new MeshEnrollmentPending(seen, id, account, challenge, pairingCode, fingerprint, approvalUrl,
                    network, networkChallenge, authId);
        }

        /**
         * Writes the six required strings unconditionally. It then writes each optional element
         * only when the format asks for defaults or the value differs from its default.
         */
        public final void serialize(Encoder encoder, MeshEnrollmentPending value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, value.id);
            output.encodeStringElement(desc, 1, value.account);
            output.encodeStringElement(desc, 2, value.challenge);
            output.encodeStringElement(desc, 3, value.pairingCode);
            output.encodeStringElement(desc, 4, value.fingerprint);
            output.encodeStringElement(desc, 5, value.approvalUrl);
            boolean encodeNetwork = output.shouldEncodeElementDefault(desc, 6);
            JsonObject network = value.network;
            // Example: with defaults off, a network of {} equals the freshly built empty object
            // and is skipped, while {"a":1} is written. A new empty object is built on every call
            // just for this comparison.
            if (encodeNetwork || !Intrinsics.areEqual(network, new JsonObject(kotlin.collections.MapsKt.emptyMap()))) {
                output.encodeSerializableElement(desc, 6, JsonObjectSerializer.INSTANCE, network);
            }
            boolean encodeNetworkChallenge = output.shouldEncodeElementDefault(desc, 7);
            String networkChallenge = value.networkChallenge;
            // An empty networkChallenge is left out unless defaults are requested, and it decodes
            // back to the same empty string.
            if (encodeNetworkChallenge || !Intrinsics.areEqual(networkChallenge, "")) {
                output.encodeStringElement(desc, 7, networkChallenge);
            }
            boolean encodeAuthId = output.shouldEncodeElementDefault(desc, 8);
            String authId = value.authId;
            if (encodeAuthId || !Intrinsics.areEqual(authId, "")) {
                output.encodeStringElement(desc, 8, authId);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge from the untyped interface method; a value of any other type fails the cast
            // with ClassCastException.
            serialize(encoder, (MeshEnrollmentPending) o);
        }
    }

    public static final class Companion {
        /**
         * Returns the shared serializer as an untyped KSerializer.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
