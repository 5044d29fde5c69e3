/*
 * Keeps per-account admission records and cancellation entries in encrypted shared preferences,
 * each stored as JSON. Admission keys carry an "admission:" prefix, and every other key is read as
 * a cancellation. getPendingCancellations hands out each cancellation once, marking its key in
 * memory until acknowledgeCancellation deletes it or releaseCancellation makes it eligible again.
 * All methods synchronize on the instance, and writes commit synchronously.
 */
package ai.mainfunc.terminal.mesh

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.serialization.json.Json

class MeshStore(context: Context) {
    // Create a secure preferences instance for admissions and cancellations
    private val prefs = run {
        val masterKeyAlias = MasterKey.Builder(context)
        masterKeyAlias.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        EncryptedSharedPreferences.create(
            context,
            PREFS_NAME,
            masterKeyAlias.build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * Preference keys already handed out but not yet acknowledged or released; kept only in
     * memory, so a new instance returns them again.
     */
    private val acknowledgedIds = LinkedHashSet<String>()

    // Save the admission data (ID and key)
    @Synchronized
    fun saveAdmission(account: String, id: String, publicKey: String) {
        val editor = prefs.edit()

        // Stored as a JSON string
        val jsonString = Json.encodeToString(MeshAdmission.serializer(), MeshAdmission(id, publicKey))
        editor.putString("admission:$account", jsonString)
        // commit blocks until written, and check throws IllegalStateException if it returns false.
        check(editor.commit())
    }

    // Retrieve the admission data
    @Synchronized
    fun getAdmission(account: String): MeshAdmission? {
        val jsonString = prefs.getString("admission:$account", null)
        return jsonString?.let { Json.decodeFromString(MeshAdmission.serializer(), it) }
    }

    @Synchronized
    fun clearAdmission(account: String) {
        val editor = prefs.edit()
        editor.remove("admission:$account")
        check(editor.commit())
    }

    @Synchronized
    fun getPendingCancellations(): List<MeshCancellation> {
        // Retrieve all stored cancellations and convert them back into MeshCancellation objects
        val pending = prefs.all.filterKeys { !it.startsWith("admission:") && it !in acknowledgedIds }
        // Every value is cast to String, so a non-string entry without the admission prefix throws
        // ClassCastException.
        return pending.map { entry ->
            val jsonString = entry.value as String
            Json.decodeFromString(MeshCancellation.serializer(), jsonString)
        }.also { acknowledgedIds.addAll(pending.keys) }
    }

    @Synchronized
    fun acknowledgeCancellation(id: String) {
        val editor = prefs.edit()
        // Remove the stored cancellation entry
        editor.remove(id)
        check(editor.commit()) { "Cannot acknowledge Mesh cancellation" }
        // The mark is cleared only after a successful commit; if the commit throws, the key stays
        // marked and is not returned again.
        acknowledgedIds.remove(id)
    }

    @Synchronized
    fun releaseCancellation(id: String) {
        // Only the in-memory mark is dropped, so the next getPendingCancellations returns this
        // entry again.
        acknowledgedIds.remove(id)
    }


    companion object{
        // Name of the secure shared preferences file
        private const val PREFS_NAME = "mesh_cancellations"
    }
}
