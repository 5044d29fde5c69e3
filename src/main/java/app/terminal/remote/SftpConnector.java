/*
 * Builds one SSHClient for an SFTP session and sets it up before dialing. It adds a host-key
 * verifier that also performs the connect, a 15 s connect timeout, an optional SOCKS5 socket
 * factory, and a DisconnectLogger that forwards disconnect tokens to $hostKeyVerifierFactory. On
 * success it returns an SftpSession that holds the client. Cancellation and other failures are
 * logged separately, and each rethrows the same throwable.
 */
package app.terminal.remote;

import android.util.Log;

import ai.mainfunc.terminal.ssh.KnownHostVerifier;
import java.util.concurrent.CancellationException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.sftp.SFTPClient;
import net.schmizz.sshj.transport.Transport;
import net.schmizz.sshj.userauth.keyprovider.KeyProvider;
import net.schmizz.sshj.userauth.password.PasswordFinder;
import net.schmizz.sshj.userauth.password.PasswordUtils;

/**
 * SSHJ-backed dial. Opens an `SSHClient`, handshakes, authenticates per
 * [SshCredentials.auth], and runs `canonicalize(".")` to discover the home dir.
 * Disconnects the client if any step fails.
 */
public final class SftpConnector extends SuspendLambda implements Function2 {
	public SftpConnector(SshCredentials credentials, Function1 hostKeyVerifierFactory, Continuation completion) {
		super(2, completion);
		this.$credentials = credentials;
		this.$hostKeyVerifierFactory = hostKeyVerifierFactory;
	}

	public Object L$0;

	public final SshCredentials $credentials;

	public final Function1 $hostKeyVerifierFactory;

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((SftpConnector) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		SftpConnector connector = new SftpConnector(this.$credentials, this.$hostKeyVerifierFactory, completion);
		connector.L$0 = value;
		return connector;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		CoroutineScope scope = (CoroutineScope) this.L$0;

		// start is taken before any network work, so the success log reports the whole dial
		// latency in milliseconds.
		long start = System.currentTimeMillis();
		SshCredentials credentials = this.$credentials;
		int port = credentials.port;
		String username = credentials.username;
		Log.i("Terminal.SFTP", "SFTP connect start host:" + credentials.host + " port:" + port + " username:" + username);

		SSHClient client = new SSHClient();

		SocksProxy socksProxy = credentials.socksProxy;

		// The verifier checks the host key whether or not the dial goes through SOCKS. The same
		// object opens the connection in the try block.
		KnownHostVerifier verifier = SshjVerifierBinder.createHostKeyVerifier(null, false);
		client.addHostKeyVerifier(verifier);
		// The connect waits at most 15000 ms, and a timeout of 0 sets no read timeout once the
		// client is connected.
		client.setConnectTimeout(15000);
		client.setTimeout(0);

		String host = credentials.host;
		// With a SOCKS proxy, sockets go to the local listener on socksPort, and the proxy
		// resolves the target host name.
		if (socksProxy != null) {
			int socksPort = socksProxy.port;
			client.setSocketFactory(new Socks5SocketFactory(socksPort));
			Log.i("Terminal.SFTP", "SFTP dial via SOCKS5 host:" + host + " socks_port:" + socksPort);
		}

		Transport transport = client.getTransport();
		// The function passed as $hostKeyVerifierFactory receives each disconnect token, and kind
		// 0 selects the SFTP log tag.
		transport.setDisconnectListener(new DisconnectLogger(credentials, scope, this.$hostKeyVerifierFactory, 0));

		try {
			verifier.connect(client, host, port);
			AuthMethod auth = credentials.auth;
			if (auth instanceof PasswordAuth) {
				client.authPassword(username, ((PasswordAuth) auth).password);
			} else {
				// Any AuthMethod other than PasswordAuth or KeyAuth, null included, throws G4.v_2,
				// which the catch-all failure path below handles.
				if (!(auth instanceof KeyAuth)) {
					throw new G4.v_2();
				}

				String passphrase = ((KeyAuth) auth).passphrase;
				KeyProvider keyProvider;
				// An empty passphrase is treated like a missing one, so the key is loaded without
				// a PasswordFinder.
				if (passphrase != null && passphrase.length() != 0) {
					char[] passphraseChars = ((KeyAuth) auth).passphrase.toCharArray();
					PasswordFinder finder = PasswordUtils.createOneOff(passphraseChars);
					keyProvider = client.loadKeys(((KeyAuth) auth).keyPem, null, finder);
				} else {
					keyProvider = client.loadKeys(((KeyAuth) auth).keyPem, null, null);
				}

				client.authPublickey(username, keyProvider);
			}

			SFTPClient sftpClient = client.newSFTPClient();
			Object canonical;
			try {
				canonical = sftpClient.canonicalize(".");
			} catch (Throwable error) {
				canonical = ResultKt.createFailure(error);
			}

			// If canonicalize throws, the connection is kept and the home directory falls back to
			// "/".
			String homeDir = (String) (canonical instanceof Result.Failure ? "/" : canonical);

			Log.i("Terminal.SFTP",
					"SFTP connect ok host:" + host + " home:" + homeDir + " latency_ms:"
					+ (System.currentTimeMillis() - start));
			return new SftpSession(client, sftpClient, homeDir);
		} catch (CancellationException cancelled) {
			try {
				client.disconnect();
			} catch (Throwable error) {
				ResultKt.createFailure(error);
			}
			Log.i("Terminal.SFTP", "SFTP connect cancelled host:" + host);
			throw cancelled;
		} catch (Throwable failure) {
			try {
				client.disconnect();
			} catch (Throwable error) {
				ResultKt.createFailure(error);
			}
			Log.e("Terminal.SFTP", "SFTP connect failed host:" + host + " error:" + failure.getMessage(), failure);
			// sneakyThrow rethrows the original throwable unchanged, checked or not; it never
			// returns, so the outer throw only marks this line as the end of the method.
			throw SftpConnector.<RuntimeException>sneakyThrow(failure);
		}
	}

	/** Rethrows {@code error} unchanged, including checked exceptions. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
		// The cast to an erased type parameter does no check at run time, so any Throwable,
		// checked ones included, escapes without wrapping.
		throw (T) error;
	}
}
