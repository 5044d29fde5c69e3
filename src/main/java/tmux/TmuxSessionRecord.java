/*
 * Holds one stored session profile as twenty final fields and gives it value semantics. equals,
 * hashCode and toString each read all twenty fields in declaration order. copy builds a new record
 * from a base record plus replacement arguments chosen by a bit mask. The nullable String and
 * Boolean fields let a profile leave a setting unset, and equals treats two nulls as equal.
 * Adding, removing or reordering a field touches the constructor, copy's bit layout, equals,
 * hashCode and toString together. RecordValues.COLUMN_NAMES lists the same fields in the same
 * order.
 */
package tmux;

import kotlinx.serialization.json.JsonObject;

import util.LongHash;
import util.RememberValue;

import kotlin.jvm.internal.Intrinsics;

/**
 * A profile for a Tmux session. [copy] keeps [tmuxName], [createdAt] and
 * [extras] of the original record.
 */
public final class TmuxSessionRecord {

    /**
     * Unlike name, tmuxName and hostId, id has no null check in the constructor; copy does check
     * the id it produces.
     */
    public final String id;
    public final String name;
    public final String tmuxName;
    public final String hostId;
    public final String cwd;
    public final String startupCommand;
    /**
     * Each Boolean setting has three states, true, false or null for unset, and equals, hashCode
     * and toString all accept null.
     */
    public final Boolean launchClaude;
    public final Boolean launchOpencode;
    public final Boolean launchGencode;
    public final Boolean launchCodex;
    public final Boolean launchPi;
    public final Boolean gskAuth;
    public final Boolean injectTmuxConfig;
    public final Boolean backgroundSubagents;
    public final Boolean autoApprovePermissions;
    public final Boolean gencodeBeta;
    public final Boolean gencodePureAsync;
    /**
     * Both timestamps are compared with != in equals, and copy can replace updatedAt through mask
     * bit 262144.
     */
    public final long createdAt;
    public final long updatedAt;
    /**
     * Nullable; a null value adds 0 to hashCode and prints as "null" in toString.
     */
    public final JsonObject extras;

    public TmuxSessionRecord(String id, String name, String tmuxName, String hostId, String cwd, String startupCommand, Boolean launchClaude, Boolean launchOpencode, Boolean launchGencode, Boolean launchCodex, Boolean launchPi, Boolean gskAuth, Boolean injectTmuxConfig, Boolean backgroundSubagents, Boolean autoApprovePermissions, Boolean gencodeBeta, Boolean gencodePureAsync, long createdAt, long updatedAt, JsonObject extras) {
        // name, tmuxName and hostId must be non-null; every other reference argument may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(tmuxName, "tmuxName");
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        // Arguments are stored as given, so extras keeps the caller's JsonObject reference.
        this.id = id;
        this.name = name;
        this.tmuxName = tmuxName;
        this.hostId = hostId;
        this.cwd = cwd;
        this.startupCommand = startupCommand;
        this.launchClaude = launchClaude;
        this.launchOpencode = launchOpencode;
        this.launchGencode = launchGencode;
        this.launchCodex = launchCodex;
        this.launchPi = launchPi;
        this.gskAuth = gskAuth;
        this.injectTmuxConfig = injectTmuxConfig;
        this.backgroundSubagents = backgroundSubagents;
        this.autoApprovePermissions = autoApprovePermissions;
        this.gencodeBeta = gencodeBeta;
        this.gencodePureAsync = gencodePureAsync;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.extras = extras;
    }

