/*
 * Immutable group of twelve packed color values that are compared and hashed field by field.
 * equals checks each pair with ColorPalette.sameColor, and hashCode folds in the same twelve
 * fields.
 */
package ui.widgets;

import app.login.HashUtils;
import O0.ColorPalette;

public final class ColorSet {
    public final long background;
    public final long border;
    public final long disabled;
    public final long error;
    public final long focus;
    public final long foreground;
    public final long highlight;
    public final long hover;
    public final long placeholder;
    public final long pressed;
    public final long selected;
    public final long shadow;

    /**
     * Parameters run background, foreground, border, focus, hover, pressed, disabled, selected,
     * placeholder, shadow, highlight, error, which differs from the order the fields are declared
     * in; callers must pass values in this order.
     */
    public ColorSet(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12) {
        this.background = j;
        this.foreground = j2;
        this.border = j3;
        this.focus = j4;
        this.hover = j5;
        this.pressed = j6;
        this.disabled = j7;
        this.selected = j8;
        this.placeholder = j9;
        this.shadow = j10;
        this.highlight = j11;
        this.error = j12;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ColorSet)) {
            return false;
        }
        ColorSet hostColors = (ColorSet) obj;
        // If ColorPalette.sameColor reports any one of the twelve pairs as different, the sets are
        // unequal.
        if (!ColorPalette.sameColor(this.background, hostColors.background) || !ColorPalette.sameColor(this.foreground, hostColors.foreground) || !ColorPalette.sameColor(this.border, hostColors.border) || !ColorPalette.sameColor(this.focus, hostColors.focus) || !ColorPalette.sameColor(this.hover, hostColors.hover) || !ColorPalette.sameColor(this.pressed, hostColors.pressed) || !ColorPalette.sameColor(this.disabled, hostColors.disabled) || !ColorPalette.sameColor(this.selected, hostColors.selected) || !ColorPalette.sameColor(this.placeholder, hostColors.placeholder) || !ColorPalette.sameColor(this.shadow, hostColors.shadow) || !ColorPalette.sameColor(this.highlight, hostColors.highlight) || !ColorPalette.sameColor(this.error, hostColors.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from background's hash times 31, passes the result through HashUtils.combine with
        // each next field from foreground to highlight, and adds error's hash last. A new field
        // must be added both here and in equals.
        return Long.hashCode(this.error) + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(Long.hashCode(this.background) * 31, 31, this.foreground), 31, this.border), 31, this.focus), 31, this.hover), 31, this.pressed), 31, this.disabled), 31, this.selected), 31, this.placeholder), 31, this.shadow), 31, this.highlight);
    }
}
