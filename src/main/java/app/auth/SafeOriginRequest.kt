package app.auth

import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Runs [delegate]. I/O, state and security failures are handed with [origin] to the
 * callbacks' reporter instead of being thrown.
 */
class SafeOriginRequest(private val delegate: suspend () -> Unit,
  private val callbacks: AuthBridgeCallbacks,
  private val origin: String,
) {
  /**
   * Exceptions of other types propagate unchanged, and a reporter that is not a G4.w_2 makes the
   * cast throw ClassCastException.
   */
  suspend fun execute() {
    try {
      delegate()
    } catch (e: IOException) {
      (callbacks.reporter as G4.w_2).e(origin, e)
    } catch (e: IllegalStateException) {
      (callbacks.reporter as G4.w_2).e(origin, e)
    } catch (e: GeneralSecurityException) {
      (callbacks.reporter as G4.w_2).e(origin, e)
    } catch (e: SecurityException) {
      (callbacks.reporter as G4.w_2).e(origin, e)
    }
  }
}
