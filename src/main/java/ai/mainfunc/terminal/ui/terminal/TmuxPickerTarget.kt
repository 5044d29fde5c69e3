/*
 * Carries a nullable host item, a required host label, an optional initial path and an optional
 * host id that defaults to null.
 */
package ai.mainfunc.terminal.ui.terminal

internal data class TmuxPickerTarget(
    val item: HostListItem?,
    val hostLabel: String,
    val initialPath: String?,
    val drabeRelHostId: String? = null,
)
