/*
 * Fetches the bytes at a path using the session's resize state and wraps them in Loaded. Any
 * failure becomes Failed with one of the constructor messages, chosen by exception type. An
 * exception with a null message falls back to fallback.
 */
package app.terminal.ui

import app.terminal2.TerminalSession
import app.pins.PinFetcher
import app.pins.LoadResult
import app.pins.Failed
import app.terminal.remote.FetchException
import app.pins.Loaded
import app.pins.TooLargeException
import kotlinx.coroutines.CancellationException

internal class DownloadFetcher(
    private val repo: TerminalSession,
    private val errorMessage: String,
    private val successMessage: String,
    private val fallback: String,
) {
    suspend fun load(path: String): LoadResult {
        return try {
            val bytes = PinFetcher.fetch(repo.resizeState, path)
            Loaded(bytes)
        } catch (error: TooLargeException) {
            Failed(errorMessage)
        } catch (error: CancellationException) {
            throw error
        } catch (error: FetchException) {
            Failed(successMessage)
        } catch (error: Exception) {
            Failed(error.message?:fallback)
        }
    }
}
