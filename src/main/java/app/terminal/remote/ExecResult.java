/*
 * Value holder for a remote command's optional exit status and its output text in outputTail, with
 * field-by-field equals, hashCode and toString.
 */
package app.terminal.remote;

import kotlin.jvm.internal.Intrinsics;

public final class ExecResult {
	public ExecResult(Integer exitStatus, String outputTail) {
		this.exitStatus = exitStatus;
		this.outputTail = outputTail;
	}

	public final Integer exitStatus;

	public final String outputTail;

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ExecResult)) {
			return false;
		} else {
			ExecResult that = (ExecResult) other;
			if (!Intrinsics.areEqual(this.exitStatus, that.exitStatus)) {
				return false;
			} else {
				// outputTail is compared with the null-aware Intrinsics.areEqual.
				return Intrinsics.areEqual(this.outputTail, that.outputTail);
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

		// The hash is exitHash*31 plus the outputTail hash, and a null exit status contributes 0.
		return (exitHash * 31) + this.outputTail.hashCode();
	}

	@Override
	public final String toString() {
		return "ExecResult(exitStatus=" + exitStatus + ", outputTail=" + outputTail + ")";
	}
}
