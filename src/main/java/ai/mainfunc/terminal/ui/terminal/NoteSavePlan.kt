/*
 * Groups note upserts with a list of string keys to delete.
 */
package ai.mainfunc.terminal.ui.terminal

data class NoteSavePlan(
    val upserts: List<NoteUpsert>,
    val deletes: List<String>,
)
