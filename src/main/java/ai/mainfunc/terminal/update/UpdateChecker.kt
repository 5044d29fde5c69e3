/*
 * Checks a server manifest for a newer app version and publishes the outcome as a StateFlow.
 * check() drives runUpdateCheck, which reads the installed version, fetches the manifest for the
 * selected channel on the IO dispatcher, compares versions with isNewer and sets the state to
 * Available, UpToDate or Failed. Calls that arrive while a run is in progress set a flag, and the
 * running loop then repeats once. Cancellation resets the state to Idle and is rethrown.
 */
package ai.mainfunc.terminal.update

import android.content.Context
import android.util.Log
import app.diagnostics.BuildInfo
import app.session.ApiClient
import app.terminal.storage.UserSettings
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UpdateChecker(
    private val http: ApiClient,
    private val context: Context?,
    private val settings: UserSettings,
) {
    private val state = MutableStateFlow<UpdateState>(UpdateState.Idle)
    val scope: StateFlow<UpdateState> = state.asStateFlow()

    /**
     * Volatile so a flag set by a concurrent caller is seen by the coroutine that is looping in
     * check().
     */
    @Volatile private var recheckQueued = false

    /** Runs an update check. If a check is already running, queues one follow-up check instead
     *  of starting a second one; the running loop picks it up when it finishes. */
    suspend fun check() {
        // Because the flag is a boolean, any number of calls during one run collapse into a single
        // follow-up run.
        if (state.value is UpdateState.Checking) {
            recheckQueued = true
            Log.i(TAG, "Update check in_progress queued_recheck:true")
            return
        }
        while (true) {
            // Cleared before each run, so only requests that arrive during this run cause another
            // pass.
            recheckQueued = false
            runUpdateCheck()
            if (!recheckQueued) break
        }
    }

    private suspend fun runUpdateCheck() {
        val currentVersion = BuildInfo.readAppVersion(context).first
        state.value = UpdateState.Checking
        Log.i(TAG, "Update check start current_version:$currentVersion")
        try {
            val manifest = fetchUpdateManifest(currentVersion)
            // A null manifest is treated the same as being up to date.
            if (manifest == null) {
                state.value = UpdateState.UpToDate
                Log.i(TAG, "Update check no_update_available current_version:$currentVersion")
                return
            }
            val latest = manifest.version
            if (isNewer(latest, currentVersion)) {
                state.value = UpdateState.Available(manifest, currentVersion)
                Log.i(TAG, "Update available current_version:$currentVersion new_version:$latest url_present:${manifest.url.isNotBlank()}")
            } else {
                state.value = UpdateState.UpToDate
                Log.i(TAG, "Update check up_to_date current_version:$currentVersion latest_version:$latest")
            }
        } catch (e: CancellationException) {
            // Resetting to Idle keeps the state from staying at Checking, which would make every
            // later check() only queue. Rethrowing lets the cancellation propagate.
            state.value = UpdateState.Idle
            throw e
        } catch (e: Throwable) {
            // Falls back to the exception class name when there is no message.
            state.value = UpdateState.Failed(e.message ?: e.javaClass.simpleName)
            Log.w(TAG, "Update check failed reason:${e.message}", e)
        }
    }

    private suspend fun fetchUpdateManifest(currentVersion: String): UpdateManifest? {
        val channel = UpdateChannelPref.fromWire(settings.updateChannelFlow.value as String?)
        val channelPref = channel.wire
        // A channel wire value w produces the file name w-android-arm64.yml.
        val path = "/api/terminal/checkupdate/android-arm64/$channelPref-android-arm64.yml"
        // The AUTO channel sends no override and lets the server decide.
        val trackOverride = if (channel == UpdateChannelPref.AUTO) null else channelPref
        // Used only for the log line below.
        val trackLog = trackOverride ?: "none"
        Log.i(TAG, "Update fetch channel_pref:$channelPref header_override:$trackLog current_version:$currentVersion")
        return withContext(Dispatchers.IO) {
            http.getBody(
                path,
                trackOverride,
                apiKey = http.apiKey,
                loader = UpdateManifest.serializer(),
            )
        }
    }

    companion object {
        private const val TAG = "Terminal.Update"

        /** Whether [candidate] is a higher dotted version than [current]. */
        fun isNewer(candidate: String, current: String): Boolean {
            // Each part keeps only its leading digits, and an empty or non-numeric part counts as
            // 0, so "3-rc" becomes 3. Comparing "1.10" with "1.9" gives 10 against 9 at index 1,
            // so the result is true.
            val candidateParts = candidate.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
            val currentParts = current.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(candidateParts.size, currentParts.size)) {
                val candidatePart = candidateParts.getOrElse(i) { 0 }
                // Missing parts are padded with 0, so "2.0" and "2" compare as equal.
                val currentPart = currentParts.getOrElse(i) { 0 }
                if (candidatePart != currentPart) return candidatePart > currentPart
            }
            // Equal versions are not newer.
            return false
        }
    }
}
