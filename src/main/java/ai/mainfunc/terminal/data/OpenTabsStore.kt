/*
 * Saves and restores the set of open tabs as one JSON string under a single key in a private
 * SharedPreferences file. load() returns null for a missing, blank or undecodable record, so a
 * caller simply starts with no restored tabs.
 */
package ai.mainfunc.terminal.data

import android.content.Context
import android.util.Log
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

private const val PREFS_NAME = "open_tabs"
private const val LOG_TAG = "Terminal.OpenTabs"

private val json = Json { ignoreUnknownKeys = true }

internal fun encodeOpenTabs(state: OpenTabsState): String =
  json.encodeToString(OpenTabsState.serializer(), state)

internal fun decodeOpenTabs(raw: String?): OpenTabsState? {
  if (raw.isNullOrBlank()) return null
  // Unknown JSON keys are ignored, but malformed text or a structure the serializer rejects
  // throws; both exception kinds are logged and turned into null.
  return try {
    json.decodeFromString(OpenTabsState.serializer(), raw)
  } catch (exc: SerializationException) {
    Log.w(LOG_TAG, "Discarding malformed open-tabs record error:${exc.message}")
    null
  } catch (exc: IllegalArgumentException) {
    Log.w(LOG_TAG, "Discarding invalid open-tabs record error:${exc.message}")
    null
  }
}

class OpenTabsStore(context: Context) {
  private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

  fun save(state: OpenTabsState) {
    prefs.edit().putString(KEY_STATE, encodeOpenTabs(state)).apply()
    Log.d(LOG_TAG, "Saved open tabs count:${state.tabs.size} active_index:${state.activeIndex}")
  }

  fun load(): OpenTabsState? = decodeOpenTabs(prefs.getString(KEY_STATE, null))

  private companion object {
    const val KEY_STATE = "state_json"
  }
}
