/*
 * Exercises SshClient against a LocalSshd server that is started fresh for each test.
 * KnownHostStore.factory points at a test SharedPreferences file, so the pinned host keys can be
 * read back directly. The tests cover a PTY shell that resizes and runs scripts, password and
 * passphrase-key logins, refusal of a changed host key until it is recorded again, reports of a
 * dropped link, and dialling through a SOCKS5 proxy. Every connection is built through creds, so
 * each one targets the same sshd host, port and user.
 */
package ai.mainfunc.terminal.ssh

import ai.mainfunc.terminal.testing.LocalSshd
import app.terminal.remote.HostKeyMismatchException
import java.io.InputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import net.schmizz.sshj.userauth.UserAuthException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SshClientTest {
    /**
     * Started in setUp and closed in tearDown. Later calls to restart, dropConnections and
     * startSocksProxy act on this same instance.
     */
    private lateinit var sshd: LocalSshd
    /**
     * A getter rather than a stored value, so each read asks the Robolectric application for the
     * named file. The test and the store made by the factory therefore see the same pins, which
     * are stored under "host:port" keys.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("known_hosts_test", 0)

    @Before
    fun setUp() {
        sshd = LocalSshd.start()
        // Must be set before any SshClient connects, because the client's host-key checks go
        // through whatever store this factory returns. Setting it here keeps pins in the test
        // preferences.
        KnownHostStore.factory = { KnownHostStore(prefs) }
    }

    @After
    fun tearDown() = sshd.close()

    /**
     * A null socks means a direct dial. Passing a SocksProxy routes the same target host and port
     * through the proxy's port.
     */
    private fun creds(auth: SshClient.Authentication, socks: SshClient.SocksProxy? = null) =
        SshClient.Credentials(sshd.host, sshd.port, sshd.user, auth, socks)

    // What the shell printed until [marker] showed up, or after 10 s without it.
    private fun InputStream.readUntil(marker: String): String {
        val seen = StringBuilder()
        val deadline = System.currentTimeMillis() + 10_000
        while (!seen.contains(marker) && System.currentTimeMillis() < deadline) {
            // Calls read only when available() reports data, so the loop never blocks and the
            // deadline still holds. Each byte becomes one Char, which matches the ASCII markers
            // used here.
            if (available() > 0) seen.append(read().toChar()) else Thread.sleep(20)
        }
        return seen.toString()
    }

    @Test
    fun keyLoginGivesPtyShellThatResizesAndRunsCommands() = runBlocking {
        // connect takes columns before rows (80, 24), while stty size prints rows first, hence
        // "SIZE:24 80".
        val shell = SshClient().connect(creds(SshClient.Authentication.PrivateKey(sshd.userKeyPem)), 80, 24)
        try {
            // The quotes keep the echoed command line from matching what the command prints.
            shell.write("echo \"SI\"\"ZE:\$(stty size)\"\n".toByteArray())
            assertTrue(shell.input.readUntil("SIZE:24 80").contains("SIZE:24 80"))
            // resize(100, 30) becomes 30 rows by 100 columns, so the second report reads "SIZE:30
            // 100".
            shell.resize(100, 30)
            shell.write("echo \"SI\"\"ZE:\$(stty size)\"\n".toByteArray())
            assertTrue(shell.input.readUntil("SIZE:30 100").contains("SIZE:30 100"))

            // Runs while the PTY shell is still open. The script's exit code 3 comes back as
            // exitStatus, and its printed text comes back in outputTail.
            val exec = shell.execScript("echo from-exec; exit 3")
            assertEquals(3, exec.exitStatus)
            assertTrue(exec.outputTail.contains("from-exec"))
            assertNotNull(shell.probeLatencyMs())
        } finally {
            shell.close()
        }
        // First use pinned the server's key under host:port.
        assertTrue(prefs.getString("127.0.0.1:${sshd.port}", null)!!.contains("SHA256:"))
    }

    @Test
    fun passwordAndPassphraseKeysLogIn() = runBlocking {
        // The remote shell expands $((6*7)), so "pw-42" in the output proves the command ran
        // rather than being echoed back.
        val byPassword = SshClient().execOnce(creds(SshClient.Authentication.Password(sshd.password)), "echo pw-\$((6*7))")
        assertEquals(0, byPassword.exitStatus)
        assertTrue(byPassword.outputTail.contains("pw-42"))
        // The server's own log confirms that the password method, not a key, let the user in.
        assertTrue(sshd.log().contains("Accepted password for ${sshd.user}"))

        val encrypted = sshd.newUserKey("pass phrase")
        // The second argument to PrivateKey is the passphrase that unlocks the encrypted key made
        // just above.
        val byKey = SshClient().execOnce(creds(SshClient.Authentication.PrivateKey(encrypted, "pass phrase")), "echo key-ok")
        assertTrue(byKey.outputTail.contains("key-ok"))

        val wrong = runCatching { SshClient().execOnce(creds(SshClient.Authentication.Password("wrong")), "true") }
        // A rejected password surfaces from execOnce as sshj's UserAuthException. runCatching
        // captures it so its type can be checked.
        assertTrue(wrong.exceptionOrNull() is UserAuthException)
    }

    @Test
    fun changedHostKeyIsRefusedUntilRepinned() = runBlocking {
        val auth = SshClient.Authentication.PrivateKey(sshd.userKeyPem)
        SshClient().connect(creds(auth), 80, 24).close()
        val pinned = prefs.getString("127.0.0.1:${sshd.port}", null)

        // The new host key is served on the same port, so the stored pin no longer matches.
        sshd.restart(newHostKey = true)
        val failure = runCatching { SshClient().connect(creds(auth), 80, 24) }.exceptionOrNull()
        assertTrue(failure is HostKeyMismatchException)
        // The refused connect leaves the earlier pin in place.
        assertEquals(pinned, prefs.getString("127.0.0.1:${sshd.port}", null))

        // The user accepts the new key: the store records it, and the next connect passes.
        val mismatch = failure as HostKeyMismatchException
        // The exception carries the store, host, port and offered key. Calling verifyAndRecord
        // with true stores that key, as the connect that follows, now succeeding, shows.
        mismatch.store.verifyAndRecord(mismatch.host, mismatch.port, mismatch.actualKey, true)
        SshClient().connect(creds(auth), 80, 24).close()
    }

    @Test
    fun droppedLinkIsReportedByDisconnectAndKeepaliveThenReconnects() = runBlocking {
        val auth = SshClient.Authentication.PrivateKey(sshd.userKeyPem)
        // Two latches keep the signals apart: disconnected is released by connect's callback, dead
        // by the KeepaliveMonitor.
        val disconnected = CountDownLatch(1)
        val dead = CountDownLatch(1)
        val shell = SshClient().connect(creds(auth), 80, 24) { disconnected.countDown() }
        val scope = CoroutineScope(Dispatchers.IO)
        // The monitor probes through shell.probeKeepalive and calls its last lambda once it treats
        // the link as dead.
        KeepaliveMonitor(KeepaliveMonitor.Config.from(1, 2)!!, scope, { shell.probeKeepalive() }, { dead.countDown() }).start()
        assertTrue(shell.probeKeepalive())

        sshd.dropConnections()
        assertTrue(disconnected.await(10, TimeUnit.SECONDS))
        assertTrue(dead.await(10, TimeUnit.SECONDS))
        // After the drop, a direct probe reports false as well.
        assertFalse(shell.probeKeepalive())
        // Cancelling the scope stops the monitor before the shell is closed under it.
        scope.cancel()
        shell.close()

        // A new client on the same server and pin connects normally after the drop.
        val again = SshClient().connect(creds(auth), 80, 24)
        assertTrue(again.probeKeepalive())
        again.close()
    }

    @Test
    fun dialsThroughSocks5Proxy() = runBlocking {
        val socksPort = sshd.startSocksProxy()
        val proxied = creds(SshClient.Authentication.PrivateKey(sshd.userKeyPem), SshClient.SocksProxy(socksPort))
        val result = SshClient().execOnce(proxied, "echo via-socks")
        assertTrue(result.outputTail.contains("via-socks"))
        // The proxy's own log is checked, so a dial that bypassed the proxy would fail here.
        assertTrue(sshd.socksLog.readText().contains("dynamic-tcpip"))
    }

    @Test
    fun socksDialPinsTheTargetKeyAndRefusesAChangedOne() = runBlocking {
        val auth = SshClient.Authentication.PrivateKey(sshd.userKeyPem)
        SshClient().execOnce(creds(auth, SshClient.SocksProxy(sshd.startSocksProxy())), "true")
        // Pinned under the target's host:port, as a direct dial pins it.
        assertTrue(prefs.getString("127.0.0.1:${sshd.port}", null)!!.contains("SHA256:"))

        sshd.restart(newHostKey = true)
        val proxied = creds(auth, SshClient.SocksProxy(sshd.startSocksProxy()))
        // Through the proxy, the key is checked against the target's pin, so the changed key is
        // refused as it would be on a direct dial.
        val failure = runCatching { SshClient().connect(proxied, 80, 24) }.exceptionOrNull()
        assertTrue(failure is HostKeyMismatchException)
    }
}
