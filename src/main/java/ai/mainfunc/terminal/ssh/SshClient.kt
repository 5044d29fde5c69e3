package ai.mainfunc.terminal.ssh

import android.util.Log
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ServerSocket
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.connection.ConnectionException
import net.schmizz.sshj.connection.channel.direct.Parameters
import net.schmizz.sshj.connection.channel.direct.Session
import net.schmizz.sshj.transport.TransportException
import app.terminal.remote.KnownHostVerifierFactory
import net.schmizz.sshj.userauth.keyprovider.KeyProvider
import net.schmizz.sshj.userauth.password.PasswordUtils

/**
 * Tag shared by all log messages from the SSH client.
 */
private const val LOG_TAG = "Terminal.SSH"

// Thin abstraction over sshj so the rest of the terminal stack doesn't depend
// on any particular SSH library directly. Kept suspending + coroutine-friendly
// throughout so callers never touch blocking calls.
//
// Host keys are pinned on first use (KnownHostStore); a changed key fails
// the connect. Dials through the SOCKS5 proxy are checked the same way.
class SshClient {

    // Both variants have content-redacting toString so a routine
    // Log.* call against the Credentials struct can't leak the
    // password or key body.
    sealed interface Authentication {
        data class Password(val value: String) : Authentication {
            override fun toString(): String = "Password(value=<present length:${value.length}>)"
        }
        // An empty or null passphrase is treated identically. Either way
        // we skip the one-off PasswordFinder and let sshj load the PEM
        // as unencrypted.
        data class PrivateKey(val keyPem: String, val passphrase: String? = null) : Authentication {
            override fun toString(): String {
                val passphraseDesc = when {
                    passphrase.isNullOrEmpty() -> "<absent>"
                    else -> "<present length:${passphrase.length}>"
                }
                return "PrivateKey(keyPem=<present length:${keyPem.length}>, passphrase=$passphraseDesc)"
            }
        }
    }

    // Optional SOCKS5 hop. When `socksProxy` is non-null, sshj dials through
    // a SOCKS5 proxy at `socksProxy.port`. `socksProxy.host` is
    // always "127.0.0.1".
    data class SocksProxy(val port: Int) {
        val host: String get() = "127.0.0.1"
    }

    data class Credentials(
        val host: String,
        val port: Int,
        val username: String,
        val auth: Authentication,
        val socksProxy: SocksProxy? = null,
    )

    // Outcome of a one-shot exec: exit status (null when unknown) and the
    // last bytes of combined stdout+stderr.
    data class ExecResult(val exitStatus: Int?, val outputTail: String)

    // READ_TIMEOUT_MS is the SO_TIMEOUT we set on the underlying TCP
    // socket. 0 disables the per-read timeout entirely.
    companion object {
        private const val CONNECT_TIMEOUT_MS = 15_000
        private const val READ_TIMEOUT_MS = 0

        // Default cap on how long an exec channel may run before it is
        // treated as wedged.
        const val EXEC_SCRIPT_TIMEOUT_MS = 240_000L

        // Last ~2 KB of combined stdout+stderr retained as `outputTail`.
        private const val EXEC_OUTPUT_TAIL_BYTES = 2048

        // Global request used as an application-level ping.
        private const val KEEPALIVE_REQUEST = "keepalive@openssh.com"

        // Cap a single probe round-trip.
        private const val PROBE_TIMEOUT_MS = 10_000L

        // Bound on waiting for the stdout/stderr drains to settle once the
        // command has finished, so the returned tail is as complete as
        // possible without hanging on a stuck read.
        private const val DRAIN_SETTLE_MS = 2_000L

        // Interpreter invoked for script execution; the script text is
        // piped through its stdin.
        private const val EXEC_SCRIPT_INTERPRETER = "sh -s"

        @Suppress("DEPRECATION")
        internal fun authenticate(client: SSHClient, credentials: Credentials) {
            when (val auth = credentials.auth) {
                is Authentication.Password -> client.authPassword(credentials.username, auth.value)
                is Authentication.PrivateKey -> {
                    val provider: KeyProvider = if (!auth.passphrase.isNullOrEmpty()) {
                        PasswordUtils.createOneOff(auth.passphrase.toCharArray())
                            .let { client.loadKeys(auth.keyPem, null, it) }
                    } else {
                        client.loadKeys(auth.keyPem, null, null)
                    }
                    client.authPublickey(credentials.username, provider)
                }
            }
        }
    }

