/*
 * Holds one mutable boolean, false until a caller sets it.
 */
package app.terminal.ui;

public final class FlagHolder {
    public boolean flag;
}
