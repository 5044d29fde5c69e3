/*
 * Writes a fixed value to one state holder when invoked, the value picked by kind: TRUE, FALSE,
 * null, the string "HUB", PendingInfo.INSTANCE or the negation of the current Boolean. Many kinds
 * make the same write, and callers choose theirs by number; ContentLambda, for one, uses kind 21
 * to set an edit flag to TRUE.
 */
package app.ui;

import app.terminal.ui.HostViewsKt;

import java.text.SimpleDateFormat;

public final class ValueSetter implements kotlin.jvm.functions.Function0 {
    /**
     * Kinds 0 to 28 have their own case; any other value, negative ones included, falls to the
     * default, which writes TRUE.
     */
    public final int kind;
    public final v0.V_2 target;

    public ValueSetter(int kind, v0.V_2 target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Performs one write and returns Unit; only kind 12 reads the holder first.
     */
    @Override
    public final Object a() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        v0.V_2 target = this.target;
        switch (this.kind) {
            case 0:
                target.setValue(Boolean.TRUE);
                return unit;
            case 1:
                target.setValue(Boolean.FALSE);
                return unit;
            case 2:
                {
                    SimpleDateFormat dateFormat = DateFormats.dateFormat;
                    target.setValue(Boolean.FALSE);
                    return unit;
                }
            case 3:
                target.setValue(null);
                return unit;
            case 4:
                target.setValue(PendingInfo.INSTANCE);
                return unit;
            case 5:
                target.setValue(null);
                return unit;
            case 6:
                target.setValue(null);
                return unit;
            case 7:
                target.setValue(null);
                return unit;
            case 8:
                target.setValue(null);
                return unit;
            case 9:
                // The only kind that writes a String.
                target.setValue("HUB");
                return unit;
            case 10:
                target.setValue(Boolean.FALSE);
                return unit;
            case 11:
                target.setValue(Boolean.TRUE);
                return unit;
            case 12:
                // Flips the held Boolean, so TRUE becomes FALSE and FALSE becomes TRUE; a null
                // value or one that is not a Boolean makes the cast or the unboxing throw.
                target.setValue(!((Boolean) target.getValue()).booleanValue());
                return unit;
            case 13:
                target.setValue(Boolean.TRUE);
                return unit;
            case 14:
                target.setValue(Boolean.FALSE);
                return unit;
            case 15:
                target.setValue(Boolean.FALSE);
                return unit;
            case 16:
                target.setValue(null);
                return unit;
            case 17:
                {
                    float iconSize = HostViewsKt.iconSize;
                    target.setValue(Boolean.FALSE);
                    return unit;
                }
            case 18:
                target.setValue(Boolean.FALSE);
                return unit;
            case 19:
                target.setValue(Boolean.TRUE);
                return unit;
            case 20:
                target.setValue(Boolean.FALSE);
                return unit;
            case 21:
                target.setValue(Boolean.TRUE);
                return unit;
            case 22:
                target.setValue(null);
                return unit;
            case 23:
                target.setValue(Boolean.FALSE);
                return unit;
            case 24:
                target.setValue(Boolean.FALSE);
                return unit;
            case 25:
                target.setValue(Boolean.FALSE);
                return unit;
            case 26:
                target.setValue(Boolean.TRUE);
                return unit;
            case 27:
                target.setValue(Boolean.TRUE);
                return unit;
            case 28:
                target.setValue(Boolean.FALSE);
                return unit;
            default:
                target.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
