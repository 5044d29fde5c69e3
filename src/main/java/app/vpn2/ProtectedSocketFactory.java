package app.vpn2;

import app.terminal.ui.TerminalSettingSetter;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * Every socket this factory returns has already been passed to the protector, before any bind or
 * connect. So the whole connection is made on that socket.
 */
public final class ProtectedSocketFactory extends SocketFactory {
    public final TerminalSettingSetter protector;

    public ProtectedSocketFactory(TerminalSettingSetter terminalSettingSetter) {
        this.protector = terminalSettingSetter;
    }

    public final Socket createProtectedSocket() {
        Socket socket = new Socket();
        // A false result is only logged. The socket is still returned and used, so callers cannot
        // tell from the return value whether protection worked.
        if (!((Boolean) this.protector.invoke(socket)).booleanValue()) {
            Log.w("Terminal.Vpn", "VPN protect failed on egress socket");
        }
        return socket;
    }

    @Override
    public final Socket createSocket(String str, int i) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "host");
        Socket createProtectedSocket = createProtectedSocket();
        try {
            createProtectedSocket.connect(new InetSocketAddress(str, i));
        } catch (IOException e) {
            createProtectedSocket.close();
            throw e;
        }
        return createProtectedSocket;
    }

    @Override
    public final Socket createSocket() {
        return createProtectedSocket();
    }

    @Override
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inetAddress, "localHost");
        Socket createProtectedSocket = createProtectedSocket();
        // Bind must come before connect, because a socket that is already connected cannot be
        // bound to another local address.
        try {
            createProtectedSocket.bind(new InetSocketAddress(inetAddress, i2));
            createProtectedSocket.connect(new InetSocketAddress(str, i));
        } catch (IOException e) {
            createProtectedSocket.close();
            throw e;
        }
        return createProtectedSocket;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inetAddress, "host");
        Socket createProtectedSocket = createProtectedSocket();
        try {
            createProtectedSocket.connect(new InetSocketAddress(inetAddress, i));
        } catch (IOException e) {
            createProtectedSocket.close();
            throw e;
        }
        return createProtectedSocket;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inetAddress, "address");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inetAddress2, "localAddress");
        Socket createProtectedSocket = createProtectedSocket();
        try {
            createProtectedSocket.bind(new InetSocketAddress(inetAddress2, i2));
            createProtectedSocket.connect(new InetSocketAddress(inetAddress, i));
        } catch (IOException e) {
            createProtectedSocket.close();
            throw e;
        }
        return createProtectedSocket;
    }
}
