package ai.mainfunc.terminal.data.sync.dto

/**
 * A note the sync found in conflict. The local and the cloud version
 * are both kept so either can be chosen.
 */
data class NoteConflict(
    val id: String,
    val code: String,
    /** This device's version of the note, if any. */
    val mine: CloudCommandNote?,
    /** This device has a delete of this note pending. */
    val minePendingDelete: Boolean,
    /** The cloud's version (null ⇒ it's gone). */
    val theirs: CloudCommandNote?,
    /** Optional reason, for display. */
    val message: String? = null,
)
