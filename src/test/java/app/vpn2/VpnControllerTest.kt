package app.vpn2

import ai.mainfunc.terminal.App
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
import ai.mainfunc.terminal.vpn.TerminalVpnService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import java.io.IOException
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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

@RunWith(RobolectricTestRunner::class)
class VpnControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Sync without an account: host changes stay local, so nothing is ever sent. */
    private object NoServer : SyncTransport {
        override suspend fun execute(actions: List<SyncAction>, vaultId: String?): List<SyncResponse> = throw IOException("no server")
        override suspend fun pull(): SyncResponse = throw IOException("no server")
        override suspend fun vaultReset(request: VaultResetRequest): VaultResetResponse = throw IOException("no server")
    }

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
        controller.requestStart(request("exit"))
        assertEquals(EgressState.STARTING, controller.publicState.value.state)
        val started = shadowOf(app).nextStartedService
        assertEquals(TerminalVpnService.ACTIONSTART, started.action)
        assertEquals(TerminalVpnService::class.java.name, started.component!!.className)

        sync.upsertHost(host("other"))
        Thread.sleep(300)
        assertEquals(EgressState.STARTING, controller.publicState.value.state)
        sync.deleteHost("exit")
        val stopped = await(controller) { it.state == EgressState.ERROR }
        assertEquals(ExitHostRemoved, stopped.lastError)
        assertNull(controller.startRequest)
    }

    @Test
    fun theServiceStartsThePendingRequestInTheForegroundAndStopsOnItsDisconnectIntent() {
        val controller = (app as App).tabRepository
        // Nothing listens on this port, so the start fails at the exit host, before any TUN device.
        val closedPort = ServerSocket(0).use { it.localPort }
        controller.requestStart(request("exit", closedPort))
        val service = Robolectric.buildService(TerminalVpnService::class.java, Intent(TerminalVpnService.ACTIONSTART))
            .create().startCommand(0, 1).get()

        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(1002, shadowOf(service).lastForegroundNotificationId)
        assertEquals("terminal_vpn", notification.channelId)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(manager.getNotificationChannel("terminal_vpn") != null)
        val disconnect = shadowOf(notification.actions.single().actionIntent).savedIntent
        assertEquals(TerminalVpnService.ACTION_STOP, disconnect.action)

        val failed = await(controller) { it.lastError != null }
        assertEquals(EgressState.STOPPED, failed.state)
        assertTrue(failed.lastError is StartFailed)
        assertTrue(shadowOf(service).isStoppedBySelf)

        // The Disconnect intent drops a start that is still waiting for the service.
        controller.requestStart(request("exit", closedPort))
        Robolectric.buildService(TerminalVpnService::class.java, Intent(TerminalVpnService.ACTION_STOP)).create().startCommand(0, 2)
        assertEquals(EgressState.STOPPED, await(controller) { it.state == EgressState.STOPPED }.state)
        assertNull(controller.startRequest)
    }
}
