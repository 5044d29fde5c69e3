/*
 * Sets the singleton default from the cloud prefs, and falls back to false when there are no
 * prefs.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.CloudAppPrefs

import androidx.compose.runtime.MutableState

internal suspend fun updateSingletonDefault(
    prefs: CloudAppPrefs?,
    singletonDefault: MutableState<Boolean>
) {
    singletonDefault.value = prefs?.singletonDefault() ?: false
}
