/*
 * Empty type; SyncController holds a static instance of it named Companion.
 */
package app.sync;

public final class Companion {
}
