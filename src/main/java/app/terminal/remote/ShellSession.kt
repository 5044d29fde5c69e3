package app.terminal.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.connection.channel.direct.Parameters
import net.schmizz.sshj.connection.channel.direct.Session
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ServerSocket

// Wraps an SSH client together with its interactive
// shell channel and that shell's streams.
class ShellSession(
    val client: SSHClient,
    val session: Session,
    val shell: Session.Shell,
) {
    /**
     * The shell's streams are read once at construction.
     */
    val input: InputStream = shell.inputStream
    val output: OutputStream = shell.outputStream

    suspend fun initShell() {
        withContext(Dispatchers.IO) {
            closeSession(this@ShellSession)
        }
    }

    // Runs the probe on the IO dispatcher; a null
    // result means the connection did not answer.
    suspend fun isConnected(): Boolean =
        withContext(Dispatchers.IO) {
            keepAliveProbe(this@ShellSession)
        } != null

    // Forward a local TCP socket to the remote port
    // over the existing SSH session.
    @Throws(IOException::class)
    fun forwardLocalPort(
        socket: ServerSocket,
        remoteHost: String,
        remotePort: Int,
    ) {
        // Uses the socket's actual local port, so a socket bound to port 0 reports the port it was
        // given.
        val params = Parameters(
            "127.0.0.1",
            socket.localPort,
            remoteHost,
            remotePort,
        )
        val forwarder = client.newLocalPortForwarder(
            params, socket,
        )
        // In sshj, listen() blocks while accepting connections, so call this from a background
        // thread rather than the main thread.
        forwarder.listen()
    }

    // Write raw bytes to the remote shell on the IO
    // dispatcher.
    suspend fun writeBytes(bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            writeBytesTask(this@ShellSession, bytes)
        }
    }
}
