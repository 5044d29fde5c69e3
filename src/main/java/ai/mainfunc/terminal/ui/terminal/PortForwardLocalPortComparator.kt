/*
 * Sorts port forwards by ascending local port, using a generic comparator that casts both
 * arguments to PortForward.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.ssh.PortForward

private val forwardComparator: Comparator<PortForward> = compareBy { it.localPort }

// Orders port forwards by their local port.
private class PortForwardLocalPortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val af = a as PortForward
        val bf = b as PortForward
        // Forwards with equal local ports compare as 0.
        return forwardComparator.compare(af, bf)
    }
}
