/*
 * Two subagent kinds; formatForAgent switches on their ordinals, so order matters.
 */
package app.tmux;

public enum SubagentKind
{
    OPENCODE,
    GENCODE,
    ;

    SubagentKind() { }
}
