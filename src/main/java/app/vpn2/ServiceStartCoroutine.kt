package app.vpn2

import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.vpn.TerminalVpnService
import kotlin.jvm.internal.Ref

internal suspend fun ServiceStartCoroutine(service: TerminalVpnService) {
    val app = service.application as App
    val updates = app.hostRegistry.updates
    // This counter is shared with the kind-1 collector. It starts at zero, so the first update
    // only bumps it.
    val skipped = Ref.IntRef()
    // The first emission is skipped; later ones push the current VPN state to the service.
    updates.collect(ServiceStateCollector(skipped, 1, ServiceStateCollector(service, 0, app)))
}
