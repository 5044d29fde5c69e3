/*
 * Immutable connection settings with value equality. The masked constructor and copy take bit
 * masks that choose which fields fall back to null or to an existing value.
 */
package app.terminal.remote;

import kotlin.jvm.internal.Intrinsics;

/**
 * Connection coordinates and auth material for an SSH/SFTP dial.
 */
public final class SshCredentials {
    public SshCredentials(String host, int port, String username, AuthMethod auth, SocksProxy socksProxy, int defaultsMask) {
		// Bit 0x10 in defaultsMask drops socksProxy to null, and keyFingerprint always starts
		// null, so mask 0x10 with a proxy given yields no proxy.
		this(host, port, username, auth, (defaultsMask & 0x10) != 0 ? null : socksProxy, null);
	}

	public SshCredentials(
        String host,
        int port,
        String username,
        AuthMethod auth,
        SocksProxy socksProxy,
        String keyFingerprint
    ) {
		this.host = host;
		this.port = port;
		this.username = username;
		this.auth = auth;
		this.socksProxy = socksProxy;
		this.keyFingerprint = keyFingerprint;
	}

    public final String host;

    public final int port;

    public final String username;

    public final AuthMethod auth;

    public final SocksProxy socksProxy;

    /**
     * Null unless it is given to the six-argument constructor or to copy.
     */
    public final String keyFingerprint;

	public static SshCredentials copy(SshCredentials original, String host, SocksProxy socksProxy, String keyFingerprint, int mask) {
		// Each mask bit keeps the original field instead of the argument: 1 for host, 16 for
		// socksProxy, 32 for keyFingerprint. Mask 33 keeps the host and fingerprint but takes the
		// new proxy, while port, username and auth always come from original.
		if ((mask & 1) != 0) {
			host = original.host;
		}

		if ((mask & 16) != 0) {
			socksProxy = original.socksProxy;
		}

		if ((mask & 32) != 0) {
			keyFingerprint = original.keyFingerprint;
		}

		return new SshCredentials(host, original.port, original.username, original.auth, socksProxy, keyFingerprint);
	}

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SshCredentials)) return false;

        SshCredentials that = (SshCredentials) other;
        if (!Intrinsics.areEqual(host, that.host)) return false;
        if (port != that.port) return false;
        if (!Intrinsics.areEqual(username, that.username)) return false;
        if (!Intrinsics.areEqual(auth, that.auth)) return false;
        if (!Intrinsics.areEqual(socksProxy, that.socksProxy)) return false;
        return Intrinsics.areEqual(keyFingerprint, that.keyFingerprint);
    }

    @Override
    public final int hashCode() {
        int result = host.hashCode();
        result = 31 * result + Integer.hashCode(port);
        result = 31 * result + username.hashCode();
        result = 31 * result + auth.hashCode();
        // The proxy adds only its port to the hash, and 0 when it is absent.
        result = 31 * result + (socksProxy == null ? 0 : Integer.hashCode(socksProxy.port));
        return 31 * result + (keyFingerprint == null ? 0 : keyFingerprint.hashCode());
    }

    @Override
    public final String toString() {
        // keyFingerprint is left out, and auth prints through its own toString.
        return "Credentials(host=" + host + ", port=" + port + ", username=" + username
            + ", auth=" + auth + ", socksProxy=" + socksProxy + ")";
    }
}
