/*
 * Private-key credential made of PEM key text and an optional passphrase. Both are compared and
 * hashed, and toString reveals only their lengths.
 */
package app.terminal.remote;

import kotlin.jvm.internal.Intrinsics;

public final class KeyAuth
	implements AuthMethod {
	public KeyAuth(String keyPem, String passphrase) {
		this.keyPem = keyPem;
		this.passphrase = passphrase;
	}

	public final String keyPem;

	public final String passphrase;

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof KeyAuth)) {
			return false;
		} else {
			KeyAuth that = (KeyAuth) other;
			if (!Intrinsics.areEqual(this.keyPem, that.keyPem)) {
				return false;
			} else {
				return Intrinsics.areEqual(this.passphrase, that.passphrase);
			}
		}
	}

	@Override
	public final int hashCode() {
		// The hash is the keyPem hash times 31 plus the passphrase hash, which counts as 0 when
		// the passphrase is null.
		int keyHash = this.keyPem.hashCode() * 31;
		String passphrase = this.passphrase;
		int passphraseHash;
		if (passphrase == null) {
			passphraseHash = 0;
		} else {
			passphraseHash = passphrase.hashCode();
		}

		return keyHash + passphraseHash;
	}

	@Override
	public final String toString() {
		String passphrase = this.passphrase;
		// A null and an empty passphrase both print as <absent>. Otherwise only the length is
		// shown, so "abc" prints <present length:3>.
		String shown = passphrase != null && passphrase.length() != 0
			? "<present length:" + passphrase.length() + ">"
			: "<absent>";
		return "PrivateKey(keyPem=<present length:" + this.keyPem.length() + ">, passphrase=" + shown + ")";
	}
}
