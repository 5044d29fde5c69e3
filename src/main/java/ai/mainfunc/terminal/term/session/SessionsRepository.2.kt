package ai.mainfunc.terminal.term.session

import ai.mainfunc.terminal.data.OpenTabsState
import ai.mainfunc.terminal.data.PersistedTab
import ai.mainfunc.terminal.data.WidgetTabEntry
import ai.mainfunc.terminal.data.WidgetTabsSnapshot
import ai.mainfunc.terminal.ssh.SshClient

private const val LOG_TAG = "Terminal.Sessions"

/**
 * Dim ANSI text (ESC[2m) reset by ESC[0m; CRLF on both ends keeps the note on its own lines in the
 * terminal.
 */
private const val BOOTSTRAP_PREPARING_NOTE =
    "\r\n\u001b[2m[GenTerminal] preparing tmux session...\u001b[0m\r\n"

private const val BOOTSTRAP_FAILED_NOTE =
    "\r\n\u001b[2m[GenTerminal] session bootstrap failed - attaching anyway (details in app logs)\u001b[0m\r\n"

/**
 * Returns null for a missing or blank command. A command starting with a space keeps
 * its leading whitespace and only loses trailing whitespace; otherwise both ends are trimmed.
 */
fun normalizeStartupCommand(raw: String?): String? {
    if (raw == null || raw.trim().isEmpty()) return null
    // A leading space is kept, so " ls" stays " ls" while "ls  " becomes "ls".
    return if (raw.startsWith(" ")) raw.trimEnd() else raw.trim()
}

/** Points the credentials' SOCKS proxy at [currentPort] when it is valid and differs. */
fun withCurrentMeshSocksPort(
    creds: SshClient.Credentials,
    currentPort: Int?,
): SshClient.Credentials {
    val proxy = creds.socksProxy ?: return creds
    // Zero or negative ports count as invalid and leave the credentials unchanged.
    if (currentPort == null || currentPort <= 0 || currentPort == proxy.port) return creds
    return creds.copy(socksProxy = proxy.copy(port = currentPort))
}

/** Replaces the host of proxied credentials with [currentAddress] when it is set and differs. */
fun withCurrentMeshHostAddress(
    creds: SshClient.Credentials,
    currentAddress: String?,
): SshClient.Credentials {
    if (creds.socksProxy == null) return creds
    return if (!currentAddress.isNullOrBlank() && currentAddress != creds.host) {
        creds.copy(host = currentAddress)
    } else {
        creds
    }
}

/** Index of the tab to select after closing [closedIndex], or null when no tabs remain. */
fun adjacentTabIndexAfterClose(closedIndex: Int, remainingCount: Int): Int? =
    when {
        remainingCount <= 0 -> null
        // The tab that slid into the closed slot is chosen; closing index 4 of 5 leaves 4 tabs, so
        // index 3 is selected.
        closedIndex < remainingCount -> closedIndex
        else -> remainingCount - 1
    }

/**
 * Appends the parked tabs to the persisted ones. When the persisted state has no active
 * tab, the first parked tab that was active becomes the active one.
 */
fun mergeParkedIntoPersisted(
    state: OpenTabsState,
    parked: List<ParkedRestoreTab>,
): OpenTabsState {
    if (parked.isEmpty()) return state
    val tabs =
        state.tabs +
            parked.map {
                PersistedTab(
                    it.kind,
                    it.hostId,
                    it.startupCommandId,
                    it.startupCommandName,
                    it.startupCommandText,
                )
            }
    val activeIndex =
        if (state.activeIndex < 0) {
            val parkedActive = parked.indexOfFirst { it.wasActive }
            // Parked tabs sit after the persisted ones, so with 3 persisted tabs, parked index 1
            // becomes index 4.
            if (parkedActive >= 0) state.tabs.size + parkedActive else -1
        } else {
            state.activeIndex
        }
    return OpenTabsState(tabs, activeIndex)
}

/** Builds the persisted and widget layouts from the tabs that have a host; others are skipped. */
fun buildPersistedLayout(
    tabs: List<PersistableTab>,
    activeId: Long?,
): PersistedLayout {
    val persistedTabs = mutableListOf<PersistedTab>()
    val widgetTabs = mutableListOf<WidgetTabEntry>()
    val tabIds = mutableListOf<Long>()
    var activeIndex = -1
    for (tab in tabs) {
        val hostId = tab.hostId ?: continue
        if (activeId != null && tab.id == activeId) {
            // The index counts only tabs with a host, so it addresses persistedTabs, not the input
            // list: [no host, active] gives 0.
            activeIndex = persistedTabs.size
        }
        persistedTabs.add(
            PersistedTab(
                tab.kind,
                hostId,
                tab.startupCommandId,
                tab.startupCommandName,
                tab.startupCommandText,
            ),
        )
        widgetTabs.add(WidgetTabEntry(tab.title, tab.kind))
        tabIds.add(tab.id)
    }
    return PersistedLayout(
        OpenTabsState(persistedTabs, activeIndex),
        WidgetTabsSnapshot(widgetTabs, activeIndex),
        tabIds,
    )
}

/** Decides how a saved active tab index should be applied to the current sessions. */
fun decideTabActivation(
    index: Int,
    restoreAttempted: Boolean,
    liveSessionCount: Int,
    addressableSessionIds: List<Long>,
    parkedSavedIndexes: Set<Int>,
): TabActivationDecision {
    if (index < 0) return TabActivationDecision.Drop
    if (!restoreAttempted) {
        // Before any restore, a saved index is kept only when no sessions are live, so it never
        // retargets tabs already open.
        return if (liveSessionCount == 0) TabActivationDecision.Park else TabActivationDecision.Drop
    }
    // An index past the end gives null here and falls through to the parked check.
    val sessionId = addressableSessionIds.getOrNull(index)
    if (sessionId != null) return TabActivationDecision.Apply(sessionId)
    return if (index in parkedSavedIndexes) TabActivationDecision.Park else TabActivationDecision.Drop
}
