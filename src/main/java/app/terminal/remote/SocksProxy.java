/*
 * Holds the port of a SOCKS proxy, with equality and hashing on that port alone. SshConnectTask
 * passes the port to Socks5SocketFactory.
 */
package app.terminal.remote;

public final class SocksProxy {
    public final int port;

    public SocksProxy(int port) {
        this.port = port;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof app.terminal.remote.SocksProxy)) {
            return false;
        } else {
            app.terminal.remote.SocksProxy other = (app.terminal.remote.SocksProxy)obj;
            return this.port == other.port;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so port 1080 hashes to 1080.
        return Integer.hashCode(this.port);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SocksProxy(port=");
        builder.append(this.port);
        builder.append(")");
        return builder.toString();
    }
}
