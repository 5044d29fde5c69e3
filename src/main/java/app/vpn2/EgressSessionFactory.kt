package app.vpn2

import ai.mainfunc.terminal.ssh.SshClient
import javax.net.SocketFactory
import kotlinx.coroutines.CoroutineScope

/** Builds the egress SSH session of a VPN start (a seam for tests). */
open class EgressSessionFactory {
    /**
     * [endpoint] may carry the resolved exit address; the host key is checked under [serverName].
     * Sockets come from [socketFactory].
     */
    open fun create(
        endpoint: SshClient.Credentials,
        serverName: String,
        scope: CoroutineScope,
        socketFactory: SocketFactory,
    ): EgressSession = EgressSession(endpoint, scope, SshDialer(endpoint, serverName, socketFactory))
}
