/*
 * Writes a value it receives into one captured v0.V_2 state; kind decides how the value is cast
 * and checked and, in one case, changed. Each invoke replaces the state's value and returns Unit,
 * and nothing but the captured state carries over between calls. The static factories return
 * instances for kinds 5, 6, 7, 9 and 10.
 */
package app.terminal.ui;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import terminal.TerminalCellMetrics;

import tmux.TmuxSessionRecord;

public final class StateSetter implements kotlin.jvm.functions.Function1 {
    /**
     * Chooses the branch in f. Kinds 0 to 28 have their own cases, and any other value, negatives
     * included, takes the default String branch.
     */
    public final int kind;
    public final v0.V_2 $this_apply$1;

    /**
     * The kind is not validated here, so an unknown number behaves like the default String case
     * instead of failing.
     */
    public StateSetter(int i, v0.V_2 mutableState) {
        this.kind = i;
        this.$this_apply$1 = mutableState;
    }

    /**
     * Kind 5 stores the received A1.k_2 without a null check, so a null is written to the state as
     * is.
     */
    public static StateSetter forCapture(v0.V_2 mutableState) {
        return new StateSetter(5, mutableState);
    }

    /**
     * Kind 6 stores the received item's host.id, not the HostListItem itself.
     */
    public static StateSetter forLabel(v0.V_2 mutableState) {
        return new StateSetter(6, mutableState);
    }

    /**
     * Kind 7 stores the whole HostListItem after a null check.
     */
    public static StateSetter forSelection(v0.V_2 mutableState) {
        return new StateSetter(7, mutableState);
    }

    /**
     * Kind 10 stores the TmuxSessionRecord after a null check, just as kinds 9 and 11 do.
     */
    public static StateSetter forTitle(v0.V_2 mutableState) {
        return new StateSetter(10, mutableState);
    }

    /**
     * Kind 9 null-checks and stores a TmuxSessionRecord, the same as kinds 10 and 11.
     */
    public static StateSetter forVisibility(v0.V_2 mutableState) {
        return new StateSetter(9, mutableState);
    }

    @Override
    public final Object invoke(Object obj) {
        return f(obj);
    }

