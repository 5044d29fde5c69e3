/*
 * Makes sockets that are first handed to a protect callback, logging a warning when the callback
 * reports failure. The no-argument createSocket returns that socket unconnected. Every other
 * overload builds the remote address, and an optional local one, then passes through connected,
 * which binds, connects and closes the socket on IOException. Protection always runs before any
 * bind or connect.
 */
package app.vpn2;

import app.terminal.ui.TerminalSettingSetter;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public final class ProtectedSocketFactory extends SocketFactory {
    /**
     * Invoked with each new socket. Its result is cast to Boolean and unboxed, so it must return a
     * non-null Boolean or the cast throws.
     */
    public final TerminalSettingSetter protector;

    public ProtectedSocketFactory(TerminalSettingSetter terminalSettingSetter) {
        this.protector = terminalSettingSetter;
    }

    /**
     * A failed protect is only logged; the socket is still returned and used, so callers cannot
     * tell from the result whether protection took effect.
     */
    public final Socket createProtectedSocket() {
        Socket socket = new Socket();
        if (!((Boolean) this.protector.invoke(socket)).booleanValue()) {
            Log.w("Terminal.Vpn", "VPN protect failed on egress socket");
        }
        return socket;
    }

    @Override
    public final Socket createSocket(String str, int i) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "host");
        // InetSocketAddress(String, int) tries to resolve the host name. An unresolved name makes
        // connect throw UnknownHostException, an IOException, so connected closes the socket and
        // rethrows.
        return connected(createProtectedSocket(), null, new InetSocketAddress(str, i));
    }

    @Override
    public final Socket createSocket() {
        // Returned unbound and unconnected; the caller must connect and eventually close it.
        return createProtectedSocket();
    }

    @Override
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inetAddress, "localHost");
        // The local address is passed so connected can bind it before connecting.
        return connected(createProtectedSocket(), new InetSocketAddress(inetAddress, i2), new InetSocketAddress(str, i));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inetAddress, "host");
        return connected(createProtectedSocket(), null, new InetSocketAddress(inetAddress, i));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inetAddress, "address");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inetAddress2, "localAddress");
        return connected(createProtectedSocket(), new InetSocketAddress(inetAddress2, i2), new InetSocketAddress(inetAddress, i));
    }

    // Binds to local when given, then connects; a socket whose bind or connect fails is closed,
    // not leaked. Bind must come before connect, because a socket that is already connected
    // cannot be bound to another local address.
    private static Socket connected(Socket socket, InetSocketAddress local, InetSocketAddress remote) throws IOException {
        try {
            if (local != null) {
                socket.bind(local);
            }
            socket.connect(remote);
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        return socket;
    }
}
