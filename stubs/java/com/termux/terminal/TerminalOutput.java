package com.termux.terminal;

/**
 * Stand-in for Termux's terminal-emulator TerminalOutput (the library is not served): where the
 * emulator sends its replies to the remote program and reports title changes and the bell.
 * Written from its callers (ai.mainfunc.terminal.term.adapter.TerminalAdapter).
 */
public abstract class TerminalOutput {

    /** Bytes the emulator answers with (status reports, mouse events), to go to the remote program. */
    public abstract void write(byte[] data, int offset, int count);

    /** The window title set by OSC 0 or OSC 2 changed. */
    public abstract void titleChanged(String oldTitle, String newTitle);

    public abstract void onCopyTextToClipboard(String text);

    public abstract void onPasteTextFromClipboard();

    /** The remote program rang the bell (BEL). */
    public abstract void onBell();

    public abstract void onColorsChanged();
}
