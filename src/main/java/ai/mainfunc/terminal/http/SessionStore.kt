/*
 * Keeps the session id, user profile, vault fields and skip-login flag in encrypted shared
 * preferences. Every property reads straight from prefs and writes through edit().apply(), so
 * nothing is cached in memory. String setters share one rule: a null or blank value removes the
 * key rather than storing it. SessionCredentials exposes just sessionId and vaultId to readers
 * that only need those two.
 */
package ai.mainfunc.terminal.http

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

private const val LOG_TAG = "Terminal.Session"
private const val PREFS_NAME = "session_store"

/**
 * Encrypted on-disk store for `session_id`, user identity snapshot, and the vault key.
 */
open class SessionStore(context: Context) : SessionCredentials {

    /**
     * Lazy, so the master key and encrypted file are created on first property access rather than
     * in the constructor. Key names use deterministic AES256_SIV so that lookups by name still
     * work, while values use AES256_GCM.
     */
    private val prefs: SharedPreferences by lazy {
        val mk = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            context,
            PREFS_NAME,
            mk,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    override var sessionId: String?
        get() = prefs.getString(KEY_SESSION_ID, null)
        set(value) {
            // Same remove-on-blank rule as writeOrRemove, kept inline so the change can be logged.
            prefs.edit().apply { if (value.isNullOrBlank()) remove(KEY_SESSION_ID) else putString(KEY_SESSION_ID, value) }.apply()
            // Logs only whether a value is present and its length, never the id itself.
            Log.i(LOG_TAG, "Session updated has_value:${!value.isNullOrBlank()} length:${value?.length ?: 0}")
        }

    var userId: String?
        get() = prefs.getString(KEY_USER_ID, null)
        set(value) = writeOrRemove(KEY_USER_ID, value)

    var email: String?
        get() = prefs.getString(KEY_EMAIL, null)
        set(value) = writeOrRemove(KEY_EMAIL, value)

    var displayName: String?
        get() = prefs.getString(KEY_DISPLAY_NAME, null)
        set(value) = writeOrRemove(KEY_DISPLAY_NAME, value)

    var avatarUrl: String?
        get() = prefs.getString(KEY_AVATAR_URL, null)
        set(value) = writeOrRemove(KEY_AVATAR_URL, value)

    /** Base64 of the vault key. */
    var vaultKeyB64: String?
        get() = prefs.getString(KEY_VAULT_KEY_B64, null)
        set(value) = writeOrRemove(KEY_VAULT_KEY_B64, value)

    override var vaultId: String?
        get() = prefs.getString(KEY_VAULT_ID, null)
        set(value) = writeOrRemove(KEY_VAULT_ID, value)

    var vaultVerifier: String?
        get() = prefs.getString(KEY_VAULT_VERIFIER, null)
        set(value) = writeOrRemove(KEY_VAULT_VERIFIER, value)

    /** Whether the user chose to continue without signing in. */
    var skipLogin: Boolean
        get() = prefs.getBoolean(KEY_SKIP_LOGIN, false)
        set(value) {
            // Unlike the string properties, false is stored explicitly rather than removing the
            // key, and reads default to false when it is absent.
            prefs.edit().putBoolean(KEY_SKIP_LOGIN, value).apply()
            Log.i(LOG_TAG, "Skip-login flag updated value:$value")
        }

    fun clear() {
        // Removes every key, including the vault fields and skip-login flag, not just the session.
        prefs.edit().clear().apply()
        Log.i(LOG_TAG, "Session cleared")
    }

    private fun writeOrRemove(key: String, value: String?) {
        // apply commits asynchronously, but later reads through the same preferences object
        // already see the change.
        prefs.edit().apply { if (value.isNullOrBlank()) remove(key) else putString(key, value) }.apply()
    }

    /**
     * Preference key names; changing one leaves values saved under the old name unreadable.
     */
    companion object {
        private const val KEY_SESSION_ID = "session_id"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_EMAIL = "email"
        private const val KEY_DISPLAY_NAME = "display_name"
        private const val KEY_AVATAR_URL = "avatar_url"
        private const val KEY_VAULT_KEY_B64 = "vault_key_b64"
        private const val KEY_VAULT_ID = "vault_id"
        private const val KEY_VAULT_VERIFIER = "vault_verifier"
        private const val KEY_SKIP_LOGIN = "skip_login"
    }
}
