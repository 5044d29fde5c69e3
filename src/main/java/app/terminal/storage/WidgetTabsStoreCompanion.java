package app.terminal.storage;

/**
 * Companion object of WidgetTabsStore; its constants are inlined at their use sites, so it has no members.
 */
public final class WidgetTabsStoreCompanion {
}
