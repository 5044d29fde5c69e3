package ai.mainfunc.terminal.data.draberel

import errors.CloudVmException
import app.session.ApiClient
import app.session.ApiException
import app.draberel.DrabeRelSshEndpoint

class DrabeRelClient(private val http: ApiClient) {

    /** Lists the account's VMs, skipping entries with a blank name. */
    suspend fun listVms(): List<DrabeRel> {
        val resp = http.get("/api/openclaw/vm/status", true, DrabeRelListResponse.serializer())
        return resp.instances.filter { !it.vmName.isBlank() }
    }

    /**
     * POST /api/openclaw/vm/ssh_authorized_keys with the device's PUBLIC key and
     * returns a [DrabeRelSshEndpoint] for the VM's public IP carrying the device's
     * PRIVATE key for the returned user.
     */
    suspend fun registerSshKey(
        vmName: String,
        publicKey: String,
        privateKeyPem: String,
        label: String,
    ): DrabeRelSshEndpoint {
        val resp = try {
            http.post(
                "/api/openclaw/vm/ssh_authorized_keys",
                DrabeRelRegisterKeyRequest(vmName, publicKey, label = label),
                DrabeRelRegisterKeyRequest.serializer(),
                DrabeRelRegisterKeyResponse.serializer(),
            )
        } catch (e: ApiException) {
            // A body that is not a structured error falls back to the raw text.
            val body = try {
                drabeRelJson.decodeFromString(DrabeRelErrorBody.serializer(), e.responseBody)
            } catch (ignored: IllegalArgumentException) {
                null
            }
            val structured = body?.detail ?: body?.message
            val msg = if (!structured.isNullOrBlank()) {
                "SSH key registration failed: $structured"
            } else {
                // Raw text is shown only when the body failed to parse; a parsed body without
                // detail or message yields just the HTTP code. The tail is trimmed and capped at
                // 120 characters.
                val tail = if (body == null) {
                    e.responseBody.trim().take(120)
                } else ""
                if (tail.isEmpty()) "SSH key registration failed: HTTP ${e.code}"
                else "SSH key registration failed: HTTP ${e.code}: $tail"
            }
            // Keeps the ApiException as the cause so its status code and body stay reachable.
            throw CloudVmException(msg).apply { initCause(e) }
        }
        // A successful HTTP reply can still report failure; message is preferred over error.
        if (resp.status != "success") {
            throw CloudVmException("SSH key registration failed: ${resp.message ?: resp.error ?: "unknown error"}")
        }
        val ip = resp.publicIp
        if (ip.isBlank()) throw CloudVmException("SSH key registration returned no public_ip")
        if (privateKeyPem.isBlank()) throw CloudVmException("device SSH key is empty")
        // A blank user from the server falls back to "work".
        return DrabeRelSshEndpoint(
            host = ip,
            user = if (resp.user.isBlank()) "work" else resp.user,
            privateKey = privateKeyPem,
        )
    }
}
