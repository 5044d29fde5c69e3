/*
 * Turns one-argument UI callbacks into writes on a shared state holder: the caller picks a branch
 * number and passes the holder, and each f call casts its argument, null-checks it in most
 * branches and stores the value, a reshaped form of it, or a HostDraft returned by HostDraft.copy.
 * Branches 4 to 15 and 21 first read the current value as a HostDraft, so the holder must already
 * contain one for them; the other branches store without reading.
 */
package app.ui;

import app.options.Option;
import app.terminal.ui.HostDraft;
import app.terminal.ui.Section;
import app.terminal.ui.Selection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One function object serving many setters: classId picks the branch, each branch casts its
 * argument to one type, writes to state and returns kotlin.Unit.INSTANCE.
 */
public final class StateSetter implements kotlin.jvm.functions.Function1 {
    // Selects which update this instance applies to the state.
    public final int classId;
    /**
     * Holder owned by the caller; every branch writes it with setValue, and only the HostDraft
     * branches read it first.
     */
    public final v0.V_2 state;

    /**
     * Branch number comes first, the holder second; any value outside 0 to 28 takes the default
     * branch.
     */
    public StateSetter(int i, v0.V_2 state) {
        this.classId = i;
        this.state = state;
    }

    @Override
    public final Object f(Object obj) {
        // A mismatched argument type throws ClassCastException at the branch's cast, before the
        // state is touched.
        switch (this.classId) {
            case 0: {
                // Branches 0, 1, 2, 18, 19, 20 and 22 have the same effect: the String is stored
                // unchanged.
                String it = (String) obj;
                // checkNotNullParameter throws NullPointerException on null before setValue runs,
                // so a rejected call leaves the state unchanged.
                Intrinsics.checkNotNullParameter(it, "it");
                SimpleDateFormat simpleDateFormat = SessionComponents.dateFormat;
                this.state.setValue(it);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                SimpleDateFormat simpleDateFormat = SessionComponents.dateFormat;
                this.state.setValue(it);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(it);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Section section = (Section) obj;
                Intrinsics.checkNotNullParameter(section, "it");
                // The String returned by section.name() is stored, not the Section itself, so this
                // holder ends up with a String.
                this.state.setValue(section.name());
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                // Only the tenth argument slot carries new data here; each slot used in this
                // method comes with its own final int, 1032191 for this one and again in case 21,
                // so keep a slot and its int together when editing.
                this.state.setValue(HostDraft.copy((HostDraft) this.state.getValue(), null, null, null, null, null, null, null, null, null, list, null, null, 1032191));
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Each HostDraft branch fills exactly one slot after the draft: case 5 the first,
                // 8 the second, 9 the third, 10 the fourth, 11 the fifth, 12 the sixth, 13 to 15
                // the seventh to ninth, 4 and 21 the tenth, 6 the eleventh and 7 the twelfth.
                this.state.setValue(HostDraft.copy((HostDraft) this.state.getValue(), it, null, null, null, null, null, null, null, null, null, null, null, 1048573));
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(HostDraft.copy((HostDraft) this.state.getValue(), null, null, null, null, null, null, null, null, null, null, it, null, 983039));
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(HostDraft.copy((HostDraft) this.state.getValue(), null, null, null, null, null, null, null, null, null, null, null, it, 917503));
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(HostDraft.copy((HostDraft) this.state.getValue(), null, it, null, null, null, null, null, null, null, null, null, null, 1048571));
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(HostDraft.copy((HostDraft) this.state.getValue(), null, null, it, null, null, null, null, null, null, null, null, null, 1048567));
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                HostDraft draft = (HostDraft) this.state.getValue();
                // Split on commas, trim each part and drop empty ones.
                Iterable parts = D4.o_2.d1(it, new String[]{","});
                // The 10 is only a capacity hint; trimmed gets exactly one entry per element of
                // parts.
                ArrayList trimmed = new ArrayList(h4.o_2.q0(parts, 10));
                Iterator partIterator = parts.iterator();
                while (partIterator.hasNext()) {
                    trimmed.add(D4.o_2.l1((String) partIterator.next()).toString());
                }
                ArrayList nonEmpty = new ArrayList();
                Iterator trimmedIterator = trimmed.iterator();
                while (trimmedIterator.hasNext()) {
                    Object next = trimmedIterator.next();
                    // Parts whose trimmed form has length zero are dropped, so nonEmpty is always
                    // a list, empty when no part has content, never null.
                    if (((String) next).length() > 0) {
                        nonEmpty.add(next);
                    }
                }
                // The filtered list, not the raw text, is what the draft receives in the fourth
                // slot.
                this.state.setValue(HostDraft.copy(draft, null, null, null, nonEmpty, null, null, null, null, null, null, null, null, 1048543));
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(HostDraft.copy((HostDraft) this.state.getValue(), null, null, null, null, it, null, null, null, null, null, null, null, 1048511));
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                Selection selection = (Selection) obj;
                Intrinsics.checkNotNullParameter(selection, "it");
                // Writes a Selection into the sixth slot, the only value put into a draft here
                // that is neither a String nor a List.
                this.state.setValue(HostDraft.copy((HostDraft) this.state.getValue(), null, null, null, null, null, selection, null, null, null, null, null, null, 1048447));
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(HostDraft.copy((HostDraft) this.state.getValue(), null, null, null, null, null, null, it, null, null, null, null, null, 1048319));
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(HostDraft.copy((HostDraft) this.state.getValue(), null, null, null, null, null, null, null, it, null, null, null, null, 1048063));
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(HostDraft.copy((HostDraft) this.state.getValue(), null, null, null, null, null, null, null, null, it, null, null, null, 1047551));
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                Boolean value = (Boolean) obj;
                // There is no checkNotNullParameter here; unboxing with booleanValue throws
                // NullPointerException for a null argument instead.
                value.booleanValue();
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                Boolean value = (Boolean) obj;
                value.booleanValue();
                this.state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(it);
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(it);
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(it);
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                HostDraft draft = (HostDraft) this.state.getValue();
                // Otherwise like case 4, but the current draft is also null-checked, reported
                // under the name "d".
                Intrinsics.checkNotNullParameter(draft, "d");
                this.state.setValue(HostDraft.copy(draft, null, null, null, null, null, null, null, null, null, list, null, null, 1032191));
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(it);
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.state.setValue(D4.v_2.C0(it, "\n", ""));
                return kotlin.Unit.INSTANCE;
            }
            case 24:
                // The only branch with no null check at all: a null argument is cast and stored as
                // null.
                this.state.setValue((String) obj);
                return kotlin.Unit.INSTANCE;
            case 25: {
                String key = (String) obj;
                // Same effect as the plain String branches; only the parameter name reported on
                // null differs.
                Intrinsics.checkNotNullParameter(key, "key");
                this.state.setValue(key);
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                u1.z_2 textFieldValue = (u1.z_2) obj;
                Intrinsics.checkNotNullParameter(textFieldValue, "it");
                // The u1.z_2 object is stored whole, so the holder here carries that type rather
                // than a String.
                this.state.setValue(textFieldValue);
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                Option option = (Option) obj;
                Intrinsics.checkNotNullParameter(option, "it");
                this.state.setValue(option);
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Keep only the digits.
                StringBuilder digits = new StringBuilder();
                int length = it.length();
                for (int i = 0; i < length; i++) {
                    char charAt = it.charAt(i);
                    // Character.isDigit accepts any Unicode decimal digit, not just ASCII 0 to 9;
                    // for example "ab12-3" collects "123".
                    if (Character.isDigit(charAt)) {
                        digits.append(charAt);
                    }
                }
                // The collected digits, not the raw input, go to D4.o_2.j1 together with 5, and
                // its result is stored.
                this.state.setValue(D4.o_2.j1(5, digits.toString()));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Reached by every classId not matched above, so those callers must pass a
                // non-null String.
                this.state.setValue(D4.o_2.l1(it).toString());
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
