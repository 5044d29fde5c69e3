/*
 * Holds one host being edited as form text, together with the values the stored host started with,
 * and turns it into a CloudHost for upload. validate checks the fields in a fixed order and
 * returns the string resource of the first problem, or null. copyCloudHost resolves an id and
 * picks each secret from either the typed text or its original. It runs typed secrets through
 * decryptField, builds a config object, merges startup commands against the originals and marks
 * the dropped ones in the extra payload. Instances never change: copy$default builds edited
 * copies, and equals, hashCode and toString cover all twenty fields.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.R;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import ai.mainfunc.terminal.ui.terminal.CloudHostConfigs;
import app.hashing.StringHash;
import app.helpers.ListHash;
import app.vault.crypto.SettingsState;
import app.vault.crypto.VaultCoord;
import app.vault.crypto.VaultHostQueries;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * All twenty fields are final. The typed secrets sit beside passwordOriginal, privateKeyOriginal
 * and passphraseOriginal, which hold what the host already had. validate and copyCloudHost fall
 * back to an original when the typed field is empty (for the key, when D4.o_2.R0 holds for it), so
 * leaving a secret blank keeps it instead of clearing it.
 */
public final class HostDraft {
    public final String address;
    public final Selection authMethod;
    /**
     * Payload taken over from the stored host and used by copyCloudHost as the base for deletion
     * marks and merged startup commands. The constructor does not check it for null, and hashCode
     * reads its field a.
     */
    public final U4.y extraOriginal;
    public final String group;
    /**
     * Null for a draft without an id, in which case copyCloudHost makes a random UUID on each
     * call.
     */
    public final String id;
    /**
     * Text form of the keepalive interval; when D4.v_2.G0 gives null for it, copyCloudHost writes
     * 30.
     */
    public final String keepaliveSeconds;
    public final String label;
    public final String notes;
    public final String passphrase;
    public final String passphraseOriginal;
    public final String password;
    public final String passwordOriginal;
    /**
     * Text form of the port: validate rejects it when D4.v_2.G0 gives null, and copyCloudHost then
     * falls back to 22.
     */
    public final String port;
    public final String privateKey;
    public final String privateKeyOriginal;
    /**
     * Raw lists; copyCloudHost sanitizes both and casts the merged elements to Command.
     */
    public final List startupCommands;
    public final List startupCommandsOriginal;
    public final List tags;
    /**
     * Left out of the config entirely when D4.o_2.R0 holds for it.
     */
    public final String terminalType;
    public final String username;

