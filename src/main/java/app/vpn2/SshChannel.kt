package app.vpn2

import ai.mainfunc.terminal.vpn.EgressChannel
import java.io.InputStream
import java.io.OutputStream
import net.schmizz.sshj.connection.channel.direct.DirectConnection

/**
 * One direct-tcpip channel on the egress SSH transport, handed to the SOCKS bridge as an egress
 * channel; closing it closes only the channel.
 */
class SshChannel(private val direct: DirectConnection) : EgressChannel {
    override val input: InputStream = direct.inputStream
    override val output: OutputStream = direct.outputStream

    override fun close() {
        direct.runCatching { close() }
    }
}
