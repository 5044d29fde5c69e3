@file:JvmName("DrabeRelHostIdKt")

package ai.mainfunc.terminal.data.draberel

import ai.mainfunc.terminal.data.sync.dto.CloudHost

/** hostId namespace: "cloud-vm-<vm_name>". */
const val CLOUD_VM_HOST_ID_PREFIX = "cloud-vm-"

const val CLOUD_VM_STATUS_RUNNING = "running"

/**
 * This only checks the prefix, so a bare "cloud-vm-" also matches; drabeRelNameFromHostId rejects
 * it.
 */
fun isDrabeRelHostId(hostId: String): Boolean =
    hostId.startsWith(CLOUD_VM_HOST_ID_PREFIX)

/** Null when the host id isn't a cloud-vm id or carries no vm_name. */
fun drabeRelNameFromHostId(hostId: String): String? {
    if (!isDrabeRelHostId(hostId)) return null
    val name = hostId.removePrefix(CLOUD_VM_HOST_ID_PREFIX)
    // A bare "cloud-vm-" id yields null, not an empty name.
    return name.ifEmpty { null }
}

/** display_name when present, else the vm_name; null for non cloud-vm ids. */
fun drabeRelLabel(hostId: String, vms: List<DrabeRel>): String? {
    val vmName = drabeRelNameFromHostId(hostId) ?: return null
    // A missing VM or blank display_name falls back to vm_name, e.g. "cloud-vm-a" labels as "a".
    return vms.firstOrNull { it.vmName == vmName }?.displayName?.takeIf { it.isNotBlank() } ?: vmName
}

/** API status verbatim; null when unknown or blank. */
fun drabeRelStatus(hostId: String, vms: List<DrabeRel>): String? {
    val vmName = drabeRelNameFromHostId(hostId) ?: return null
    return vms.firstOrNull { it.vmName == vmName }?.status?.takeIf { it.isNotBlank() }
}

/**
 * Synthetic host entry for a cloud-vm host id, labelled by [drabeRelLabel].
 */
fun syntheticDrabeRelHost(hostId: String, vms: List<DrabeRel>): CloudHost =
    CloudHost(hostId, drabeRelLabel(hostId, vms) ?: hostId, "", CLOUD_VM_SSH_PORT, emptyList<String>(), null, null, null, null, 0L, 0)
