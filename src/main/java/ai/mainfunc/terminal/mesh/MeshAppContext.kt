package ai.mainfunc.terminal.mesh

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.net.NetworkInterface
import java.util.Collections
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import alronex.AppContext

/**
 * Bridge from alronex's [AppContext] interface to the host Android app.
 *
 *  - State persistence:    encryptToPref / decryptFromPref / getStateStoreKeysJSON
 *                          backed by encrypted shared preferences.
 *  - System values:        getOSVersion / getSDKInt / getDeviceName /
 *                          getInterfacesAsJson report Android values.
 *  - Unsupported features: syspolicy, hardware attestation, platform DNS and
 *                          extra CA certs return empty/false or throw.
 */
class MeshAppContext(context: Context) : AppContext {

    /**
     * Only the application context is kept, so this bridge never holds on to an Activity.
     */
    private val appCtx = context.applicationContext

    // Created lazily on first access.
    private val prefs by lazy {
        val key = MasterKey.Builder(appCtx)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            appCtx,
            PREFS_NAME,
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    // ---------- Logging ----------

    override fun log(tag: String, logLine: String) {
        // Matching lines never reach logcat. Everything else is logged at info level, prefixed
        // with the alronex tag.
        if (isBenignAlronexNoise(logLine)) return
        Log.i("Terminal.Mesh.Go", "$tag $logLine")
    }

    // ---------- Encrypted persistent KV (mesh_state_store ns) ----------

    override fun encryptToPref(key: String, value: String) {
        // apply() writes asynchronously, so a value written just before the process dies may be
        // lost.
        prefs.edit().putString(STATE_STORE_PREFIX + key, value).apply()
    }

    /**
     * A missing key reads as an empty string, never null.
     */
    override fun decryptFromPref(key: String): String =
        prefs.getString(STATE_STORE_PREFIX + key, "") ?: ""

    override fun getStateStoreKeysJSON(): String {
        // Only prefixed keys are listed, and the prefix is stripped, e.g. "statestore-foo" becomes
        // "foo".
        val keys = prefs.all.keys
            .filter { it.startsWith(STATE_STORE_PREFIX) }
            .map { it.removePrefix(STATE_STORE_PREFIX) }
        return Json.encodeToString(ListSerializer(String.serializer()), keys)
    }

    /** Wipe the encrypted state-store wholesale. */
    fun wipeAppState() {
        // This clears every key in the file, prefixed or not. commit() blocks until the write
        // finishes.
        prefs.edit().clear().commit()
        Log.i(APP_CTX_LOG_TAG, "wipeAppState ok")
    }

    // ---------- Android system props ----------

    override fun getOSVersion(): String = Build.VERSION.RELEASE
    override fun getSDKInt(): Long = Build.VERSION.SDK_INT.toLong()
    override fun isChromeOS(): Boolean = false

    override fun getDeviceName(): String = resolveMeshDeviceLabel()

    override fun getInstallSource(): String = "example"

    // ---------- Network state ----------

    /// Reports every local NIC + every IP on each NIC; NICs that fail to
    /// read are skipped.
    override fun getInterfacesAsJson(): String {
        // If enumeration fails, the result is an empty JSON list "[]" and nothing is thrown to
        // alronex.
        val nics = try {
            Collections.list(NetworkInterface.getNetworkInterfaces())
        } catch (e: Exception) {
            Log.w(APP_CTX_LOG_TAG, "NetworkInterface.getNetworkInterfaces failed: ${e.message}")
            return JSON.encodeToString(ListSerializer(InterfaceJson.serializer()), emptyList())
        }
        // A NIC whose properties throw while being read is dropped completely, not reported
        // partially.
        val out = nics.mapNotNull { nic ->
            try {
                InterfaceJson(
                    nic.name,
                    nic.index,
                    nic.mtu,
                    nic.isUp,
                    nic.supportsMulticast(),
                    nic.isLoopback,
                    nic.isPointToPoint,
                    nic.supportsMulticast(),
                    ArrayList(nic.interfaceAddresses.mapNotNull { ia ->
                        val ip = ia.address ?: return@mapNotNull null
                        // Addresses without a host string are skipped. maskBits is the prefix
                        // length, e.g. 24 for a /24 network.
                        val host = ip.hostAddress ?: return@mapNotNull null
                        AddrJson(host, ia.networkPrefixLength.toInt())
                    }),
                )
            } catch (_: Exception) {
                null
            }
        }
        return JSON.encodeToString(ListSerializer(InterfaceJson.serializer()), out)
    }

    /**
     * An empty string means no platform DNS configuration is supplied.
     */
    override fun getPlatformDNSConfig(): String = ""
    override fun shouldUseGoogleDNSFallback(): Boolean = false

    // ---------- Other conditional methods ----------

    override fun bindSocketToNetwork(fd: Int): Boolean = true

    /**
     * Every syspolicy lookup fails as not found, whatever the key.
     */
    override fun getSyspolicyStringValue(key: String): String =
        throw NoSuchKeyException(key)

    override fun getSyspolicyBooleanValue(key: String): Boolean =
        throw NoSuchKeyException(key)

    override fun getSyspolicyStringArrayJSONValue(key: String): String =
        throw NoSuchKeyException(key)

    // ---------- Client logging ----------

    override fun isClientLoggingEnabled(): Boolean = false

    // ---------- Hardware attestation ----------

    override fun hardwareAttestationKeySupported(): Boolean = false

    /**
     * Support is reported as false, and these calls throw whatever their input.
     */
    override fun hardwareAttestationKeyCreate(): String =
        throw UnsupportedOperationException("hardware attestation not supported")

    override fun hardwareAttestationKeyLoad(id: String) {
        throw UnsupportedOperationException("hardware attestation not supported")
    }

    override fun hardwareAttestationKeyPublic(id: String): ByteArray =
        throw UnsupportedOperationException("hardware attestation not supported")

    override fun hardwareAttestationKeySign(id: String, data: ByteArray): ByteArray =
        throw UnsupportedOperationException("hardware attestation not supported")

    /**
     * Unlike the other attestation calls, release is silent.
     */
    override fun hardwareAttestationKeyRelease(id: String) { /* no-op */ }

    // ---------- CA certs ----------

    /// Don't feed alronex extra CAs.
    override fun getUserCACertsPEM(): ByteArray = ByteArray(0)

    // ---------- Inner: marker exception ----------

    /** Thrown from getSyspolicy* for every key alronex asks for. */
    private class NoSuchKeyException(key: String) : Exception("syspolicy key not found: $key")

    /**
     * This file is separate from LocaleManager's, so wipeAppState leaves the language setting
     * untouched.
     */
    private companion object {
        const val PREFS_NAME = "mesh_state_store"
        // Changing the prefix hides all stored entries from reads and from key listing.
        const val STATE_STORE_PREFIX = "statestore-"
        // With encodeDefaults, fields that hold default values are still written to the JSON.
        val JSON = Json { encodeDefaults = true }
    }
}
