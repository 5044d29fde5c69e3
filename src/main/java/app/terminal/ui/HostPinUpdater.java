/*
 * Function applied to a CloudHost that edits one command of that host, located by id, and returns
 * the host rebuilt by HostCommands. Pin and unpin add or drop the text in the command's
 * pinnedPaths and log the resulting count. Note mode passes the text through o_2.l1, appends it as
 * a CommandNote, writes it with the current time through upsertCommandAt, and logs either success
 * or a skip. The three-argument constructor fixes the mode to note.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.util.Log;

import app.auth.MiscUtils;
import D4.o_2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class HostPinUpdater implements Function1 {
    public final /* synthetic */ int mode;
    public final Command command;
    /**
     * Path to pin or unpin in modes 0 and default; in mode 1, the raw note text before o_2.l1
     * processing.
     */
    public final String text;
    public final String hostId;

    public HostPinUpdater(Command command, String text, String hostId) {
        this.mode = 1;
        this.command = command;
        this.text = text;
        this.hostId = hostId;
    }

    /**
     * Unlike the three-argument constructor, this one lets the caller choose pin, note or unpin.
     */
    public HostPinUpdater(String text, String hostId, Command command, int mode) {
        this.mode = mode;
        this.text = text;
        this.hostId = hostId;
        this.command = command;
    }

    // Mode 0 pins the text, mode 1 appends it as a note, any other mode unpins it.
    // Returns the updated host, or null when nothing changed.
    @Override
    public final Object invoke(Object value) {
        String hostId = this.hostId;
        Command command = this.command;
        String text = this.text;
        // Every branch returns this variable, so any path that skips the edit yields null.
        CloudHost host = null;
        switch (this.mode) {
            case 0: {
                CloudHost current = (CloudHost) value;
                Command match;
                // A null host yields no match, so pinning returns null without logging anything.
                if (current != null) {
                    // Linear search for the first command whose id equals command.id;
                    // Intrinsics.areEqual also treats two null ids as equal. When the iterator
                    // runs out, item is null and the loop exits.
                    Iterator it = HostCommands.loadCommands(current).iterator();
                    while (true) {
                        Object item;
                        if (it.hasNext()) {
                            item = it.next();
                            if (!Intrinsics.areEqual(((Command) item).id, command.id)) {
                                continue;
                            }
                        } else {
                            item = null;
                        }
                        match = (Command) item;
                        break;
                    }
                } else {
                    match = null;
                }
                if (current != null && match != null) {
                    List<String> list = match.pinnedPaths;
                    // A path that is already pinned leaves the host unchanged and returns null, so
                    // pinnedPaths never gains a duplicate through this path.
                    if (!list.contains(text)) {
                        // The logged count is the size after adding; for example, 2 existing pins
                        // log pin_count:3.
                        int size = list.size() + 1;
                        Log.i("Terminal.UI", "Pin added host_id:" + hostId + " command_id:" + match.id + " pin_count:" + size);
                        // CollectionsKt.plus builds a new list with the text at the end, so
                        // match's own pinnedPaths list is not modified.
                        host = HostCommands.upsertCommand(current, Command.copy$default(match, null, null, null, null, null, null, null, CollectionsKt.plus(list, text), null, null, 1791));
                    }
                }
                return host;
            }
            case 1: {
                CloudHost current = (CloudHost) value;
                if (current != null) {
                    String commandId = command.id;
                    List commandList = HostCommands.commandList;
                    // The time is read once, before the search, and passed to upsertCommandAt with
                    // the edited command.
                    long timestamp = System.currentTimeMillis();
                    Intrinsics.checkNotNullParameter(commandId, "commandId");
                    Intrinsics.checkNotNullParameter(text, "text");
                    String trimmed = o_2.l1(text).toString();
                    // An empty result from o_2.l1 skips the search entirely; host stays null and
                    // the skip warning is logged.
                    if (trimmed.length() != 0) {
                        Iterator it2 = HostCommands.loadCommands(current).iterator();
                        Object item;
                        // Same id search written as a do-while: it stops at the first command with
                        // commandId, or leaves item null when none is left.
                        do {
                            if (!it2.hasNext()) {
                                item = null;
                                break;
                            }
                            item = it2.next();
                        } while (!Intrinsics.areEqual(((Command) item).id, commandId));
                        Command match = (Command) item;
                        if (match != null) {
                            CommandNote note = new CommandNote(trimmed, null);
                            // The note is appended after all existing notes, so earlier notes keep
                            // their order.
                            host = HostCommands.upsertCommandAt(current, Command.copy$default(match, null, null, null, null, null, null, CollectionsKt.plus(match.notes, note), null, null, null, 1919), timestamp);
                        }
                    }
                }
                // A null host here covers three cases: no host was given, the processed text was
                // empty, or no command had the id. All three log the same reason.
                if (host == null) {
                    Log.w("Terminal.UI", MiscUtils.concatFive("Selection note append skipped host_id:", hostId, " command_id:", command.id, " reason:command_missing_or_blank"));
                } else {
                    Log.i("Terminal.UI", "Selection note appended host_id:" + hostId + " command_id:" + command.id);
                }
                return host;
            }
            default: {
                CloudHost current = (CloudHost) value;
                Command match;
                if (current != null) {
                    Iterator it3 = HostCommands.loadCommands(current).iterator();
                    while (true) {
                        Object item;
                        if (it3.hasNext()) {
                            item = it3.next();
                            if (!Intrinsics.areEqual(((Command) item).id, command.id)) {
                                continue;
                            }
                        } else {
                            item = null;
                        }
                        match = (Command) item;
                        break;
                    }
                } else {
                    match = null;
                }
                // Unpinning needs both a host and a matching command; otherwise null is returned
                // without a log line.
                if (current != null && match != null) {
                    List<String> list2 = match.pinnedPaths;
                    // Removing a path that is not pinned returns null without logging.
                    if (list2.contains(text)) {
                        // The logged count is the size after removal; for example, 3 pins log
                        // pin_count:2.
                        int size2 = list2.size() - 1;
                        Log.i("Terminal.UI", "Pin removed host_id:" + hostId + " command_id:" + match.id + " pin_count:" + size2);
                        // CollectionsKt.minus drops only the first equal element. Since pinning
                        // refuses duplicates, this removes the path entirely.
                        host = HostCommands.upsertCommand(current, Command.copy$default(match, null, null, null, null, null, null, null, CollectionsKt.minus(list2, text), null, null, 1791));
                    }
                }
                return host;
            }
        }
    }
}
