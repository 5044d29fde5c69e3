package app.vpn2

import ai.mainfunc.terminal.ssh.SshClient
import app.terminal.remote.KnownHostVerifierFactory
import java.io.IOException
import javax.net.SocketFactory
import net.schmizz.keepalive.KeepAliveProvider
import net.schmizz.keepalive.KeepAliveRunner
import net.schmizz.sshj.DefaultConfig
import net.schmizz.sshj.SSHClient

/**
 * Dials the VPN egress SSH transport for [credentials]: sockets come from [socketFactory] (protected
 * from the VPN's own route), sshj's heartbeat keepalive is on, and the host key is checked against
 * the key pinned for [serverName] (the host name the user gave; [credentials] may carry the
 * resolved address). A changed key fails with HostKeyMismatchException.
 */
class SshDialer(
    private val credentials: SshClient.Credentials,
    private val serverName: String?,
    private val socketFactory: SocketFactory?,
) {
    /** Connects and authenticates; [onDead] fires with a reason once the live transport dies. */
    fun connect(onDead: (reason: String) -> Unit): SshSession {
        val client = SSHClient(
            DefaultConfig().apply { setKeepAliveProvider(KeepAliveProvider.HEARTBEAT) },
        )
        val verifier = KnownHostVerifierFactory.createHostKeyVerifier(serverName, false)
        client.addHostKeyVerifier(verifier)
        client.connectTimeout = CONNECT_TIMEOUT_MS
        // Liveness is left to the keepalive configured below; no socket read timeout.
        client.timeout = 0
        socketFactory?.let(client::setSocketFactory)
        client.transport.setDisconnectListener { reason, message ->
            onDead(if (message.isNullOrEmpty()) reason?.toString() ?: "" else "$reason: $message")
        }
        try {
            verifier.connect(client, credentials.host, credentials.port)
            SshClient.authenticate(client, credentials)
            (client.connection.keepAlive as? KeepAliveRunner)?.apply {
                maxAliveCount = KEEPALIVE_MAX_MISSED
                keepAliveInterval = KEEPALIVE_INTERVAL_SEC
            }
        } catch (e: IOException) {
            client.runCatching { disconnect() }
            throw e
        }
        return SshSession(client)
    }

    private companion object {
        const val CONNECT_TIMEOUT_MS = 15_000
        const val KEEPALIVE_INTERVAL_SEC = 15
        const val KEEPALIVE_MAX_MISSED = 4
    }
}
