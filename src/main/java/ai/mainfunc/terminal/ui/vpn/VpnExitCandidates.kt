/*
 * Turns DrabeRel VMs into VPN exit options, and keeps a stored selection visible as an unavailable
 * entry when no option carries its id.
 */
package ai.mainfunc.terminal.ui.vpn

import ai.mainfunc.terminal.data.draberel.DrabeRel
import ai.mainfunc.terminal.data.draberel.drabeRelNameFromHostId
import ai.mainfunc.terminal.data.draberel.isDrabeRelHostId

/**
 * Labels prefer a non-empty display name over the VM name and append any status other than
 * running, e.g. "web · VM (stopped)".
 */
fun drabeRelVpnExitOptions(vms: List<DrabeRel>, vmBadge: String): List<VpnExitOption> =
    vms.map { vm ->
        val statusSuffix = if (vm.status.isNotEmpty() && vm.status != "running") {
            " (${vm.status})"
        } else {
            ""
        }
        VpnExitOption(
            id = "cloud-vm-${vm.vmName}",
            label = "${vm.displayName?.takeIf { it.isNotEmpty() } ?: vm.vmName} \u00b7 $vmBadge$statusSuffix",
            isDrabeRel = true,
        )
    }

fun withSelectedExitFallback(
    options: List<VpnExitOption>,
    selectedId: String?,
    missingLabel: (String) -> String,
): List<VpnExitOption> {
    // The list is returned unchanged when nothing is selected or the selection is present.
    if (selectedId.isNullOrEmpty() || options.any { it.id == selectedId }) return options
    return options + VpnExitOption(
        id = selectedId,
        label = missingLabel(drabeRelNameFromHostId(selectedId) ?: selectedId),
        isDrabeRel = isDrabeRelHostId(selectedId),
        unavailable = true,
    )
}
