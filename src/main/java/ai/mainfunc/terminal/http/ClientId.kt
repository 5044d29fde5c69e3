/*
 * Returns a per-install client id, reading it from private preferences or minting and storing a
 * random UUID the first time.
 */
package ai.mainfunc.terminal.http

import android.content.Context
import android.util.Log
import java.util.UUID

private const val PREFS = "client_id_store"
private const val KEY = "client_id"
private const val LOG_TAG = "Terminal.ClientId"

fun resolveClientId(context: Context): String {
    val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    val existing = prefs.getString(KEY, null)
    // A blank stored value counts as missing and is replaced with a new id.
    if (!existing.isNullOrBlank()) return existing

    val fresh = UUID.randomUUID().toString()
    // apply writes asynchronously, and the fresh id is returned without waiting for the write.
    prefs.edit().putString(KEY, fresh).apply()
    Log.i(LOG_TAG, "ClientId minted client_id:$fresh")
    return fresh
}
