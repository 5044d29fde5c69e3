package app.terminal.remote;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.sftp.SFTPClient;

/**
 * Live SFTP session over a single `SSHClient`. Holds the SSHJ client so the
 * underlying socket lives as long as the session; the SFTP subsystem channel
 * runs over this same connection.
 */
public final class SftpSession {

	public final SSHClient sshClient;

	public final SFTPClient sftpClient;

	/** Canonical home directory as resolved by the server (`canonicalize(".")`). */
	public final String homeDir;

	public SftpSession(SSHClient sshClient, SFTPClient sftpClient, String homeDir) {
		this.sshClient = sshClient;
		this.sftpClient = sftpClient;
		this.homeDir = homeDir;
	}

	/** Closes the session on the IO dispatcher. */
	public final Object close(ContinuationImpl continuation) {
		// The close block runs on the IO dispatcher. COROUTINE_SUSPENDED must be returned
		// unchanged so the caller's continuation resumes later.
		Object result = BuildersKt.withContext(Dispatchers.getIO(), new CloseSftpCoroutine(this, null), continuation);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		// Whatever the close block produced is dropped, so callers only ever see Unit.
		return Unit.INSTANCE;
	}

	public final Object runCommand(String command, ContinuationImpl continuation) {
		// Unlike close and runScript, the block's result is passed back unchanged.
		return BuildersKt.withContext(Dispatchers.getIO(), new RunCommandCoroutine(this, command, null), continuation);
	}

	/** Runs the given script on the IO dispatcher. */
	public final Object runScript(String script, SuspendLambda continuation) {
		Object result = BuildersKt.withContext(Dispatchers.getIO(), new RunScriptCoroutine(this, script, null), continuation);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		// A completed script reports only Unit, never its own result.
		return Unit.INSTANCE;
	}
}
