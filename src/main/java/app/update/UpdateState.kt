package app.update

/**
 * State of the Google Play in-app update check run by [AppUpdateChecker]: UpdateUnknown until the
 * first check, UpdateChecking while one runs, then what Play reported.
 */
sealed interface UpdateState

data object UpdateUnknown : UpdateState

data object UpdateChecking : UpdateState

data object UpdateUpToDate : UpdateState

data object UpdateNotOwned : UpdateState

data class UpdateAvailable(val versionCode: Int) : UpdateState

data class UpdateError(val message: String) : UpdateState
