/*
 * Checks the cloud-VM repository end to end against an in-process API server and a local sshd. The
 * test account's VMs are refreshed into the list flow and shown as synthetic hosts. Resolving a
 * host yields SSH credentials and registers this device's key. Signing out clears the list. setUp
 * must run before repository(): it points ApiClient at the server through a system property and
 * installs the known-host factory. tearDown clears that property so later tests do not call a
 * closed server.
 */
package app.draberel

import ai.mainfunc.terminal.data.draberel.DrabeRelApiException
import ai.mainfunc.terminal.data.draberel.DrabeRelClient
import ai.mainfunc.terminal.data.draberel.drabeRelStatus
import ai.mainfunc.terminal.data.draberel.syntheticDrabeRelHost
import ai.mainfunc.terminal.ssh.KnownHostStore
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.CloudVm
import ai.mainfunc.terminal.stubs.cloudVmsOf
import ai.mainfunc.terminal.testing.LocalSshd
import app.session.ApiClient
import app.session.VaultSessionStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Cloud VMs: the list, their synthetic hosts, and connecting with this device's registered key. */
@RunWith(RobolectricTestRunner::class)
class DrabeRelRepositoryTest {
    private lateinit var server: ApiServer
    private lateinit var sshd: LocalSshd
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = ApiServer().start()
        sshd = LocalSshd.start()
        System.setProperty(ApiClient.API_ORIGIN_SETTING, server.origin)
        // Host keys seen during the SSH login are kept in their own preferences file for this
        // test.
        KnownHostStore.factory = { KnownHostStore(context.getSharedPreferences("vm_known_hosts", 0)) }
    }

    @After
    fun tearDown() {
        System.clearProperty(ApiClient.API_ORIGIN_SETTING)
        sshd.close()
        server.close()
    }

    /**
     * Builds a repository signed in as a new session of the account for cogenId. The id lambda
     * returns cogenId, and the device-name lambda returns "Android-test", which the registered key
     * is later expected to start with.
     */
    private fun repository(cogenId: String): DrabeRelRepository {
        val account = server.accountFor("$cogenId@example.com")
        val store = VaultSessionStore(context)
        // Stored under "session_id" so the client's calls run as this new session.
        store.storeOrRemove("session_id", server.newSession(account).id)
        return DrabeRelRepository(DrabeRelClient(ApiClient(store, "client-1", "0.1.0")), DrabeRelIdentityStore(context), { cogenId }, { "Android-test" })
    }

    @Test
    fun vmsAreListedAsHostsAndConnectWithTheRegisteredDeviceKey() = runBlocking {
        val repository = repository("cogen-1")
        // The VM map is filled after the repository exists but before the forced refresh, which is
        // the step expected to pick it up.
        val vms = cloudVmsOf(server.accountFor("cogen-1@example.com"))
        // claw registers keys into the sshd's authorized_keys file, so a key it accepts is one the
        // local sshd will take; idle is stopped and has no such file.
        vms["claw"] = CloudVm("claw", "running", "My claw", sshd.host, sshd.user, File(sshd.dir, "authorized_keys"))
        vms["idle"] = CloudVm("idle", "stopped", null, sshd.host, sshd.user, null)

        repository.refreshVmList(force = true)
        val listed = repository.vmListFlow.value
        assertEquals(listOf("claw", "idle"), listed.map { it.vmName })
        // Host ids are "cloud-vm-" plus the VM name; a VM with a label shows it, and one without
        // falls back to its name.
        assertEquals("My claw", syntheticDrabeRelHost("cloud-vm-claw", listed).label)
        assertEquals("idle", syntheticDrabeRelHost("cloud-vm-idle", listed).label)
        assertEquals("stopped", drabeRelStatus("cloud-vm-idle", listed))

        val creds = repository.resolveEndpoint("cloud-vm-claw")
        // The credentials name port 22, the VM's SSH port; the login below swaps in the sshd's
        // actual port.
        assertEquals(listOf(sshd.host, 22, sshd.user), listOf(creds.host, creds.port, creds.username))
        // The key registered for this account logs in (the VM's port 22 is the local sshd here).
        val result = SshClient().execOnce(creds.copy(port = sshd.port), "echo on-the-vm", 20_000L)
        assertEquals(0, result.exitStatus)
        assertTrue(result.outputTail.contains("on-the-vm"))
        // The same device key is registered again on the next connect, not a new one.
        repository.resolveEndpoint("cloud-vm-claw")
        // Still one key after two resolves: registering the same key again adds no entry.
        assertEquals(1, vms.getValue("claw").registeredKeys.size)
        assertTrue(vms.getValue("claw").registeredKeys.single().startsWith("Android-test ssh-ed25519 "))

        // A VM that is not running refuses the key with the server's message.
        try {
            repository.resolveEndpoint("cloud-vm-idle")
            fail()
        } catch (e: DrabeRelApiException) {
            // The server's refusal reaches the caller as DrabeRelApiException, its text prefixed
            // with "SSH key registration failed: ".
            assertEquals("SSH key registration failed: VM is not running", e.message)
        }
        // Signing out empties the list.
        repository.invalidate()
        assertEquals(emptyList<Any>(), repository.vmListFlow.value)
    }
}
