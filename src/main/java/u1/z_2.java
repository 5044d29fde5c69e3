/*
 * Immutable text field value: an o1.f_2 text, a selection held as a long, and an optional I_2
 * composition. Both ranges are passed through IntUtils.clampToRange with the text length when the
 * value is built. The static a makes a copy, using a bit mask to choose which fields come from an
 * existing value. equals, hashCode and toString cover all three fields.
 */
package u1;

import o1.I_2;

import tmux.IntUtils;

import l0.TextDefaults;

import E0.DefaultsHolder;

import app.login.FailureInfo;

public final class z_2 {
    public final o1.f_2 a;
    public final long b;
    public final I_2 c;

    static {
        // Reading the value forces DefaultsHolder to initialize.
        TextDefaults saver = DefaultsHolder.value;
    }

    public z_2(o1.f_2 text, long selection, I_2 composition) {
        this.a = text;
        // Because every constructor ends here, stored ranges are always passed through
        // IntUtils.clampToRange against this text's length.
        this.b = IntUtils.clampToRange(text.a.length(), selection);
        this.c = composition != null ? new I_2(IntUtils.clampToRange(text.a.length(), composition.a)) : null;
    }

    public static z_2 a(z_2 value, o1.f_2 text, long selection, int mask) {
        if ((mask & 1) != 0) {
            text = value.a;
        }
        if ((mask & 2) != 0) {
            selection = value.b;
        }
        // Composition has no argument of its own, so the copy has no composition whenever bit 4 is
        // clear. For example, a(v, t, s, 1) keeps v's text, takes s as the selection, and drops
        // v's composition.
        I_2 composition = (mask & 4) != 0 ? value.c : null;
        return new z_2(text, selection, composition);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof z_2)) {
            return false;
        }
        z_2 other = (z_2) obj;
        // The selection longs are compared through I_2.a; the composition and text use
        // Intrinsics.areEqual, so a null composition equals only another null.
        return I_2.a(this.b, other.b) && kotlin.jvm.internal.Intrinsics.areEqual(this.c, other.c) && kotlin.jvm.internal.Intrinsics.areEqual(this.a, other.a);
    }

    @Override
    public final int hashCode() {
        int hash = this.a.hashCode() * 31;
        // Reading the field forces I_2 to initialize.
        int initMarker = I_2.c;
        int hashWithSelection = FailureInfo.hashLong(hash, 31, this.b);
        I_2 composition = this.c;
        // A null composition adds 0; otherwise its long is hashed with Long.hashCode.
        return hashWithSelection + (composition != null ? Long.hashCode(composition.a) : 0);
    }

    @Override
    public final String toString() {
        return "TextFieldValue(text='" + ((Object) this.a) + "', selection=" + ((Object) I_2.g(this.b)) + ", composition=" + this.c + ')';
    }

    public z_2(String text, int mask, long selection) {
        // Bit 1 makes the text "" and bit 2 makes the selection I_2.b, ignoring the given values;
        // the composition is always null. For example, z_2("hi", 2, 0L) keeps "hi" but uses I_2.b
        // as the selection.
        this(new o1.f_2((mask & 1) != 0 ? "" : text, null, 6), (mask & 2) != 0 ? I_2.b : selection, (I_2) null);
    }
}
