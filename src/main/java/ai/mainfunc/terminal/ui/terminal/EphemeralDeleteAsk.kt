package ai.mainfunc.terminal.ui.terminal

/**
 * A prompt asking whether to delete an ephemeral command, with the number of notes attached to it.
 */
data class EphemeralDeleteAsk(
    val hostId: String,
    val commandId: String,
    val name: String,
    val noteCount: Int,
)
