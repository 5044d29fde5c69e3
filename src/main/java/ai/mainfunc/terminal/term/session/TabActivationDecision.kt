package ai.mainfunc.terminal.term.session

/**
 * Only Apply carries a session id; Park and Drop carry no data.
 */
sealed interface TabActivationDecision {
    /** Activate the live session that owns this saved tab. */
    data class Apply(val sessionId: Long) : TabActivationDecision

    /** Keep the saved tab pending until its session is available. */
    data object Park : TabActivationDecision

    /** Do not let a saved active index retarget an already-live session list. */
    data object Drop : TabActivationDecision
}
