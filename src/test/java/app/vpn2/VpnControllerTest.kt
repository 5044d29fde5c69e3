/*
 * Tests VpnController together with the Android service and UI around it. The first test feeds a
 * controller from a SyncRepository that never reaches a server and checks that deleting the exit
 * host stops a pending start. The second drives TerminalVpnService by hand through Robolectric to
 * check the foreground notification, a failed start and the stop intent. The last goes from the
 * app's screens through the VPN consent to a running service, sends a line over TCP through the
 * SOCKS relay and a local SSH server to an echo listener, and then disconnects from the
 * notification.
 */
package app.vpn2

import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.MainActivity
import ai.mainfunc.terminal.R
import ai.mainfunc.terminal.UiDump
import ai.mainfunc.terminal.data.sync.PendingPush
import ai.mainfunc.terminal.data.sync.PendingPushStore
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.SyncTransport
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.SyncAction
import ai.mainfunc.terminal.data.sync.dto.SyncResponse
import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest
import ai.mainfunc.terminal.data.sync.dto.VaultResetResponse
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.testing.LocalSshd
import ai.mainfunc.terminal.vpn.TerminalVpnService
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class VpnControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The first test's controller runs its work in this scope; tearDown cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Sync without an account: host changes stay local, so nothing is ever sent. */
    private object NoServer : SyncTransport {
        override suspend fun execute(actions: List<SyncAction>, vaultId: String?): List<SyncResponse> = throw IOException("no server")
        override suspend fun pull(): SyncResponse = throw IOException("no server")
        override suspend fun vaultReset(request: VaultResetRequest): VaultResetResponse = throw IOException("no server")
    }

    /**
     * Pending pushes are neither kept nor loaded, so host edits leave no queue behind.
     */
    private object NoQueue : PendingPushStore {
        override fun load() = emptyList<PendingPush>()
        override fun save(pending: List<PendingPush>) {}
        override fun clear() {}
    }

    @After
    fun tearDown() = scope.cancel()

    private fun host(id: String) = CloudHost(id, id, "127.0.0.1", 22, null, null, emptyList<String>(), null, null, null, null, null, null, 1L, null)

    private fun request(hostId: String, port: Int = 22) = VpnStartRequest(
        SshClient.Credentials("127.0.0.1", port, "user", SshClient.Authentication.Password("pw")),
        hostId, "Exit", "virtual", "8.8.8.8", 2000, VpnSettings("all", emptySet()), null,
    )

    /**
     * Runs the main looper each pass so work posted to it proceeds, polls every 20 ms for up to 10
     * s, and returns the last state even on timeout.
     */
    private fun await(controller: VpnController, done: (VpnStatus) -> Boolean): VpnStatus {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(controller.publicState.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return controller.publicState.value
    }

    @Test
    fun removingTheExitHostFromTheSyncedHostsStopsTheVpn() {
        val sync = SyncRepository(NoServer, null, NoQueue)
        sync.upsertHost(host("exit"))
        val controller = VpnController(app, sync, scope)
        // The state turns STARTING at once, and the service start is requested through the app
        // context.
        controller.requestStart(request("exit"))
        assertEquals(EgressState.STARTING, controller.publicState.value.state)
        val started = shadowOf(app).nextStartedService
        assertEquals(TerminalVpnService.ACTIONSTART, started.action)
        assertEquals(TerminalVpnService::class.java.name, started.component!!.className)

        sync.upsertHost(host("other"))
        // Gives the controller 300 ms to react to the other host's arrival; the start must still
        // be pending.
        Thread.sleep(300)
        assertEquals(EgressState.STARTING, controller.publicState.value.state)
        sync.deleteHost("exit")
        // Deleting the exit host ends the start with ERROR and ExitHostRemoved and clears the
        // pending request.
        val stopped = await(controller) { it.state == EgressState.ERROR }
        assertEquals(ExitHostRemoved, stopped.lastError)
        assertNull(controller.startRequest)
    }

    @Test
    fun theServiceStartsThePendingRequestInTheForegroundAndStopsOnItsDisconnectIntent() {
        // The app's own controller, reached through tabRepository, is the one whose pending
        // request the service starts.
        val controller = (app as App).tabRepository
        // Nothing listens on this port, so the start fails at the exit host, before any TUN device.
        val closedPort = ServerSocket(0).use { it.localPort }
        controller.requestStart(request("exit", closedPort))
        // Robolectric does not run services by itself, so create and startCommand deliver
        // ACTIONSTART by hand.
        val service = Robolectric.buildService(TerminalVpnService::class.java, Intent(TerminalVpnService.ACTIONSTART))
            .create().startCommand(0, 1).get()

        val notification = shadowOf(service).lastForegroundNotification
        // The service must be in the foreground under id 1002 on channel terminal_vpn, and that
        // channel must be registered with the NotificationManager.
        assertEquals(1002, shadowOf(service).lastForegroundNotificationId)
        assertEquals("terminal_vpn", notification.channelId)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(manager.getNotificationChannel("terminal_vpn") != null)
        // The notification's single action wraps an ACTION_STOP intent.
        val disconnect = shadowOf(notification.actions.single().actionIntent).savedIntent
        assertEquals(TerminalVpnService.ACTION_STOP, disconnect.action)

        val failed = await(controller) { it.lastError != null }
        // A start that fails at the closed port ends STOPPED with StartFailed, and the service
        // stops itself.
        assertEquals(EgressState.STOPPED, failed.state)
        assertTrue(failed.lastError is StartFailed)
        assertTrue(shadowOf(service).isStoppedBySelf)

        // The Disconnect intent drops a start that is still waiting for the service.
        controller.requestStart(request("exit", closedPort))
        // A new service instance receives ACTION_STOP while the second request is still waiting.
        Robolectric.buildService(TerminalVpnService::class.java, Intent(TerminalVpnService.ACTION_STOP)).create().startCommand(0, 2)
        assertEquals(EgressState.STOPPED, await(controller) { it.state == EgressState.STOPPED }.state)
        // The stop clears the pending request as well as setting the state.
        assertNull(controller.startRequest)
    }

    @Test
    fun startVpnFromTheSettingsSheetRelaysThroughTheExitHostUntilTheNotificationDisconnects() {
        val sshd = LocalSshd.start()
        val echo = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        // Serves one connection and echoes it back until the client closes.
        thread(isDaemon = true) { runCatching { echo.accept() }.getOrNull()?.use { it.getInputStream().copyTo(it.getOutputStream()) } }
        // Sets values under VpnController2's address and DNS setting keys; the finally block
        // clears them.
        System.setProperty(VpnController2.ADDRESS_SETTING, "10.77.0.2")
        System.setProperty(VpnController2.DNS_SETTING, "10.77.0.1")
        val app = app as App
        // Marks the intro as seen, so the first screen offers the local-only login tapped next.
        app.uiPreferences.setHasSeenGensparkIntro(true)
        // The exit host carries the local server's user and private key in a JSON field, and "exit
        // box" is the name tapped later.
        app.cloudSync.upsertHost(CloudHost(
            "exit", "exit box", sshd.host, sshd.port, null, null, emptyList<String>(), null, null, null, null, null,
            buildJsonObject { put("username", sshd.user); put("private_key", sshd.userKeyPem) }, 1L, null,
        ))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Roots of the activity window and every showing dialog, reversed so dialog roots are
        // searched before the activity's.
        fun roots() = (listOf(activity.window) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!! })
            .flatMap { UiDump.composeRoots(it.decorView) }.reversed()
        fun texts() = roots().flatMap { UiDump.texts(it.semanticsOwner.unmergedRootSemanticsNode) }
        // Publishes snapshot writes made off the main thread, then runs the main looper for 100 ms
        // so the UI catches up.
        fun idle() {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Polls up to 20 s; on timeout the failure message lists every text on screen.
        fun <T : Any> waitFor(what: String, found: () -> T?): T {
            val deadline = System.currentTimeMillis() + 20_000
            while (true) {
                found()?.let { return it }
                check(System.currentTimeMillis() < deadline) { "no \"$what\" in ${texts()}" }
                idle()
                Thread.sleep(20)
            }
        }
        // As a person would: an enabled control, so that a choice made just before has reached the screen.
        fun tap(label: String) {
            // Depth-first: a node matches if it has an OnClick action, is not disabled and has the
            // label among its texts or content descriptions; otherwise its children are searched
            // in order.
            fun find(n: SemanticsNode): SemanticsNode? = n.takeIf {
                it.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in it.config &&
                    label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            } ?: n.children.firstNotNullOfOrNull(::find)
            // Invokes the click action directly, then idles so its effects reach the screen.
            waitFor(label) { roots().firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode) } }.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
        try {
            tap(app.getString(R.string.login_continue_local_only))
            tap(app.getString(R.string.host_list_settings_description))
            tap("exit box")
            tap(app.getString(R.string.vpn_start))
            // The system's consent, then the system starts the service the app asked for.
            val consent = waitFor("the VPN consent") {
                // Drains the activities started for a result until one matches the intent
                // VpnService.prepare returns; generateSequence stops at the first null, and
                // waitFor then polls again.
                generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.filterEquals(VpnService.prepare(app)) }
            }
            // Grants consent as the system dialog would, with RESULT_OK.
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
            // Drains the started services until the ACTIONSTART intent; the service is then built
            // with that exact intent.
            val started = waitFor("the service start") { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == TerminalVpnService.ACTIONSTART } }
            val service = Robolectric.buildService(TerminalVpnService::class.java, started).create().startCommand(0, 1).get()
            val running = app.getString(R.string.vpn_state_running_exit, "exit box")
            // Waits until the screen shows the running label with the exit host's name.
            waitFor(running) { running.takeIf { it in texts() } }

            // A TCP connection through the app's SOCKS5 relay reaches the echo server by the SSH exit.
            val socksPort = ShadowLog.getLogsForTag("Terminal.Vpn").last { "socks_port:" in it.msg }.msg.substringAfter("socks_port:").toInt()
            Socket(Proxy(Proxy.Type.SOCKS, InetSocketAddress(InetAddress.getLoopbackAddress(), socksPort))).use {
                it.connect(InetSocketAddress(InetAddress.getLoopbackAddress(), echo.localPort), 10_000)
                it.getOutputStream().write("through the exit\n".toByteArray())
                // The echoed line shows the data went through the relay and the SSH exit and back.
                assertEquals("through the exit", it.getInputStream().bufferedReader().readLine())
            }

            // Sends the notification's Disconnect action; the resulting service intent is passed
            // to onStartCommand by hand and must be ACTION_STOP.
            shadowOf(service).lastForegroundNotification.actions.single().actionIntent.send()
            service.onStartCommand(shadowOf(app).nextStartedService.also { assertEquals(TerminalVpnService.ACTION_STOP, it.action) }, 0, 2)
            // The stop is complete once the running label is gone and the off label is shown.
            waitFor("the stop") { app.getString(R.string.vpn_state_off).takeIf { running !in texts() && it in texts() } }
            assertEquals(EgressState.STOPPED, app.tabRepository.publicState.value.state)
            assertTrue(shadowOf(service).isStoppedBySelf)
        } finally {
            echo.close()
            sshd.close()
            System.clearProperty(VpnController2.ADDRESS_SETTING)
            System.clearProperty(VpnController2.DNS_SETTING)
        }
    }
}
