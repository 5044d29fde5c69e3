package app.tasks;

public abstract class SessionPatterns {
    public static final D4.l_2 newSessionRegex = new D4.l_2("^New session(\\s*-|$)", 0);
}
