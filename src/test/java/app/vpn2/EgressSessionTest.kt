/*
 * Checks EgressSession against a local SSH server: a SOCKS5 server turns each CONNECT into a
 * channel opened through the session to a loopback echo listener. setUp routes the dialer's
 * sockets through a protect hook that counts them and points known-host storage at test
 * preferences. The tests cover relaying and byte counts, failure while the transport reconnects
 * and recovery after it, closing the session during a reconnect dial, and the lasting
 * FailedHostKey state after the host key changes.
 */
package app.vpn2

import ai.mainfunc.terminal.ssh.KnownHostStore
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.testing.LocalSshd
import ai.mainfunc.terminal.vpn.ProtectedSocketFactory
import ai.mainfunc.terminal.vpn.Socks5Server
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EgressSessionTest {
    private lateinit var sshd: LocalSshd
    /**
     * Ephemeral loopback port with a backlog of 50; closing it in tearDown makes accept throw and
     * ends the accept loop.
     */
    private val echo = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    /**
     * SupervisorJob keeps one failed child from cancelling the others; tearDown cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val protectedSockets = AtomicInteger()
    private lateinit var egress: EgressSession
    private lateinit var socks: Socks5Server

    @Before
    fun setUp() {
        sshd = LocalSshd.start()
        // Host keys seen on the first connect go to these preferences, which the changed-key test
        // depends on.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("known_hosts_vpn_test", 0)
        KnownHostStore.factory = { KnownHostStore(prefs) }
        thread(isDaemon = true) {
            while (true) {
                val s = runCatching { echo.accept() }.getOrNull() ?: break
                // A one-byte buffer sends each byte back as soon as it arrives, so the client's
                // readLine gets its line without the echo waiting for more input.
                thread(isDaemon = true) { s.use { it.getInputStream().copyTo(it.getOutputStream(), 1) } }
            }
        }
        val creds = SshClient.Credentials(sshd.host, sshd.port, sshd.user, SshClient.Authentication.PrivateKey(sshd.userKeyPem))
        // Every socket the dialer creates passes through here; returning true lets it proceed, and
        // the count shows the dial used this path.
        val sockets = ProtectedSocketFactory { protectedSockets.incrementAndGet(); true }
        egress = EgressSession(creds, scope, SshDialer(creds, sshd.host, sockets))
        // Each SOCKS CONNECT is served by a channel the egress session opens.
        socks = Socks5Server(egress::openChannel)
    }

    @After
    fun tearDown() = runBlocking {
        socks.close()
        egress.close()
        scope.cancel()
        echo.close()
        sshd.close()
    }

    // One line through the SOCKS5 server to the echo listener, or the SOCKS failure.
    private fun echoThroughSocks(port: Int, line: String): String =
        Socket(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", port))).use { c ->
            c.soTimeout = 10_000
            // The JDK performs the SOCKS5 handshake inside connect, so a refused CONNECT surfaces
            // here as an IOException; the connect timeout and soTimeout bound both steps to 10 s.
            c.connect(InetSocketAddress("127.0.0.1", echo.localPort), 10_000)
            c.getOutputStream().write("$line\n".toByteArray())
            c.getInputStream().bufferedReader().readLine()
        }

    /**
     * Polls every 20 ms for up to 15 s and returns the last state either way, so the caller's
     * assertion reports what was actually seen.
     */
    private fun awaitState(done: (ConnectionEvent) -> Boolean): ConnectionEvent {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done(egress.state.value) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return egress.state.value
    }

    @Test
    fun socksConnectsRideSshDirectTcpipChannelsAndComeBackAfterTheTransportDies() = runBlocking {
        egress.connect()
        assertEquals(ConnectedMarker, egress.state.value)
        assertTrue(protectedSockets.get() >= 1)
        val port = socks.start()
        assertEquals("ping", echoThroughSocks(port, "ping"))
        // The relay counts bytes after each write, so the reply may arrive a moment before its count.
        val counted = System.currentTimeMillis() + 5_000
        // "ping\n" is 5 bytes each way; the loop waits up to 5 s for the down count to catch up.
        while (socks.bytesDown.get() < 5 && System.currentTimeMillis() < counted) Thread.sleep(10)
        assertTrue(socks.bytesUp.get() >= 5 && socks.bytesDown.get() >= 5)

        // Drops the SSH transport under the live session to start a reconnect.
        sshd.dropConnections()
        assertTrue(awaitState { it is Reconnecting } is Reconnecting)
        try {
            // An IOException is expected and swallowed by the catch; reaching fail means the
            // CONNECT went through.
            echoThroughSocks(port, "lost")
            fail("a CONNECT while reconnecting must fail")
        } catch (expected: IOException) {
        }
        // The same SOCKS port serves again once the session reconnects, with no restart of the
        // SOCKS server.
        assertEquals(ConnectedMarker, awaitState { it == ConnectedMarker })
        assertEquals("again", echoThroughSocks(port, "again"))
    }

    @Test
    fun closeDuringAReconnectDialDisconnectsTheNewTransport() = runBlocking {
        val creds = SshClient.Credentials(sshd.host, sshd.port, sshd.user, SshClient.Authentication.PrivateKey(sshd.userKeyPem))
        val made = mutableListOf<Socket>()
        val dialing = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The reconnect's socket (the second) is held in protect until the session is closed.
        val sockets = ProtectedSocketFactory { s ->
            if (synchronized(made) { made += s; made.size } == 2) { dialing.countDown(); release.await() }
            true
        }
        // Replaces the session built in setUp, so tearDown closes this one.
        egress = EgressSession(creds, scope, SshDialer(creds, sshd.host, sockets))
        egress.connect()
        sshd.dropConnections()
        // The first socket is the initial dial; a count of two means the reconnect is now held
        // inside protect.
        assertTrue(dialing.await(15, TimeUnit.SECONDS))
        // Closing while the reconnect dial is held, then releasing it, checks that the late
        // transport is discarded.
        egress.close()
        release.countDown()
        val deadline = System.currentTimeMillis() + 10_000
        // The reconnect's socket must become closed within 10 s.
        while (!made[1].isClosed && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(made[1].isClosed)
    }

    @Test
    fun aChangedHostKeyStopsTheReconnectsWithFailedHostKey() = runBlocking {
        egress.connect()
        // The server comes back with a different host key, so the stored key no longer matches.
        sshd.restart(newHostKey = true)
        val failed = awaitState { it is FailedHostKey }
        assertTrue(failed is FailedHostKey)
        assertNotNull((failed as FailedHostKey).hostKey)
        // No further attempts once the key is known to have changed.
        Thread.sleep(2_500)
        // The state is still the same FailedHostKey after 2.5 s, so no new attempt replaced it.
        assertEquals(failed, egress.state.value)
    }
}
