package ai.mainfunc.terminal.data.sync.dto;

import P4.e_2;

import S4.a_2;
import S4.b_2;

import T4.H_2;
import T4.M_2;
import T4.O_2;
import T4.Z_2;
import T4.c_2;
import T4.w_2;

import U4.B_2;
import U4.y;

import app.auth.MiscUtils;

import app.collections.u_2;

import hashing.HashCombiner;

import app.ui.support.d_2;

import common.RememberValue;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sync record for one snippet with nine serial elements. "id", "label", "command" and "updated_at"
 * are required (bits 1, 2, 4 and 128, mask 135). The other fields take defaults when absent.
 */
public final class CloudSnippet {

    public static final Companion Companion = new Companion();

    public final String snippetId;

    public final String label;

    public final String command;

    public final String description;

    public final String groupId;

    public final String packageId;

    public final List targetHostIds;

    public final long updatedAt;

    public final y rawBaseline;

    /**
     * Indexed by element position, and only index 6 is filled. childSerializers, deserialize and
     * serialize all read index 6 from here, so they share one instance.
     */
    public static final KSerializer[] serializers = {null, null, null, null, null, null, new c_2(Z_2.a), null, null};

    @g4.c_2
    public static final class $serializer implements w_2 {

        public static final $serializer INSTANCE = new $serializer();

