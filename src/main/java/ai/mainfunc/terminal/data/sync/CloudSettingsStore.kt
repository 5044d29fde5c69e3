package ai.mainfunc.terminal.data.sync

/**
 * Persists the latest cloud settings blob (a top-level JSON object) as one
 * opaque unit. [EncryptedCloudSettingsStore] is the platform implementation.
 */
interface CloudSettingsStore {
    /**
     * Null means nothing is stored. Readers treat it like an empty blob.
     */
    fun load(): String?
    fun save(blob: String)
    fun clear()

}

private const val PREFS_NAME = "cloud_settings_store"

private const val KEY_PC_BLOB = "pc_blob_v1"

private const val LOG_TAG = "Terminal.CloudSettings"
