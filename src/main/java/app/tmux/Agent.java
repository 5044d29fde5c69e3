/*
 * Lists the four agent kinds; declaration order fixes each constant's ordinal.
 */
package app.tmux;

public enum Agent
{
    CLAUDE,
    OPENCODE,
    GENCODE,
    PI,
    ;

    Agent() { }
}
