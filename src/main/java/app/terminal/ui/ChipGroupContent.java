/*
 * Captures every argument of a SyncHelpers.SyncSettingsCard call so the call can be replayed later
 * as a two-argument function that receives the Composer. Fields are set once in the constructor
 * and only read in invoke, which always returns Unit.
 */
package app.terminal.ui;

import K3.SyncHelpers;
import app.sync.SyncState2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ChipGroupContent implements Function2 {
    public final boolean checked;
    public final String text;
    public final String subtitle;
    public final SyncState2 state;
    public final boolean enabled;
    public final Function1 onPrimary;
    public final boolean selected;
    public final Function1 onSecondary;
    public final Function0 onTrailing;
    public final Function0 onDismiss;
    public final Function0 subtitleOrNull;
    public final int arg;
    public final int arg2;

    /**
     * Stores the arguments in call order. Note that function0 becomes onTrailing, function02
     * becomes onDismiss and function03 becomes subtitleOrNull, and both ints are kept unchanged
     * here.
     */
    public ChipGroupContent(boolean z, String str, String str2, SyncState2 syncState2, boolean z2, Function1 function1, boolean z3, Function1 function12, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.checked = z;
        this.text = str;
        this.subtitle = str2;
        this.state = syncState2;
        this.enabled = z2;
        this.onPrimary = function1;
        this.selected = z3;
        this.onSecondary = function12;
        this.onTrailing = function0;
        this.onDismiss = function02;
        this.subtitleOrNull = function03;
        this.arg = i;
        this.arg2 = i2;
    }

    /**
     * obj must be a Composer and obj2 an Integer, or the casts throw ClassCastException. The
     * Integer's value is otherwise ignored. arg has its lowest bit forced on before it goes
     * through v0.d_2.d0, while arg2 goes through d0 as stored.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        SyncHelpers.SyncSettingsCard(this.checked, this.text, this.subtitle, this.state, this.enabled, this.onPrimary, this.selected, this.onSecondary, this.onTrailing, this.onDismiss, this.subtitleOrNull, (androidx.compose.runtime.Composer) obj, v0.d_2.d0(this.arg | 1), v0.d_2.d0(this.arg2));
        return Unit.INSTANCE;
    }
}