    /** Each set bit of [mask] keeps the original record's value instead of the matching argument. */
    public static TmuxSessionRecord copy(TmuxSessionRecord tmuxSessionRecord, String id, String name, String hostId, String cwd, String startupCommand, Boolean launchClaude, Boolean launchOpencode, Boolean launchGencode, Boolean launchCodex, Boolean launchPi, Boolean gskAuth, Boolean injectTmuxConfig, Boolean backgroundSubagents, Boolean autoApprovePermissions, Boolean gencodeBeta, Boolean gencodePureAsync, long updatedAt, int mask) {
        // Bit k, with value 2 to the k, stands for constructor parameter k counting from 0: id is
        // 1, name 2, hostId 8, cwd 16, and so on up to gencodePureAsync 65536 and updatedAt
        // 262144. Bits 4 and 131072, the positions of tmuxName and createdAt, are never tested.
        // E.g. mask 3 keeps id and name and takes every other settable field from the arguments;
        // mask 0 takes them all.
        String newId = (mask & 1) != 0 ? tmuxSessionRecord.id : id;
        // An argument whose bit is set is ignored, so a caller may pass null in its place.
        String newName = (mask & 2) != 0 ? tmuxSessionRecord.name : name;
        String tmuxName = tmuxSessionRecord.tmuxName;
        String newHostId = (mask & 8) != 0 ? tmuxSessionRecord.hostId : hostId;
        String newCwd = (mask & 16) != 0 ? tmuxSessionRecord.cwd : cwd;
        String newStartupCommand = (mask & 32) != 0 ? tmuxSessionRecord.startupCommand : startupCommand;
        Boolean newLaunchClaude = (mask & 64) != 0 ? tmuxSessionRecord.launchClaude : launchClaude;
        Boolean newLaunchOpencode = (mask & 128) != 0 ? tmuxSessionRecord.launchOpencode : launchOpencode;
        Boolean newLaunchGencode = (mask & 256) != 0 ? tmuxSessionRecord.launchGencode : launchGencode;
        Boolean newLaunchCodex = (mask & 512) != 0 ? tmuxSessionRecord.launchCodex : launchCodex;
        Boolean newLaunchPi = (mask & 1024) != 0 ? tmuxSessionRecord.launchPi : launchPi;
        Boolean newGskAuth = (mask & 2048) != 0 ? tmuxSessionRecord.gskAuth : gskAuth;
        Boolean newInjectTmuxConfig = (mask & 4096) != 0 ? tmuxSessionRecord.injectTmuxConfig : injectTmuxConfig;
        Boolean newBackgroundSubagents = (mask & 8192) != 0 ? tmuxSessionRecord.backgroundSubagents : backgroundSubagents;
        Boolean newAutoApprovePermissions = (mask & 16384) != 0 ? tmuxSessionRecord.autoApprovePermissions : autoApprovePermissions;
        Boolean newGencodeBeta = (32768 & mask) != 0 ? tmuxSessionRecord.gencodeBeta : gencodeBeta;
        Boolean newGencodePureAsync = (65536 & mask) != 0 ? tmuxSessionRecord.gencodePureAsync : gencodePureAsync;
        long createdAt = tmuxSessionRecord.createdAt;
        long newUpdatedAt = (mask & 262144) != 0 ? tmuxSessionRecord.updatedAt : updatedAt;
        JsonObject extras = tmuxSessionRecord.extras;
        tmuxSessionRecord.getClass();
        // copy fails if the resulting id, name, tmuxName or hostId is null; with bit 1 clear, a
        // null id argument fails here.
        Intrinsics.checkNotNullParameter(newId, "id");
        Intrinsics.checkNotNullParameter(newName, "name");
        Intrinsics.checkNotNullParameter(tmuxName, "tmuxName");
        Intrinsics.checkNotNullParameter(newHostId, "hostId");
        // The new record shares the base record's extras object.
        return new TmuxSessionRecord(newId, newName, tmuxName, newHostId, newCwd, newStartupCommand, newLaunchClaude, newLaunchOpencode, newLaunchGencode, newLaunchCodex, newLaunchPi, newGskAuth, newInjectTmuxConfig, newBackgroundSubagents, newAutoApprovePermissions, newGencodeBeta, newGencodePureAsync, createdAt, newUpdatedAt, extras);
    }

    /**
     * Accessors exist for only four fields; the rest are read through their public final fields.
     */
    public final String getHostId() {
        return this.hostId;
    }

    public final String getId() {
        return this.id;
    }

    public final Boolean getLaunchGencode() {
        return this.launchGencode;
    }

