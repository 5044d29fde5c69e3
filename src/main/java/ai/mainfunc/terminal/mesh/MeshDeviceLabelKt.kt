package ai.mainfunc.terminal.mesh

import android.os.Build

/** e.g. "Google Pixel 8" or a fixed fallback if [Build] yields nothing useful. */
internal fun resolveMeshDeviceLabel(): String {
    val m = Build.MANUFACTURER?.trim().orEmpty()
    val model = Build.MODEL?.trim().orEmpty()
    val joined = when {
        // The manufacturer is not repeated when the model already starts with it. An empty
        // manufacturer also matches here and yields the model alone.
        model.startsWith(m, ignoreCase = true) -> model
        m.isEmpty() -> model
        model.isNotEmpty() -> "$m $model"
        else -> m
    }
    return joined.ifEmpty { "Android device" }
}
