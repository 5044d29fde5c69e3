/*
 * Four agent constants; ordinal() and compareTo follow the declaration order.
 */
package tmux;

public enum Agent {
    CLAUDE,
    OPENCODE,
    GENCODE,
    PI,
}
