package com.termux.terminal;

/**
 * Stand-in for Termux's terminal-emulator TerminalSession (the library is not served). The app
 * runs its shells over SSH and never starts a local session; its callers only name this type in
 * the TerminalSessionClient callbacks, so it has no members.
 */
public final class TerminalSession {
    private TerminalSession() {
    }
}
