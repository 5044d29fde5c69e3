/*
 * Zero-argument action over a ScreenState whose kind selects a read or a history step. Kinds 1 and
 * 2 move the InputHistory cursor forward or back, put the entry at the new position into the
 * config as a z_2 with its range at the end of the text, and then refresh the selected item and
 * count. Kind 3 calls a(null) on lastError when one is set. Kind 0 and the default return values
 * rather than Unit.
 */
package app.terminal.ui;

import G4.o0;
import app.collections.g_2;
import app.collections.s_2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import terminal.keys.InputHistory;
import terminal.keys.MessageMapper;
import tmux.IntUtils;
import editor.commands.z_2;

import java.util.Collections;
import java.util.List;

public final class NavigationAction implements Function0 {
    public final /* synthetic */ int kind;
    public final ScreenState navigator;

    public NavigationAction(ScreenState navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Entries in reverse order.
                g_2 entries = this.navigator.channel.entries;
                Intrinsics.checkNotNullParameter(entries, "<this>");
                List list;
                // Zero or one entry is just copied, since reversing changes nothing. Larger inputs
                // are copied into a mutable list and reversed in place, so entries itself is never
                // reordered.
                if (entries.size() <= 1) {
                    list = CollectionsKt.toList(entries);
                } else {
                    list = CollectionsKt.toMutableList(entries);
                    Collections.reverse(list);
                }
                return list;
            case 1:
                ScreenState screenState = this.navigator;
                String current = screenState.getConfig().a.a;
                InputHistory inputHistory = screenState.retries;
                inputHistory.getClass();
                Intrinsics.checkNotNullParameter(current, "current");
                // Forward steps always store the current text through replaceCurrent, even when
                // the cursor is already at its limit.
                inputHistory.replaceCurrent(current);
                int cursor = inputHistory.cursor;
                int size = inputHistory.entries.size();
                String entryAt = null;
                // Upper bound is source size plus entries size minus one. For example, 3 source
                // items and 2 entries allow the cursor to reach 4; at 4, nothing moves and entryAt
                // stays null.
                if (cursor < ((List) inputHistory.source.invoke()).size() + size + (-1)) {
                    int next = inputHistory.cursor + 1;
                    inputHistory.cursor = next;
                    // matchIndex is cleared on every manual step in either direction.
                    inputHistory.matchIndex = null;
                    entryAt = inputHistory.getEntryAt(next);
                }
                if (entryAt != null) {
                    // Both ends of the packed range equal the text length, which collapses the
                    // range at the end of the new text.
                    screenState.setConfig(new z_2(entryAt, 4, IntUtils.packRange(entryAt.length(), entryAt.length())));
                }
                // The selected item and count are refreshed even when the cursor did not move.
                screenState.setSelectedItem(inputHistory.getPosition());
                screenState.setCount(inputHistory.countNonBlank());
                return Unit.INSTANCE;
            case 2:
                ScreenState screenState2 = this.navigator;
                String current2 = screenState2.getConfig().a.a;
                InputHistory inputHistory2 = screenState2.retries;
                inputHistory2.getClass();
                Intrinsics.checkNotNullParameter(current2, "current");
                int cursor2 = inputHistory2.cursor;
                String entryAt2 = null;
                // Stepping back only happens while the cursor is 0 or more. At -1 nothing changes,
                // and unlike the forward step, replaceCurrent is skipped.
                if (cursor2 >= 0) {
                    inputHistory2.replaceCurrent(current2);
                    int previous = inputHistory2.cursor - 1;
                    inputHistory2.cursor = previous;
                    inputHistory2.matchIndex = null;
                    // Dropping below zero leaves the stored entries and shows the saved draft
                    // instead. For example, cursor 0 becomes -1 and the field shows draft, after
                    // entries has been passed to s_2.t0 with MessageMapper(2).
                    if (previous < 0) {
                        s_2.t0(inputHistory2.entries, new MessageMapper(2));
                        entryAt2 = inputHistory2.draft;
                    } else {
                        entryAt2 = inputHistory2.getEntryAt(previous);
                    }
                }
                if (entryAt2 != null) {
                    screenState2.setConfig(new z_2(entryAt2, 4, IntUtils.packRange(entryAt2.length(), entryAt2.length())));
                }
                screenState2.setSelectedItem(inputHistory2.getPosition());
                screenState2.setCount(inputHistory2.countNonBlank());
                return Unit.INSTANCE;
            case 3:
                o0 job = this.navigator.lastError;
                // No stored lastError means nothing happens for this kind.
                if (job != null) {
                    job.a(null);
                }
                return Unit.INSTANCE;
            default:
                // Any kind above 3 returns the current config text rather than Unit.
                return this.navigator.getConfig().a.a;
        }
    }
}
