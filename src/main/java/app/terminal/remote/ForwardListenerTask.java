/*
 * Runs one local port-forward listener until it ends. p hands the server socket and remote target
 * to the session's forwardLocalPort. When that returns or throws, the finally block does three
 * things in order: it marks the forward Error if the forwarder's state still shows it Active,
 * closes the socket, and removes the id from the forwarder's serverSockets and jobs maps. m makes
 * the per-run copy and keeps its first argument in acceptResult.
 */
package app.terminal.remote;

import android.util.Log;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ForwardListenerTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public Object acceptResult;
    /**
     * Key that ties this task to its entry in the forwarder's state list and to its jobs and
     * serverSockets map entries.
     */
    public final String id;
    public final ShellSession session;
    public final ServerSocket serverSocket;
    public final String remoteHost;
    public final int remotePort;
    public final PortForwarder forwarder;


    public ForwardListenerTask(ShellSession session, ServerSocket serverSocket, String remoteHost, int remotePort, String id, PortForwarder forwarder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.serverSocket = serverSocket;
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
        this.id = id;
        this.forwarder = forwarder;
    }


    @Override
    public final Object e(Object o, Object o2) {
        return ((ForwardListenerTask) this.m(o, (kotlin.coroutines.Continuation) o2)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object acceptResult, kotlin.coroutines.Continuation continuation) {
        ForwardListenerTask task = new ForwardListenerTask(this.session, this.serverSocket, this.remoteHost, this.remotePort, this.id, this.forwarder, continuation);
        task.acceptResult = acceptResult;
        return task;
    }

    @Override
    public final Object p(Object obj) {
        ForwardStatus active = ForwardStatus.Active;
        ServerSocket serverSocket = this.serverSocket;
        ConcurrentHashMap jobs = forwarder.jobs;
        ConcurrentHashMap serverSockets = forwarder.serverSockets;
        J4.N_2 forwardState = forwarder.forwardState;
        String id = this.id;
        g4.a_2.e(obj);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.acceptResult;
        try {
            try {
                // Blocks for the life of the listener. An IOException is only logged as a stop;
                // any other throwable still runs the finally block before escaping.
                this.session.forwardLocalPort(serverSocket, this.remoteHost, this.remotePort);
            } catch (IOException e) {
                Log.i("Terminal.PortForward", "Forward listener stopped id:" + id + " reason:" + e.getMessage());
            }
        } finally {
            Iterable forwards = (Iterable) forwardState.getValue();
            // An empty collection skips the scan; an iterable that is not a Collection is always
            // walked.
            if (!(forwards instanceof Collection) || !((Collection) forwards).isEmpty()) {
                for (PortForward forward : (Iterable<PortForward>) forwards) {
                    // Only an entry still marked Active is changed and logged, so an entry that
                    // already has another status keeps it.
                    if (forward.id.equals(id) && forward.status == active) {
                        Log.w("Terminal.PortForward", "Forward listener ended unexpectedly id:" + id);
                        // Mark this forward as failed, retrying until the state update is not raced.
                        Object currentValue;
                        ArrayList newList;
                        // Each pass re-reads the current list and rebuilds it in full, swapping
                        // every entry with this id for its Error copy; other entries are carried
                        // over as they are.
                        do {
                            currentValue = forwardState.getValue();
                            Iterable currentList = (List) currentValue;
                            newList = new ArrayList(h4.o_2.q0(currentList, 10));
                            for (Object item : currentList) {
                                PortForward current = (PortForward) item;
                                if (current.id.equals(id)) {
                                    current = PortForward.withErrorStatus(current);
                                }
                                newList.add(current);
                            }
                        } while (!forwardState.i(currentValue, newList));
                        // Stops the scan after the first match, since the rebuild already covered
                        // every entry with this id.
                        break;
                    }
                }
            }
            try {
                // Closed even when forwardLocalPort threw. A close failure is handed to g4.a_2.b
                // instead of escaping the finally block.
                serverSocket.close();
            } catch (Throwable t) {
                g4.a_2.b(t);
            }
            // Both map entries are dropped only after the status update and the close.
            serverSockets.remove(id);
            jobs.remove(id);
        }
        return kotlin.Unit.INSTANCE;
    }
}
