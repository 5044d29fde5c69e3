package ai.mainfunc.terminal.ui.terminal

/**
 * One candidate row of the merged Recent rail, as fed to [orderRecentCommandRows].
 */
internal data class RecentCommandCandidate(
    val hostId: String,
    val commandId: String?,
    val lastUsedAt: Long?,
    val localRank: Int?,
    val localLastUsedAt: Long? = null,
) {
    /**
     * Effective ranking timestamp: the larger of [lastUsedAt] and [localLastUsedAt],
     * or null when neither is set.
     */
    val effectiveLastUsedAt: Long?
        get() = listOfNotNull(lastUsedAt, localLastUsedAt).maxOrNull()
}
