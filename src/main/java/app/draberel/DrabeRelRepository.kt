package app.draberel

import ai.mainfunc.terminal.data.draberel.DrabeRel
import ai.mainfunc.terminal.data.draberel.DrabeRelApiException
import ai.mainfunc.terminal.data.draberel.DrabeRelClient
import ai.mainfunc.terminal.data.draberel.drabeRelNameFromHostId
import ai.mainfunc.terminal.ssh.SshClient
import android.util.Log
import app.session.ApiException
import app.mesh.MeshCrypto
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Cloud VM integration: registers this device's per-cogen public key
 * with the VM, then returns SSH credentials that use the matching
 * private key for terminal auth.
 */
class DrabeRelRepository(
  private val drabeRelApi: DrabeRelClient,
  private val identityStore: DrabeRelIdentityStore,
  private val cogenIdProvider: () -> String?,
  private val tokenProvider: () -> String?,
) {
  /** Counter bumped by [invalidate]; [refreshVmList] captures it
   *  before the awaited call and refuses to commit if it has changed. */
  @Volatile private var generation: Int = 0

  private val vmListState: MutableStateFlow<List<DrabeRel>> =
    MutableStateFlow(emptyList())
  val vmListFlow: StateFlow<List<DrabeRel>> = vmListState.asStateFlow()
  private var lastRefreshMillis = 0L
  private val refreshMutex = Mutex()

  /** Clear [vmListFlow], make in-flight refreshes drop their result,
   *  and force the next [refreshVmList] to bypass its rate limit. */
  @Synchronized
  fun invalidate() {
    generation++
    vmListState.value = emptyList()
    lastRefreshMillis = 0L
  }

  /**
   * Register this device's fixed per-cogen pubkey with the cogent's VM,
   * then return SSH credentials that hand the matching private key
   * (held in [DrabeRelIdentityStore]) to the SSH client for terminal auth.
   */
  suspend fun resolveEndpoint(hostId: String): SshClient.Credentials {
    val drabeRelId = drabeRelNameFromHostId(hostId)
      ?: throw DrabeRelApiException("not a cloud-vm host id: $hostId")

    val cogenId = cogenIdProvider()?.takeIf { it.isNotBlank() }
      ?: throw DrabeRelApiException("not signed in")

    // Load the stored keypair for this cogen, or generate and store a new
    // one when either half is missing or blank.
    val keyPair = synchronized(identityStore.lock) {
      require(!cogenId.isBlank()) { "cogenId must be non-blank" }
      val storedPublic = identityStore.prefs.value.getString("pub-$cogenId", null)
      val storedPrivate = identityStore.prefs.value.getString("priv-$cogenId", null)
      if (storedPublic != null && !storedPublic.isBlank() &&
        storedPrivate != null && !storedPrivate.isBlank()
      ) {
        DrabeRelKeyPair(storedPublic, storedPrivate)
      } else {
        if (storedPublic != null || storedPrivate != null) {
          Log.w(
            "Terminal.DrabeRel.Identity",
            "identity orphan half found \u2014 regenerating cogen:${cogenId.take(6)}\u2026",
          )
        }
        val generated = MeshCrypto.generateKeyPair()
        val publicKey = generated.publicKeyBase64
        val privateKey = generated.privateKeyPem
        val created = DrabeRelKeyPair(publicKey, privateKey)
        identityStore.prefs.value.edit()
          .putString("pub-$cogenId", publicKey)
          .putString("priv-$cogenId", privateKey)
          .apply()
        Log.i(
          "Terminal.DrabeRel.Identity",
          "generate ok cogen:${cogenId.take(6)}\u2026 pubkey_prefix:${publicKey.take(12)}",
        )
        created
      }
    }
    // OpenSSH line format: type, base64 blob, comment.
    val publicSshLine = "ssh-ed25519 ${keyPair.publicKeyBase64} terminal-android"

    val token = tokenProvider()
    val endpoint = drabeRelApi.registerSshKey(
      vmName = drabeRelId,
      publicKey = publicSshLine,
      privateKeyPem = keyPair.privateKeyPem,
      label = token.orEmpty(),
    )

    Log.i(
      "Terminal.DrabeRel",
      "Cloud VM endpoint resolved" +
        " vm_name:$drabeRelId" +
        " user:${endpoint.username}" +
        " ip:${endpoint.publicIp}" +
        " device_key:<present length:${endpoint.privateKeyPem.length}>",
    )

    return SshClient.Credentials(
      host = endpoint.publicIp,
      port = 22,
      username = endpoint.username,
      auth = SshClient.Authentication.PrivateKey(
        keyPem = endpoint.privateKeyPem,
        passphrase = null,
      ),
    )
  }

  /**
   * Refresh the cached VM list, rate-limited to at most once per 60s.
   * Pass `force = true` to skip the rate limit.
   *
   * Drops the result if [invalidate] has bumped the generation between
   * launch and completion.
   */
  suspend fun refreshVmList(force: Boolean) {
    refreshMutex.withLock {
      val now = System.currentTimeMillis()
      if (!force && now - lastRefreshMillis < CLOUD_VM_REFRESH_INTERVAL_MS) return

      val gen = generation
      try {
        val fetched = drabeRelApi.listVms()
        synchronized(this) {
          if (generation != gen) {
            Log.i("Terminal.DrabeRel", "Cloud VM list refresh dropped reason:signed_out")
            return
          }
          lastRefreshMillis = now
          vmListState.value = fetched
        }
        Log.i("Terminal.DrabeRel", "Cloud VM list refreshed count:${fetched.size}")
      } catch (err: IOException) {
        Log.w("Terminal.DrabeRel", "Cloud VM list refresh failed error:${err.message}")
      } catch (err: ApiException) {
        Log.w(
          "Terminal.DrabeRel",
          "Cloud VM list refresh failed status:${err.status} error:${err.message}",
        )
      }
    }
  }

  /** Drop the local keypair for [cogenId]. */
  fun wipeIdentity(cogenId: String) {
    if (cogenId.isBlank()) return
    try {
      identityStore.removeIdentity(cogenId)
    } catch (e: Exception) {
      Log.w("Terminal.DrabeRel", "Cloud VM identity wipe failed error:" + e.message)
    }
  }

  private companion object {
    private const val CLOUD_VM_REFRESH_INTERVAL_MS = 60_000L
  }
}
