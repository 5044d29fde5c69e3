package app.terminal.storage;

/**
 * Companion object of OpenTabsStore; its constants are inlined at their use sites, so it has no members.
 */
public final class OpenTabsStoreCompanion {
}
