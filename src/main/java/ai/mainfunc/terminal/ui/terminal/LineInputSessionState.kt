/*
 * Holds one session's line-input composer state, mostly as Compose snapshot state, so composables
 * reading these fields recompose when they change. The draft walk reads the buffer's backlog
 * through a lambda on each access, so it always sees the current backlog. The attachment fields
 * track planned uploads, a counter, an uploading flag and the active batch's task ids.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sftp.TmpUploadCoordinator
import ai.mainfunc.terminal.term.input.ComposerDraftWalk
import ai.mainfunc.terminal.term.input.LineBufferState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.Job

/**
 * Per-session state owned by the line-input composer.
 */
internal class LineInputSessionState {
    val bufferState = LineBufferState()
    var modeEnabled by mutableStateOf(false)
    var value by mutableStateOf(TextFieldValue(""))
    // The composer's backlog walk; it reads `bufferState.backlog` live.
    val walk = ComposerDraftWalk { bufferState.backlog }
    /**
     * Null until a walk position is assigned.
     */
    var walkPosition by mutableStateOf<ComposerDraftWalk.Position?>(null)
    var draftCount by mutableIntStateOf(0)
    /**
     * A plain field, not Compose state, so assigning it triggers no recomposition.
     */
    var persistedSig: String? = null
    var backlogRevision by mutableIntStateOf(0)

    // ── Attachment batch state ──
    // The composer's pending attachments.
    val attachments = mutableStateListOf<TmpUploadCoordinator.PlannedUpload>()
    /**
     * Starts at zero.
     */
    var attachmentOrdinal by mutableIntStateOf(0)
    var uploadingAttachments by mutableStateOf(false)
    val activeBatchTaskIds = mutableStateListOf<Long>()

    // The in-flight upload Job.
    var uploadJob: Job? = null
}
