/*
 * Holds one log line: its text, which the constructor rejects when null, a nullable label, an int
 * level and a nullable timestamp.
 */
package app.terminal.ui;

public final class LogEntry {
    public final String text;
    public final String label;
    public final int level;
    public final Long timestamp;

    public LogEntry(String str, String str2, int i6, Long l_) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "text");
        this.text = str;
        this.label = str2;
        this.level = i6;
        this.timestamp = l_;
    }
}
