/*
 * Common contract for a session: its kind, label, host id, numeric id, output and state values of
 * type J4.z_2, and close.
 */
package app.terminal2;

public interface Session2 {
    SessionKind getKind();

    String getLabel();

    String getHostId();

    void close();

    J4.z_2 getOutput();

    long getId();

    J4.z_2 getState();
}
