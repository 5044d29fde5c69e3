/*
 * Persists the widget's tab snapshot as JSON in a private SharedPreferences file, with null
 * returned for a missing, blank or undecodable record. Saving also asks OpenTabsWidget to refresh,
 * and snapshots() turns preference changes into a flow so a running widget receives each new
 * snapshot.
 */
package ai.mainfunc.terminal.data

import ai.mainfunc.terminal.widget.OpenTabsWidget
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

private const val PREFS_NAME = "widget_tabs"
private const val LOG_TAG = "Terminal.WidgetTabs"

private val json = Json { ignoreUnknownKeys = true }

internal fun encodeWidgetTabs(snapshot: WidgetTabsSnapshot): String =
  json.encodeToString(WidgetTabsSnapshot.serializer(), snapshot)

internal fun decodeWidgetTabs(raw: String?): WidgetTabsSnapshot? {
  if (raw.isNullOrBlank()) return null
  return try {
    json.decodeFromString(WidgetTabsSnapshot.serializer(), raw)
  } catch (exc: SerializationException) {
    Log.w(LOG_TAG, "Discarding malformed widget tabs record error:${exc.message}")
    null
  } catch (exc: IllegalArgumentException) {
    Log.w(LOG_TAG, "Discarding invalid widget tabs record error:${exc.message}")
    null
  }
}

class WidgetTabsStore(private val context: Context) {
  private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

  fun save(snapshot: WidgetTabsSnapshot) {
    prefs.edit().putString(KEY_SNAPSHOT, encodeWidgetTabs(snapshot)).apply()
    Log.d(LOG_TAG, "Saved widget tabs count:${snapshot.tabs.size} active_index:${snapshot.activeIndex}")
    // apply() updates the in-memory preferences at once, so a refresh triggered here already loads
    // the new snapshot.
    OpenTabsWidget.requestUpdate(context)
  }

  fun load(): WidgetTabsSnapshot? = decodeWidgetTabs(prefs.getString(KEY_SNAPSHOT, null))

  /** The stored snapshot, then each one saved while it is collected (by a running widget session). */
  fun snapshots(): Flow<WidgetTabsSnapshot?> = callbackFlow {
    // Only changes to the snapshot key trigger a reload; SharedPreferences keeps listeners weakly,
    // and the awaitClose lambda holds this one until collection ends.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> if (key == KEY_SNAPSHOT) trySend(load()) }
    // Registered before the first send, so a save landing between registration and the initial
    // load still reaches the collector.
    prefs.registerOnSharedPreferenceChangeListener(listener)
    send(load())
    awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
  }

  private companion object {
    const val KEY_SNAPSHOT = "snapshot_json"
  }
}