    // Host key checked against the pinned one (KnownHostVerifier).
    suspend fun connect(
        credentials: Credentials,
        cols: Int,
        rows: Int,
        onDisconnect: (reason: String) -> Unit = {},
    ): ShellSession = withContext(Dispatchers.IO) {
        val started = System.currentTimeMillis()
        // Log every connect attempt, success, and
        // failure. Password is intentionally NOT logged.
        Log.i(
            "Terminal.SSH",
            "SSH connect start host:${credentials.host} port:${credentials.port} " +
                "username:${credentials.username} cols:$cols rows:$rows",
        )
        val client = SSHClient()
        val verifier = KnownHostVerifierFactory.createHostKeyVerifier(null, false)
        client.addHostKeyVerifier(verifier)
        client.connectTimeout = CONNECT_TIMEOUT_MS
        client.timeout = READ_TIMEOUT_MS
        if (credentials.socksProxy != null) {
            client.socketFactory = Socks5SocketFactory(credentials.socksProxy.port)
            Log.i(
                "Terminal.SSH",
                "SSH dial via SOCKS5 host:${credentials.host} " +
                    "socks_port:${credentials.socksProxy.port}",
            )
        }
        // Register the disconnect callback so the host can react
        // from the moment the transport actually goes away.
        val onDisconnectWrapped = onDisconnect
        client.transport.setDisconnectListener { reason, message ->
            val composed = if (message.isNullOrEmpty()) reason?.toString() ?: ""
                           else "$reason: $message"
            Log.w(
                "Terminal.SSH",
                "SSH transport disconnect host:${credentials.host} reason:$composed",
            )
            runCatching { onDisconnectWrapped(composed) }
        }
        try {
            verifier.connect(client, credentials.host, credentials.port)
            authenticate(client, credentials)
            val session = client.startSession()
            session.allocatePTY(
                "xterm-256color",
                cols, rows,
                0, 0,
                emptyMap(),
            )
            val shell = session.startShell()
            val latency = System.currentTimeMillis() - started
            Log.i(
                "Terminal.SSH",
                "SSH connect ok host:${credentials.host} latency_ms:$latency",
            )
            ShellSession(client, session, shell)
        } catch (t: CancellationException) {
            // Still disconnect the half-opened client so we don't
            // leave a dangling TCP socket.
            runCatching { client.disconnect() }
            Log.i("Terminal.SSH", "SSH connect cancelled host:${credentials.host}")
            throw t
        } catch (t: Throwable) {
            runCatching { client.disconnect() }
            Log.e(
                "Terminal.SSH",
                "SSH connect failed host:${credentials.host} error:${t.message}",
                t,
            )
            throw t
        }
    }

