/*
 * Reports a double shift tap: two fresh shift presses whose event times differ by 1 to 350 ms,
 * with lastTapTime holding the earlier press and 0 meaning none is held.
 */
package terminal.keys;

public final class DoubleShiftDetector {
    public static final DoubleShiftConfig Companion = new DoubleShiftConfig();
    public final long maxIntervalMs = 350;
    public long lastTapTime;

    public final boolean isDoubleShift(int keyCode, int repeatCount, long eventTime) {
        boolean result;
        // 59 and 60 are the left and right shift keys
        if (keyCode != 59 && keyCode != 60) {
            this.lastTapTime = 0L;
            return false;
        }
        if (repeatCount > 0) {
            this.lastTapTime = 0L;
            return false;
        }

        long lastTapTime = this.lastTapTime;
        long delta = eventTime - lastTapTime;
        result = (lastTapTime != 0L) && (delta >= 1 && delta <= maxIntervalMs);

        // A match clears the stored time, so taps at 1000, 1300 and 1500 give one match at 1300
        // and then start a new pair at 1500.
        this.lastTapTime = result ? 0L : eventTime;
        return result;
    }
}
