/*
 * Persists the pending-push queue as one encoded string in an encrypted preferences file,
 * converting the list with encodePendingPushes and decodePendingPushes. load treats a missing
 * entry as an empty queue, and when the stored value cannot be read or decoded it removes the
 * entry, so later loads start empty instead of failing again.
 */
package ai.mainfunc.terminal.data.sync

import android.content.Context
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * EncryptedSharedPreferences-backed [PendingPushStore], created lazily.
 *
 * On an unreadable or corrupt blob (including when the library throws
 * non-Exception Errors) the queue is dropped with a log.
 */
class EncryptedPendingPushStore(context: Context) : PendingPushStore {
    private val prefs by lazy {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            context,
            "pending_push_store",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    override fun load(): List<PendingPush> {
        val blob = try {
            prefs.getString("blob_v1", null)
        } catch (t: Throwable) {
            Log.e("Terminal.PendingPush", "Unreadable pending-push blob error:${t.message}")
            runCatching { clear() }
            return emptyList()
        }
        if (blob == null) return emptyList()
        val decoded = decodePendingPushes(blob)
        // A null decode marks a corrupt blob, which is removed so it is not decoded again.
        if (decoded == null) {
            Log.e("Terminal.PendingPush", "Dropping corrupt pending-push blob bytes:${blob.length}")
            clear()
            return emptyList()
        }
        Log.i("Terminal.PendingPush", "Pending pushes loaded count:${decoded.size}")
        return decoded
    }

    override fun save(pending: List<PendingPush>) {
        val blob = encodePendingPushes(pending)
        prefs.edit().putString("blob_v1", blob).apply()
        Log.d("Terminal.PendingPush", "Pending pushes persisted count:${pending.size} bytes:${blob.length}")
    }

    override fun clear() {
        prefs.edit().remove("blob_v1").apply()
        Log.i("Terminal.PendingPush", "Pending pushes cleared")
    }
}
