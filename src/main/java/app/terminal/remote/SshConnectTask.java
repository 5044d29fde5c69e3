/*
 * Opens an interactive SSH shell. p builds an SSHClient with a known-host verifier, a 15000 ms
 * connect timeout and no read timeout, an optional SOCKS5 socket factory, and a disconnect
 * listener. It then connects, authenticates, starts a session, allocates an xterm-256color PTY at
 * the given size, starts the shell, and returns a ShellSession wrapping them. On any failure the
 * client is disconnected. Cancellation is rethrown after a log line, and every other error is
 * logged and rethrown unchanged.
 */
package app.terminal.remote;

import ai.mainfunc.terminal.ssh.KnownHostStore;
import ai.mainfunc.terminal.ssh.KnownHostVerifier;
import android.util.Log;
import app.downloads.CleanupCallback;
import java.util.concurrent.CancellationException;
import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.connection.channel.direct.Session;
import net.schmizz.sshj.transport.DisconnectListener;
import net.schmizz.sshj.transport.Transport;

public final class SshConnectTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final SshCredentials config;
    /**
     * Set by m; p passes it to the DisconnectLogger.
     */
    public Object connectScope;
    public final int columns;
    public final int rows;
    /**
     * Handed unchanged to the DisconnectLogger.
     */
    public final CleanupCallback hostKeyStore;

    public SshConnectTask(SshCredentials config, int columns, int rows, CleanupCallback hostKeyStore, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.config = config;
        this.columns = columns;
        this.rows = rows;
        this.hostKeyStore = hostKeyStore;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object scope, kotlin.coroutines.Continuation continuation) {
        SshConnectTask task = new SshConnectTask(this.config, this.columns, this.rows, this.hostKeyStore, continuation);
        task.connectScope = scope;
        return task;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((SshConnectTask)this.m(scope, (kotlin.coroutines.Continuation) continuation)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope)this.connectScope;
        long startMillis = System.currentTimeMillis();
        Log.i("Terminal.SSH", "SSH connect start host:" + this.config.host + " port:" + this.config.port + " username:" + this.config.username + " cols:" + this.columns + " rows:" + this.rows);
        SSHClient client = new SSHClient();

        KnownHostStore.Companion.getClass();
        // Always built with a null hostname and isSocks false, so the known-host store is required
        // even when a SOCKS proxy is configured. This runs before the try, so a missing store's
        // IOException skips the failure log and the disconnect.
        KnownHostVerifier verifier = KnownHostVerifierFactory.createHostKeyVerifier(
                null,
                false
        );

        client.addHostKeyVerifier(verifier);
        client.setConnectTimeout(15000);
        // A timeout of 0 disables the socket read timeout, so a long-idle shell is not dropped by
        // a read timing out.
        client.setTimeout(0);
        SocksProxy socksProxy = this.config.socksProxy;
        if (socksProxy != null) {
            int socksPort = socksProxy.port;
            // The factory is set before connect, so the TCP dial itself goes through the SOCKS5
            // port.
            client.setSocketFactory(new Socks5SocketFactory(socksPort));
            Log.i("Terminal.SSH", "SSH dial via SOCKS5 host:" + this.config.host + " socks_port:" + socksPort);
        }

        Transport transport = client.getTransport();
        DisconnectListener disconnectListener = new DisconnectLogger(
                this.config,
                scope,
                this.hostKeyStore,
                1
        );
        // The listener is attached before connect, so it is already in place for a drop during the
        // handshake or authentication.
        transport.setDisconnectListener(disconnectListener);

        try {
            // Connecting through the verifier rather than the client directly; host and port come
            // from the config.
            verifier.connect(client, this.config.host, this.config.port);
            ExecRequest.Companion.getClass();
            SshAuthenticator.authenticate(client, this.config);
            Session session = client.startSession();
            String terminalType = "xterm-256color";
            // The PTY uses the character size passed in and 0 for both pixel sizes.
            session.allocatePTY(terminalType, this.columns, this.rows, 0, 0, h4.v_2.a);
            Session.Shell shell = session.startShell();
            long endMillis = System.currentTimeMillis();
            Log.i("Terminal.SSH", "SSH connect ok host:" + this.config.host + " latency_ms:" + (endMillis - startMillis));
            // Guards the non-null shell before it goes into ShellSession.
            kotlin.jvm.internal.Intrinsics.checkNotNull(shell);
            return new ShellSession(client, session, shell);
        } catch (CancellationException cancellation) {
            // A disconnect failure goes to g4.a_2.b, so the cancellation, not the cleanup error,
            // is what propagates.
            try {
                client.disconnect();
            } catch (Throwable disconnectError) {
                g4.a_2.b(disconnectError);
            }

            Log.i("Terminal.SSH", "SSH connect cancelled host:" + this.config.host);
            throw cancellation;
        } catch (Throwable error) {
            try {
                client.disconnect();
            } catch (Throwable disconnectError) {
                g4.a_2.b(disconnectError);
            }

            Log.e("Terminal.SSH", "SSH connect failed host:" + this.config.host + " error:" + error.getMessage(), error);
            // Rethrows the original throwable, checked or not, without wrapping it.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
