/*
 * Rotates the vault onto a new key through a server-side approval flow. It unlocks the current
 * vault with the source key, prepares new metadata and key material, registers an approval request
 * identified by the hash of a fresh random secret, and polls until that request is approved. A
 * JSON rotation record is rebuilt and saved through setRotationTransition at each milestone
 * (request registered, begin started, commit started), so its flags show how far the rotation got.
 * The grant and new vault data then go to VaultRotator2.rotate, whose hooks save the record and
 * report progress, and commitRotation turns the result into the outcome.
 */
package app.vault.crypto

import ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta
import ai.mainfunc.terminal.data.sync.dto.VaultKdf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import app.vault.crypto.VaultCrypto.isRotateUrl
import app.vault.crypto.VaultCrypto.sha256Hex
import app.vault.crypto.VaultCrypto.encrypt
import app.vault.crypto.VaultCrypto2.createVault
import app.vault.crypto.VaultCrypto2.unlockVault
import app.vault.crypto.VaultCrypto.enforceMetaVersion
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.regex.Pattern

// Rotate the secret. Generates a fresh 32-byte secret, registers an
// approval request carrying its SHA-256 hash, hands the pairing code
// back to the caller, then polls until the request is approved or
// rejected.

internal suspend fun VaultRotator.performRotation(
    forceRotate: Boolean,
    sourceKey: String,
    deviceId: String,
    pairingCallback: (pairingCode: String, approvalUrl: String) -> Unit,
    statusCallback: suspend (devices: List<OutdatedDevice>) -> Boolean,
    finishCallback: (staged: Int) -> Unit,
    label: String,
    stepCallback: suspend (List<JsonObject>) -> Unit,
): VaultOutcome {
    val s = store
    val meta = sync.vaultMeta.value
        ?: throw IllegalStateException("Cloud vault metadata unavailable")
    enforceMetaVersion(s, meta)
    if (forceRotate && meta.needsUpgrade()) {
        throw IllegalStateException("Vault encryption is already up to date")
    }
    val oldVaultId = meta.vaultId
    // The current vault is unlocked before anything is posted, so no approval request exists until
    // the source key has been used.
    val current = unlockVault(meta, sourceKey)
    // createVault is chosen when forcing, when the current meta needs upgrading, or when the
    // store's format floor is 2 or more. For example, floor 1 with no force and no upgrade takes
    // the else branch, which derives a key from the device id on Dispatchers.Default and wraps it
    // as RawKey.
    val (newMeta, newSecret) = if (forceRotate || meta.needsUpgrade() || s.vaultFormatFloor() >= 2) {
        createVault(deviceId)
    } else {
        val newKey = withContext(Dispatchers.Default) { VaultCrypto.deriveKey(deviceId) }
        CloudVaultMeta(
            UUID.randomUUID().toString(),
            encrypt(newKey),
            0, 0, null, null, 116,
        ) to RawKey(newKey)
    }
    val verifier = newMeta.verifier

    // 32 random bytes encoded as URL-safe Base64 without padding give a 43-character secret. Only
    // its SHA-256 hex goes to the requests call, while the status polls send the secret itself.
    val sNewBytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
    val sNewB64 = Base64.getUrlEncoder().withoutPadding().encodeToString(sNewBytes)
    val meshId = journal(current, newSecret) as String?

    var rotateReq = buildJsonObject {
        put("secret", sNewB64)
        put("new_id", newMeta.vaultId)
        put("verifier", verifier)
        // remember is true only when a vault_key_b64 preference is present.
        put("remember", s.preferences().getString("vault_key_b64", null) != null)
        put("commit_started", false)
        put("begin_started", false)
        put("account", s.userId())
        if (meshId != null) put("mesh", meshId)
        // new_meta is embedded only when the new metadata itself reports needsUpgrade.
        if (newMeta.needsUpgrade()) put(
            "new_meta",
            VaultKeys.json.encodeToJsonElement(CloudVaultMeta.`$serializer`.INSTANCE, newMeta)
        )
    }
    val requestResp = api.post(
        "requests",
        buildJsonObject {
            put("secret_hash", sha256Hex(sNewB64))
            // The label is cut to at most 128 characters.
            put("label", label.take(128))
            put("platform", "android")
            put("new_format", newSecret.version())
        },
    )
    val requestId = requestResp.getValue("request_id").jsonPrimitive.content
    // The request id must be exactly 32 lowercase hex characters because it is interpolated into
    // the status path below.
    check(
        Pattern.compile("[0-9a-f]{32}").matcher(requestId).matches()
    ) {
        "Invalid approval request ID"
    }
    val approvalUrl = requestResp.getValue("approval_url").jsonPrimitive.content
    // The approval URL must pass isRotateUrl against the store's API origin, or a fixed origin
    // when none is set, before pairingCallback receives it.
    check(isRotateUrl(approvalUrl, s.apiOrigin() ?: "https://www.service.example")) { "Unsafe approval URL" }
    // JsonObject is immutable, so each update copies every entry into a new object and adds or
    // overwrites one key. This one is saved before the pairing code is shown.
    rotateReq = buildJsonObject {
        rotateReq.forEach { (k, v) -> put(k, v) }
        put("request_id", requestId)
    }
    s.setRotationTransition(rotateReq.toString())

    val pairingCode = requestResp.getValue("pairing_code").jsonPrimitive.content
    pairingCallback(pairingCode, approvalUrl)

    var grant: String? = null
    // Polls every 3 seconds with no upper bound: pending keeps waiting, approved ends the loop
    // with the grant, and any other or missing state throws.
    while (grant == null) {
        delay(3_000)
        val status = api.post(
            "requests/$requestId/status",
            buildJsonObject { put("secret", sNewB64) },
        )
        val state = status["state"]?.jsonPrimitive?.content
        when (state) {
            "approved" -> grant = status.getValue("grant").jsonPrimitive.content
            "pending" -> Unit
            else -> throw IllegalStateException("Approval expired or rejected")
        }
    }

    // Outdated devices are only reported when the new key uses a newer
    // format than the current one.
    var devices: List<OutdatedDevice> = emptyList()
    if (newSecret.version() > current.version()) {
        // blocking_devices is read from the original request response, not from a status poll.
        // Non-object entries are dropped, and blocking counts as false when it is absent or not a
        // boolean.
        val blockingDevices = requestResp["blocking_devices"] as? JsonArray
        if (blockingDevices != null) {
            devices = blockingDevices.mapNotNull { element ->
                val device = element as? JsonObject ?: return@mapNotNull null
                OutdatedDevice(
                    device["platform"]?.jsonPrimitive?.contentOrNull,
                    device["version"]?.jsonPrimitive?.contentOrNull,
                    device["last_seen"]?.jsonPrimitive?.longOrNull,
                    device["blocking"]?.jsonPrimitive?.booleanOrNull == true,
                )
            }
        }
    }
    var acknowledged = false
    // statusCallback is consulted only when at least one device blocks, and a false answer cancels
    // the rotation. Otherwise acknowledged stays false.
    if (devices.any { it.blocking }) {
        acknowledged = statusCallback(devices)
        if (!acknowledged) {
            throw CancellationException("Outdated devices not acknowledged")
        }
    }

    // begin_started is saved before the finish request is built and sent.
    rotateReq = buildJsonObject {
        rotateReq.forEach { (k, v) -> put(k, v) }
        put("begin_started", true)
    }
    s.setRotationTransition(rotateReq.toString())

    val finishRequest = buildJsonObject {
        put("grant", grant)
        put("old_vault_id", oldVaultId)
        put("new_vault_id", newMeta.vaultId)
        put("new_verifier", verifier)
        put("verifier_v", newMeta.verifierVersion)
        // kdf, wrapped_dek and the acknowledgement are sent only for metadata that needs
        // upgrading. checkNotNull throws if kdf or wrappedDek is missing.
        if (newMeta.needsUpgrade()) {
            put("kdf", VaultKeys.json.encodeToJsonElement(
                VaultKdf.`$serializer`.INSTANCE, checkNotNull(newMeta.kdf)
            ))
            put("wrapped_dek", checkNotNull(newMeta.wrappedDek))
            put("acknowledge_blocking_devices", acknowledged)
        }
    }
    // rotate gets three hooks: the first re-saves the current record, the second forwards
    // responses to stepCallback, and the third marks commit_started and saves it.
    val result = VaultRotator2(api::post).rotate(
        finishRequest,
        sNewB64,
        current,
        newSecret,
        { s.setRotationTransition(rotateReq.toString()) },
        { response -> stepCallback(response) },
        {
            // Reassigning the captured rotateReq means commitRotation below receives the record
            // with commit_started set whenever this hook ran.
            rotateReq = buildJsonObject {
                rotateReq.forEach { (k, v) -> put(k, v) }
                put("commit_started", true)
            }
            s.setRotationTransition(rotateReq.toString())
        },
        finishCallback,
    )
    return commitRotation(result, rotateReq, newSecret)
}
