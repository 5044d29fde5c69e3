/*
 * Stores every argument of one CommandInputBar call, 21 values plus three changed-flag words, so
 * the call can be made again later. invoke casts its first argument to the composer, unboxes the
 * second (throwing if it is not an Integer) and ignores its value, then passes the stored values
 * back in constructor order.
 */
package terminal.keys;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes CommandInputBar with the arguments it was first called with. */
public final class KeyboardLayoutComposable implements Function2 {

    public final u1.z_2 textValue;
    public final Function1 onTextChange;
    public final Function0 onLongPress;
    public final Function0 onDoubleTap;
    public final Function0 onSwipe;
    public final Function0 onDragEnd;
    public final Function0 onHold;
    public final Function0 onRelease;
    public final Function0 onFlick;
    public final Function0 onClose;
    public final Function0 onIconTap;
    public final boolean enabled;
    public final Function0 onSettings;
    public final List items;
    public final Function1 onSelect;
    public final Map extras;
    public final Position position;
    public final androidx.compose.ui.Modifier modifier;
    public final Object value;
    public final Function0 onEnter;
    public final Function0 onExit;
    /**
     * Three flag words, each run through v0.d_2.d0 by invoke before reaching CommandInputBar.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Parameter order must match CommandInputBar's, since invoke forwards the fields by position;
     * swapping two callbacks of the same type would still compile but would route them to the
     * wrong parameters.
     */
    public KeyboardLayoutComposable(u1.z_2 textValue, Function1 onTextChange, Function0 onLongPress, Function0 onDoubleTap, Function0 onSwipe, Function0 onDragEnd, Function0 onHold, Function0 onRelease, Function0 onFlick, Function0 onClose, Function0 onIconTap, boolean enabled, Function0 onSettings, List items, Function1 onSelect, Map extras, Position position, androidx.compose.ui.Modifier modifier, Object value, Function0 onEnter, Function0 onExit, int changed, int changed1, int changed2) {
        this.textValue = textValue;
        this.onTextChange = onTextChange;
        this.onLongPress = onLongPress;
        this.onDoubleTap = onDoubleTap;
        this.onSwipe = onSwipe;
        this.onDragEnd = onDragEnd;
        this.onHold = onHold;
        this.onRelease = onRelease;
        this.onFlick = onFlick;
        this.onClose = onClose;
        this.onIconTap = onIconTap;
        this.enabled = enabled;
        this.onSettings = onSettings;
        this.items = items;
        this.onSelect = onSelect;
        this.extras = extras;
        this.position = position;
        this.modifier = modifier;
        this.value = value;
        this.onEnter = onEnter;
        this.onExit = onExit;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets its lowest bit forced on before v0.d_2.d0; changed1 and
        // changed2 go to d0 as stored.
        int iUpdateChangedFlags = v0.d_2.d0(this.changed | 1);
        int iUpdateChangedFlags2 = v0.d_2.d0(this.changed1);
        int iUpdateChangedFlags3 = v0.d_2.d0(this.changed2);
        // The composer comes from invoke's argument, not from construction, so each call uses the
        // composer it is given.
        TerminalComposablesKt.CommandInputBar(this.textValue, this.onTextChange, this.onLongPress, this.onDoubleTap, this.onSwipe, this.onDragEnd, this.onHold, this.onRelease, this.onFlick, this.onClose, this.onIconTap, this.enabled, this.onSettings, this.items, this.onSelect, this.extras, this.position, this.modifier, this.value, this.onEnter, this.onExit, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3);
        return Unit.INSTANCE;
    }
}
