/*
 * The two session kinds: Terminal and Sftp.
 */
package app.terminal2;

public enum SessionKind {
    Terminal,
    Sftp;

    private SessionKind() {
    }
}
