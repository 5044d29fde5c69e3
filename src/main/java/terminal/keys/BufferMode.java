/*
 * Two-state mode switch whose constants are BUFFER and BYPASS.
 */
package terminal.keys;

public enum BufferMode {
    BUFFER,
    BYPASS
}
