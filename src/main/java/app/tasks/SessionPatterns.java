/*
 * Shared regex for titles that begin with "New session" followed by either the end of text or
 * optional spaces and a dash. "New session" and "New session - 2" match, but "New sessions" does
 * not.
 */
package app.tasks;

public abstract class SessionPatterns {
    public static final kotlin.text.Regex newSessionRegex = new kotlin.text.Regex("^New session(\\s*-|$)", 0);
}
