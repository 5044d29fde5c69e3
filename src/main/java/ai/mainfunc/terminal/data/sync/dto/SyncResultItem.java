/*
 * Holds one entry of a sync response and converts it to and from a structured format through
 * kotlinx.serialization. Decoding runs through $serializer.deserialize. It reads elements by index
 * in any order, records each one it meets as a bit in a mask, and hands that mask to the
 * seen-taking constructor. The constructor rejects input lacking action and fills each absent
 * element with its default, an empty list or null. Encoding always writes action and leaves out
 * any other element still equal to its default unless the encoder asks for defaults. The
 * descriptor's element order, the childSerializers slots, the decode switch, the constructor masks
 * and the encode steps all share the same sixteen indices, so they must change together.
 */
package ai.mainfunc.terminal.data.sync.dto;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

import ai.mainfunc.terminal.vault.VaultCoverage;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.sync.CloudHostsSerializer;
import app.sync.SnippetSerializer;

import app.auth.MiscUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SyncResultItem {
    /**
     * Kotlin-style entry point; Companion.serializer() returns the same singleton as the static
     * serializer() above.
     */
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (SyncResultItem.serializer()). */
    public static KSerializer<SyncResultItem> serializer() {
        return $serializer.INSTANCE;
    }
    /**
     * Indexed like the descriptor elements. Only slots 2, 3, 7 and 10 hold serializers: the list
     * serializers for identities, groups, retired_vault_ids and command_notes. The other slots are
     * null because those elements use singletons named directly in $serializer.
     */
    public static final KSerializer[] childSerializers;
    /**
     * The one required element: the decoding constructor throws when it is absent, and hashCode
     * dereferences it without a null check.
     */
    public final String action;
    public final String code;
    public final JsonObject current;
    /**
     * Boxed so that an absent "ok" stays null, distinct from an explicit false.
     */
    public final Boolean ok;
    /**
     * Filled from the element named "data", not "resultData"; null when that key is absent.
     */
    public final JsonObject resultData;
    public final String settings;
    public final String id;
    /**
     * identities, retiredVaultIds, hosts, snippets and groups default to an empty list when
     * absent, so after decoding they are never null.
     */
    public final List identities;
    public final List retiredVaultIds;
    public final List hosts;
    public final List snippets;
    public final List groups;
    /**
     * Unlike the other lists, this one defaults to null when absent. Encoding writes it whenever
     * it is non-null, even when it is empty.
     */
    public final List commandNotes;
    public final CloudVaultMeta vaultMeta;
    public final CloudVaultRotation vaultRotation;
    public final VaultCoverage vaultCoverage;

    public static final class Companion {
        public KSerializer<SyncResultItem> serializer() {
            return SyncResultItem.$serializer.INSTANCE;
        }
    }

    /**
     * Serializer singleton holding all decode and encode logic for this type; serializer() and
     * Companion.serializer() both return its INSTANCE.
     */
    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Declared before the static block below, so INSTANCE is already set when it is passed to
         * the descriptor constructor; Java runs static initializers in source order.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // The order of the addElement calls fixes each element's index, and the decode switch,
            // the seen bits (1 << index) and the encode calls all assume that index. The second
            // argument marks an element optional; only action passes false, so it is the one
            // element that must be present.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.SyncResultItem", INSTANCE, 16);
            serialDescriptor.addElement("action", false);
            serialDescriptor.addElement("hosts", true);
            serialDescriptor.addElement("identities", true);
            serialDescriptor.addElement("groups", true);
            serialDescriptor.addElement("snippets", true);
            // JSON names are snake_case and differ from the field names: vault_meta fills
            // vaultMeta, retired_vault_ids fills retiredVaultIds, and data fills resultData.
            serialDescriptor.addElement("vault_meta", true);
            serialDescriptor.addElement("vault_rotation", true);
            serialDescriptor.addElement("retired_vault_ids", true);
            serialDescriptor.addElement("vault_coverage", true);
            serialDescriptor.addElement("settings", true);
            serialDescriptor.addElement("command_notes", true);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("ok", true);
            serialDescriptor.addElement("code", true);
            serialDescriptor.addElement("current", true);
            serialDescriptor.addElement("data", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // Entries follow the descriptor indices. Nullable elements are wrapped with
            // getNullable so the format can carry an explicit null. hosts and snippets use their
            // own serializers without that wrapper, matching their non-nullable fields.
            return new KSerializer[]{StringSerializer.INSTANCE, CloudHostsSerializer.INSTANCE, SyncResultItem.childSerializers[2], SyncResultItem.childSerializers[3], SnippetSerializer.INSTANCE, BuiltinSerializersKt.getNullable(CloudVaultMeta.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(CloudVaultRotation.$serializer.INSTANCE), SyncResultItem.childSerializers[7], BuiltinSerializersKt.getNullable(VaultCoverage.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(SyncResultItem.childSerializers[10]), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE), BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The type has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SyncResultItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Only the non-null slots 2, 3, 7 and 10 of this array are read below.
            KSerializer[] serializers = SyncResultItem.childSerializers;
            // Every local starts as null. A key that never appears leaves its local null and its
            // bit clear, and the constructor then picks the default instead of this null.
            String action = null;
            List hosts = null;
            List identities = null;
            List groups = null;
            List snippets = null;
            CloudVaultMeta vaultMeta = null;
            CloudVaultRotation vaultRotation = null;
            List retiredVaultIds = null;
            VaultCoverage vaultCoverage = null;
            String settings = null;
            List commandNotes = null;
            String id = null;
            Boolean ok = null;
            String code = null;
            JsonObject current = null;
            JsonObject resultData = null;
            // Bit mask of the elements that were present in the input
            int seen = 0;
            boolean decoding = true;
            // Loops until decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE). Each case
            // stores its value and sets bit 1 << index. For input {"ok":true,"action":"x"}, seen
            // ends as 0x1000 | 0x1 = 0x1001.
            while (decoding) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1: {
                        decoding = false;
                        break;
                    }
                    case 0: {
                        // Read as a plain string with no nullable wrapper, matching the non-null
                        // action field.
                        action = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    }
                    case 1: {
                        // The current local is handed over as the previous value the API accepts;
                        // if the same key appears again, the same bit is simply set again.
                        hosts = (List) input.decodeSerializableElement(descriptor, 1, CloudHostsSerializer.INSTANCE, hosts);
                        seen |= 2;
                        break;
                    }
                    case 2: {
                        identities = (List) input.decodeSerializableElement(descriptor, 2, serializers[2], identities);
                        seen |= 4;
                        break;
                    }
                    case 3: {
                        groups = (List) input.decodeSerializableElement(descriptor, 3, serializers[3], groups);
                        seen |= 8;
                        break;
                    }
                    case 4: {
                        snippets = (List) input.decodeSerializableElement(descriptor, 4, SnippetSerializer.INSTANCE, snippets);
                        seen |= 16;
                        break;
                    }
                    case 5: {
                        // Nullable elements go through decodeNullableSerializableElement. An
                        // explicit null in the input sets the bit but leaves the value null, and
                        // the constructor keeps that null.
                        vaultMeta = (CloudVaultMeta) input.decodeNullableSerializableElement(descriptor, 5, CloudVaultMeta.$serializer.INSTANCE, vaultMeta);
                        seen |= 32;
                        break;
                    }
                    case 6: {
                        vaultRotation = (CloudVaultRotation) input.decodeNullableSerializableElement(descriptor, 6, CloudVaultRotation.$serializer.INSTANCE, vaultRotation);
                        seen |= 0x40;
                        break;
                    }
                    case 7: {
                        retiredVaultIds = (List) input.decodeSerializableElement(descriptor, 7, serializers[7], retiredVaultIds);
                        seen |= 0x80;
                        break;
                    }
                    case 8: {
                        vaultCoverage = (VaultCoverage) input.decodeNullableSerializableElement(descriptor, 8, VaultCoverage.$serializer.INSTANCE, vaultCoverage);
                        seen |= 0x100;
                        break;
                    }
                    case 9: {
                        settings = (String) input.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, settings);
                        seen |= 0x200;
                        break;
                    }
                    case 10: {
                        // Uses the slot-10 list serializer directly, because the nullable decode
                        // call handles null here; childSerializers() instead wraps the same
                        // serializer with getNullable.
                        commandNotes = (List) input.decodeNullableSerializableElement(descriptor, 10, serializers[10], commandNotes);
                        seen |= 0x400;
                        break;
                    }
                    case 11: {
                        id = (String) input.decodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, id);
                        seen |= 0x800;
                        break;
                    }
                    case 12: {
                        ok = (Boolean) input.decodeNullableSerializableElement(descriptor, 12, BooleanSerializer.INSTANCE, ok);
                        seen |= 0x1000;
                        break;
                    }
                    case 13: {
                        code = (String) input.decodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, code);
                        seen |= 0x2000;
                        break;
                    }
                    case 14: {
                        current = (JsonObject) input.decodeNullableSerializableElement(descriptor, 14, JsonObjectSerializer.INSTANCE, current);
                        seen |= 0x4000;
                        break;
                    }
                    case 15: {
                        resultData = (JsonObject) input.decodeNullableSerializableElement(descriptor, 15, JsonObjectSerializer.INSTANCE, resultData);
                        seen |= 0x8000;
                        break;
                    }
                    default: {
                        // An index outside 0..15 is one the descriptor does not define, so
                        // decoding stops with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before construction. The constructor then checks the
            // required bit and applies the defaults.
            input.endStructure(descriptor);
            return new SyncResultItem(seen, action, hosts, identities, groups, snippets, vaultMeta, vaultRotation, retiredVaultIds, vaultCoverage, settings, commandNotes, id, ok, code, current, resultData);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the raw GeneratedSerializer interface; a value of another type fails the
            // cast with ClassCastException.
            this.serialize(encoder, ((SyncResultItem)value));
        }

        public void serialize(Encoder encoder, SyncResultItem value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // action has no default, so it is always written, and written first.
            output.encodeStringElement(descriptor, 0, value.getAction());
            // Shared default for the list elements. areEqual falls back to List.equals, so any
            // empty list counts as default and is skipped, not only this instance. For example,
            // hosts = [] is omitted while hosts = [h] is written.
            List emptyList = EmptyList.INSTANCE;
            // Written when output.shouldEncodeElementDefault(descriptor, 1) is true or the value differs from its default.
            // Otherwise it is left out, because the reader would rebuild the same default.
            if(output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.hosts, emptyList)) {
                output.encodeSerializableElement(descriptor, 1, CloudHostsSerializer.INSTANCE, value.hosts);
            }

            if(output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.identities, emptyList)) {
                output.encodeSerializableElement(descriptor, 2, SyncResultItem.childSerializers[2], value.identities);
            }

            if(output.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(value.groups, emptyList)) {
                output.encodeSerializableElement(descriptor, 3, SyncResultItem.childSerializers[3], value.groups);
            }

            if(output.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(value.snippets, emptyList)) {
                output.encodeSerializableElement(descriptor, 4, (KSerializer) SnippetSerializer.INSTANCE, value.snippets);
            }

            // Nullable elements default to null, so they are written only when non-null unless the
            // encoder asks for defaults, in which case an explicit null is written.
            if(output.shouldEncodeElementDefault(descriptor, 5) || value.vaultMeta != null) {
                output.encodeNullableSerializableElement(descriptor, 5, CloudVaultMeta.$serializer.INSTANCE, value.vaultMeta);
            }

            if(output.shouldEncodeElementDefault(descriptor, 6) || value.vaultRotation != null) {
                output.encodeNullableSerializableElement(descriptor, 6, CloudVaultRotation.$serializer.INSTANCE, value.vaultRotation);
            }

            if(output.shouldEncodeElementDefault(descriptor, 7) || !Intrinsics.areEqual(value.retiredVaultIds, emptyList)) {
                output.encodeSerializableElement(descriptor, 7, SyncResultItem.childSerializers[7], value.retiredVaultIds);
            }

            if(output.shouldEncodeElementDefault(descriptor, 8) || value.vaultCoverage != null) {
                output.encodeNullableSerializableElement(descriptor, 8, VaultCoverage.$serializer.INSTANCE, value.vaultCoverage);
            }

            if(output.shouldEncodeElementDefault(descriptor, 9) || value.getSettings() != null) {
                output.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, value.getSettings());
            }

            // commandNotes compares against null rather than the empty list, so an empty
            // commandNotes is written while an empty hosts or groups list is not.
            if(output.shouldEncodeElementDefault(descriptor, 10) || value.commandNotes != null) {
                output.encodeNullableSerializableElement(descriptor, 10, SyncResultItem.childSerializers[10], value.commandNotes);
            }

            if(output.shouldEncodeElementDefault(descriptor, 11) || value.id != null) {
                output.encodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, value.id);
            }

            if(output.shouldEncodeElementDefault(descriptor, 12) || value.ok != null) {
                output.encodeNullableSerializableElement(descriptor, 12, BooleanSerializer.INSTANCE, value.ok);
            }

            if(output.shouldEncodeElementDefault(descriptor, 13) || value.code != null) {
                output.encodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, value.code);
            }

            if(output.shouldEncodeElementDefault(descriptor, 14) || value.current != null) {
                output.encodeNullableSerializableElement(descriptor, 14, JsonObjectSerializer.INSTANCE, value.current);
            }

            if(output.shouldEncodeElementDefault(descriptor, 15) || value.resultData != null) {
                output.encodeNullableSerializableElement(descriptor, 15, JsonObjectSerializer.INSTANCE, value.resultData);
            }

            // Closes the structure opened above, after the last element has been written.
            output.endStructure(descriptor);
        }
    }

    static {
        // Runs when SyncResultItem is initialized. $serializer reads these slots in
        // childSerializers() and in deserialize, so each serializer must stay at its element's
        // index. Each ArrayListSerializer wraps the serializer of one list element type.
        childSerializers = new KSerializer[]{null, null, new ArrayListSerializer(CloudIdentity.$serializer.INSTANCE), new ArrayListSerializer(CloudGroup.$serializer.INSTANCE), null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE), null, null, new ArrayListSerializer(JsonObjectSerializer.INSTANCE), null, null, null, null, null};
    }

    // Used by the generated serializer; seen marks which elements were decoded, the rest get their defaults.
    public SyncResultItem(int seen, String action, List hosts, List identities, List groups, List snippets, CloudVaultMeta vaultMeta, CloudVaultRotation vaultRotation, List retiredVaultIds, VaultCoverage vaultCoverage, String settings, List commandNotes, String id, Boolean ok, String code, JsonObject current, JsonObject resultData) {
        List retiredVaultIdsValue;
        List snippetsValue;
        List groupsValue;
        List identitiesValue;
        List hostsValue;
        // Bit 0 belongs to action. If it is clear, throwMissingFieldException reports the missing
        // required element, so no instance is built without action. For example, seen = 0x1000
        // (only ok decoded) fails here.
        if(1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, SyncResultItem.$serializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.action = action;
        // Absent list elements all share this one EmptyList instance; present ones keep whatever
        // list the decoder built.
        List defaultList = EmptyList.INSTANCE;
        if((seen & 2) == 0) {
            hostsValue = defaultList;
        }
        else {
            hostsValue = hosts;
        }

        this.hosts = hostsValue;
        if((seen & 4) == 0) {
            identitiesValue = defaultList;
        }
        else {
            identitiesValue = identities;
        }

        this.identities = identitiesValue;
        if((seen & 8) == 0) {
            groupsValue = defaultList;
        }
        else {
            groupsValue = groups;
        }

        this.groups = groupsValue;
        if((seen & 16) == 0) {
            snippetsValue = defaultList;
        }
        else {
            snippetsValue = snippets;
        }

        this.snippets = snippetsValue;
        // For nullable elements an absent key gives null, and a present key keeps its decoded
        // value, which may itself be null.
        if((seen & 0x20) == 0) {
            this.vaultMeta = null;
        }
        else {
            this.vaultMeta = vaultMeta;
        }

        if((seen & 0x40) == 0) {
            this.vaultRotation = null;
        }
        else {
            this.vaultRotation = vaultRotation;
        }

        if((seen & 0x80) == 0) {
            retiredVaultIdsValue = defaultList;
        }
        else {
            retiredVaultIdsValue = retiredVaultIds;
        }

        this.retiredVaultIds = retiredVaultIdsValue;
        if((seen & 0x100) == 0) {
            this.vaultCoverage = null;
        }
        else {
            this.vaultCoverage = vaultCoverage;
        }

        if((seen & 0x200) == 0) {
            this.settings = null;
        }
        else {
            this.settings = settings;
        }

        // commandNotes falls back to null rather than to defaultList, unlike the other list
        // fields.
        if((seen & 0x400) == 0) {
            this.commandNotes = null;
        }
        else {
            this.commandNotes = commandNotes;
        }

        if((seen & 0x800) == 0) {
            this.id = null;
        }
        else {
            this.id = id;
        }

        if((seen & 0x1000) == 0) {
            this.ok = null;
        }
        else {
            this.ok = ok;
        }

        if((seen & 0x2000) == 0) {
            this.code = null;
        }
        else {
            this.code = code;
        }

        if((seen & 0x4000) == 0) {
            this.current = null;
        }
        else {
            this.current = current;
        }

        if((seen & 0x8000) == 0) {
            this.resultData = null;
        }
        else {
            this.resultData = resultData;
        }
    }

    public final String getAction() {
        return this.action;
    }

    /**
     * Read by serialize to decide whether the settings element is written.
     */
    public final String getSettings() {
        return this.settings;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all sixteen fields with areEqual, which is null-safe and equals-based, and
        // returns false at the first mismatch. Lists compare by content, so an empty ArrayList
        // equals the EmptyList default.
        if(this == other) {
            return true;
        }

        if(!(other instanceof SyncResultItem)) {
            return false;
        }

        String otherAction = ((SyncResultItem)other).action;
        if(!Intrinsics.areEqual(this.action, otherAction)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.hosts, ((SyncResultItem)other).hosts)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.identities, ((SyncResultItem)other).identities)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.groups, ((SyncResultItem)other).groups)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.snippets, ((SyncResultItem)other).snippets)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.vaultMeta, ((SyncResultItem)other).vaultMeta)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.vaultRotation, ((SyncResultItem)other).vaultRotation)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.retiredVaultIds, ((SyncResultItem)other).retiredVaultIds)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.vaultCoverage, ((SyncResultItem)other).vaultCoverage)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.settings, ((SyncResultItem)other).settings)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.commandNotes, ((SyncResultItem)other).commandNotes)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.id, ((SyncResultItem)other).id)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.ok, ((SyncResultItem)other).ok)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.code, ((SyncResultItem)other).code)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.current, ((SyncResultItem)other).current)) {
            return false;
        }

        return Intrinsics.areEqual(this.resultData, ((SyncResultItem)other).resultData) ? true : false;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields in the same order as equals, starting from action; a null field
        // counts as 0, so equal objects hash alike.
        int actionHash = this.action.hashCode();
        int vaultMetaHash = (this.vaultMeta == null ? 0 : this.vaultMeta.hashCode());
        int vaultRotationHash = (this.vaultRotation == null ? 0 : this.vaultRotation.hashCode());
        int vaultCoverageHash = (this.vaultCoverage == null ? 0 : this.vaultCoverage.hashCode());
        int settingsHash = (this.settings == null ? 0 : this.settings.hashCode());
        // commandNotes is nullable, so it is hashed with a null check rather than folded in
        // through MiscUtils.hashList like the other lists.
        int commandNotesHash = (this.commandNotes == null ? 0 : this.commandNotes.hashCode());
        int idHash = (this.id == null ? 0 : this.id.hashCode());
        int okHash = (this.ok == null ? 0 : this.ok.hashCode());
        int codeHash = (this.code == null ? 0 : this.code.hashCode());
        int currentHash = (this.current == null ? 0 : this.current.hashCode());
        int resultDataHash = (this.resultData == null ? 0 : this.resultData.hashCode());
        // The four leading lists are folded in one after another through MiscUtils.hashList, each
        // given the running value and the multiplier 31 (0x1F).
        int result = MiscUtils.hashList(MiscUtils.hashList(MiscUtils.hashList(MiscUtils.hashList(actionHash * 0x1F, 0x1F, this.hosts), 0x1F, this.identities), 0x1F, this.groups), 0x1F, this.snippets);
        // vaultMeta and vaultRotation are mixed in before retiredVaultIds, keeping the field order
        // used by equals.
        result = MiscUtils.hashList(((result + vaultMetaHash) * 0x1F + vaultRotationHash) * 0x1F, 0x1F, this.retiredVaultIds);
        // Each remaining nullable field multiplies the running value by 31 and adds its own hash;
        // int overflow wraps, as Java arithmetic allows.
        return (((((((result + vaultCoverageHash) * 0x1F + settingsHash) * 0x1F + commandNotesHash) * 0x1F + idHash) * 0x1F + okHash) * 0x1F + codeHash) * 0x1F + currentHash) * 0x1F + resultDataHash;
    }

    @Override
    public String toString() {
        // Prints every field under its Java name (resultData, not data), showing null fields as
        // null and lists and JSON objects through their own toString.
        StringBuilder builder = new StringBuilder("SyncResultItem(action=");
        builder.append(this.action);
        builder.append(", hosts=");
        builder.append(this.hosts);
        builder.append(", identities=");
        builder.append(this.identities);
        builder.append(", groups=");
        builder.append(this.groups);
        builder.append(", snippets=");
        builder.append(this.snippets);
        builder.append(", vaultMeta=");
        builder.append(this.vaultMeta);
        builder.append(", vaultRotation=");
        builder.append(this.vaultRotation);
        builder.append(", retiredVaultIds=");
        builder.append(this.retiredVaultIds);
        builder.append(", vaultCoverage=");
        builder.append(this.vaultCoverage);
        builder.append(", settings=");
        builder.append(this.settings);
        builder.append(", commandNotes=");
        builder.append(this.commandNotes);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", ok=");
        builder.append(this.ok);
        builder.append(", code=");
        builder.append(this.code);
        builder.append(", current=");
        builder.append(this.current);
        builder.append(", resultData=");
        builder.append(this.resultData);
        builder.append(")");
        return builder.toString();
    }
}
