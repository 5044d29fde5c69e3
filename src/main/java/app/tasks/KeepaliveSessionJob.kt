package app.tasks

import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.KeepaliveService
import android.app.NotificationManager
import android.content.Context

/**
 * Keeps the keepalive notification's session count current: every change of the app's open
 * sessions re-posts notification 1001 with the new count.
 */
class KeepaliveSessionJob(private val service: KeepaliveService) {
    suspend fun run() {
        val app = service.application as App
        val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        app.tabs.sessions.collect { sessions ->
            // Reusing id 1001 updates the foreground notification instead of adding another.
            notificationManager.notify(1001, service.buildNotification(sessions.size))
        }
    }
}