    /**
     * Only id, the three *Original strings and extraOriginal may be null. Every other argument is
     * checked first, so a null one throws before any field is assigned.
     */
    public HostDraft(String id, String label, String address, String port, String group, List tags, String username, Selection authMethod, String password, String privateKey, String passphrase, String passwordOriginal, String privateKeyOriginal, String passphraseOriginal, List startupCommands, List startupCommandsOriginal, String terminalType, String keepaliveSeconds, String notes, U4.y extraOriginal) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(port, "port");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tags, "tags");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(username, "username");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authMethod, "authMethod");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(privateKey, "privateKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(passphrase, "passphrase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startupCommands, "startupCommands");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startupCommandsOriginal, "startupCommandsOriginal");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(terminalType, "terminalType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keepaliveSeconds, "keepaliveSeconds");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notes, "notes");
        this.id = id;
        this.label = label;
        this.address = address;
        this.port = port;
        this.group = group;
        this.tags = tags;
        this.username = username;
        this.authMethod = authMethod;
        this.password = password;
        this.privateKey = privateKey;
        this.passphrase = passphrase;
        this.passwordOriginal = passwordOriginal;
        this.privateKeyOriginal = privateKeyOriginal;
        this.passphraseOriginal = passphraseOriginal;
        this.startupCommands = startupCommands;
        this.startupCommandsOriginal = startupCommandsOriginal;
        this.terminalType = terminalType;
        this.keepaliveSeconds = keepaliveSeconds;
        this.notes = notes;
        this.extraOriginal = extraOriginal;
    }

    /**
     * A set bit in mask keeps this draft's value and a clear bit takes the passed one, with the
     * bit at the constructor position: 0x2 label, 0x4 address, 0x8 port, 0x20 tags, 0x40 username,
     * 0x80 authMethod, 0x100 password, 0x200 privateKey, 0x400 passphrase, 0x4000 startupCommands,
     * 0x10000 terminalType, 0x20000 keepaliveSeconds. id, group, notes, the originals and
     * extraOriginal always come from hostDraft. Example: every bit set except 0x8 changes only the
     * port.
     */
    public static HostDraft copy$default(HostDraft hostDraft, String newLabel, String newAddress, String newPort, ArrayList newTags, String newUsername, Selection newAuthMethod, String newPassword, String newPrivateKey, String newPassphrase, List newStartupCommands, String newTerminalType, String newKeepaliveSeconds, int mask) {
        String id = hostDraft.id;
        String label = (mask & 0x2) != 0 ? hostDraft.label : newLabel;
        String address = (mask & 0x4) != 0 ? hostDraft.address : newAddress;
        String port = (mask & 0x8) != 0 ? hostDraft.port : newPort;
        String group = hostDraft.group;
        List tags = (mask & 0x20) != 0 ? hostDraft.tags : newTags;
        String username = (mask & 0x40) != 0 ? hostDraft.username : newUsername;
        Selection authMethod = (mask & 0x80) != 0 ? hostDraft.authMethod : newAuthMethod;
        String password = (mask & 0x100) != 0 ? hostDraft.password : newPassword;
        String privateKey = (mask & 0x200) != 0 ? hostDraft.privateKey : newPrivateKey;
        String passphrase = (mask & 0x400) != 0 ? hostDraft.passphrase : newPassphrase;
        String passwordOriginal = hostDraft.passwordOriginal;
        String privateKeyOriginal = hostDraft.privateKeyOriginal;
        String passphraseOriginal = hostDraft.passphraseOriginal;
        List startupCommands = (mask & 0x4000) != 0 ? hostDraft.startupCommands : newStartupCommands;
        List startupCommandsOriginal = hostDraft.startupCommandsOriginal;
        String terminalType = (mask & 0x10000) != 0 ? hostDraft.terminalType : newTerminalType;
        String keepaliveSeconds = (mask & 0x20000) != 0 ? hostDraft.keepaliveSeconds : newKeepaliveSeconds;
        String notes = hostDraft.notes;
        U4.y extraOriginal = hostDraft.extraOriginal;
        hostDraft.getClass();
        // The chosen values go through the same checks as the constructor, so a clear bit paired
        // with a null argument throws here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(port, "port");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tags, "tags");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(username, "username");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authMethod, "authMethod");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(privateKey, "privateKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(passphrase, "passphrase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startupCommands, "startupCommands");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startupCommandsOriginal, "startupCommandsOriginal");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(terminalType, "terminalType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keepaliveSeconds, "keepaliveSeconds");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notes, "notes");
        return new HostDraft(id, label, address, port, group, tags, username, authMethod, password, privateKey, passphrase, passwordOriginal, privateKeyOriginal, passphraseOriginal, startupCommands, startupCommandsOriginal, terminalType, keepaliveSeconds, notes, extraOriginal);
    }

    /**
     * Builds the upload form of this draft. Returns null when a settingsState is given but is not
     * unlocked, or when any secret fails to encrypt. With no settingsState the secret fields are
     * used as they are.
     */
    public final CloudHost copyCloudHost(SettingsState settingsState) {
        // Runs before the id is resolved, so a locked state creates no UUID and makes no encrypt
        // call.
        if (settingsState != null && !settingsState.isUnlocked()) {
            return null;
        }
        // The id is resolved first because it keys the encrypt queries below. A draft without an
        // id gets a fresh random UUID on every call, so two calls produce two different hosts.
        String hostId = this.id;
        if (hostId == null) {
            hostId = UUID.randomUUID().toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hostId, "toString(...)");
        }
        U4.D_2 privateKeyElement;
        // For any auth method other than PrivateKey this slot gets U4.v_2.INSTANCE. When D4.o_2.R0
        // holds for the typed key, the stored original is reused, or U4.v_2.INSTANCE when that
        // original is null or empty. Otherwise the typed key goes through decryptField under the
        // field name private_key.
        if (this.authMethod != Selection.PrivateKey) {
            privateKeyElement = U4.v_2.INSTANCE;
        } else if (D4.o_2.R0(this.privateKey)) {
            String str = this.privateKeyOriginal;
            privateKeyElement = (str == null || str.length() == 0) ? U4.v_2.INSTANCE : kotlinx.serialization.json.JsonElementKt.c(str);
        } else {
            String privateKeyValue = decryptField(settingsState, hostId, this.privateKey, "private_key");
            if (privateKeyValue == null) {
                return null;
            }
            privateKeyElement = kotlinx.serialization.json.JsonElementKt.c(privateKeyValue);
            if (privateKeyElement == null) {
                return null;
            }
        }
        U4.D_2 passwordElement;
        // Same pattern as the key, but the typed text counts as new whenever its length is above
        // zero. A password of only spaces therefore goes through decryptField instead of falling
        // back to the original.
        if (this.authMethod != Selection.Password) {
            passwordElement = U4.v_2.INSTANCE;
        } else if (this.password.length() > 0) {
            String passwordValue = decryptField(settingsState, hostId, this.password, "password");
            if (passwordValue == null) {
                return null;
            }
            passwordElement = kotlinx.serialization.json.JsonElementKt.c(passwordValue);
            if (passwordElement == null) {
                return null;
            }
        } else {
            String str2 = this.passwordOriginal;
            passwordElement = (str2 == null || str2.length() == 0) ? U4.v_2.INSTANCE : kotlinx.serialization.json.JsonElementKt.c(str2);
        }
        U4.D_2 passphraseElement;
        // Handled for every auth method, so a password host still sends a typed or stored
        // passphrase. The encrypt calls run in the order key, password, passphrase, and a null at
        // any step returns before the later ones run.
        if (this.passphrase.length() > 0) {
            String passphraseValue = decryptField(settingsState, hostId, this.passphrase, "passphrase");
            if (passphraseValue == null) {
                return null;
            }
            passphraseElement = kotlinx.serialization.json.JsonElementKt.c(passphraseValue);
            if (passphraseElement == null) {
                return null;
            }
        } else {
            String str3 = this.passphraseOriginal;
            passphraseElement = (str3 == null || str3.length() == 0) ? U4.v_2.INSTANCE : kotlinx.serialization.json.JsonElementKt.c(str3);
        }
        // Port falls back to 22 and keepalive_interval to 30 when D4.v_2.G0 gives null for their
        // text; for example port text "ssh" is written as 22.
        U4.z_2 jsonObjectBuilder = new U4.z_2(0);
        Integer intOrNull = D4.v_2.G0(this.port);
        jsonObjectBuilder.c(kotlinx.serialization.json.JsonElementKt.b(Integer.valueOf(intOrNull != null ? intOrNull.intValue() : 22)), "port");
        jsonObjectBuilder.c(kotlinx.serialization.json.JsonElementKt.c(this.username), "username");
        jsonObjectBuilder.c(passwordElement, "password");
        jsonObjectBuilder.c(privateKeyElement, "private_key");
        jsonObjectBuilder.c(passphraseElement, "passphrase");
        Integer intOrNull2 = D4.v_2.G0(this.keepaliveSeconds);
        jsonObjectBuilder.c(kotlinx.serialization.json.JsonElementKt.b(Integer.valueOf(intOrNull2 != null ? intOrNull2.intValue() : 30)), "keepalive_interval");
        String str4 = this.terminalType;
        if (!D4.o_2.R0(str4)) {
            jsonObjectBuilder.c(kotlinx.serialization.json.JsonElementKt.c(str4), "terminal_type");
        }
        U4.y config = jsonObjectBuilder.a();
        // A single timestamp feeds the command merge, every deletion mark and the CloudHost, so
        // they all carry the same time.
        long now = System.currentTimeMillis();
        // The sanitized originals serve twice: as the merge input and as the list the deletion
        // pass walks below.
        ArrayList originalCommands = HostCommands.sanitizeCommands(this.startupCommandsOriginal);
        ArrayList mergedCommands = HostCommands.mergeCommands(originalCommands, HostCommands.sanitizeCommands(this.startupCommands), now);
        // Ids of the merged commands. Example: originals a, b, c merged into a, c, d leave only b
        // unmatched, so only b gets a deletion mark.
        HashSet keptIds = new HashSet();
        Iterator it = mergedCommands.iterator();
        while (it.hasNext()) {
            keptIds.add(((Command) it.next()).id);
        }
        // Original commands missing from the merged list are marked as deleted
        U4.y basePayload = this.extraOriginal;
        Iterator it2 = originalCommands.iterator();
        while (it2.hasNext()) {
            Command command = (Command) it2.next();
            if (!keptIds.contains(command.id)) {
                basePayload = HostCommands.markCommandDeleted(basePayload, command.id, now);
            }
        }
        // h4.m_2.A0 takes one Command from the merged list. Its command text, or an empty string
        // when there is none or the text is null, becomes the CloudHost argument after the notes.
        Command lastCommand = (Command) h4.m_2.A0(mergedCommands);
        String str5 = lastCommand != null ? lastCommand.command : null;
        if (str5 == null) {
            str5 = "";
        }
        // Built after the deletion pass, so the merged commands are written into a payload that
        // already carries the marks.
        U4.y extrasJsonObject = CloudHostConfigs.mergeStartupCommands(mergedCommands, basePayload);
        // Parsed again with the same 22 fallback, so the top-level port always equals the one
        // inside config.
        Integer intOrNull3 = D4.v_2.G0(this.port);
        int port = intOrNull3 != null ? intOrNull3.intValue() : 22;
        // Notes for which D4.o_2.R0 holds are sent as null.
        String str6 = this.notes;
        if (D4.o_2.R0(str6)) {
            str6 = null;
        }
        return new CloudHost(hostId, this.label, this.address, port, this.tags, str6, str5, extrasJsonObject, config, now, 17200);
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Checks label, address, port and username, then the secret for the auth method, and returns
     * the string id of the first failure or null. Ordinal 0 needs a non-empty password or stored
     * original. Ordinal 1 needs a key for which D4.o_2.R0 is false, or a stored original. Any
     * other ordinal throws G4.v_2. The passphrase is never checked. Example: an empty label
     * together with port "x" reports only cloud_error_label.
     */
    public final Integer validate() {
        if (D4.o_2.R0(this.label)) {
            return Integer.valueOf(R.string.cloud_error_label);
        }
        if (D4.o_2.R0(this.address)) {
            return Integer.valueOf(R.string.cloud_error_address);
        }
        if (D4.v_2.G0(this.port) == null) {
            return Integer.valueOf(R.string.cloud_error_port);
        }
        if (D4.o_2.R0(this.username)) {
            return Integer.valueOf(R.string.cloud_error_username);
        }
        int ordinal = this.authMethod.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                if (D4.o_2.R0(this.privateKey)) {
                    CharSequence charSequence = this.privateKeyOriginal;
                    if (charSequence == null || charSequence.length() == 0) {
                        return Integer.valueOf(R.string.cloud_error_private_key);
                    }
                }
            } else {
                throw new G4.v_2();
            }
        } else if (this.password.length() == 0) {
            CharSequence charSequence2 = this.passwordOriginal;
            if (charSequence2 == null || charSequence2.length() == 0) {
                return Integer.valueOf(R.string.cloud_error_password);
            }
        }
        return null;
    }

    /**
     * Compares all twenty fields, secrets and originals included, using Intrinsics.areEqual, which
     * accepts nulls, except authMethod, which is compared by reference. Two drafts that differ
     * only in a typed password are therefore unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostDraft)) {
            return false;
        }
        HostDraft hostDraft = (HostDraft) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, hostDraft.id) || !kotlin.jvm.internal.Intrinsics.areEqual(this.label, hostDraft.label) || !kotlin.jvm.internal.Intrinsics.areEqual(this.address, hostDraft.address) || !kotlin.jvm.internal.Intrinsics.areEqual(this.port, hostDraft.port) || !kotlin.jvm.internal.Intrinsics.areEqual(this.group, hostDraft.group) || !kotlin.jvm.internal.Intrinsics.areEqual(this.tags, hostDraft.tags) || !kotlin.jvm.internal.Intrinsics.areEqual(this.username, hostDraft.username) || this.authMethod != hostDraft.authMethod || !kotlin.jvm.internal.Intrinsics.areEqual(this.password, hostDraft.password) || !kotlin.jvm.internal.Intrinsics.areEqual(this.privateKey, hostDraft.privateKey) || !kotlin.jvm.internal.Intrinsics.areEqual(this.passphrase, hostDraft.passphrase) || !kotlin.jvm.internal.Intrinsics.areEqual(this.passwordOriginal, hostDraft.passwordOriginal) || !kotlin.jvm.internal.Intrinsics.areEqual(this.privateKeyOriginal, hostDraft.privateKeyOriginal) || !kotlin.jvm.internal.Intrinsics.areEqual(this.passphraseOriginal, hostDraft.passphraseOriginal) || !kotlin.jvm.internal.Intrinsics.areEqual(this.startupCommands, hostDraft.startupCommands) || !kotlin.jvm.internal.Intrinsics.areEqual(this.startupCommandsOriginal, hostDraft.startupCommandsOriginal) || !kotlin.jvm.internal.Intrinsics.areEqual(this.terminalType, hostDraft.terminalType) || !kotlin.jvm.internal.Intrinsics.areEqual(this.keepaliveSeconds, hostDraft.keepaliveSeconds) || !kotlin.jvm.internal.Intrinsics.areEqual(this.notes, hostDraft.notes) || !kotlin.jvm.internal.Intrinsics.areEqual(this.extraOriginal, hostDraft.extraOriginal)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same twenty fields as equals with multiplier 31 through StringHash.hashString and
     * ListHash.hashList. A null id, original or extraOriginal adds 0, and extraOriginal adds the
     * hash of its field a.
     */
    public final int hashCode() {
        String str = this.id;
        int hash = StringHash.hashString(ListHash.hashList(StringHash.hashString(StringHash.hashString(StringHash.hashString(StringHash.hashString((str == null ? 0 : str.hashCode()) * 31, 31, this.label), 31, this.address), 31, this.port), 31, this.group), 31, this.tags), 31, this.username);
        int hash2 = StringHash.hashString(StringHash.hashString(StringHash.hashString((this.authMethod.hashCode() + hash) * 31, 31, this.password), 31, this.privateKey), 31, this.passphrase);
        String str2 = this.passwordOriginal;
        int hash3 = (hash2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.privateKeyOriginal;
        int hash4 = (hash3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.passphraseOriginal;
        int hash5 = StringHash.hashString(StringHash.hashString(StringHash.hashString(ListHash.hashList(ListHash.hashList((hash4 + (str4 == null ? 0 : str4.hashCode())) * 31, 31, this.startupCommands), 31, this.startupCommandsOriginal), 31, this.terminalType), 31, this.keepaliveSeconds), 31, this.notes);
        U4.y extra = this.extraOriginal;
        return hash5 + (extra != null ? extra.a.hashCode() : 0);
    }

    /**
     * Prints every field in the form HostDraft(id=..., label=..., ...), including the typed and
     * original secret values as they are held.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("HostDraft(id=");
        sb.append(this.id);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", port=");
        sb.append(this.port);
        sb.append(", group=");
        sb.append(this.group);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", authMethod=");
        sb.append(this.authMethod);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(", privateKey=");
        sb.append(this.privateKey);
        sb.append(", passphrase=");
        sb.append(this.passphrase);
        sb.append(", passwordOriginal=");
        sb.append(this.passwordOriginal);
        sb.append(", privateKeyOriginal=");
        sb.append(this.privateKeyOriginal);
        sb.append(", passphraseOriginal=");
        sb.append(this.passphraseOriginal);
        sb.append(", startupCommands=");
        sb.append(this.startupCommands);
        sb.append(", startupCommandsOriginal=");
        sb.append(this.startupCommandsOriginal);
        sb.append(", terminalType=");
        sb.append(this.terminalType);
        sb.append(", keepaliveSeconds=");
        sb.append(this.keepaliveSeconds);
        sb.append(", notes=");
        sb.append(this.notes);
        sb.append(", extraOriginal=");
        sb.append(this.extraOriginal);
        sb.append(")");
        return sb.toString();
    }

    /**
     * With no settingsState the value is returned unchanged. Otherwise its bytes go to
     * settingsState.encrypt with a query built from the host id and the field name. A null result
     * makes copyCloudHost return null.
     */
    public static final String decryptField(SettingsState settingsState, String hostId, String value, String field) {
        if (settingsState == null) {
            return value;
        }
        byte[] bytes = value.getBytes(D4.a_2.a);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        VaultCoord.Companion.getClass();
        // The query is built from hostId and the field name, so each secret of a host gets its
        // own. For a draft without an id it changes on every copyCloudHost call, because the id
        // does.
        return settingsState.encrypt(bytes, VaultHostQueries.hostQuery(hostId, field));
    }
}
