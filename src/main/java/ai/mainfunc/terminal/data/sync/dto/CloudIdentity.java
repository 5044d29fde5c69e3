/*
 * Holds a login identity (id, label, username, optional password, private key and passphrase, and
 * an update time) and converts it to and from any kotlinx.serialization format. The nested
 * $serializer describes seven elements under the keys "id", "label", "username", "password",
 * "private_key", "passphrase" and "updated_at". deserialize reads those elements in whatever order
 * the input gives and records each one it sees as a bit in a mask. It then passes that mask to the
 * mask-taking constructor, which rejects input that lacks a required element and sets absent
 * optional fields to null. serialize writes the elements in index order, and equals, hashCode and
 * toString cover all seven fields.
 */
package ai.mainfunc.terminal.data.sync.dto;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import common.RememberValue;

@kotlinx.serialization.Serializable(with = CloudIdentity.$serializer.class)
public final class CloudIdentity {

    /**
     * Gives Kotlin callers CloudIdentity.Companion.serializer(); it holds no state and returns the
     * same INSTANCE as the static serializer().
     */
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (CloudIdentity.serializer()). */
    public static KSerializer<CloudIdentity> serializer() {
        return $serializer.INSTANCE;
    }

    /**
     * Written and read under the key "id", not "identityId"; toString also labels it "id".
     */
    public final String identityId;

    public final String label;

    public final String username;

    /**
     * password, privateKey and passphrase are the only nullable fields; each is null when its key
     * was missing from decoded input.
     */
    public final String password;

    public final String privateKey;

    public final String passphrase;

    /**
     * Required on decode, so a decoded object never keeps the 0 placeholder that deserialize
     * starts with.
     */
    public final long updatedAt;

