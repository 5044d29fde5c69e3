/*
 * Carries a chip's label, boolean display flags defaulting to false, and an optional click
 * callback defaulting to null.
 */
package ai.mainfunc.terminal.ui.terminal

data class Chip(
    val text:      String,
    val lock:      Boolean         = false,
    val isVault:   Boolean         = false,
    val isTag:     Boolean         = false,
    val isWarning: Boolean  = false
,
    val isMesh:    Boolean          = false,
    val onClick:   (() -> Unit)?   = null)
