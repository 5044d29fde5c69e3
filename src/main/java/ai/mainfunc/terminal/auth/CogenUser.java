/*
 * Holds one user profile made of four optional text fields: id, name, email and avatar. The
 * profile is converted to and from structured formats through kotlinx.serialization.
 * $serializer.deserialize reads the keys in any order and records each key it finds in a bit mask.
 * It hands that mask to the mask constructor, so keys missing from the input end up null.
 * serialize walks the same four element indexes in order and skips null fields unless the format
 * asks for defaults. The descriptor, built once in the static block, fixes the key names and index
 * numbers that both directions rely on.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import A1.RememberValue;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Equality and hashing cover all four fields. Two profiles decoded from the same keys and values
 * therefore compare equal and hash alike.
 */
public final class CogenUser {
    /**
     * Java callers reach the shared serializer through Companion.serializer(), because this class
     * declares no static serializer() method.
     */
    public static final Companion Companion = new Companion();
    /**
     * Each field may be null, either because its key was absent or because the input held an
     * explicit null.
     */
    public final String id;
    public final String name;
    public final String email;
    public final String avatar;

    // Bit n of seen is set when property n was present in the input; absent properties become null.
    public CogenUser(int seen, String id, String name, String email, String avatar) {
        // Example: input with only id and email sets seen to 1 | 4 = 5. The name and avatar tests
        // then find their bits clear and store null, whatever was passed in.
        if ((seen & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((seen & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seen & 4) == 0) {
            this.email = null;
        } else {
            this.email = email;
        }
        if ((seen & 8) == 0) {
            this.avatar = null;
        } else {
            this.avatar = avatar;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CogenUser)) {
            return false;
        }
        CogenUser user = (CogenUser) other;
        String id = user.id;
        // Intrinsics.areEqual treats two nulls as equal, so a field that is absent on both sides
        // does not make the objects differ.
        if (!Intrinsics.areEqual(this.id, id)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, user.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(email, user.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(avatar, user.avatar)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        // This is a 31-multiplier chain where null counts as 0: ((h(id)*31 + h(name))*31 +
        // h(email))*31 + h(avatar). An all-null user hashes to 0, and int overflow simply wraps.
        int withId = (id == null ? 0 : id.hashCode()) * 31;
        String name = this.name;
        int withName = (withId + (name == null ? 0 : name.hashCode())) * 31;
        String email = this.email;
        int withEmail = (withName + (email == null ? 0 : email.hashCode())) * 31;
        String avatar = this.avatar;
        return withEmail + (avatar != null ? avatar.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Builds the text up to "avatar=" here and passes the avatar value and the closing ")" to
        // RememberValue.appendTail. Null fields before it print as "null" through
        // StringBuilder.append.
        return RememberValue.appendTail(new StringBuilder("CogenUser(id=").append(id).append(", name=").append(name).append(", email=")
                .append(email).append(", avatar="), avatar, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The last argument is the element count. Each addElement call below takes the next
            // index, starting at 0. The true flag marks the key as optional, which is why no
            // missing key causes an error.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.auth.CogenUser", INSTANCE, 4);
            // id is index 0. deserialize and serialize hard-code these indexes, so reordering or
            // inserting elements here must be matched in both methods.
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("name", true);
            serialDescriptor.addElement("email", true);
            serialDescriptor.addElement("avatar", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final CogenUser deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            int seen = 0;
            String id = null;
            String name = null;
            String email = null;
            String avatar = null;
            // reading drops to 0 only when decodeElementIndex returns -1, meaning no keys are
            // left. Every handled key jumps straight back to the loop test.
            int reading = 1;
            while (reading != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    // Any index past 3 lies outside the descriptor and aborts
                                    // decoding with UnknownFieldException.
                                    throw new UnknownFieldException(index);
                                }
                                // The current value is passed back in as the previous value. A
                                // repeated key is decoded again and its last value wins, while the
                                // bit stays set.
                                avatar = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, avatar);
                                seen |= 8;
                                continue;
                            }
                            email = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, email);
                            seen |= 4;
                            continue;
                        }
                        name = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, name);
                        seen |= 2;
                        continue;
                    }
                    id = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, id);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            composite.endStructure(descriptor);
            // seen tells the constructor which of the four keys actually appeared.
            return new CogenUser(seen, id, name, email, avatar);
        }

        public final void serialize(Encoder encoder, CogenUser value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // shouldEncodeElementDefault lets the format decide whether a default-valued element
            // is written. A non-null id is always written; a null id is written only when that
            // call returns true.
            boolean encodeId = composite.shouldEncodeElementDefault(descriptor, 0);
            String id = value.id;
            if (encodeId || id != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, id);
            }
            boolean encodeName = composite.shouldEncodeElementDefault(descriptor, 1);
            String name = value.name;
            if (encodeName || name != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, name);
            }
            boolean encodeEmail = composite.shouldEncodeElementDefault(descriptor, 2);
            String email = value.email;
            if (encodeEmail || email != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, email);
            }
            boolean encodeAvatar = composite.shouldEncodeElementDefault(descriptor, 3);
            String avatar = value.avatar;
            if (encodeAvatar || avatar != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, avatar);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method. A value of any other class fails the cast
            // with ClassCastException.
            serialize(encoder, (CogenUser) value);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer string = StringSerializer.INSTANCE;
            // Returns one nullable string serializer per element, in descriptor index order,
            // matching the types deserialize reads.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the array is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Always returns the same INSTANCE, so every caller shares one descriptor.
         */
        public final KSerializer<CogenUser> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
