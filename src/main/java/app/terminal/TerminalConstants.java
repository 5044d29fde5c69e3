package app.terminal;

import D4.l_2;

public abstract class TerminalConstants {
    public static final l_2 PATTERN = new l_2("");
}
