package app.terminal2;

/**
 * Four connection quality levels, GOOD through TIMEOUT, plus an UpdateChecker instance as
 * Companion.
 */
public enum ConnectionQuality {
    GOOD,
    FAIR,
    POOR,
    TIMEOUT;

    public static final UpdateChecker Companion = new UpdateChecker();

    private ConnectionQuality() {
    }
}