    public static final class Companion {
        public final KSerializer<CloudIdentity> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer<CloudIdentity> {

        /**
         * Declared before the static block, so it already exists when the descriptor is built with
         * it as its serializer.
         */
        public static final $serializer INSTANCE = new $serializer();

        public static final int $stable;

        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The element count 7 must match the addElement calls, and each element's index is its
            // position here. The deserialize switch, the serialize calls and childSerializers all
            // rely on these indexes. The second argument marks an element optional: only password,
            // private_key and passphrase.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.CloudIdentity", INSTANCE, 7);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("label", false);
            pluginGeneratedSerialDescriptor.addElement("username", false);
            pluginGeneratedSerialDescriptor.addElement("password", true);
            pluginGeneratedSerialDescriptor.addElement("private_key", true);
            pluginGeneratedSerialDescriptor.addElement("passphrase", true);
            pluginGeneratedSerialDescriptor.addElement("updated_at", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            // One serializer per element index: plain strings for 0 to 2, getNullable-wrapped
            // strings for 3 to 5 so null can be encoded, and LongSerializer for 6.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), LongSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // CloudIdentity has no type parameters, so there are no parameter serializers to
            // report.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final CloudIdentity deserialize(Decoder decoder) {
            // Throws if decoder is null, before any input is read.
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            // The structure opened here must be closed with endStructure after the loop, or the
            // format may leave the input unconsumed.
            CompositeDecoder c = decoder.beginStructure(descriptor2);
            // Bit (1 << index) is set for each element read; for example, reading only id and
            // updated_at gives 1 | 64 = 65.
            int i = 0;
            boolean decoding = true;
            String password = null;
            String privateKey = null;
            String passphrase = null;
            String id = null;
            String label = null;
            String username = null;
            long updatedAt = 0;
            while (decoding) {
                // Returns the next element index in input order, or -1
                // (CompositeDecoder.DECODE_DONE) when the structure has no more elements.
                int index = c.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        decoding = false;
                        continue;
                    case 0:
                        id = c.decodeStringElement(descriptor2, 0);
                        i |= 1;
                        continue;
                    case 1:
                        label = c.decodeStringElement(descriptor2, 1);
                        i |= 2;
                        continue;
                    case 2:
                        username = c.decodeStringElement(descriptor2, 2);
                        i |= 4;
                        continue;
                    case 3:
                        // The value read so far is passed as the previous value. An explicit null
                        // still sets bit 8, so the constructor keeps it as a decoded null.
                        password = (String) c.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, password);
                        i |= 8;
                        continue;
                    case 4:
                        privateKey = (String) c.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, privateKey);
                        i |= 16;
                        continue;
                    case 5:
                        passphrase = (String) c.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, passphrase);
                        i |= 32;
                        continue;
                    case 6:
                        updatedAt = c.decodeLongElement(descriptor2, 6);
                        i |= 64;
                        continue;
                    default:
                        // Any index outside 0 to 6 stops decoding with an exception.
                        throw new UnknownFieldException(index);
                }
            }
            c.endStructure(descriptor2);
            // Passing the mask lets the constructor tell a key that was never read apart from one
            // decoded as null.
            return new CloudIdentity(i, id, label, username, password, privateKey, passphrase, updatedAt);
        }

        public final void serialize(Encoder encoder, CloudIdentity cloudIdentity) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(cloudIdentity, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder c = encoder.beginStructure(descriptor2);
            // The three required strings are written unconditionally, in index order.
            c.encodeStringElement(descriptor2, 0, cloudIdentity.identityId);
            c.encodeStringElement(descriptor2, 1, cloudIdentity.label);
            c.encodeStringElement(descriptor2, 2, cloudIdentity.username);
            String password = cloudIdentity.password;
            // A null secret is left out of the output unless c.shouldEncodeElementDefault(descriptor2, 3) is true. A
            // non-null secret is always written.
            if (c.shouldEncodeElementDefault(descriptor2, 3) || password != null) {
                c.encodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, password);
            }
            String privateKey = cloudIdentity.privateKey;
            if (c.shouldEncodeElementDefault(descriptor2, 4) || privateKey != null) {
                c.encodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, privateKey);
            }
            String passphrase = cloudIdentity.passphrase;
            if (c.shouldEncodeElementDefault(descriptor2, 5) || passphrase != null) {
                c.encodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, passphrase);
            }
            // updatedAt is always written, then the structure is closed to match beginStructure.
            c.encodeLongElement(descriptor2, 6, cloudIdentity.updatedAt);
            c.endStructure(descriptor2);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudIdentity)) {
            return false;
        }
        CloudIdentity cloudIdentity = (CloudIdentity) other;
        // Compares all seven fields; Intrinsics.areEqual counts two nulls as equal, so identities
        // that both lack a password can still be equal.
        return Intrinsics.areEqual(this.identityId, cloudIdentity.identityId) && Intrinsics.areEqual(this.label, cloudIdentity.label) && Intrinsics.areEqual(this.username, cloudIdentity.username) && Intrinsics.areEqual(this.password, cloudIdentity.password) && Intrinsics.areEqual(this.privateKey, cloudIdentity.privateKey) && Intrinsics.areEqual(this.passphrase, cloudIdentity.passphrase) && this.updatedAt == cloudIdentity.updatedAt;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with identityId's hash times 31, then passes the running value with
        // multiplier 31 to RememberValue.hashString for label and then for username.
        int hash = RememberValue.hashString(RememberValue.hashString(this.identityId.hashCode() * 31, 31, this.label), 31, this.username);
        String password = this.password;
        // A null optional field adds 0; after each field the running value is multiplied by 31
        // before the next one is added.
        int hash1 = (hash + (password == null ? 0 : password.hashCode())) * 31;
        String privateKey = this.privateKey;
        int hash2 = (hash1 + (privateKey == null ? 0 : privateKey.hashCode())) * 31;
        String passphrase = this.passphrase;
        // updatedAt is added last without a further multiply; every field compared in equals feeds
        // the hash.
        return Long.hashCode(this.updatedAt) + ((hash2 + (passphrase != null ? passphrase.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "CloudIdentity(id=" + this.identityId + ", label=" + this.label + ", username=" + this.username + ", password=" + this.password + ", privateKey=" + this.privateKey + ", passphrase=" + this.passphrase + ", updatedAt=" + this.updatedAt + ")";
    }

    // Used by the serializer; i has one bit set for each field that was decoded.
    public CloudIdentity(int i, String identityId, String label, String username, String password, String privateKey, String passphrase, long updatedAt) {
        // 71 = 1 | 2 | 4 | 64, the bits of id, label, username and updated_at. Input lacking
        // updated_at gives, for instance, i = 7, and 7 & 71 = 7 ≠ 71, so it throws; the optional
        // bits 8, 16 and 32 never affect this test.
        if (71 != (i & 71)) {
            PluginExceptionsKt.throwMissingFieldException(i, 71, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this statement is never reached; it
            // only ends the branch.
            throw null;
        }
        this.identityId = identityId;
        this.label = label;
        this.username = username;
        // With bit 8 clear the password key was absent, so the field is null whatever the argument
        // holds; the next two blocks do the same for bits 16 and 32.
        if ((i & 8) == 0) {
            this.password = null;
        } else {
            this.password = password;
        }
        if ((i & 16) == 0) {
            this.privateKey = null;
        } else {
            this.privateKey = privateKey;
        }
        if ((i & 32) == 0) {
            this.passphrase = null;
        } else {
            this.passphrase = passphrase;
        }
        // updatedAt needs no bit check because the required-field test above already proved bit 64
        // is set.
        this.updatedAt = updatedAt;
    }
}
