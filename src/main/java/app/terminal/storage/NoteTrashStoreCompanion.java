package app.terminal.storage;

/**
 * Companion object of NoteTrashStore; its constants are inlined at their use sites, so it has no members.
 */
public final class NoteTrashStoreCompanion {
}
