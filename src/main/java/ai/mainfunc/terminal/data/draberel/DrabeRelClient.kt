/*
 * Wraps an ApiClient to list VMs and register a device SSH key. registerSshKey posts the public
 * key and turns any ApiException into a DrabeRelApiException with a readable message. It then
 * checks the status, the IP and the supplied private key before building the endpoint.
 */
package ai.mainfunc.terminal.data.draberel

import app.session.ApiClient
import app.session.ApiException
import kotlinx.serialization.KSerializer

class DrabeRelClient(private val http: ApiClient) {

    /** Lists the account's VMs, skipping entries with a blank name. */
    suspend fun listVms(): List<DrabeRel> {
        val resp = http.getJson("/api/openclaw/vm/status", DrabeRelListResponse.`$serializer`.INSTANCE)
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
            http.postJson(
                "/api/openclaw/vm/ssh_authorized_keys",
                DrabeRelRegisterKeyRequest(vmName, publicKey, label),
                DrabeRelRegisterKeyRequest.`$serializer`.INSTANCE,
                (DrabeRelRegisterKeyResponse.`$serializer`.INSTANCE as KSerializer<DrabeRelRegisterKeyResponse>),
            )
        } catch (e: ApiException) {
            // A body that is not a structured error falls back to the raw text.
            val body = try {
                // If the error body does not decode as a structured error, the result is null and
                // the raw text is used instead; SerializationException is an
                // IllegalArgumentException.
                DrabeRelDefaults.json.decodeFromString(DrabeRelErrorBody.`$serializer`.INSTANCE, e.body)
            } catch (ignored: IllegalArgumentException) {
                null
            }
            // The detail field wins over message when both are present.
            val structured = body?.detail ?: body?.message
            val msg = if (!structured.isNullOrBlank()) {
                "SSH key registration failed: $structured"
            } else {
                // Raw text is used only when parsing failed, so a 500 with body "  gateway down "
                // gives "HTTP 500: gateway down".
                val tail = if (body == null) {
                    e.body.trim().take(120)
                } else ""
                if (tail.isEmpty()) "SSH key registration failed: HTTP ${e.code}"
                else "SSH key registration failed: HTTP ${e.code}: $tail"
            }
            // initCause keeps the original ApiException in the chain.
            throw DrabeRelApiException(msg).apply { initCause(e) }
        }
        // A successful HTTP call can still report failure through its status field.
        if (resp.status != "success") {
            throw DrabeRelApiException("SSH key registration failed: ${resp.message ?: resp.detail ?: "unknown error"}")
        }
        val ip = resp.publicIp
        if (ip.isBlank()) throw DrabeRelApiException("SSH key registration returned no public_ip")
        if (privateKeyPem.isBlank()) throw DrabeRelApiException("device SSH key is empty")
        return DrabeRelSshEndpoint(
            publicIp = ip,
            username = if (resp.sshUsername.isBlank()) "work" else resp.sshUsername,
            privateKeyPem = privateKeyPem,
        )
    }
}
