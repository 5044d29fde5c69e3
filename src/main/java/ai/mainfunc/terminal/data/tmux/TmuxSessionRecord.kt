package ai.mainfunc.terminal.data.tmux

import kotlinx.serialization.json.JsonObject

/**
 * Persisted tmux session row, stored with snake_case wire names. Unknown fields ride
 * along in [extras].
 */
data class TmuxSessionRecord(
    val id: String,
    val name: String,
    val tmuxName: String,
    val hostId: String,
    val cwd: String? = null,
    val startupCommand: String? = null,
    val launchClaude: Boolean? = null,
    val launchOpencode: Boolean? = null,
    val gskAuth: Boolean? = null,
    val injectTmuxConfig: Boolean? = null,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val extras: JsonObject? = null,
)
