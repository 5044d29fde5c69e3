package com.termux.terminal;

/**
 * Stand-in for Termux's terminal-emulator TerminalSessionClient (the library is not served): the
 * callbacks a session's host implements, and the log sink the emulator writes to. Written from
 * its callers (ai.mainfunc.terminal.term.adapter.TerminalAdapter).
 */
public interface TerminalSessionClient {
    void onTextChanged(TerminalSession changedSession);

    void onTitleChanged(TerminalSession changedSession);

    void onSessionFinished(TerminalSession finishedSession);

    void onCopyTextToClipboard(TerminalSession session, String text);

    void onPasteTextFromClipboard(TerminalSession session);

    void onBell(TerminalSession session);

    void onColorsChanged(TerminalSession session);

    /** Cursor shown (DECTCEM set) or hidden. */
    void onTerminalCursorStateChange(boolean state);

    Integer getTerminalCursorStyle();

    void logError(String tag, String message);

    void logWarn(String tag, String message);

    void logInfo(String tag, String message);

    void logDebug(String tag, String message);

    void logVerbose(String tag, String message);

    void logStackTraceWithMessage(String tag, String message, Exception e);

    void logStackTrace(String tag, Exception e);
}
