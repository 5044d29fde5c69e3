package ai.mainfunc.terminal.ssh

import ai.mainfunc.terminal.testing.LocalSshd
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PortForwardManagerTest {
    private lateinit var sshd: LocalSshd

    @Before
    fun setUp() {
        sshd = LocalSshd.start()
        KnownHostStore.factory = { KnownHostStore(RuntimeEnvironment.getApplication().getSharedPreferences("known_hosts_test", 0)) }
    }

    @After
    fun tearDown() = sshd.close()

    // The first line a peer sends on 127.0.0.1:[port] (an SSH server sends its version banner).
    private fun bannerAt(port: Int): String = Socket().use {
        it.connect(InetSocketAddress("127.0.0.1", port), 5_000)
        it.soTimeout = 5_000
        it.getInputStream().bufferedReader().readLine()
    }

    @Test
    fun localForwardIsListedCarriesTrafficAndCloses() = runBlocking {
        val creds = SshClient.Credentials(sshd.host, sshd.port, sshd.user, SshClient.Authentication.PrivateKey(sshd.userKeyPem))
        val shell = SshClient().connect(creds, 80, 24)
        val manager = PortForwardManager { id -> if (id == 7L) shell else null }

        assertEquals("session_not_connected", manager.start(8, 0, "localhost", 22).exceptionOrNull()?.message)

        // Through the forward, the remote side's 127.0.0.1:<sshd port> answers with the SSH banner.
        val forward = manager.start(7, 0, "127.0.0.1", sshd.port).getOrThrow()
        assertEquals(listOf(forward), manager.forwards.value)
        assertEquals(PortForward.Status.Active, forward.status)
        assertTrue(bannerAt(forward.localPort).startsWith("SSH-2.0-OpenSSH"))

        manager.stop(forward.id)
        assertEquals(emptyList<PortForward>(), manager.forwards.value)
        // The JDK closes a listening socket only once its blocked accept() has let go of it.
        val deadline = System.currentTimeMillis() + 5_000
        var refused = false
        while (!refused && System.currentTimeMillis() < deadline) {
            refused = runCatching { bannerAt(forward.localPort) }.exceptionOrNull() is ConnectException
            if (!refused) Thread.sleep(50)
        }
        assertTrue(refused)

        manager.start(7, 0, "127.0.0.1", sshd.port).getOrThrow()
        manager.stopForSession(7)
        assertEquals(emptyList<PortForward>(), manager.forwards.value)
        shell.close()
    }

    @Test
    fun startCancelledAfterTheBindFreesThePort() = runBlocking {
        val creds = SshClient.Credentials(sshd.host, sshd.port, sshd.user, SshClient.Authentication.PrivateKey(sshd.userKeyPem))
        val shell = SshClient().connect(creds, 80, 24)
        val caller = Executors.newSingleThreadExecutor()
        var port: Int
        var manager: PortForwardManager
        var started: Result<PortForward>?
        var tries = 0
        do {
            port = ServerSocket(0).use { it.localPort }
            // The caller's job exists before start runs, so the cancel below never races its creation.
            val starting = Job()
            // Queued on the caller's thread just before the bind: it holds that thread until the bind is
            // done, then cancels, so start resumes cancelled with the socket already bound.
            manager = PortForwardManager { caller.execute { Thread.sleep(500); starting.cancel() }; shell }
            started = null
            launch(caller.asCoroutineDispatcher() + starting) { started = manager.start(7, port, "127.0.0.1", sshd.port) }.join()
            // A bind that ends before start has suspended lets start return before the cancel; that try is undone and made again.
            started?.getOrNull()?.let { manager.stop(it.id) }
        } while (started != null && ++tries < 10)
        caller.shutdown()
        assertNull("start was never cancelled after its bind", started)
        assertEquals(emptyList<PortForward>(), manager.forwards.value)
        ServerSocket().use { it.reuseAddress = true; it.bind(InetSocketAddress("127.0.0.1", port)) }
        shell.close()
    }
}
