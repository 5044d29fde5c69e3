package ai.mainfunc.terminal.data.sync

/** Persistence for the retry queue. */
interface PendingPushStore {
    fun load(): List<PendingPush>
    fun save(pending: List<PendingPush>)
    fun clear()
}
