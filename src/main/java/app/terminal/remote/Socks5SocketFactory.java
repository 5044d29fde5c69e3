/*
 * Every socket it makes goes through the one Proxy built at construction, and all connecting
 * overloads end in createSocket(String, int).
 */
package app.terminal.remote;

import kotlin.ResultKt;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * SocketFactory that routes every socket through a local SOCKS5 listener at
 * `127.0.0.1:[port]`. Target host names are handed to the proxy unresolved.
 */
public final class Socks5SocketFactory
	extends SocketFactory {
	private static final Socks5SocketFactoryCompanion Companion = new Socks5SocketFactoryCompanion();

	public final Proxy proxy;

	public Socks5SocketFactory(int port) {
		// Accepts ports 1 through 65535; 0 or 65536 throws IllegalArgumentException before any
		// proxy is built.
		if (1 > port || port >= 65536) {
			throw new IllegalArgumentException("SOCKS5 proxy port out of range: " + port);
		}

		this.proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", port));
	}

	@Override
	public final Socket createSocket() {
		// The socket is returned unconnected, and the caller connects it, still through the proxy.
		return new Socket(this.proxy);
	}

	@Override
	public final Socket createSocket(String host, int port) throws IOException {
		Socket socket = new Socket(this.proxy);

		try {
			// createUnresolved skips local DNS so the proxy receives the host name, and the
			// connect waits at most 15000 ms.
			socket.connect(InetSocketAddress.createUnresolved(host, port), 15000);
			return socket;
		} catch (Throwable e) {
			// On failure the half-open socket is closed, any close error is dropped, and the
			// original error is rethrown.
			try {
				socket.close();
			} catch (Throwable closeError) {
				ResultKt.createFailure(closeError);
			}

			throw e;
		}
	}

	@Override
	public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
		return this.createSocket(host, port);
	}

	@Override
	public final Socket createSocket(InetAddress host, int port) throws IOException {
		// The literal IP text is sent to the proxy as an unresolved name, and toString is the
		// fallback when getHostAddress yields null.
		String hostAddress = host.getHostAddress();

		if (hostAddress == null) {
			hostAddress = host.toString();
		}

		return this.createSocket(hostAddress, port);
	}

	@Override
	public final Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
		return this.createSocket(host, port);
	}
}