    // Connects, runs a single command on an exec channel, and disconnects.
    // Captures the last ~2 KB of combined stdout+stderr.
    suspend fun execOnce(
        credentials: Credentials,
        command: String,
        timeoutMs: Long = EXEC_SCRIPT_TIMEOUT_MS,
    ): ExecResult = withContext(Dispatchers.IO) {
        Log.i(
            "Terminal.SSH",
            "SSH exec-once start host:${credentials.host} port:${credentials.port}",
        )
        val client = SSHClient()
        val verifier = KnownHostVerifierFactory.createHostKeyVerifier(null, false)
        client.addHostKeyVerifier(verifier)
        client.connectTimeout = CONNECT_TIMEOUT_MS
        client.timeout = READ_TIMEOUT_MS
        if (credentials.socksProxy != null) {
            client.socketFactory = Socks5SocketFactory(credentials.socksProxy.port)
        }
        try {
            verifier.connect(client, credentials.host, credentials.port)
            authenticate(client, credentials)
            val session = client.startSession()
            val supervisor = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            val tail = OutputTail(EXEC_OUTPUT_TAIL_BYTES)
            try {
                val cmd = session.exec(command)
                val drains = listOf(
                    supervisor.launch { tail.drain(cmd.inputStream) },
                    supervisor.launch { tail.drain(cmd.errorStream) },
                )
                val exitStatus = if (runCatching { cmd.join(timeoutMs, TimeUnit.MILLISECONDS) }.isSuccess) {
                    runCatching { cmd.exitStatus }.getOrNull()
                } else {
                    null
                }
                runCatching { client.disconnect() }
                withTimeoutOrNull(DRAIN_SETTLE_MS) {
                    drains.joinAll()
                }
                ExecResult(exitStatus = exitStatus, outputTail = tail.text())
            } finally {
                supervisor.cancel()
                runCatching { session.close() }
            }
        } finally {
            runCatching { client.disconnect() }
        }
    }

    // Keeps the LAST `capacity` bytes written to it. stdout+stderr
    // are interleaved on drain.
    private class OutputTail(private val capacity: Int) {
        private val buf = ArrayDeque<Byte>()
        private val lock = Any()

        // Reads until end of stream or the first failure.
        fun drain(stream: InputStream) {
            runCatching {
                val scratch = ByteArray(4096)
                while (true) {
                    val n = stream.read(scratch)
                    if (n < 0) break
                    synchronized(lock) {
                        for (i in 0 until n) {
                            buf.addLast(scratch[i])
                            if (buf.size > capacity) buf.removeFirst()
                        }
                    }
                }
            }
        }

        fun text(): String {
            val bytes = synchronized(lock) { buf.toByteArray() }
            return String(bytes, Charsets.UTF_8)
        }
    }

