/*
 * Runs one command on an SSH host and returns its exit status together with stdout and stderr
 * decoded as UTF-8. It connects, through a SOCKS5 socket factory when a proxy is set, then
 * authenticates and execs the command. Both output streams are pumped into one shared buffer on a
 * private IO scope. It waits up to 10s for the command to finish, then disconnects and collects
 * the buffer.
 */
package app.terminal.remote

import ai.mainfunc.terminal.ssh.KnownHostVerifier
import android.util.Log
import app.sync.SyncHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.connection.channel.direct.Session
import java.util.concurrent.TimeUnit

class SshExecOnce(private val config: SshCredentials, private val command: String) {
    suspend fun run(scope: CoroutineScope): ExecResult {
        Log.i("Terminal.SSH", "SSH exec-once start host:${config.host} port:${config.port}")

        val client = SSHClient()
        val verifier = KnownHostVerifier.createHostKeyVerifier(knownHostsDb = null, proxyEnabled = false)
        client.addHostKeyVerifier(verifier)
        client.connectTimeout = 15_000
        // Zero leaves socket reads without a timeout, so the bounded waits below are what limit
        // how long the call takes.
        client.timeout = 0

        val proxy = config.socksProxy
        if (proxy != null) {
            client.socketFactory = Socks5SocketFactory(proxy.port)
        }

        val buffer = SyncHolder(10)
        val execScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        var shellSession: Session? = null
        var exitStatus: Int? = null
        try {
            verifier.connect(client, config.host, config.port)
            SshAuthenticator.authenticate(client, config)
            shellSession = client.startSession()
            val cmd = shellSession.exec(command)
            // Both pumps write into the same buffer, so stdout and stderr bytes can interleave in
            // the result.
            val stdoutJob = execScope.launch { buffer.readStreamIntoBuffer(cmd.inputStream) }
            val stderrJob = execScope.launch { buffer.readStreamIntoBuffer(cmd.errorStream) }

            // If the join fails, for example when the 10s wait runs out, exitStatus stays null; it
            // can also be null after a successful join.
            val joinResult = runCatching { cmd.join(10_000, TimeUnit.MILLISECONDS) }
            if (joinResult.isSuccess) {
                exitStatus = runCatching { cmd.exitStatus }.getOrNull()
            }
            // Disconnect first so the pumps' blocking reads end, then wait
            // for them at most 2s.
            runCatching { client.disconnect() }
            withTimeoutOrNull(2_000) { JoinJobs.join(listOf(stdoutJob, stderrJob)) }
            // The buffer is read under its lock because a pump may still be writing if the 2s wait
            // ran out.
            val out = synchronized(buffer.lock) { buffer.inner.toByteArray() }
            return ExecResult(exitStatus, out.toString(Charsets.UTF_8))
        } finally {
            // The finally block also runs after the normal return, so the disconnect is repeated;
            // runCatching swallows errors from closing an already closed session or client.
            execScope.cancel()
            // Closing the session ends any still-blocked pump reads.
            shellSession?.let { runCatching { it.close() } }
            runCatching { client.disconnect() }
        }
    }
}
