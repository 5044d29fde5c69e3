/*
 * Single-argument callbacks chosen by f$0 that all capture one string, f$1. Kinds 0, 1, 4, 8 and
 * the default attach the string to a semantics receiver through m1.r_2.d and return Unit. Kinds 2,
 * 3 and 6 return a copy of a StartupCommand or TmuxSessionRecord with the string placed in one
 * field. Kind 5 marks a command as used on a host. Kind 7 removes the sessions whose id matches
 * the string. Kind 9 tests a string for equality with it.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import m1.SemanticsPropertyReceiver;
import tmux.TmuxSessionRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FieldUpdateLambda implements Function1 {
    public final int f$0;
    public final String f$1;

    public FieldUpdateLambda(String str, int i) {
        this.f$0 = i;
        this.f$1 = str;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        // Each case casts p1 to its own type, so a caller must pass the type that its kind
        // expects, or a ClassCastException follows.
        switch (this.f$0) {
            case 0: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) p1;
                Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                m1.r_2.d(receiver, this.f$1);
                return unit;
            }
            case 1: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) p1;
                Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                m1.r_2.d(receiver, this.f$1);
                return unit;
            }
            case 2: {
                StartupCommand startupCommand = (StartupCommand) p1;
                Intrinsics.checkNotNullParameter(startupCommand, "it");
                // The original object is not modified; copy$default returns a new StartupCommand
                // with f$1 in the second value slot.
                return StartupCommand.copy$default(startupCommand, null, this.f$1, null, null, null, null, null, null, null, null, 2043);
            }
            case 3: {
                StartupCommand startupCommand = (StartupCommand) p1;
                Intrinsics.checkNotNullParameter(startupCommand, "it");
                // Like kind 2, but f$1 goes into the first value slot with a different mask.
                return StartupCommand.copy$default(startupCommand, this.f$1, null, null, null, null, null, null, null, null, null, 2045);
            }
            case 4: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) p1;
                Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                m1.r_2.d(receiver, this.f$1);
                return unit;
            }
            case 5: {
                CloudHost host = (CloudHost) p1;
                // Static read kept for App's class initialisation.
                int marker = App.initMarker;
                // A null host gives null without calling markCommandUsed.
                return host != null ? HostCommands.markCommandUsed(host, this.f$1) : null;
            }
            case 6: {
                TmuxSessionRecord tmuxSessionRecord = (TmuxSessionRecord) p1;
                // Static read kept for App's class initialisation.
                int marker = App.initMarker;
                Intrinsics.checkNotNullParameter(tmuxSessionRecord, "it");
                return TmuxSessionRecord.copy$default(tmuxSessionRecord, null, this.f$1, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0L, 1048573);
            }
            case 7: {
                List list = (List) p1;
                Intrinsics.checkNotNullParameter(list, "base");
                ArrayList arrayList = new ArrayList();
                for (Object item : list) {
                    // The comparison uses areEqual, so a null id matches a null f$1.
                    if (!Intrinsics.areEqual(((TmuxSessionRecord) item).id, this.f$1)) {
                        arrayList.add(item);
                    }
                }
                // Returns null when nothing was removed, so a caller can tell there was no change.
                // For example, three records with no matching id give null, and one match gives a
                // new list of two.
                if (arrayList.size() == list.size()) {
                    return null;
                }
                return arrayList;
            }
            case 8: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) p1;
                Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                m1.r_2.d(receiver, this.f$1);
                return unit;
            }
            case 9: {
                String str = (String) p1;
                Intrinsics.checkNotNullParameter(str, "it");
                // Returns a boxed Boolean; this is false whenever f$1 is null.
                return str.equals(this.f$1);
            }
            default: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) p1;
                Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                m1.r_2.d(receiver, this.f$1);
                return unit;
            }
        }
    }
}
