/*
 * Two mutable switches, strict and enabled, plus a shared Companion.
 */
package app.terminal.remote;

public final class ConnectionFlags {
    public static final ConnectionFlagsCompanion Companion = new ConnectionFlagsCompanion();

    public boolean strict;
    public boolean enabled;
}
