/*
 * Password credential that is compared and hashed by its text; toString shows only the password
 * length.
 */
package app.terminal.remote;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordAuth
	implements AuthMethod {
	public PasswordAuth(String password) {
		this.password = password;
	}

	public final String password;

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof PasswordAuth)) {
			return false;
		} else {
			PasswordAuth that = (PasswordAuth) other;
			return Intrinsics.areEqual(this.password, that.password);
		}
	}

	@Override
	public final int hashCode() {
		return this.password.hashCode();
	}

	@Override
	public final String toString() {
		// Example: a 12-character password prints as Password(value=<present length:12>).
		return "Password(value=<present length:" + this.password.length() + ">)";
	}
}
