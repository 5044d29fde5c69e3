/*
 * Holds a single mutable flag marking whether a connect tap is suppressed.
 */
package ai.mainfunc.terminal.ui.terminal

private class ConnectTapGuardState {
    /**
     * Starts false, so nothing is suppressed until it is set.
     */
    var suppress: Boolean = false
}
