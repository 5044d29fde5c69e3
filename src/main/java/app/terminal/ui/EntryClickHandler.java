/*
 * Handles a click on a RecentEntry by clearing the selection state and passing the entry's item
 * and command to onEntry. Kind 0 does this for every entry, even when command is null. Any other
 * kind ignores entries without a command and leaves the selection unchanged.
 */
package app.terminal.ui;

public final class EntryClickHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function2 onEntry;
    public final v0.V_2 selection;

    public EntryClickHandler(kotlin.jvm.functions.Function2 onEntry, v0.V_2 selection, int kind) {
        this.kind = kind;
        this.onEntry = onEntry;
        this.selection = selection;
    }

    @Override
    public final Object f(Object obj) {
        int kind = this.kind;
        RecentEntry entry = (RecentEntry) obj;
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "entry");
                // The selection is cleared before onEntry runs, so the callback already sees it as
                // null.
                selection.setValue(null);
                HostListItem item = entry.item;
                Command command = entry.command;
                this.onEntry.e(item, command);
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "entry");
                Command command2 = entry.command;
                if (command2 != null) {
                    selection.setValue(null);
                    HostListItem item2 = entry.item;
                    this.onEntry.e(item2, command2);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
