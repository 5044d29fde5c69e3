/*
 * Immutable sync state holding the loaded hosts, identities, groups, snippets and command notes,
 * plus two flags. A bitmask constructor fills in defaults, and copy$default derives a changed
 * instance from an existing one. equals, hashCode and toString cover all seven fields.
 */
package app.sync;

import app.auth.MiscUtils;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Ready implements SyncState2 {
    public final List hosts;
    public final List identities;
    public final List groups;
    public final List snippets;
    public final List commandNotes;
    public final boolean commandNotesSupported;
    public final boolean isRefreshing;

    /**
     * Each set bit in i replaces one argument with its default. Bits 1, 2, 4, 8 and 16 give
     * EmptyList for hosts, identities, groups, snippets and commandNotes, and bit 32 gives
     * commandNotesSupported false. With i = 48, both command-note values default. isRefreshing is
     * always false through this constructor.
     */
    public Ready(List list, List list2, List list3, List list4, ArrayList list5, boolean z, int i) {
        this((i & 1) != 0 ? EmptyList.INSTANCE : list, (i & 2) != 0 ? EmptyList.INSTANCE : list2, (i & 4) != 0 ? EmptyList.INSTANCE : list3, (i & 8) != 0 ? EmptyList.INSTANCE : list4, (i & 16) != 0 ? EmptyList.INSTANCE : list5, (i & 32) != 0 ? false : z, false);
    }

    /**
     * All five lists must be non-null. They are stored as given, not copied, so changes a caller
     * makes to them afterwards show through this state.
     */
    public Ready(List list, List list2, List list3, List list4, List list5, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(list, "hosts");
        Intrinsics.checkNotNullParameter(list2, "identities");
        Intrinsics.checkNotNullParameter(list3, "groups");
        Intrinsics.checkNotNullParameter(list4, "snippets");
        Intrinsics.checkNotNullParameter(list5, "commandNotes");
        this.hosts = list;
        this.identities = list2;
        this.groups = list3;
        this.snippets = list4;
        this.commandNotes = list5;
        this.commandNotesSupported = z;
        this.isRefreshing = z2;
    }

    /**
     * A set bit keeps the existing value and a clear bit takes the argument: 1 is hosts, 8
     * snippets, 16 commandNotes and 64 isRefreshing. With i = 25 and z = true, hosts, snippets and
     * commandNotes are kept and only isRefreshing becomes true.
     */
    public static Ready copy$default(Ready ready, ArrayList list, ArrayList list2, ArrayList list3, boolean z, int i) {
        List hosts = (i & 1) != 0 ? ready.hosts : list;
        // identities, groups and commandNotesSupported are always copied from ready; this method
        // offers no way to change them.
        List identities = ready.identities;
        List groups = ready.groups;
        List snippets = (i & 8) != 0 ? ready.snippets : list2;
        List commandNotes = (i & 16) != 0 ? ready.commandNotes : list3;
        boolean commandNotesSupported = ready.commandNotesSupported;
        boolean isRefreshing = (i & 64) != 0 ? ready.isRefreshing : z;
        Intrinsics.checkNotNullParameter(hosts, "hosts");
        Intrinsics.checkNotNullParameter(identities, "identities");
        Intrinsics.checkNotNullParameter(groups, "groups");
        Intrinsics.checkNotNullParameter(snippets, "snippets");
        Intrinsics.checkNotNullParameter(commandNotes, "commandNotes");
        return new Ready(hosts, identities, groups, snippets, commandNotes, commandNotesSupported, isRefreshing);
    }

    public final boolean getCommandNotesSupported() {
        return this.commandNotesSupported;
    }

    public final List getGroups() {
        return this.groups;
    }

    public final List getHosts() {
        return this.hosts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ready)) {
            return false;
        }
        Ready ready = (Ready) obj;
        return Intrinsics.areEqual(this.hosts, ready.hosts) && Intrinsics.areEqual(this.identities, ready.identities) && Intrinsics.areEqual(this.groups, ready.groups) && Intrinsics.areEqual(this.snippets, ready.snippets) && Intrinsics.areEqual(this.commandNotes, ready.commandNotes) && this.commandNotesSupported == ready.commandNotesSupported && this.isRefreshing == ready.isRefreshing;
    }

    @Override
    public int hashCode() {
        // The hash starts from hosts.hashCode() * 31 and folds in the other lists and
        // commandNotesSupported through MiscUtils helpers, with 31 as the factor. It adds the
        // isRefreshing hash last, so it reads the same seven fields that equals compares.
        return Boolean.hashCode(this.isRefreshing) + MiscUtils.hashBoolean(MiscUtils.hashList(MiscUtils.hashList(MiscUtils.hashList(MiscUtils.hashList(this.hosts.hashCode() * 31, 31, this.identities), 31, this.groups), 31, this.snippets), 31, this.commandNotes), 31, this.commandNotesSupported);
    }

    @Override
    public String toString() {
        return "Ready(hosts=" + this.hosts + ", identities=" + this.identities + ", groups=" + this.groups + ", snippets=" + this.snippets + ", commandNotes=" + this.commandNotes + ", commandNotesSupported=" + this.commandNotesSupported + ", isRefreshing=" + this.isRefreshing + ")";
    }
}
