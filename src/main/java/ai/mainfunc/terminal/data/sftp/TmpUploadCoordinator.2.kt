package ai.mainfunc.terminal.data.sftp

import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * SFTP upload helpers: the tmp-dir "ensure" step and the Enter-paste shell
 * quoting.
 */

private const val REMOTE_TMP_DIR = "/tmp"

private const val LOG_TAG = "Terminal.TmpUpload"

/**
 * Makes sure the remote upload directory is usable without needing shell/exec
 * access: try to create it (SFTP mkdir); if creation is refused, fall back to
 * a probe. Only when BOTH the create attempt AND the probe fail is the
 * directory treated as unusable, and the create attempt's IOException is
 * what gets rethrown.
 */
internal suspend fun ensureRemoteDir(
    mkdir: suspend () -> Unit,
    probe: suspend () -> Unit,
) {
    // If the create attempt succeeds, the probe never runs.
    try {
        mkdir()
    } catch (createCause: IOException) {
        try {
            probe()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (probeFailure: IOException) {
            // The probe's own failure is discarded. Callers see why creation failed. A successful
            // probe means mkdir's error is ignored.
            throw createCause
        }
    }
}

/**
 * The `+` already rejects empty input. Quoting example: `it's` becomes `'it'\''s'`.
 */
private val SHELL_SAFE = Regex("^[A-Za-z0-9_@%+=:,./-]+$")

/**
 * Enter-paste quoting rule: POSIX single-quote the path iff it is empty or
 * contains anything outside the POSIX-portable safe set (letters, digits,
 * `_ @ % + = : , . / -`); otherwise paste bare. The pasted line is
 * interpreted by the SSH peer's POSIX shell, so the rule is POSIX.
 */
fun shellQuoteIfNeeded(path: String): String =
    if (path.isNotEmpty() && SHELL_SAFE.matches(path)) path
    else "'" + path.replace("'", "'\\''") + "'"
