/*
 * Holds one saved startup command as an immutable value. id, name, command, notes and pinnedPaths
 * are required, and every other field may be null. equals and hashCode cover all eleven fields, so
 * two commands with the same id but a different name or timestamp are unequal. The mask
 * constructor fills defaults for omitted trailing fields, and copy builds a changed instance that
 * always keeps the original id.
 */
package app.terminal.ui;

import java.util.List;

public final class StartupCommand {
    public final String id;
    public final String name;
    public final String command;
    public final String commandOriginal;
    public final Boolean singleton;
    public final Boolean ephemeral;
    public final Long lastUsedAt;
    public final List notes;
    public final List pinnedPaths;
    public final Long updatedAt;
    public final U4.y extras;

    public StartupCommand(String id, String name, String command, String commandOriginal, Boolean singleton, Boolean ephemeral, Long lastUsedAt, List notes, List pinnedPaths, Long updatedAt, U4.y extras) {
        // Throws NullPointerException if any required argument is null, so these five fields are
        // never null afterwards. The lists are stored as given, without a copy.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(command, "command");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notes, "notes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pinnedPaths, "pinnedPaths");
        this.id = id;
        this.name = name;
        this.command = command;
        this.commandOriginal = commandOriginal;
        this.singleton = singleton;
        this.ephemeral = ephemeral;
        this.lastUsedAt = lastUsedAt;
        this.notes = notes;
        this.pinnedPaths = pinnedPaths;
        this.updatedAt = updatedAt;
        this.extras = extras;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartupCommand)) {
            return false;
        }
        StartupCommand startupCommand = (StartupCommand) other;
        // areEqual treats two nulls as equal, so commands that both lack lastUsedAt still match.
        // notes and pinnedPaths are compared through the lists' own equals.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.id, startupCommand.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, startupCommand.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.command, startupCommand.command) && kotlin.jvm.internal.Intrinsics.areEqual(this.commandOriginal, startupCommand.commandOriginal) && kotlin.jvm.internal.Intrinsics.areEqual(this.singleton, startupCommand.singleton) && kotlin.jvm.internal.Intrinsics.areEqual(this.ephemeral, startupCommand.ephemeral) && kotlin.jvm.internal.Intrinsics.areEqual(this.lastUsedAt, startupCommand.lastUsedAt) && kotlin.jvm.internal.Intrinsics.areEqual(this.notes, startupCommand.notes) && kotlin.jvm.internal.Intrinsics.areEqual(this.pinnedPaths, startupCommand.pinnedPaths) && kotlin.jvm.internal.Intrinsics.areEqual(this.updatedAt, startupCommand.updatedAt) && kotlin.jvm.internal.Intrinsics.areEqual(this.extras, startupCommand.extras)) {
            return true;
        }
        return false;
    }

    public final String getId() {
        return this.id;
    }

    public final List getPinnedPaths() {
        return this.pinnedPaths;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int headHash = A1.a_2.d(A1.a_2.d(this.id.hashCode() * 31, 31, this.name), 31, this.command);
        String original = this.commandOriginal;
        // Each nullable field adds 0 when null or its hash otherwise, then the total is multiplied
        // by 31. A null field and a field whose hash is 0 therefore contribute alike.
        int withOriginal = (headHash + (original == null ? 0 : original.hashCode())) * 31;
        Boolean singletonValue = this.singleton;
        int withSingleton = (withOriginal + (singletonValue == null ? 0 : singletonValue.hashCode())) * 31;
        Boolean ephemeralValue = this.ephemeral;
        int withEphemeral = (withSingleton + (ephemeralValue == null ? 0 : ephemeralValue.hashCode())) * 31;
        Long lastUsed = this.lastUsedAt;
        int withLists = c.q0_2.d(c.q0_2.d((withEphemeral + (lastUsed == null ? 0 : lastUsed.hashCode())) * 31, 31, this.notes), 31, this.pinnedPaths);
        Long updated = this.updatedAt;
        int withUpdated = (withLists + (updated == null ? 0 : updated.hashCode())) * 31;
        U4.y extrasValue = this.extras;
        // extras adds the hash of its a field, not its own hash, and this last term is not
        // multiplied by 31.
        return withUpdated + (extrasValue != null ? extrasValue.a.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Lists and extras print through their own toString.
        return "StartupCommand(id=" + this.id + ", name=" + this.name + ", command=" + this.command + ", commandOriginal=" + this.commandOriginal + ", singleton=" + this.singleton + ", ephemeral=" + this.ephemeral + ", lastUsedAt=" + this.lastUsedAt + ", notes=" + this.notes + ", pinnedPaths=" + this.pinnedPaths + ", updatedAt=" + this.updatedAt + ", extras=" + this.extras + ')';
    }

    public StartupCommand(String id, String name, String command, String commandOriginal, Boolean singleton, Boolean ephemeral, Long lastUsedAt, List notes, List pinnedPaths, Long updatedAt, U4.y extras, int mask) {
        // Bits 8 through 1024 each replace one trailing argument with a default: null for the
        // scalars, and h4.u_2.a for notes and pinnedPaths. Bits 1, 2 and 4 are ignored, since id,
        // name and command have no default. Example: mask 384 (128 + 256) keeps every argument
        // except the two lists.
        this(id, name, command, (mask & 8) != 0 ? null : commandOriginal, (mask & 16) != 0 ? null : singleton, (mask & 32) != 0 ? null : ephemeral, (mask & 64) != 0 ? null : lastUsedAt, (mask & 128) != 0 ? h4.u_2.a : notes, (mask & 256) != 0 ? h4.u_2.a : pinnedPaths, (mask & 512) != 0 ? null : updatedAt, (mask & 1024) != 0 ? null : extras);
    }

    // Copies the command; each bit set in mask keeps the original's value for that field.
    public static StartupCommand copy(StartupCommand original, String name, String command, String commandOriginal, Boolean singleton, Boolean ephemeral, Long lastUsedAt, List notes, List pinnedPaths, Long updatedAt, U4.y extras, int mask) {
        // id is never taken from the arguments, so copy cannot change it, and bit 1 of mask has no
        // effect. Example: mask 0x7FA sets every bit from 2 to 0x400 except 4, so only command
        // comes from the arguments.
        String newId = original.id;
        String newName = (mask & 2) != 0 ? original.name : name;
        String newCommand = (mask & 4) != 0 ? original.command : command;
        String newOriginal = (mask & 8) != 0 ? original.commandOriginal : commandOriginal;
        Boolean newSingleton = (mask & 0x10) != 0 ? original.singleton : singleton;
        Boolean newEphemeral = (mask & 0x20) != 0 ? original.ephemeral : ephemeral;
        Long newLastUsedAt = (mask & 0x40) != 0 ? original.lastUsedAt : lastUsedAt;
        List newNotes = (mask & 0x80) != 0 ? original.notes : notes;
        List newPinnedPaths = (mask & 0x100) != 0 ? original.pinnedPaths : pinnedPaths;
        Long newUpdatedAt = (mask & 0x200) != 0 ? original.updatedAt : updatedAt;
        U4.y newExtras = (mask & 0x400) != 0 ? original.extras : extras;
        // These checks run after merging because a clear bit takes the argument, which may be
        // null. A null in a required field then throws before any object is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newId, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newName, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newCommand, "command");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newNotes, "notes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newPinnedPaths, "pinnedPaths");
        return new StartupCommand(newId, newName, newCommand, newOriginal, newSingleton, newEphemeral, newLastUsedAt, newNotes, newPinnedPaths, newUpdatedAt, newExtras);
    }
}
