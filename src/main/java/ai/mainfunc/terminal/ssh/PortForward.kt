/*
 * Immutable value type for one port forward: ids, local port, remote host and port, and a
 * three-state status.
 */
package ai.mainfunc.terminal.ssh

data class PortForward(
    val id: String,
    val sessionId: Long,
    val localPort: Int,
    val remoteHost: String,
    val remotePort: Int,
    val status: Status,
) {
    enum class Status { Active, Error, Stopped }
}
