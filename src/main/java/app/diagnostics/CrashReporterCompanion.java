package app.diagnostics;

/**
 * The companion object of CrashReporter; its functions are static on CrashReporter itself.
 */
public final class CrashReporterCompanion {
}
