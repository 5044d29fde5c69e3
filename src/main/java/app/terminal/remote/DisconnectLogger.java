/*
 * Turns an SSHJ transport disconnect notice into one text token, logs it at warn level under an
 * SFTP or SSH tag chosen by channelKind, and passes the token to the continuation callback along
 * with the host from credentials.
 */
package app.terminal.remote;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import net.schmizz.sshj.common.DisconnectReason;
import net.schmizz.sshj.transport.DisconnectListener;

/**
 * Logs transport disconnect notifications at warn level and passes the reason
 * to the callback. A {@code channelKind} of 0 is the SFTP connection, any other
 * value the SSH one.
 */
public final class DisconnectLogger
	implements DisconnectListener {
	public DisconnectLogger(SshCredentials credentials, CoroutineScope scope, Function1 continuation, int channelKind) {
		this.channelKind = channelKind;
		this.credentials = credentials;
		this.continuation = continuation;
	}

	public final int channelKind;

	public final SshCredentials credentials;
	public final Function1 continuation;

	@Override
	public final void notifyDisconnect(DisconnectReason reason, String message) {
		switch (channelKind) {
			case 0: {
				String token;
				// Token example: reason R with message "closed" gives "R: closed". With a null or
				// empty message the token is just "R", and with neither a message nor a reason it
				// is the empty string.
				if (message != null && message.length() != 0) {
					token = reason + ": " + message;
				} else {
					String reasonText = reason != null ? reason.toString() : null;
					token = reasonText == null ? "" : reasonText;
				}

				Log.w("Terminal.SFTP", "SFTP transport disconnect host:" + this.credentials.host + " reason:" + token);

				// Exceptions thrown by the callback are caught and discarded, so they never leave
				// notifyDisconnect.
				try {
					this.continuation.invoke(token);
				} catch (Throwable error) {
					ResultKt.createFailure(error);
				}

				return;
			}
			// Every nonzero channelKind lands here; the body matches case 0 except for the log tag
			// and the label.
			default: {
				String token;
				if (message != null && message.length() != 0) {
					token = reason + ": " + message;
				} else {
					String reasonText = reason != null ? reason.toString() : null;
					token = reasonText == null ? "" : reasonText;
				}

				Log.w("Terminal.SSH", "SSH transport disconnect host:" + this.credentials.host + " reason:" + token);

				try {
					this.continuation.invoke(token);
				} catch (Throwable error) {
					ResultKt.createFailure(error);
				}

				return;
			}
		}
	}
}
