/*
 * Fetches a pin's content with the session credentials and maps the outcome to a PinFetchState.
 * Too-large and not-found get the caller's messages, and any other exception gets its own message
 * or the generic one.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.term.pins.PinContentFetcher
import ai.mainfunc.terminal.term.pins.PinFetchState
import ai.mainfunc.terminal.term.session.TerminalSessionEntry

import java.util.concurrent.CancellationException

internal suspend fun fetchPinState(
    session: TerminalSessionEntry,
    pinPath: String,
    pinTooLarge: String,
    pinNotFound: String,
    pinFetchFailed: String,
): PinFetchState {
    return try {
        PinFetchState.Loaded(PinContentFetcher.fetch(session.credentials, pinPath))
    } catch (e: PinContentFetcher.TooLargeException) {
        PinFetchState.Failed(pinTooLarge)
    } catch (e: CancellationException) {
        throw e
    } catch (e: PinContentFetcher.NotFoundException) {
        PinFetchState.Failed(pinNotFound)
    } catch (e: Exception) {
        PinFetchState.Failed(e.message ?: pinFetchFailed)
    }
}
