/*
 * Lists five agent kinds, NONE through PI, and exposes one shared AgentTypeCompanion instance.
 */
package app.agent;

public enum AgentKind {
    NONE,
    CLAUDE,
    OPENCODE,
    GENCODE,
    PI;

    public static final AgentTypeCompanion Companion = new AgentTypeCompanion();
}
