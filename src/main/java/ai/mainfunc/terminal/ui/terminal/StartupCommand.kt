package ai.mainfunc.terminal.ui.terminal

import kotlinx.serialization.json.JsonObject

data class StartupCommand(
    val id: String,
    val name: String,
    val command: String,
    val commandOriginal: String? = null,
    val singleton: Boolean? = null,
    // Used only when singleton=true.
    val ephemeral: Boolean? = null,
    val lastUsedAt: Long? = null,
    val notes: List<CommandNote> = emptyList(),
    val pinnedPaths: List<String> = emptyList(),
    val updatedAt: Long? = null,
    val extras: JsonObject? = null,
) {
    /**
     * Both flags are nullable and null counts as false, so auto-delete needs each set explicitly
     * to true.
     */
    val shouldAutoDeleteOnCleanExit: Boolean
        get() = singleton == true && ephemeral == true
}
