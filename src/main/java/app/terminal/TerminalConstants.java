/*
 * Holds one Regex, built once when this class is first initialized.
 */
package app.terminal;

import kotlin.text.Regex;

public abstract class TerminalConstants {
    public static final Regex PATTERN = new Regex("");
}