    /**
     * The cast comes before any check, so a value of the wrong type throws ClassCastException. A
     * null passes the cast and then fails either checkNotNullParameter or unboxing in every case
     * but 5.
     */
    public final Object f(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        v0.V_2 mutableState = this.$this_apply$1;
        switch (this.kind) {
            case 0:
                // Keeps only characters that Character.isDigit accepts, which includes digits from
                // other Unicode scripts. For "a1-b23" the builder ends as "123", and that string
                // goes to D4.o_2.j1 with 5 before being stored. Input with no digits passes an
                // empty string.
                String str2 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "it");
                StringBuilder sb = new StringBuilder();
                int length = str2.length();
                for (int i = 0; i < length; i++) {
                    char charAt = str2.charAt(i);
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                mutableState.setValue(D4.o_2.j1(5, sb.toString()));
                return unit;
            // Kinds 1, 2, 12 and 19 to 28, plus the default, store a non-null String unchanged;
            // only kind 0 alters the text.
            case 1:
                String str3 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "it");
                mutableState.setValue(str3);
                return unit;
            case 2:
                String str4 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str4, "it");
                List list = SnippetPanels.symbolAliases;
                mutableState.setValue(str4);
                return unit;
            // Stores the u1.z_2 object itself after the null check.
            case 3:
                u1.z_2 textFieldValue = (u1.z_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textFieldValue, "it");
                List list2 = SnippetPanels.symbolAliases;
                mutableState.setValue(textFieldValue);
                return unit;
            case 4:
                // Unboxing throws NullPointerException on null before the state is touched.
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                List list3 = SnippetPanels.symbolAliases;
                mutableState.setValue(bool);
                return unit;
            case 5:
                // The only case with neither a null check nor unboxing.
                A1.k_2 themeState = (A1.k_2) obj;
                AtomicBoolean atomicBoolean = SyncActions.syncFlag;
                mutableState.setValue(themeState);
                return unit;
            case 6:
                // For an item whose host.id is "h1" the state becomes "h1"; a later call with
                // another item overwrites it.
                HostListItem hostListItem = (HostListItem) obj;
                AtomicBoolean atomicBoolean2 = SyncActions.syncFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostListItem, "it");
                mutableState.setValue(hostListItem.host.id);
                return unit;
            case 7:
                HostListItem hostListItem2 = (HostListItem) obj;
                AtomicBoolean atomicBoolean3 = SyncActions.syncFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostListItem2, "it");
                mutableState.setValue(hostListItem2);
                return unit;
            case 8:
                // Kind 8 stores the TerminalCellMetrics object itself after the null check.
                TerminalCellMetrics terminalCellMetrics = (TerminalCellMetrics) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(terminalCellMetrics, "it");
                mutableState.setValue(terminalCellMetrics);
                return unit;
            case 9:
                TmuxSessionRecord tmuxSessionRecord = (TmuxSessionRecord) obj;
                AtomicBoolean atomicBoolean4 = SyncActions.syncFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tmuxSessionRecord, "it");
                mutableState.setValue(tmuxSessionRecord);
                return unit;
            case 10:
                TmuxSessionRecord tmuxSessionRecord2 = (TmuxSessionRecord) obj;
                AtomicBoolean atomicBoolean5 = SyncActions.syncFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tmuxSessionRecord2, "it");
                mutableState.setValue(tmuxSessionRecord2);
                return unit;
            case 11:
                TmuxSessionRecord tmuxSessionRecord3 = (TmuxSessionRecord) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tmuxSessionRecord3, "it");
                mutableState.setValue(tmuxSessionRecord3);
                return unit;
            case 12:
                String str5 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str5, "it");
                mutableState.setValue(str5);
                return unit;
            case 13:
                // Kinds 13 through 18 behave alike: unboxing rejects null, then the same Boolean
                // object is stored.
                Boolean bool4 = (Boolean) obj;
                bool4.booleanValue();
                mutableState.setValue(bool4);
                return unit;
            case 14:
                Boolean bool5 = (Boolean) obj;
                bool5.booleanValue();
                mutableState.setValue(bool5);
                return unit;
            case 15:
                Boolean bool6 = (Boolean) obj;
                bool6.booleanValue();
                mutableState.setValue(bool6);
                return unit;
            case 16:
                Boolean bool7 = (Boolean) obj;
                bool7.booleanValue();
                mutableState.setValue(bool7);
                return unit;
            case 17:
                Boolean bool8 = (Boolean) obj;
                bool8.booleanValue();
                mutableState.setValue(bool8);
                return unit;
            case 18:
                Boolean bool9 = (Boolean) obj;
                bool9.booleanValue();
                mutableState.setValue(bool9);
                return unit;
            case 19:
                String str6 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str6, "it");
                mutableState.setValue(str6);
                return unit;
            case 20:
                String str7 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str7, "it");
                mutableState.setValue(str7);
                return unit;
            case 21:
                String str8 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str8, "it");
                mutableState.setValue(str8);
                return unit;
            case 22:
                String str9 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str9, "it");
                mutableState.setValue(str9);
                return unit;
            case 23:
                String str10 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str10, "it");
                mutableState.setValue(str10);
                return unit;
            case 24:
                String str11 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str11, "it");
                mutableState.setValue(str11);
                return unit;
            case 25:
                String str12 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str12, "it");
                mutableState.setValue(str12);
                return unit;
            case 26:
                String str13 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str13, "it");
                mutableState.setValue(str13);
                return unit;
            case 27:
                String str14 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str14, "it");
                mutableState.setValue(str14);
                return unit;
            case 28:
                String str15 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str15, "it");
                mutableState.setValue(str15);
                return unit;
            // Reached by any kind above 28 or below 0, and behaves exactly like kinds 19 to 28.
            default:
                String str16 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str16, "it");
                mutableState.setValue(str16);
                return unit;
        }
    }
}
