/*
 * Three sync outcomes, CLEAN, PURGED_MISMATCH and FAILED, with no data attached.
 */
package app.sync;

public enum SyncState {
    CLEAN,
    PURGED_MISMATCH,
    FAILED
}
