@file:JvmName("DrabeRelApiKt")

package ai.mainfunc.terminal.data.draberel

/**
 * Used for every cloud VM dial and every synthetic host entry.
 */
const val CLOUD_VM_SSH_PORT = 22

/** Maps /api/openclaw/vm/ssh_key to the dial endpoint; throws when key material is missing. */
internal fun DrabeRelSshKeyResponse.toEndpoint(): DrabeRelSshEndpoint {
    // Checks run in order, so a failed status is reported before any missing field.
    if (status != "success") {
        throw DrabeRelApiException("SSH key fetch failed: ${message ?: "unknown error"}")
    }
    if (publicIp.isBlank()) {
        throw DrabeRelApiException("SSH key fetch returned no public_ip")
    }
    if (sshPrivateKey.isBlank()) {
        throw DrabeRelApiException("SSH key fetch returned no ssh_private_key")
    }
    // Falls back to the "work" account when no username is returned.
    val sshUser = sshUsername.ifBlank { "work" }
    return DrabeRelSshEndpoint(publicIp, sshUser, sshPrivateKey)
}
