package ai.mainfunc.terminal.ssh

import android.util.Log
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

private const val LOG_TAG = "Terminal.PortForward"

/**
 * Owns the active local port forwards. A forward is bound to an SSH session's live shell;
 * if its listener ends without [stop] having been called, the entry is marked
 * [PortForward.Status.Error].
 */
class PortForwardManager(
    /** Resolves the live shell for a logical session id, if connected. */
    private val liveShellFor: (sessionId: Long) -> SshClient.ShellSession?,
) {

    /**
     * SupervisorJob keeps one failed forward from cancelling the other forwards' listeners.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val _forwards = MutableStateFlow<List<PortForward>>(emptyList())
    val forwards: StateFlow<List<PortForward>> = _forwards.asStateFlow()

    /**
     * Both maps are keyed by forward id. A forward is listed in them only while its listener is
     * running or being stopped.
     */
    private val sockets = ConcurrentHashMap<String, ServerSocket>()
    private val jobs = ConcurrentHashMap<String, Job>()

    /**
     * Opens a local listener on 127.0.0.1:[localPort] (0 = ephemeral) and forwards each
     * connection to [remoteHost]:[remotePort] via the session's shell.
     */
    suspend fun start(
        sessionId: Long,
        localPort: Int,
        remoteHost: String,
        remotePort: Int,
    ): Result<PortForward> {
        Log.i(LOG_TAG, "Start local forward session_id:$sessionId local_port:$localPort remote_host:$remoteHost remote_port:$remotePort")
        val session = liveShellFor(sessionId)
        if (session == null) {
            Log.e(LOG_TAG, "Start forward failed — session not connected session_id:$sessionId")
            return Result.failure(IllegalStateException("session_not_connected"))
        }

        var bound: ServerSocket? = null
        val server = try {
            withContext(Dispatchers.IO) {
                ServerSocket().apply {
                    bound = this
                    // Lets a port from an earlier forward be bound again while old connections are
                    // still in TIME_WAIT.
                    reuseAddress = true
                    // Binding only to loopback keeps the listener unreachable from other devices.
                    bind(InetSocketAddress("127.0.0.1", localPort))
                }
            }
        } catch (e: IOException) {
            Log.e(LOG_TAG, "Bind failed local_port:$localPort error:${e.message}")
            return Result.failure(e)
        } catch (e: CancellationException) {
            bound?.let { runCatching { it.close() } }
            throw e
        }

        val forward = PortForward(
            id = UUID.randomUUID().toString(),
            sessionId = sessionId,
            localPort = server.localPort,
            remoteHost = remoteHost,
            remotePort = remotePort,
            status = PortForward.Status.Active,
        )
        // Registered before the job exists so that stop() can close the socket from this point on.
        sockets[forward.id] = server
        _forwards.update { it + forward }

        val job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                session.runLocalForward(server, remoteHost, remotePort)
            } catch (e: IOException) {
                // Expected when stop() closes the server socket. It is not treated as an error.
                Log.i(LOG_TAG, "Forward listener stopped id:${forward.id} reason:${e.message}")
            } finally {
                // If the entry is still listed as active, the listener ended on its own,
                // so flag it as broken for callers.
                if (_forwards.value.any { it.id == forward.id && it.status == PortForward.Status.Active }) {
                    Log.w(LOG_TAG, "Forward listener ended unexpectedly id:${forward.id}")
                    _forwards.update { list ->
                        list.map {
                            if (it.id == forward.id) it.copy(status = PortForward.Status.Error) else it
                        }
                    }
                }
                // The socket may already be closed by stop(). Close errors are ignored.
                runCatching { server.close() }
                sockets.remove(forward.id)
                jobs.remove(forward.id)
            }
        }
        jobs[forward.id] = job
        job.start()
        Log.i(LOG_TAG, "Local forward active id:${forward.id} local_port:${forward.localPort}")
        return Result.success(forward)
    }

    /** Cancels the listener and removes the forward. No-op if [id] is unknown. */
    fun stop(id: String) {
        Log.i(LOG_TAG, "Stop forward id:$id")
        jobs.remove(id)?.cancel()
        sockets.remove(id)?.let { runCatching { it.close() } }
        _forwards.update { it.filter { f -> f.id != id } }
    }

    fun stopForSession(sessionId: Long) {
        // Ids are taken first because stop() changes the list while it is being walked.
        val ids = _forwards.value.filter { it.sessionId == sessionId }.map { it.id }
        if (ids.isEmpty()) return
        Log.i(LOG_TAG, "Stop ${ids.size} forward(s) for session_id:$sessionId")
        ids.forEach(::stop)
    }
}
