/*
 * Keeps the cloud settings blob as one string under a single key in an encrypted preferences file;
 * load, save and clear all read or write that same key.
 */
package ai.mainfunc.terminal.data.sync

import android.content.Context
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * EncryptedSharedPreferences-backed [CloudSettingsStore], created lazily.
 */
class EncryptedCloudSettingsStore(context: Context) : CloudSettingsStore {
    /**
     * Built on first use, so constructing the store does no keystore or file work.
     */
    private val prefs by lazy {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            context,
            "cloud_settings_store",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    override fun load(): String? = prefs.getString("pc_blob_v1", null)

    override fun save(blob: String) {
        // apply() writes to disk asynchronously, but a load right after already sees the new value
        // in memory.
        prefs.edit().putString("pc_blob_v1", blob).apply()
        Log.d("Terminal.CloudSettings", "Cloud settings blob saved bytes:${blob.length}")
    }

    override fun clear() {
        prefs.edit().remove("pc_blob_v1").apply()
        Log.i("Terminal.CloudSettings", "Cloud settings blob cleared")
    }
}
