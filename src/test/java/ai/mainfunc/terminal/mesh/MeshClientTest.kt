package ai.mainfunc.terminal.mesh

import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import ai.mainfunc.terminal.stubs.ApiServer
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The mesh node brought up through MeshClient on the engine stand-in, with a key the broker mints. */
@RunWith(RobolectricTestRunner::class)
class MeshClientTest {
    private lateinit var server: ApiServer
    private lateinit var session: ApiServer.Session

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = ApiServer().start()
        session = server.newSession(server.accountFor("mesh@example.com"))
    }

    @After
    fun tearDown() = server.close()

    /** POST /api/terminal/mesh/authkey as the signed-in account: (auth key, login server). */
    private fun mint(): Pair<String, String> {
        val conn = URL("${server.origin}/api/terminal/mesh/authkey").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Cookie", "session_id=${session.id}")
        conn.outputStream.use { it.write("""{"device_label":"Pixel","platform":"android-arm64","client_version":"1"}""".toByteArray()) }
        // The reply wraps its fields in a data object; getValue throws if auth_key or login_server
        // is missing.
        val data = Json.parseToJsonElement(conn.inputStream.use { String(it.readBytes()) }).jsonObject.getValue("data").jsonObject
        return data.getValue("auth_key").jsonPrimitive.content to data.getValue("login_server").jsonPrimitive.content
    }

    private fun newClient() = MeshClient(RuntimeEnvironment.getApplication())

    /**
     * Wipes files left under mesh/test by an earlier run, so each start begins with no saved node
     * state; the directory itself is not recreated here.
     */
    private fun stateDir() = File(RuntimeEnvironment.getApplication().filesDir, "mesh/test").apply { deleteRecursively() }

    @Test
    fun startLoginStatusBringsTheNodeUpWithItsTailnetIpAndSocksProxy() = runBlocking {
        val (key, loginServer) = mint()
        val client = newClient()
        client.start(stateDir())
        // Blocks up to five seconds for the SOCKS listener and returns its port, which the proxied
        // call below uses.
        val port = client.waitForSocks(5_000)
        client.login(key, loginServer, "pixel-test")

        val status = client.status()
        assertEquals("Running", status.state)
        assertTrue(status.tailnetIp!!.startsWith("100.64."))
        assertEquals(emptyList<String>(), status.health)

        // The SOCKS5 port relays: an HTTP call to the API stand-in through it gets the server's own answer.
        val viaSocks = URL("${server.origin}/api/terminal/mesh/status")
            .openConnection(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", port))) as HttpURLConnection
        // 401 is the server's own reply to a request without the session cookie, so getting it
        // shows the proxy reached the server.
        assertEquals(401, viaSocks.responseCode)
    }

    @Test
    fun aKeyTheBrokerNeverMintedLeavesTheNodeSignedOutAndTheDiagnosisSaysSo() = runBlocking {
        val (_, loginServer) = mint()
        val client = newClient()
        // Calling status before start fails with NotStarted rather than reporting a state.
        assertTrue(runCatching { client.status() }.exceptionOrNull() is MeshClientError.NotStarted)
        client.start(stateDir())
        // Only the login server is taken from the mint; the key is one the server never issued.
        client.login("meshkey-forged", loginServer, "pixel-test")

        val status = client.status()
        assertEquals("NeedsLogin", status.state)
        assertNull(status.tailnetIp)
        assertTrue(MeshHealthDiagnosis.diagnose(status.state, status.health)!!.contains("signed out"))
    }
}
