package ai.mainfunc.terminal.vpn

import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.MainActivity
import ai.mainfunc.terminal.R
import ai.mainfunc.terminal.i18n.LocaleManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.vpn2.ClearStateCoroutine
import app.vpn2.EgressState
import app.vpn2.FailedHostKey
import app.vpn2.Reconnecting
import app.vpn2.ServiceStartCoroutine
import app.vpn2.ServiceTeardown
import app.vpn2.StopServiceCoroutine
import app.vpn2.VpnController2
import app.vpn2.VpnStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Foreground VPN service driven by the START and STOP actions; its VPN state lives in the app's
 * tabRepository rather than here.
 */
class TerminalVpnService : VpnService() {

    companion object {
        const val ACTIONSTART = "ai.mainfunc.terminal.vpn.START"
        const val ACTION_STOP = "ai.mainfunc.terminal.vpn.STOP"
        private const val NOTIFICATION_ID = 1002
        private const val TAG = "Terminal.Vpn"

        /** Starts the service in the foreground with the START action (VpnController's start). */
        fun start(context: Context) {
            ContextCompat.startForegroundService(context, Intent(context, TerminalVpnService::class.java).setAction(ACTIONSTART))
        }
    }

    /** Foreground notification for the specified VPN status. */
    internal fun buildNotification(vpnStatus: VpnStatus): Notification {
        val local = LocaleManager.wrap(this)
        // PendingIntent to open the appropriate Activity when tapping the notification.
        val contentIntent = Intent(this, MainActivity::class.java).apply {
            // Brings an existing MainActivity to the front instead of stacking a new copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // FLAG_IMMUTABLE is needed on Android 12 and later; FLAG_UPDATE_CURRENT reuses a matching
        // PendingIntent and refreshes its extras.
        val contentPending = PendingIntent.getActivity(
            this,
            0,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // PendingIntent to launch service and disconnect VPN.
        val disconnectIntent = Intent(this, TerminalVpnService::class.java).apply { action = ACTION_STOP }
        val disconnectPending = PendingIntent.getService(
            this,
            1,
            disconnectIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        /* title */
        val title = when (vpnStatus.egress) {
            is FailedHostKey,
            is Reconnecting -> local.getString(R.string.vpn_notification_connecting)
            else -> when (vpnStatus.state) {
                // A missing exit host label is passed as an empty string, not "null".
                EgressState.RUNNING -> local.getString(R.string.vpn_notification_active_open_terminal, vpnStatus.exitHostLabel ?: "")
                else -> local.getString(R.string.vpn_notification_ready)
            }
        }
        /* disconnect button message */
        val disconnectButton = local.getString(R.string.vpn_notification_disconnect)
        /* desc */
        val desc = local.getString(R.string.vpn_notification_open_terminal_tools)
        // Construct notification.
        return NotificationCompat.Builder(this, "terminal_vpn")
            .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle(title)
            .setContentText(desc)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // Tapping opens the app; the action button disconnects.
            .setContentIntent(contentPending)
            .addAction(0, disconnectButton, disconnectPending)
            .build()
    }

    internal fun createNotificationChannel() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val local = LocaleManager.wrap(this)
        // The id must match the one given to NotificationCompat.Builder. Creating an existing
        // channel again only updates its name and description, so doing it on every start is
        // harmless.
        val channel = NotificationChannel(
            "terminal_vpn",
            local.getString(R.string.vpn_notification_channel),
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            description = local.getString(R.string.vpn_notification_channel_description)
            setShowBadge(false)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /** Coroutine scope when the Service is alive. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Handed to the repository so it can control this service. */
    internal val serviceController = VpnController2(this)

    /** Job started in [onCreate]. */
    private var updateJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "VPN service onCreate")
        updateJob = scope.launch { ServiceStartCoroutine(this@TerminalVpnService) }
    }

    override fun onDestroy() {
        Log.i(TAG, "VPN service onDestroy")
        // Cancelling the scope also cancels updateJob.
        updateJob?.cancel()
        // Cancel the coroutine scope.
        scope.cancel()
        // Teardown runs in the repository's scope because this service's scope was just
        // cancelled.
        val repo = (application as App).tabRepository
        // Captured now, so the teardown receives the generation current at destroy time, not
        // whatever it is when the coroutine runs.
        val generation = repo.generationCounter.get()
        repo.scope.launch { ServiceTeardown(repo, generation).run() }
        super.onDestroy()
    }

    override fun onRevoke() {
        // The system has revoked VPN permission.
        Log.w(TAG, "VPN service onRevoke")
        val repo = (application as App).tabRepository
        Log.w(TAG, "VPN revoked by the system")
        // Captured before launch for the same reason as in onDestroy.
        val generation = repo.generationCounter.get()
        repo.scope.launch { ClearStateCoroutine(repo, generation)(this) }
    }

    /**
     * Every path returns START_NOT_STICKY, so the system does not restart the service, and a null
     * intent falls through to the warning.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_STOP -> {
                // The user has requested to stop the VPN.
                (application as App).tabRepository.requestStop()
                // START_NOT_STICKY to prevent the system from restarting the service.
                return START_NOT_STICKY
            }
            ACTIONSTART -> {
                // Setup notification channel.
                createNotificationChannel()
                val repo = (application as App).tabRepository
                // Start the service in the foreground by creating and launching a notification.
                startForeground(NOTIFICATION_ID, buildNotification(repo.publicState.value))
                // Launched in the repository's scope so it outlives this service's own scope.
                repo.scope.launch { StopServiceCoroutine(repo, serviceController)(this) }
                // START_NOT_STICKY to prevent the system from restarting the service.
                return START_NOT_STICKY
            }
            else -> Log.w(TAG, "VPN service started without action")
        }
        return START_NOT_STICKY
    }
}
