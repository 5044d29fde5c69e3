package ai.mainfunc.terminal.data.tmux

/**
 * Session-list sort mode. [storageValue] is the persisted string, not the enum name.
 */
enum class TmuxSessionSortMode(val storageValue: String) {
    /**
     * These strings are persisted. Changing one makes saved values resolve to null in fromStorage.
     */
    OPEN_ACTIVITY("open-activity"),
    OPEN_CREATED("open-created"),
    OPEN_NAME("open-name"),
    ACTIVITY("activity"),
    CREATED("created"),
    NAME("name"),
    MANUAL("manual");

    companion object {
        /** Default sort mode. */
        val DEFAULT = OPEN_ACTIVITY

        /** Resolve a persisted value; null when no mode matches. */
        fun fromStorage(value: String?): TmuxSessionSortMode? =
            entries.firstOrNull { it.storageValue == value }
    }
}
