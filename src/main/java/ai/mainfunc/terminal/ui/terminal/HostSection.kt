/*
 * Groups host list items under one key and display label.
 */
package ai.mainfunc.terminal.ui.terminal

data class HostSection(
    val key: String,
    val label: String,
    val items: List<HostListItem>,
)
