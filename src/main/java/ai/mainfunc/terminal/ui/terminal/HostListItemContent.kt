/*
 * Draws one host row of a lazy list by position and hands HostCard per-host callbacks built from
 * the list-wide ones. The open card is tracked in the shared expandedHostId state, so at most one
 * host id is expanded across all rows. Each per-host lambda is remembered, keyed on the item and
 * its callback. It stays the same instance between recompositions until either of those changes.
 */
package ai.mainfunc.terminal.ui.terminal

import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Holds the whole list and the outer callbacks, so one instance can serve every row because invoke
 * picks the row by index.
 */
private class HostListItemContent(
    private val items: List<HostListItem>,
    private val isScrolling: () -> Boolean,
    private val onHostClick: (HostListItem, BiometricPrompt.AuthenticationResult?) -> Unit,
    private val onHostSettings: (HostListItem) -> Unit,
    private val onHostSftp: (HostListItem) -> Unit,
    private val onHostPortForward: (HostListItem) -> Unit,
    private val onEncryptHost: (HostListItem) -> Unit,
    private val onCommandEdit: (HostListItem, Int) -> Unit,
    private val onCommandDelete: (HostListItem, Int) -> Unit,
    private val onCommandNew: (HostListItem) -> Unit,
    private val expandedHostId: MutableState<String?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size, or the list lookup throws.
        val item = items[index]
        // The toggle reads expandedHostId when tapped. If it holds "a" and this host is "a", it
        // becomes null. If it holds "b", it becomes "a".
        HostCard(
            item = item,
            isScrolling = isScrolling,
            isExpanded = expandedHostId.value == item.host.id,
            onToggleExpand = remember(item) {
                {
                    // Collapses the card if it is already open, otherwise opens this one
                    expandedHostId.value = if (expandedHostId.value == item.host.id) null else item.host.id
                }
            },
            onClick = remember(onHostClick, item) {
                { authResult: BiometricPrompt.AuthenticationResult? -> onHostClick(item, authResult) }
            },
            onSettingsClick = remember(onHostSettings, item) { { onHostSettings(item) } },
            onSftpClick = remember(onHostSftp, item) { { onHostSftp(item) } },
            onPortForwardClick = remember(onHostPortForward, item) { { onHostPortForward(item) } },
            onEncryptClick = remember(onEncryptHost, item) { { onEncryptHost(item) } },
            onCommandEdit = remember(onCommandEdit, item) {
                { commandIndex: Int -> onCommandEdit(item, commandIndex) }
            },
            onCommandDelete = remember(onCommandDelete, item) {
                { commandIndex: Int -> onCommandDelete(item, commandIndex) }
            },
            onCommandNew = remember(onCommandNew, item) { { onCommandNew(item) } },
        )
    }
}
