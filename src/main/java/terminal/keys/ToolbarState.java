/*
 * Three independent values, expanded, pressed and hovered, each created by the same v0.d_2.Q call
 * with Boolean.FALSE as its first argument.
 */
package terminal.keys;

public final class ToolbarState {
    public final v0.c0_2 expanded;
    public final v0.c0_2 hovered;
    public final v0.c0_2 pressed;

    public ToolbarState() {
        Boolean initial = Boolean.FALSE;
        this.expanded = v0.d_2.Q(initial, v0.P_2.f);
        this.pressed = v0.d_2.Q(initial, v0.P_2.f);
        this.hovered = v0.d_2.Q(initial, v0.P_2.f);
    }
}
