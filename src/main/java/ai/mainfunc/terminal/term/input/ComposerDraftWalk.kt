package ai.mainfunc.terminal.term.input

/**
 * Up/Down walk over the composer's unified input: local drafts first (newest first), then the injected [history]
 * (newest first, fetched on every step).
 *
 * Cursor -1 is the live input (kept in [savedLive] while walking); `0 until drafts.size` address the drafts from the
 * newest; `drafts.size + i` addresses the i-th history entry.
 *
 * Editing a history entry opens a fork: a new draft holding the edited text, tracked by `forkSlot`. Re-editing updates
 * that draft in place; editing the text back to the history original drops the fork again.
 */
class ComposerDraftWalk(private val history: () -> List<String>) {

    /**
     * Stored oldest first, but the cursor counts from the newest, so cursor c maps to
     * drafts[drafts.size - 1 - c].
     */
    private val drafts = mutableListOf<String>()   // unsent and forked texts, oldest first
    private var cursor = -1                        // -1 = self; else 0-based walk index
    var savedLive = ""                             // live input kept across a walk, rendered at self
        private set
    private var forkSlot: Int? = null              // drafts slot (counted from the newest) the current history index is editing

    /** True while walking (any index incl. 0). */
    val isWalking: Boolean get() = cursor >= 0

    /** Number of non-blank drafts. */
    val draftCount: Int get() = drafts.count { it.isNotBlank() }

    /** Position of the cursor within its phase; null at self. [Position.isDraft] tells whether the cursor is on a draft,
     *  [Position.ordinal] is the 1-based index within that phase and [Position.total] the phase's size. */
    fun position(): Position? = when {
        cursor < 0 -> null
        cursor < drafts.size -> Position(true, cursor + 1, drafts.size)
        else -> Position(false, cursor - drafts.size + 1, history().size)
    }

    data class Position(val isDraft: Boolean, val ordinal: Int, val total: Int)

    /** ↑: older. Commits edits at the current index first, then steps; returns the new text or null when already at the
     *  bottom of the walk. */
    fun stepOlder(current: String): String? {
        /**
         * Commit runs before the bound check because a fork or fork removal moves the cursor and
         * the drafts size.
         */
        commit(current)
        /**
         * With no drafts and no history the bound is -1, so a cursor at -1 returns null and the
         * walk never starts.
         */
        if (cursor >= drafts.size + history().size - 1) return null
        cursor++
        forkSlot = null
        return textAt(cursor)
    }

    /** ↓: newer. Returns null when not walking. Commits edits at the current index first; stepping back to self drops
     *  blank drafts and returns [savedLive]. */
    fun stepNewer(current: String): String? {
        if (cursor < 0) return null
        commit(current)
        cursor--
        forkSlot = null
        if (cursor < 0) {
            // Blank drafts are pruned only back at self, so indices stay stable while walking.
            drafts.removeAll { it.isBlank() }
            return savedLive
        }
        return textAt(cursor)
    }

    /** Store an in-progress edit into the current walk position. Not walking → remembered as live input.
     *  At a draft index the draft is updated. At a history index an edited, non-blank text opens a fork (its own drafts
     *  entry); re-editing the fork updates it in place; editing back to the history original removes the fork. */
    fun commit(current: String) {
        when {
            cursor < 0 -> savedLive = current
            cursor < drafts.size -> drafts[drafts.size - 1 - cursor] = current
            else -> {
                // History is fetched on every call and may have shrunk; an index past its end
                // keeps nothing.
                val origin = history().getOrNull(cursor - drafts.size) ?: return
                val fork = forkSlot
                when {
                    current == origin -> if (fork != null) {   // reverted to the history text: drop the fork
                        // Removing a draft shifts every history index down by one, so cursor--
                        // keeps the same history entry.
                        drafts.removeAt(drafts.size - 1 - fork)
                        cursor--
                        forkSlot = null
                    }
                    fork != null -> drafts[drafts.size - 1 - fork] = current   // re-editing the open fork
                    // A blank edit of a history entry opens no fork.
                    current.isBlank() -> Unit  // nothing to keep
                    else -> {
                        // The new draft pushes history indices up by one; cursor++ follows it. If
                        // addDraft trims at MAX_DRAFTS it decrements the cursor, so the net shift
                        // is zero. The fork is now the newest draft, slot 0.
                        addDraft(current)                                        // fork: mint a drafts entry for this slot
                        cursor++                                                 // stay on the same history entry
                        forkSlot = 0
                    }
                }
            }
        }
    }

    /** Called once the current input has been flushed: drops the draft being edited (the walked draft or the open
     *  fork), keeps a non-blank saved live text as a draft while walking, and resets the walk. */
    fun onFlushed() {
        val size = drafts.size
        // A cursor on a draft drops that draft; a cursor on history drops only the open fork, if
        // any.
        if (cursor in 0 until size) {
            drafts.removeAt(drafts.size - 1 - cursor)
        } else {
            forkSlot?.let { drafts.removeAt(drafts.size - 1 - it) }
        }
        forkSlot = null
        // Live text typed before the walk outlives the flush as a draft.
        if (cursor >= 0 && savedLive.isNotBlank()) addDraft(savedLive)
        savedLive = ""
        cursor = -1
    }

    /** End the walk, returning the text to load into the input box: [savedLive] while walking, else `current`.
     *  Commits the current edit first and prunes blank drafts. */
    fun endWalk(current: String): String {
        commit(current)
        // Read before savedLive is cleared below.
        val result = if (cursor >= 0) savedLive else current
        drafts.removeAll { it.isBlank() }
        cursor = -1
        savedLive = ""
        forkSlot = null
        return result
    }

    /** Walk ending for when the visible input is about to be replaced: commits the current edit, keeps a non-blank
     *  saved live text as a draft while walking, prunes blank drafts and resets the walk. */
    fun endWalkForReplace(current: String) {
        commit(current)
        if (cursor >= 0 && savedLive.isNotBlank()) addDraft(savedLive)
        drafts.removeAll { it.isBlank() }
        cursor = -1
        savedLive = ""
        forkSlot = null
    }

    /** Replace the draft set with the newest [MAX_DRAFTS] non-blank entries of [list] and reset to not-walking. */
    fun restoreDrafts(list: List<String>) {
        // The list is oldest first, so takeLast keeps the newest.
        val kept = list.filter { it.isNotBlank() }.takeLast(MAX_DRAFTS)
        drafts.clear()
        drafts.addAll(kept)
        cursor = -1
        savedLive = ""
        forkSlot = null
    }

    /** The non-blank drafts, oldest first, for persistence. */
    fun snapshotDrafts(): List<String> = drafts.filter { it.isNotBlank() }

    /** Appends a draft and drops the oldest beyond [MAX_DRAFTS]; a cursor past the drafts shifts back with them so it
     *  stays on the same history entry. */
    private fun addDraft(s: String) {
        drafts.add(s)
        while (drafts.size > MAX_DRAFTS) {
            drafts.removeAt(0)
            // A cursor past the drafts addresses history; one fewer draft shifts it back to keep
            // the same entry.
            if (cursor >= drafts.size) cursor--
        }
    }

    private fun textAt(c: Int): String = if (c < drafts.size) drafts[drafts.size - 1 - c] else history().getOrNull(c - drafts.size) ?: ""

    companion object {
        const val MAX_DRAFTS = 20  // prunes oldest at write time
    }
}
