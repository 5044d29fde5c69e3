/*
 * Runs the Google Play in-app update check and publishes each outcome through a state flow.
 * check() asks Play for update info. It stores that info only when the result is Available,
 * meaning an immediate update can be started or is already in progress. startUpdate() then
 * launches the immediate flow from the stored info. It does nothing until a check has reached
 * Available, so calls must come in that order. Errors from either step land in the flow as Failed,
 * except a missing Play ownership, which gets its own NotOwned state.
 */
package ai.mainfunc.terminal.update

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallErrorCode
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val LOG_TAG = "Terminal.Update"

/**
 * Google Play in-app update wrapper using the immediate update flow; the
 * result of the last check is exposed through [state].
 */
class PlayUpdateChecker(context: Context) {
    /**
     * Available carries the version code Play reports, and Failed carries a readable reason.
     */
    sealed interface State {
        data object Idle : State
        data object Checking : State
        data object UpToDate : State
        data object NotOwned : State
        data class Available(val versionCode: Int) : State
        data class Failed(val message: String) : State
    }

    private val manager = AppUpdateManagerFactory.create(context)
    /**
     * This is non-null only after a check ends in Available. Every other completed outcome clears
     * it, while cancellation leaves it as it was.
     */
    private var availableInfo: AppUpdateInfo? = null

    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state.asStateFlow()

    suspend fun check() {
        // A call made while another check is running returns without querying Play.
        if (_state.value is State.Checking) return
        _state.value = State.Checking
        Log.i(LOG_TAG, "Play update check start")
        try {
            val info = manager.requestAppUpdateInfo()
            when (info.updateAvailability()) {
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    // Only immediate updates are launched here. An update Play offers without
                    // allowing the immediate type is therefore reported as Failed rather than
                    // Available.
                    if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        availableInfo = info
                        _state.value = State.Available(info.availableVersionCode())
                        Log.i(
                            LOG_TAG,
                            "Play update available version_code:${info.availableVersionCode()}",
                        )
                    } else {
                        availableInfo = null
                        _state.value = State.Failed("immediate update not allowed")
                        Log.w(
                            LOG_TAG,
                            "Play update immediate_not_allowed version_code:${info.availableVersionCode()}",
                        )
                    }
                }
                // An immediate update started earlier is still in progress. Keeping its info lets
                // startUpdate() open the flow for it again.
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    availableInfo = info
                    _state.value = State.Available(info.availableVersionCode())
                    Log.i(
                        LOG_TAG,
                        "Play update resume_in_progress version_code:${info.availableVersionCode()}",
                    )
                }
                UpdateAvailability.UNKNOWN -> {
                    availableInfo = null
                    _state.value = State.Failed("update availability unknown")
                    Log.w(LOG_TAG, "Play update check availability_unknown")
                }
                else -> {
                    // Any other availability value, such as no update being available, counts as
                    // up to date.
                    availableInfo = null
                    _state.value = State.UpToDate
                    Log.i(LOG_TAG, "Play update up_to_date")
                }
            }
        } catch (error: CancellationException) {
            // The state goes back to Idle so a later check can run, and the exception is rethrown
            // so the coroutine's cancellation still propagates.
            _state.value = State.Idle
            throw error
        } catch (error: InstallException) {
            availableInfo = null
            // The app is not owned through Play on this device, so no update can be offered.
            if (error.errorCode == InstallErrorCode.ERROR_APP_NOT_OWNED) {
                _state.value = State.NotOwned
                Log.w(LOG_TAG, "Play update check app_not_owned")
            } else {
                // When the exception has no message, the numeric error code stands in, e.g.
                // "install error -10".
                val message = error.message ?: "install error ${error.errorCode}"
                _state.value = State.Failed(message)
                Log.w(
                    LOG_TAG,
                    "Play update check failed error_code:${error.errorCode} reason:${error.message}",
                )
            }
        } catch (error: Throwable) {
            availableInfo = null
            // Any other failure falls back to the exception class name when it carries no message.
            val message = error.message ?: error.javaClass.simpleName
            _state.value = State.Failed(message)
            Log.w(LOG_TAG, "Play update check failed reason:${error.message}", error)
        }
    }

    fun startUpdate(activity: Activity) {
        // This returns silently unless the last check stored update info.
        val info = availableInfo ?: return
        Log.i(LOG_TAG, "Play update flow start version_code:${info.availableVersionCode()}")
        // A task that fails to start the flow sets Failed. Among success results, only
        // RESULT_IN_APP_UPDATE_FAILED changes the state, so a user cancelling the flow just logs
        // and leaves Available in place.
        manager.startUpdateFlow(
            info,
            activity,
            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
        )
            .addOnFailureListener { error ->
                _state.value = State.Failed(error.message ?: error.javaClass.simpleName)
                Log.w(LOG_TAG, "Play update flow failed reason:${error.message}", error)
            }
            .addOnSuccessListener { result ->
                if (result != ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                    Log.i(LOG_TAG, "Play update flow finished result:$result")
                } else {
                    _state.value = State.Failed("in-app update failed")
                    Log.w(LOG_TAG, "Play update flow failed result:$result")
                }
            }
    }
}
