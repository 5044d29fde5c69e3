/*
 * Immutable result of a captured remote command: an optional exit status, the captured stdout text
 * and a flag for output past the capture limit. equals, hashCode and toString all work on these
 * values.
 */
package app.terminal.remote;

import kotlin.jvm.internal.Intrinsics;

public final class ExecCaptureResult {
	public ExecCaptureResult(Integer exitStatus, String stdout, boolean overflow) {
		this.exitStatus = exitStatus;
		this.stdout = stdout;
		this.overflow = overflow;
	}

	/**
	 * May be null; equals compares it through the null-aware Intrinsics.areEqual, and hashCode
	 * maps null to 0.
	 */
	public final Integer exitStatus;

	public final String stdout;

	public final boolean overflow;

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ExecCaptureResult)) {
			return false;
		} else {
			ExecCaptureResult that = (ExecCaptureResult) other;
			if (!Intrinsics.areEqual(this.exitStatus, that.exitStatus)) {
				return false;
			} else if (!this.stdout.equals(that.stdout)) {
				return false;
			} else {
				return this.overflow == that.overflow;
			}
		}
	}

	@Override
	public final int hashCode() {
		Integer exitStatus = this.exitStatus;
		int exitHash;
		if (exitStatus == null) {
			exitHash = 0;
		} else {
			exitHash = exitStatus.hashCode();
		}

		// Fields are combined as (exit*31 + stdout)*31 + overflow, so all three affect the hash.
		int result = (exitHash * 31 + this.stdout.hashCode()) * 31;
		return result + Boolean.hashCode(this.overflow);
	}

	@Override
	public final String toString() {
		return "ExecCaptureResult(exitStatus=" + exitStatus + ", stdout=" + stdout + ", overflow=" + overflow + ")";
	}
}