    public final Boolean getLaunchOpencode() {
        return this.launchOpencode;
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference;
     * Intrinsics.areEqual treats two nulls as equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TmuxSessionRecord)) {
            return false;
        }
        TmuxSessionRecord tmuxSessionRecord = (TmuxSessionRecord) other;
        if (!Intrinsics.areEqual(this.id, tmuxSessionRecord.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, tmuxSessionRecord.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tmuxName, tmuxSessionRecord.tmuxName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hostId, tmuxSessionRecord.hostId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cwd, tmuxSessionRecord.cwd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startupCommand, tmuxSessionRecord.startupCommand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.launchClaude, tmuxSessionRecord.launchClaude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.launchOpencode, tmuxSessionRecord.launchOpencode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.launchGencode, tmuxSessionRecord.launchGencode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.launchCodex, tmuxSessionRecord.launchCodex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.launchPi, tmuxSessionRecord.launchPi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gskAuth, tmuxSessionRecord.gskAuth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.injectTmuxConfig, tmuxSessionRecord.injectTmuxConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundSubagents, tmuxSessionRecord.backgroundSubagents)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.autoApprovePermissions, tmuxSessionRecord.autoApprovePermissions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gencodeBeta, tmuxSessionRecord.gencodeBeta)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gencodePureAsync, tmuxSessionRecord.gencodePureAsync)) {
            return false;
        }
        // Records that differ only in a timestamp are not equal.
        if (this.createdAt != tmuxSessionRecord.createdAt) {
            return false;
        }
        if (this.updatedAt != tmuxSessionRecord.updatedAt) {
            return false;
        }
        // extras is compared with JsonObject.equals, so equal JSON content counts as equal.
        return Intrinsics.areEqual(this.extras, tmuxSessionRecord.extras);
    }

    public final int hashCode() {
        // The first four Strings go through nested RememberValue.hashCombine calls, each given 31
        // and the next field, starting from id.hashCode() * 31.
        int base = RememberValue.hashCombine(RememberValue.hashCombine(RememberValue.hashCombine(this.id.hashCode() * 31, 31, this.name), 31, this.tmuxName), 31, this.hostId);
        String str = this.cwd;
        // From here on, each nullable field adds 0 when null, and the running sum is multiplied by
        // 31 before the next field is added.
        int cwdHash = str == null ? 0 : str.hashCode();
        // E.g. with a null cwd, hash2 is just base * 31.
        int hash2 = (base + cwdHash) * 31;
        String str2 = this.startupCommand;
        int hash3 = (hash2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Boolean bool = this.launchClaude;
        int hash4 = (hash3 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.launchOpencode;
        int hash5 = (hash4 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Boolean bool3 = this.launchGencode;
        int hash6 = (hash5 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        Boolean bool4 = this.launchCodex;
        int hash7 = (hash6 + (bool4 == null ? 0 : bool4.hashCode())) * 31;
        Boolean bool5 = this.launchPi;
        int hash8 = (hash7 + (bool5 == null ? 0 : bool5.hashCode())) * 31;
        Boolean bool6 = this.gskAuth;
        int hash9 = (hash8 + (bool6 == null ? 0 : bool6.hashCode())) * 31;
        Boolean bool7 = this.injectTmuxConfig;
        int hash10 = (hash9 + (bool7 == null ? 0 : bool7.hashCode())) * 31;
        Boolean bool8 = this.backgroundSubagents;
        int hash11 = (hash10 + (bool8 == null ? 0 : bool8.hashCode())) * 31;
        Boolean bool9 = this.autoApprovePermissions;
        int hash12 = (hash11 + (bool9 == null ? 0 : bool9.hashCode())) * 31;
        Boolean bool10 = this.gencodeBeta;
        int hash13 = (hash12 + (bool10 == null ? 0 : bool10.hashCode())) * 31;
        Boolean bool11 = this.gencodePureAsync;
        // The two timestamps go through nested LongHash.combine calls, each given 31, in the same
        // style as the Strings above.
        int withTimes = LongHash.combine(LongHash.combine((hash13 + (bool11 == null ? 0 : bool11.hashCode())) * 31, 31, this.createdAt), 31, this.updatedAt);
        JsonObject jsonObject = this.extras;
        // extras is added last, with no further * 31.
        return withTimes + (jsonObject != null ? jsonObject.hashCode() : 0);
    }

    public final String toString() {
        String id = this.id;
        String name = this.name;
        String tmuxName = this.tmuxName;
        String hostId = this.hostId;
        String cwd = this.cwd;
        String startupCommand = this.startupCommand;
        Boolean launchClaude = this.launchClaude;
        Boolean launchOpencode = this.launchOpencode;
        Boolean launchGencode = this.launchGencode;
        Boolean launchCodex = this.launchCodex;
        Boolean launchPi = this.launchPi;
        Boolean gskAuth = this.gskAuth;
        Boolean injectTmuxConfig = this.injectTmuxConfig;
        Boolean backgroundSubagents = this.backgroundSubagents;
        Boolean autoApprovePermissions = this.autoApprovePermissions;
        Boolean gencodeBeta = this.gencodeBeta;
        Boolean gencodePureAsync = this.gencodePureAsync;
        long createdAt = this.createdAt;
        long updatedAt = this.updatedAt;
        JsonObject extras = this.extras;
        // Field labels are written out by hand, so a renamed field must also be renamed here; a
        // null field prints as "null".
        StringBuilder sb = new StringBuilder("TmuxSessionRecord(id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(name);
        sb.append(", tmuxName=");
        sb.append(tmuxName);
        sb.append(", hostId=");
        sb.append(hostId);
        sb.append(", cwd=");
        sb.append(cwd);
        sb.append(", startupCommand=");
        sb.append(startupCommand);
        sb.append(", launchClaude=");
        sb.append(launchClaude);
        sb.append(", launchOpencode=");
        sb.append(launchOpencode);
        sb.append(", launchGencode=");
        sb.append(launchGencode);
        sb.append(", launchCodex=");
        sb.append(launchCodex);
        sb.append(", launchPi=");
        sb.append(launchPi);
        sb.append(", gskAuth=");
        sb.append(gskAuth);
        sb.append(", injectTmuxConfig=");
        sb.append(injectTmuxConfig);
        sb.append(", backgroundSubagents=");
        sb.append(backgroundSubagents);
        sb.append(", autoApprovePermissions=");
        sb.append(autoApprovePermissions);
        sb.append(", gencodeBeta=");
        sb.append(gencodeBeta);
        sb.append(", gencodePureAsync=");
        sb.append(gencodePureAsync);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(", updatedAt=");
        sb.append(updatedAt);
        sb.append(", extras=");
        // extras is printed with its own toString.
        sb.append(extras);
        sb.append(")");
        return sb.toString();
    }
}
