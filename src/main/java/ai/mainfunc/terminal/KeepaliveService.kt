/*
 * Keeps the process running as a foreground service while terminal sessions are open. `App` starts
 * it when the session count goes from zero to non-zero and stops it when the count returns to
 * zero. `onCreate` registers the notification channel, posts the ongoing notification, takes a
 * partial wake lock and launches three jobs on the service's own scope. `onDestroy` cancels those
 * jobs and the scope, then releases the lock.
 */
package ai.mainfunc.terminal

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import app.tasks.KeepaliveSessionJob
import app.tasks.KeepaliveStartJob
import app.tasks.WakeLockRefreshJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ai.mainfunc.terminal.i18n.LocaleManager as LocalizedContext

/**
 * Foreground service that holds a partial [PowerManager.WakeLock] and shows an
 * ongoing notification while it runs.
 */
class KeepaliveService : Service() {

    /**
     * This is `null` whenever the service holds no lock.
     */
    var wakeLock: PowerManager.WakeLock? = null
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    var monitorJob: Job? = null
    var heartbeatJob: Job? = null
    var sessionJob: Job? = null

    companion object {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Log.i("Terminal.Keepalive", "Service onCreate")
        // The channel must exist before `startForeground` posts a notification on it.
        createNotificationChannel()

        // A service started with `startForegroundService` must call `startForeground` promptly.
        // Count 0 selects the no-sessions title.
        startForeground(1001, buildNotification(0))
        acquireWakeLock()

        sessionJob?.cancel()
        sessionJob = scope.launch { WakeLockRefreshJob(this@KeepaliveService).run() }

        monitorJob = scope.launch { KeepaliveSessionJob(this@KeepaliveService).run() }

        heartbeatJob = scope.launch { KeepaliveStartJob(this@KeepaliveService).run() }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The service is not recreated after the system kills it; only `App` starts it again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        Log.i("Terminal.Keepalive", "Service onDestroy")
        monitorJob?.cancel()
        heartbeatJob?.cancel()
        sessionJob?.cancel()
        // Cancelling the scope also stops any other coroutine launched in it.
        scope.cancel()
        releaseWakeLock()
        super.onDestroy()
    }

    fun acquireWakeLock() {
        // This avoids replacing a lock that is still held with a new one.
        if (wakeLock?.isHeld == true) return
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "Terminal:keepalive"
        ).apply {
            // With reference counting off, one `release` frees the lock however many times it was
            // acquired.
            setReferenceCounted(false)
            // Safety timeout: 24 hours
            acquire(24 * 60 * 60 * 1000L)
        }
        Log.i("Terminal.Keepalive", "Wake lock acquired")
    }

    private fun releaseWakeLock() {
        wakeLock?.let { wl ->
            if (wl.isHeld) wl.release()
            wakeLock = null
            Log.i("Terminal.Keepalive", "Wake lock released")
        }
    }

    fun buildNotification(sessionCount: Int): Notification {
        val intent = Intent(this, MainActivity::class.java).apply {
            // Tapping the notification reuses the existing `MainActivity` through `onNewIntent`
            // rather than stacking a new one.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val localized = LocalizedContext.wrap(this)
        // For example, 0 gives the no-sessions title, 1 the single title, and 3 the multiple title
        // formatted with 3.
        val title = when {
            sessionCount == 0 -> localized.getString(R.string.notification_title_no_sessions)
            sessionCount == 1 -> localized.getString(R.string.notification_title_single)
            else -> localized.getString(R.string.notification_title_multiple, sessionCount)
        }

        // This channel id must match the one registered in `createNotificationChannel`.
        return NotificationCompat.Builder(this, "terminal_keepalive")
            .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle(title)
            .setContentText(localized.getString(R.string.notification_text))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * Re-creating an existing channel id on each `onCreate` updates its name and description but
     * keeps the user's importance choice.
     */
    fun createNotificationChannel() {
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val localized = LocalizedContext.wrap(this)
        val channel = NotificationChannel(
            "terminal_keepalive",
            localized.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = localized.getString(R.string.notification_channel_desc)
            setShowBadge(false)
        }
        nm.createNotificationChannel(channel)
    }
}
