/*
 * The three statuses a PortForward carries; ForwardListenerTask sets Error.
 */
package app.terminal.remote;

public enum ForwardStatus {
    Active,
    Error,
    Stopped
}
