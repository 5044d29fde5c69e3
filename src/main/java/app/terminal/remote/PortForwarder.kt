/*
 * Opens loopback TCP listeners that forward to a remote host and port through a connected shell
 * session, and tracks each forward under a random UUID. startLocalForward binds the socket,
 * records it in serverSockets and the forwards flow, then runs a ForwardListenerTask in this
 * class's IO scope. stopForward removes all three by id. The task receives this instance, so the
 * maps and the flow are state shared with it.
 */
package app.terminal.remote

import android.util.Log
import app.terminal.ui.TerminalSettingSetter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class PortForwarder(
    private val sessionStore: TerminalSettingSetter,
) {
    /**
     * SupervisorJob keeps one failing listener task from cancelling the other forwards in the
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * update applies each add or remove atomically, so concurrent starts and stops don't lose
     * entries, and collectors see a new list after each one.
     */
    private val _forwards = MutableStateFlow<List<PortForward>>(emptyList())
    val forwards: StateFlow<List<PortForward>> = _forwards.asStateFlow()

    /**
     * Both maps are keyed by forward id, and stopForward removes an id's entry from each of them.
     */
    private val serverSockets = ConcurrentHashMap<String, ServerSocket>()
    private val jobs = ConcurrentHashMap<String, Job>()

    suspend fun startLocalForward(
        sessionId: Long,
        localPort: Int,
        remoteHost: String,
        remotePort: Int,
    ): Result<PortForward> {
        Log.i(
            "Terminal.PortForward",
            "Start local forward session_id:$sessionId local_port:$localPort remote_host:$remoteHost remote_port:$remotePort"
        )
        // The session is looked up on every call, and a null result fails before any port is
        // bound.
        val shellSession = sessionStore(sessionId) as ShellSession?
        if (shellSession == null) {
            Log.e(
                "Terminal.PortForward",
                "Start forward failed \u2014 session not connected session_id:$sessionId"
            )
            return Result.failure(IllegalStateException("session_not_connected"))
        }

        var bound: ServerSocket? = null
        val serverSocket = try {
            // Binding to the loopback address with a backlog of 50 means only apps on this device
            // can connect.
            withContext(Dispatchers.IO) { ServerSocket(localPort, 50, InetAddress.getLoopbackAddress()).also { bound = it } }
        } catch (e: IOException) {
            Log.e(
                "Terminal.PortForward",
                "Bind failed local_port:$localPort error:${e.message}"
            )
            return Result.failure(e)
        } catch (e: CancellationException) {
            // Cancellation can land after the socket was opened but before withContext returns;
            // closing it here keeps the port from staying bound with no owner.
            bound?.let { runCatching { it.close() } }
            throw e
        }

        val forwardId = UUID.randomUUID().toString()

        val portForward = PortForward(
            forwardId,
            sessionId,
            serverSocket.localPort,
            remoteHost,
            remotePort,
            ForwardStatus.Active,
        )

        serverSockets[forwardId] = serverSocket
        _forwards.update { it + portForward }

        // Starting lazily lets the job be stored in jobs before the task runs, so a stopForward
        // call, even one from the task itself, can always find the job and cancel it.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            ForwardListenerTask(
                shellSession,
                serverSocket,
                remoteHost,
                remotePort,
                forwardId,
                this@PortForwarder,
            ).run()
        }
        jobs[forwardId] = job
        job.start()

        Log.i(
            "Terminal.PortForward",
            "Local forward active id:$forwardId local_port:${portForward.localPort}"
        )
        return Result.success(portForward)
    }

    fun stopForward(id: String) {
        Log.i("Terminal.PortForward", "Stop forward id:$id")

        // An unknown or already-stopped id finds nothing in either map, so a repeated stop only
        // filters the list again.
        val job = jobs.remove(id)
        job?.cancel()

        val socket = serverSockets.remove(id)
        if (socket != null) {
            // Closing the listening socket makes a pending accept throw, which ends the listener;
            // any error from close is ignored.
            runCatching { socket.close() }
        }

        _forwards.update { it.filter { forward -> forward.id != id } }
    }
}
