package app.downloads

import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * A string matching this needs no shell quoting. It excludes spaces, quotes and glob characters,
 * and it must have at least one character.
 */
val SAFE_PATH_REGEX = Regex("^[A-Za-z0-9_@%+=:,./-]+$")

/**
 * Runs [first]; if it fails with an I/O error, runs [second] instead.
 * If [second] fails with an I/O error too, the error of [first] is rethrown.
 */
suspend fun runWithRetry(
    first: suspend () -> Unit,
    second: suspend () -> Unit,
) {
    try {
        first()
    } catch (e: IOException) {
        try {
            second()
        } catch (c: CancellationException) {
            throw c
        } catch (ignored: IOException) {
            throw e
        }
    }
}
