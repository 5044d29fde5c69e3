/*
 * Pairs a CloudCommandNote to upsert with a baseUpdatedAt timestamp.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.dto.CloudCommandNote

data class NoteUpsert(
    val note: CloudCommandNote,
    val baseUpdatedAt: Long,
)
