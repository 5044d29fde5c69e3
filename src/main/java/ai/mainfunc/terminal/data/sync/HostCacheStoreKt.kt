package ai.mainfunc.terminal.data.sync

/**
 * This also names the encrypted preferences file, so renaming it orphans the existing cache.
 */
internal const val PREFS_NAME = "host_cache_store"

/**
 * Load, save and clear touch only this key.
 */
internal const val KEY_BLOB = "blob_v1"

internal const val LOG_TAG = "Terminal.HostCache"
