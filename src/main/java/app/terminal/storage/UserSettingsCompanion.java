package app.terminal.storage;

/**
 * Companion object of UserSettings; its constants are inlined at their use sites, so it has no members.
 */
public final class UserSettingsCompanion {
}