    // Wraps an active SSH session — a PTY + interactive shell. input/output
    // are the raw streams of the shell channel. Suspending methods dispatch
    // to IO internally.
    class ShellSession(
        private val client: SSHClient,
        private val session: Session,
        private val shell: Session.Shell,
    ) {
        val input: InputStream = shell.inputStream
        val output: OutputStream = shell.outputStream
        // exitStatus is only available when the channel is a Session.Command. The server may
        // end the output before it sends the status, so the channel's close is waited for briefly.
        val exitStatus: Int? get() = (shell as? Session.Command)?.let { cmd ->
            runCatching { cmd.join(2, TimeUnit.SECONDS) }
            cmd.exitStatus
        }

        suspend fun write(bytes: ByteArray) = withContext(Dispatchers.IO) {
            try {
                output.write(bytes)
                output.flush()
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                // Normalize runtime failures from sshj to IOException so
                // callers handle them as ordinary I/O errors.
                throw IOException("sshj write failed: ${e.message ?: e.javaClass.simpleName}", e)
            }
        }

        suspend fun resize(cols: Int, rows: Int) = withContext(Dispatchers.IO) {
            shell.changeWindowDimensions(cols, rows, 0, 0)
        }

        // Application-level ping: true when probeLatencyMs() got a
        // response while the transport stayed connected.
        suspend fun probeKeepalive(): Boolean = probeLatencyMs() != null

        // Sends an OpenSSH keepalive@openssh.com global request and waits
        // for a reply. Returns the round-trip in milliseconds, or null when
        // no reply arrived in time or the transport is no longer connected.
        suspend fun probeLatencyMs(): Long? = withContext(Dispatchers.IO) {
            val startedNanos = System.nanoTime()

            fun elapsedIfConnected(): Long? =
                if (client.isConnected) (System.nanoTime() - startedNanos) / 1_000_000 else null

            try {
                val reply = client.connection.sendGlobalRequest(
                    KEEPALIVE_REQUEST,
                    true,
                    ByteArray(0),
                ).tryRetrieve(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                if (reply != null) elapsedIfConnected() else null
            } catch (t: CancellationException) {
                throw t
            } catch (e: TransportException) {
                // Transport-layer failure: the probe is not a success.
                Log.w("Terminal.SSH", "Keepalive probe send failed error:${e.message}")
                null
            } catch (e: ConnectionException) {
                // A reply of any kind still counts while the transport
                // remains connected.
                elapsedIfConnected()
            } catch (t: Exception) {
                Log.w("Terminal.SSH", "Keepalive probe unexpected failure error:${t.message}")
                elapsedIfConnected()
            }
        }

        // Opens a local→remote port forward on the live transport: connections
        // arriving on the given (already-bound) ServerSocket get
        // proxied to remoteHost:remotePort on the SSH host's network. Blocks
        // until sshj's accept loop ends, so callers should run this off the
        // main thread and close the ServerSocket to stop it.
        @Throws(IOException::class)
        fun runLocalForward(serverSocket: ServerSocket, remoteHost: String, remotePort: Int) {
            val params = Parameters("127.0.0.1", serverSocket.localPort, remoteHost, remotePort)
            client.newLocalPortForwarder(params, serverSocket).listen()
        }

        // One-shot exec on a fresh channel. Streams the script through
        // stdin and captures the last ~2 KB of combined stdout+stderr as
        // `outputTail`.
        suspend fun execScript(
            script: String,
            timeoutMs: Long = EXEC_SCRIPT_TIMEOUT_MS,
        ): ExecResult = withContext(Dispatchers.IO) {
            val execSession = client.startSession()
            val supervisor = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            val tail = OutputTail(EXEC_OUTPUT_TAIL_BYTES)
            // Set when the channel is abandoned; its close is then handed
            // to the supervisor scope instead of being done inline.
            var abandoned = false
            try {
                val command = execSession.exec(EXEC_SCRIPT_INTERPRETER)
                command.outputStream.use { out ->
                    out.write(script.toByteArray(Charsets.UTF_8))
                    out.flush()
                }

                // Drain each stream on its own coroutine — leaving any
                // stream unread would stall the channel's window-update
                // mechanism and deadlock join().
                val drains = listOf(
                    supervisor.launch { tail.drain(command.inputStream) },
                    supervisor.launch { tail.drain(command.errorStream) },
                )

                val joined = runCatching {
                    command.join(timeoutMs, TimeUnit.MILLISECONDS)
                }.isSuccess

                if (!joined) {
                    // Channel is wedged — the join didn't return within
                    // `timeoutMs`. The close runs on the supervisor scope.
                    abandoned = true
                    Log.w(
                        "Terminal.SSH",
                        "Exec script wedged — abandoning channel " +
                            "timeout_ms:$timeoutMs",
                    )
                    return@withContext ExecResult(exitStatus = null, outputTail = "")
                }

                // Give the drains a moment to settle before we close the
                // session.
                withTimeoutOrNull(DRAIN_SETTLE_MS) {
                    drains.joinAll()
                }

                ExecResult(
                    exitStatus = command.exitStatus,
                    outputTail = tail.text(),
                )
            } finally {
                if (abandoned) {
                    supervisor.launch {
                        runCatching { execSession.close() }
                    }
                } else {
                    supervisor.cancel()
                    runCatching { execSession.close() }
                }
            }
        }

        suspend fun close() {
            withContext(Dispatchers.IO) {
                // Each close step is run in isolation — a failure on one must
                // never prevent the next.
                runCatching { shell.close() }
                runCatching { session.close() }
                runCatching { client.disconnect() }
            }
        }
    }
}
