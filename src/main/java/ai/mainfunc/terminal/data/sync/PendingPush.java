/*
 * Immutable record of a pending sync push: a string key, a SyncAction and an optional coverage
 * revision, with a kotlinx.serialization serializer. Decoding reads elements by index into locals,
 * tracks which ones arrived in a bit mask, and passes both to the mask-checking constructor. That
 * constructor requires key and action and leaves the revision null when it is absent. Encoding
 * always writes key and action, and writes the revision only when it is non-null or the format
 * asks for defaults. copy builds a new push with the same key, and equals, hashCode and toString
 * cover all three fields.
 */
package ai.mainfunc.terminal.data.sync;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import ai.mainfunc.terminal.data.sync.dto.SyncAction;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class PendingPush {
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (PendingPush.serializer()). */
    public static KSerializer<PendingPush> serializer() {
        return $serializer.INSTANCE;
    }
    /**
     * Per-element serializers indexed like the descriptor. Only element 1 needs one, because key
     * and revision use the built-in string and int serializers directly.
     */
    public static final KSerializer[] serializers = {null, SyncAction.Companion.serializer(), null};
    public final String key;
    public final SyncAction action;
    /**
     * Null when no revision was given or none was present in the serialized form.
     */
    public final Integer coverageRevision;

    /**
     * Used by the deserializer: seen has bit 1 for key, bit 2 for action and bit 4 for
     * coverageRevision.
     */
    public PendingPush(int seen, String key, SyncAction action, Integer coverageRevision) {
        // Key and action are required; the coverage revision is optional.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.key = key;
        this.action = action;
        // Example: seen = 3 passes the required check (3 & 3 = 3) but lacks bit 4, so the revision
        // becomes null whatever value was passed in.
        if ((seen & 4) == 0) {
            this.coverageRevision = null;
        } else {
            this.coverageRevision = coverageRevision;
        }
    }

    /**
     * Direct constructor: it rejects a null key and stores action and revision as given.
     */
    public PendingPush(String key, SyncAction action, Integer coverageRevision) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.action = action;
        this.coverageRevision = coverageRevision;
    }

    // Copies the push with a new action; bit 4 of the mask keeps the current coverage revision.
    public static PendingPush copy(PendingPush push, SyncAction action, Integer coverageRevision, int mask) {
        // Example: mask = 4 keeps push.coverageRevision and ignores the argument. mask = 0 uses
        // the argument, which may be null to drop the revision.
        Integer revision = (mask & 4) != 0 ? push.coverageRevision : coverageRevision;
        String key = push.key;
        Intrinsics.checkNotNullParameter(key, "key");
        // Unlike the direct constructor, copy also rejects a null action.
        Intrinsics.checkNotNullParameter(action, "action");
        return new PendingPush(key, action, revision);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingPush)) {
            return false;
        }
        PendingPush pendingPush = (PendingPush) other;
        String otherKey = pendingPush.key;
        String thisKey = this.key;
        if (Intrinsics.areEqual(thisKey, otherKey) && Intrinsics.areEqual(this.action, pendingPush.action) && Intrinsics.areEqual(this.coverageRevision, pendingPush.coverageRevision)) {
            return true;
        }
        return false;
    }

    public final String getKey() {
        return this.key;
    }

    public final int hashCode() {
        // Example: a key hash of 1 and an action hash of 2 give (2 + 31) * 31 = 1023. A null
        // revision then adds 0, so the result is 1023.
        int hash = (this.action.hashCode() + (this.key.hashCode() * 31)) * 31;
        Integer revision = this.coverageRevision;
        return hash + (revision == null ? 0 : revision.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PendingPush(key=");
        sb.append(this.key);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", coverageRevision=");
        sb.append(this.coverageRevision);
        sb.append(')');
        return sb.toString();
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer<PendingPush> {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            $stable = 8;
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.PendingPush", serializer, 3);
            desc.addElement("key", false);
            desc.addElement("action", false);
            // true marks coverageRevision optional, so input may omit it, while key and action
            // (false) must appear.
            desc.addElement("coverageRevision", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Loops over element indices until -1. key is read as a string, action through
         * serializers[1] with the prior value passed in as the previous one, and the revision as a
         * nullable int; any other index throws.
         */
        @Override
        public PendingPush deserialize(Decoder decoder) {
            KSerializer[] serializers;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor2);
            serializers = PendingPush.serializers;
            boolean reading = true;
            int seen = 0;
            String key = null;
            SyncAction action = null;
            Integer revision = null;
            while (reading) {
                int index = composite.decodeElementIndex(descriptor2);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    key = composite.decodeStringElement(descriptor2, 0);
                    seen |= 1;
                } else if (index == 1) {
                    action = (SyncAction) composite.decodeSerializableElement(descriptor2, 1, serializers[1], action);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    // A revision that is present but null still sets bit 4, so the constructor
                    // keeps the null.
                    revision = (Integer) composite.decodeNullableSerializableElement(descriptor2, 2, IntSerializer.INSTANCE, revision);
                    seen |= 4;
                }
            }
            composite.endStructure(descriptor2);
            return new PendingPush(seen, key, action, revision);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Order matches the descriptor: string, SyncAction, nullable int.
         */
        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] serializers;
            serializers = PendingPush.serializers;
            return new KSerializer[]{StringSerializer.INSTANCE, serializers[1], BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        public void serialize(Encoder encoder, PendingPush self) {
            KSerializer[] serializers;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            serializers = PendingPush.serializers;
            output.encodeStringElement(descriptor2, 0, self.key);
            output.encodeSerializableElement(descriptor2, 1, serializers[1], self.action);
            // The revision is omitted when null unless the format asks to encode defaults,
            // matching its optional mark in the descriptor.
            if (output.shouldEncodeElementDefault(descriptor2, 2) || self.coverageRevision != null) {
                output.encodeNullableSerializableElement(descriptor2, 2, IntSerializer.INSTANCE, self.coverageRevision);
            }
            output.endStructure(descriptor2);
        }
    }

    public static final class Companion {
        public final KSerializer<PendingPush> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
