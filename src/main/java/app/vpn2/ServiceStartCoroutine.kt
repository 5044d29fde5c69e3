package app.vpn2

import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.vpn.TerminalVpnService
import kotlinx.coroutines.flow.drop

internal suspend fun ServiceStartCoroutine(service: TerminalVpnService) {
    val app = service.application as App
    val updates = app.userSettings.languageFlow
    // The first emission is the language already in use, so it is skipped; later ones re-create
    // the channel and push the current VPN state to the service, in the new language.
    updates.drop(1).collect {
        service.createNotificationChannel()
        service.serviceController.showStatusNotification(app.tabRepository.publicState.value)
    }
}
