/*
 * Serializable request body carrying a VM name, written under the key vm_name.
 */
package ai.mainfunc.terminal.data.draberel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DrabeRelSshKeyRequest(
    @SerialName("vm_name")
    val vmName: String,
)