        public static final int $stable;

        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            O_2 pluginGeneratedSerialDescriptor = new O_2("ai.mainfunc.terminal.data.sync.dto.CloudSnippet", INSTANCE, 9);
            // Order fixes each element's index and its bit (bit = 1 << index). Changing it means
            // updating the decode switch, serialize and both constructor masks together.
            pluginGeneratedSerialDescriptor.m("id", false);
            pluginGeneratedSerialDescriptor.m("label", false);
            pluginGeneratedSerialDescriptor.m("command", false);
            pluginGeneratedSerialDescriptor.m("description", true);
            pluginGeneratedSerialDescriptor.m("group_id", true);
            pluginGeneratedSerialDescriptor.m("package_id", true);
            // When this key is absent, targetHostIds becomes u_2.a, not null.
            pluginGeneratedSerialDescriptor.m("target_host_ids", true);
            pluginGeneratedSerialDescriptor.m("updated_at", false);
            // This key is camelCase, unlike the others. Renaming it changes what is stored and
            // what is read back.
            pluginGeneratedSerialDescriptor.m("rawBaseline", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] shared = CloudSnippet.serializers;
            Z_2 stringSerializer = Z_2.a;
            KSerializer nullable = d_2.P(stringSerializer);
            KSerializer nullable2 = d_2.P(stringSerializer);
            KSerializer nullable3 = d_2.P(stringSerializer);
            // Taken from the shared array so that decoding and encoding use the same list
            // serializer.
            KSerializer listSerializer = shared[6];
            KSerializer nullable4 = d_2.P(B_2.a);
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, nullable, nullable2, nullable3, listSerializer, H_2.a, nullable4};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public final CloudSnippet deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            a_2 c = decoder.a(descriptor2);
            KSerializer[] serializers = CloudSnippet.serializers;
            int i = 0;
            boolean decoding = true;
            y rawBaseline = null;
            String id = null;
            String label = null;
            String command = null;
            String description = null;
            String groupId = null;
            String packageId = null;
            List targetHostIds = null;
            long updatedAt = 0;
            while (decoding) {
                int index = c.l(descriptor2);
                switch (index) {
                    case -1:
                        decoding = false;
                        continue;
                    case 0:
                        id = c.i(descriptor2, 0);
                        i |= 1;
                        continue;
                    case 1:
                        label = c.i(descriptor2, 1);
                        i |= 2;
                        continue;
                    case 2:
                        command = c.i(descriptor2, 2);
                        i |= 4;
                        continue;
                    case 3:
                        description = (String) c.p(descriptor2, 3, Z_2.a, description);
                        i |= 8;
                        continue;
                    case 4:
                        groupId = (String) c.p(descriptor2, 4, Z_2.a, groupId);
                        i |= 16;
                        continue;
                    case 5:
                        packageId = (String) c.p(descriptor2, 5, Z_2.a, packageId);
                        i |= 32;
                        continue;
                    case 6:
                        targetHostIds = (List) c.t(descriptor2, 6, serializers[6], targetHostIds);
                        i |= 64;
                        continue;
                    case 7:
                        updatedAt = c.n(descriptor2, 7);
                        i |= 128;
                        continue;
                    case 8:
                        // rawBaseline is element 8, so it sets bit 256, the highest bit used.
                        rawBaseline = (y) c.p(descriptor2, 8, B_2.a, rawBaseline);
                        i |= 256;
                        continue;
                    default:
                        // Any index outside -1..8 throws e_2.
                        throw new e_2(index);
                }
            }
            c.b(descriptor2);
            // Required-field checks and defaults for absent keys are applied by the constructor,
            // not here.
            return new CloudSnippet(i, id, label, command, description, groupId, packageId, targetHostIds, updatedAt, rawBaseline);
        }

        public final void serialize(Encoder encoder, CloudSnippet cloudSnippet) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(cloudSnippet, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            b_2 c = encoder.a(descriptor2);
            app.auth.D(descriptor2, 0, cloudSnippet.snippetId);
            app.auth.D(descriptor2, 1, cloudSnippet.label);
            app.auth.D(descriptor2, 2, cloudSnippet.command);
            String description = cloudSnippet.description;
            if (app.auth.A(descriptor2) || description != null) {
                app.auth.E(descriptor2, 3, Z_2.a, description);
            }
            String groupId = cloudSnippet.groupId;
            if (app.auth.A(descriptor2) || groupId != null) {
                app.auth.E(descriptor2, 4, Z_2.a, groupId);
            }
            String packageId = cloudSnippet.packageId;
            if (app.auth.A(descriptor2) || packageId != null) {
                app.auth.E(descriptor2, 5, Z_2.a, packageId);
            }
            List targetHostIds = cloudSnippet.targetHostIds;
            // The list is omitted when it equals u_2.a, the same value the constructor substitutes
            // for an absent key. This lets a round trip restore it. app.auth.A(descriptor2) being
            // true forces the list to be written.
            if (app.auth.A(descriptor2) || !Intrinsics.areEqual(targetHostIds, u_2.a)) {
                c.k(descriptor2, 6, CloudSnippet.serializers[6], targetHostIds);
            }
            c.y(descriptor2, 7, cloudSnippet.updatedAt);
            y rawBaseline = cloudSnippet.rawBaseline;
            // A null rawBaseline is omitted unless app.auth.A(descriptor2) is true.
            if (app.auth.A(descriptor2) || rawBaseline != null) {
                app.auth.E(descriptor2, 8, B_2.a, rawBaseline);
            }
            c.b(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CloudSnippet) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudSnippet)) {
            return false;
        }
        CloudSnippet cloudSnippet = (CloudSnippet) other;
        return Intrinsics.areEqual(this.snippetId, cloudSnippet.snippetId) && Intrinsics.areEqual(this.label, cloudSnippet.label) && Intrinsics.areEqual(this.command, cloudSnippet.command) && Intrinsics.areEqual(this.description, cloudSnippet.description) && Intrinsics.areEqual(this.groupId, cloudSnippet.groupId) && Intrinsics.areEqual(this.packageId, cloudSnippet.packageId) && Intrinsics.areEqual(this.targetHostIds, cloudSnippet.targetHostIds) && this.updatedAt == cloudSnippet.updatedAt && Intrinsics.areEqual(this.rawBaseline, cloudSnippet.rawBaseline);
    }

    @Override
    public final int hashCode() {
        // Fields fold in with a factor of 31, in the same order that equals compares them, and
        // nulls add 0. rawBaseline contributes only the hash of rawBaseline.a. Equality of y
        // values must therefore agree with a for equal snippets to hash alike.
        int hash = RememberValue.hashString(RememberValue.hashString(this.snippetId.hashCode() * 31, 31, this.label), 31, this.command);
        String description = this.description;
        int hash1 = (hash + (description == null ? 0 : description.hashCode())) * 31;
        String groupId = this.groupId;
        int hash2 = (hash1 + (groupId == null ? 0 : groupId.hashCode())) * 31;
        String packageId = this.packageId;
        int hash3 = HashCombiner.hashLong(MiscUtils.hashList((hash2 + (packageId == null ? 0 : packageId.hashCode())) * 31, 31, this.targetHostIds), 31, this.updatedAt);
        y rawBaseline = this.rawBaseline;
        return hash3 + (rawBaseline != null ? rawBaseline.a.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CloudSnippet(id=" + this.snippetId + ", label=" + this.label + ", command=" + this.command + ", description=" + this.description + ", groupId=" + this.groupId + ", packageId=" + this.packageId + ", targetHostIds=" + this.targetHostIds + ", updatedAt=" + this.updatedAt + ", rawBaseline=" + this.rawBaseline + ")";
    }

    // Used by the serializer; i has one bit set for each field that was decoded.
    public CloudSnippet(int i, String snippetId, String label, String command, String description, String groupId, String packageId, List targetHostIds, long updatedAt, y rawBaseline) {
        // Example: 135 = 1 | 2 | 4 | 128. i = 391 (0b110000111) passes. i = 7 lacks bit 128
        // (updated_at) and fails. throw null ensures no object is built if M_2.e returns.
        if (135 != (i & 135)) {
            M_2.e(i, 135, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.snippetId = snippetId;
        this.label = label;
        this.command = command;
        if ((i & 8) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((i & 16) == 0) {
            this.groupId = null;
        } else {
            this.groupId = groupId;
        }
        if ((i & 32) == 0) {
            this.packageId = null;
        } else {
            this.packageId = packageId;
        }
        // An absent targetHostIds gets u_2.a, never null, so decoded objects keep the list
        // non-null, as the other constructors require.
        if ((i & 64) == 0) {
            this.targetHostIds = u_2.a;
        } else {
            this.targetHostIds = targetHostIds;
        }
        this.updatedAt = updatedAt;
        if ((i & 256) == 0) {
            this.rawBaseline = null;
        } else {
            this.rawBaseline = rawBaseline;
        }
    }

    // Bits 4 and 256 of mask keep the current command and raw baseline instead of the given ones.
    public static CloudSnippet copy$default(CloudSnippet cloudSnippet, String command, y rawBaseline, int mask) {
        String snippetId = cloudSnippet.snippetId;
        String label = cloudSnippet.label;
        // Every other field is carried over unchanged, including updatedAt.
        String newCommand = (mask & 4) != 0 ? cloudSnippet.command : command;
        String description = cloudSnippet.description;
        String groupId = cloudSnippet.groupId;
        String packageId = cloudSnippet.packageId;
        List targetHostIds = cloudSnippet.targetHostIds;
        long updatedAt = cloudSnippet.updatedAt;
        y newRawBaseline = (mask & 256) != 0 ? cloudSnippet.rawBaseline : rawBaseline;
        // The names passed are the property names, so "id" here refers to snippetId. The checks
        // run before the public constructor is called.
        Intrinsics.checkNotNullParameter(snippetId, "id");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(newCommand, "command");
        Intrinsics.checkNotNullParameter(targetHostIds, "targetHostIds");
        return new CloudSnippet(snippetId, label, newCommand, description, groupId, packageId, targetHostIds, updatedAt, newRawBaseline);
    }

    public CloudSnippet(String snippetId, String label, String command, String description, String groupId, String packageId, List targetHostIds, long updatedAt, y rawBaseline) {
        // Only label, command and targetHostIds are checked for null here. description, groupId,
        // packageId and rawBaseline may be null.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(targetHostIds, "targetHostIds");
        this.snippetId = snippetId;
        this.label = label;
        this.command = command;
        this.description = description;
        this.groupId = groupId;
        this.packageId = packageId;
        this.targetHostIds = targetHostIds;
        this.updatedAt = updatedAt;
        this.rawBaseline = rawBaseline;
    }

    // Bits 8, 16, 32 and 64 of mask replace the matching argument with its default value.
    public CloudSnippet(String snippetId, String label, String command, String description, String groupId, String packageId, List targetHostIds, long updatedAt, int mask) {
        // rawBaseline is always null through this constructor, and no mask bit controls it.
        // Example: a mask of 8 | 64 drops description and targetHostIds to their defaults and
        // keeps groupId and packageId as given.
        this(snippetId, label, command, (mask & 8) != 0 ? null : description, (mask & 16) != 0 ? null : groupId, (mask & 32) != 0 ? null : packageId, (mask & 64) != 0 ? u_2.a : targetHostIds, updatedAt, null);
    }
}
