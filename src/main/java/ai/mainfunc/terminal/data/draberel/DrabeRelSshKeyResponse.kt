/*
 * Serializable response with an SSH private key, username and public IP, plus optional status and
 * message.
 */
package ai.mainfunc.terminal.data.draberel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent fields decode to null or empty strings instead of failing.
 */
@Serializable
internal data class DrabeRelSshKeyResponse(
    val status: String? = null,
    val message: String? = null,
    @SerialName("ssh_private_key")
    val sshPrivateKey: String = "",
    @SerialName("ssh_username")
    val sshUsername: String = "",
    @SerialName("public_ip")
    val publicIp: String = "",
)
