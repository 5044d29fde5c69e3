/*
 * Checks the Play store for an update to this app and publishes the result as state. Each check
 * sets Checking, requests update info, and maps its availability to Available, UpToDate or an
 * error state, keeping the info only while an update is offered. Install errors become NotOwned or
 * Error, while cancellation restores Unknown and is rethrown.
 */
package app.update

import android.content.Context
import android.util.Log
import app.update.UpdateAvailable
import app.update.UpdateChecking
import app.update.UpdateError
import app.update.UpdateNotOwned
import app.update.UpdateUnknown
import app.update.UpdateUpToDate
import app.update.UpdateState
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppUpdateChecker(context: Context) {
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
    private val updateState = MutableStateFlow<UpdateState>(UpdateUnknown)
    private val updateStateFlow: StateFlow<UpdateState> = updateState.asStateFlow()
    /**
     * Non-null only after a check publishes UpdateAvailable; every other outcome clears it, except
     * cancellation, which leaves it untouched.
     */
    private var pendingUpdateInfo: AppUpdateInfo? = null

    suspend fun checkForUpdate() {
        // While a check is running, later calls return at once; because cancellation resets the
        // state to Unknown, an aborted check does not block the next one.
        if (updateState.value is UpdateChecking) return
        updateState.value = UpdateChecking
        Log.i("Terminal.Update", "Play update check start")

        try {
            val info = appUpdateManager.requestAppUpdateInfo()
            when (info.updateAvailability()) {
                UpdateAvailability.UNKNOWN -> {
                    pendingUpdateInfo = null
                    updateState.value = UpdateError("update availability unknown")
                    Log.w("Terminal.Update", "Play update check availability_unknown")
                }

                // An update that is already in progress is reported as available so it can be
                // resumed, without testing whether the immediate type is allowed.
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    pendingUpdateInfo = info
                    val versionCode = info.availableVersionCode()
                    updateState.value = UpdateAvailable(versionCode)
                    Log.i("Terminal.Update", "Play update resume_in_progress version_code:$versionCode")
                }

                UpdateAvailability.UPDATE_AVAILABLE -> {
                    val versionCode = info.availableVersionCode()
                    // Only the immediate flow is accepted; an update that cannot run immediately
                    // is reported as an error.
                    if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        pendingUpdateInfo = info
                        updateState.value = UpdateAvailable(versionCode)
                        Log.i("Terminal.Update", "Play update available version_code:$versionCode")
                    } else {
                        pendingUpdateInfo = null
                        updateState.value = UpdateError("immediate update not allowed")
                        Log.w("Terminal.Update", "Play update immediate_not_allowed version_code:$versionCode")
                    }
                }

                else -> {
                    pendingUpdateInfo = null
                    updateState.value = UpdateUpToDate
                    Log.i("Terminal.Update", "Play update up_to_date")
                }
            }
        } catch (error: CancellationException) {
            updateState.value = UpdateUnknown
            throw error
        } catch (error: InstallException) {
            pendingUpdateInfo = null
            val errorCode = error.status.statusCode
            // app not owned
            if (errorCode == -10) {
                updateState.value = UpdateNotOwned
                Log.w("Terminal.Update", "Play update check app_not_owned")
                // Returns early so the generic Error state and its log are skipped.
                return
            }
            // With no message, the text falls back to the numeric status code.
            updateState.value = UpdateError(error.message ?: "install error ${errorCode}")
            Log.w(
                "Terminal.Update",
                "Play update check failed error_code:${errorCode} reason:${error.message}"
            )
        } catch (error: Throwable) {
            pendingUpdateInfo = null
            updateState.value = UpdateError(error.message ?: error.javaClass.simpleName)
            Log.w("Terminal.Update", "Play update check failed reason:${error.message}", error)
        }
    }

    /**
     * Callers get a read-only view, so only this class changes the state.
     */
    fun getUpdateStateFlow(): StateFlow<UpdateState> =
        updateStateFlow
}
