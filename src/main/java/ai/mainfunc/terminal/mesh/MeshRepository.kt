package ai.mainfunc.terminal.mesh

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.mesh.MeshBrokerApi
import ai.mainfunc.terminal.data.mesh.MeshBrokerError
import ai.mainfunc.terminal.data.mesh.meshSelfHostExtra
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.copy
import ai.mainfunc.terminal.vault.VaultUnlockState
import app.mesh.AppThemeMode
import app.mesh.DisabledState
import app.mesh.FailedState
import app.mesh.MeshIdentityStore
import app.mesh.MeshIpnStatus
import app.mesh.MeshKeyPair
import app.mesh.RunningState
import app.mesh.StartingState
import android.content.Context
import android.util.Log
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonPrimitive

/**
 * Holds mesh state for the app and owns:
 *   - The embedded alronex node lifecycle (start / login / teardown).
 *   - Identity material (sealed in the vault).
 *   - Periodic status poll to keep [state] fresh.
 */
class MeshRepository(
    context: Context,
    private val broker: MeshBrokerApi,
    private val clientVersion: String,
    private val ioScope: CoroutineScope,
    /** Vault backing the sealed per-cogen identity material. */
    private val vault: VaultUnlockState,
    /**
     * Sync repository — used to mirror the stub host record for this device.
     * The stub has `host_type:"genspark-mesh"` and `mesh_no_inbound:"true"`.
     */
    private val syncRepository: SyncRepository,
    private val settingsStore: SettingsStore,
    private val clientId: String,
) {

    private val appCtx: Context = context.applicationContext

    // Touch the MeshClient companion before constructing the client.
    init {
        MeshClient
    }

    private val client: MeshClient = MeshClient(appCtx)
    private val identityStore: MeshIdentityStore = MeshIdentityStore(appCtx, vault)

    /**
     * Single-flight guard for enable/disable so concurrent callers
     * serialize instead of racing inside alronex.
     */
    private val opLock = Mutex()

    private val _state = MutableStateFlow<AppThemeMode>(DisabledState.INSTANCE)
    val state: StateFlow<AppThemeMode> = _state.asStateFlow()

    /**
     * Written from the enable, disable and sign-out coroutines on IO threads.
     */
    @Volatile
    private var statusPollJob: Job? = null

    /**
     * Monotonic epoch, bumped by [wipeForSignOut]. Each enable() captures it
     * and [publish] drops `_state` writes once it no longer matches, so a
     * stale enable cannot leak its intermediate state.
     */
    private val enableEpoch = AtomicInteger(0)

    /** Manual enable — persists the intent and brings the mesh up. */
    fun enableAsync(cogenId: String) {
        // The intent is persisted before the launch, so it survives even if enable later fails.
        settingsStore.setMeshEnabled(true)
        ioScope.launch { enable(cogenId) }
    }

    /** Manual disable — clears the persisted intent so startup won't reconnect. */
    fun disableAsync() {
        // The intent is cleared first so a startup reconcile racing this call won't re-enable.
        settingsStore.setMeshEnabled(false)
        ioScope.launch { disable() }
    }

    /**
     * Startup reconcile: re-enable mesh when the saved intent is on and a
     * cogen id is present, unless mesh is already past Disabled.
     */
    fun autoEnableIfNeeded(cogenId: String?) {
        if (!settingsStore.meshEnabled.value) return
        if (cogenId.isNullOrBlank()) {
            Log.i(TAG, "auto-enable skipped — mesh intent on but not signed in")
            return
        }
        // Starting, Running and Failed all skip. A Failed mesh is not retried here until something
        // resets it to Disabled.
        if (_state.value !is DisabledState) return
        Log.i(TAG, "auto-enabling mesh — saved intent on cogen_present:true")
        ioScope.launch { enable(cogenId) }
    }

    /**
     * Restart mesh (disable, then enable) and wait up to 30s for Running,
     * then invoke [onReady] or [onFailed].
     */
    fun enableThenAwaitRunning(cogenId: String, onReady: () -> Unit, onFailed: () -> Unit) {
        settingsStore.setMeshEnabled(true)
        ioScope.launch {
            // Disable first, or enable's Running/Starting recheck would ignore the restart.
            disable()
            enable(cogenId)
            // enable returns early when another caller already holds Starting. The poll waits for
            // that caller's result.
            if (awaitRunning(MESH_RECONNECT_TIMEOUT_MS)) onReady() else onFailed()
        }
    }

    /**
     * Returns false as soon as Failed is seen. Disabled and Starting keep waiting, checking every
     * 250 ms, so about 120 checks in 30 s.
     */
    private suspend fun awaitRunning(timeoutMs: Long): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            when (_state.value) {
                is RunningState -> return true
                is FailedState -> return false
                else -> {}
            }
            delay(250)
        }
        // One last read after the deadline catches a Running that landed during the final delay.
        return _state.value is RunningState
    }

    /**
     * Bring the embedded tailnet online for [cogenId]. Blocks on the broker
     * round-trip + alronex login + BackendState==Running before
     * publishing the terminal [RunningState] (or [FailedState]).
     */
    suspend fun enable(cogenId: String) {
        withContext(Dispatchers.IO) {
            // Hold the single-flight guard for the entire enable body so
            // concurrent callers serialize.
            opLock.withLock {
                // Recheck AFTER acquire: if a peer caller already published
                // Running/Starting, bail before trampling it.
                if (_state.value is RunningState || _state.value is StartingState) {
                    Log.i(TAG, "enable ignored state:${_state.value}")
                    // withLock releases opLock on this early return.
                    return@withContext
                }

                // Capture epoch at enable entry. Every [publish] call
                // checks we're still the current epoch.
                val myEpoch = enableEpoch.get()

                // Starting is visible to autoEnableIfNeeded and to a queued enable, which then
                // skip instead of starting a second boot.
                publish(myEpoch, StartingState.INSTANCE)
                // True once login() has returned; a Timeout after this point
                // gets a Tailscale-side diagnosis.
                var inTunnelPublish = false
                try {
                    val stateDir = stateDirFor(cogenId)
                    // Only the first 6 characters of the cogen id go to the log.
                    Log.i(TAG, "enable cogen_id_short:${cogenId.take(6)}…")

                    val deviceLabel = deviceLabel()
                    val mintResp = broker.mintAuthKey(
                        deviceLabel = deviceLabel,
                        clientVersion = clientVersion,
                    )

                    // Boot alronex only if it isn't already started.
                    if (!client.started) {
                        client.start(stateDir)
                    }

                    // The SOCKS port is resolved before login and carried into the Running state
                    // unchanged.
                    val socksPort = client.waitForSocks(INITIAL_START_TIMEOUT_MS)
                    client.login(
                        mintResp.authKey,
                        mintResp.loginServer,
                        deviceLabel,
                    )
                    // A Timeout from waitForSocks happens before this point and keeps the generic
                    // message.
                    inTunnelPublish = true

                    val tailnetIp = waitForRunning(timeoutMs = INITIAL_RUNNING_TIMEOUT_MS)
                    publish(myEpoch, RunningState(tailnetIp, socksPort))
                    Log.i(TAG, "enable ok tailnet_ip:$tailnetIp socks_port:$socksPort")

                    // Make sure the identity keypair exists. Failures here are
                    // non-fatal: the mesh node is up.
                    val identity = ensureIdentity(cogenId)
                    if (identity == null) {
                        Log.w(TAG, "enable: identity unavailable (vault locked) — peers won't accept us until next dial after unlock")
                    }

                    // A sign-out during the identity step must not start a poll for a node it has
                    // already reset.
                    if (enableEpoch.get() == myEpoch) {
                        schedulePeriodicStatusPoll()
                    }
                } catch (e: CancellationException) {
                    // Reset to Disabled on cancel (no-op if the epoch moved on).
                    publish(myEpoch, DisabledState.INSTANCE)
                    throw e
                } catch (e: MeshBrokerError.NotAuthenticated) {
                    tearDownAfterFailedEnable()
                    publish(myEpoch, FailedState("Sign in again to enable mesh."))
                } catch (e: MeshBrokerError.FeatureDisabled) {
                    tearDownAfterFailedEnable()
                    publish(myEpoch, FailedState("Mesh is not enabled for this account."))
                } catch (e: MeshBrokerError.QuotaExceeded) {
                    tearDownAfterFailedEnable()
                    publish(
                        myEpoch,
                        FailedState(
                            "Mesh device quota reached (${e.limit}): too many devices are enrolled " +
                                "on this account. Deleting hosts from the host list does not free it — " +
                                "revoke stale devices with the gsk-mesh CLI (gsk mesh devices / revoke) " +
                                "from a computer.",
                        ),
                    )
                } catch (e: MeshBrokerError.RateLimited) {
                    tearDownAfterFailedEnable()
                    publish(
                        myEpoch,
                        FailedState("Mesh broker is rate-limiting requests. Retry in ${e.retryAfterSeconds}s."),
                    )
                } catch (e: MeshBrokerError.HeadscaleUnavailable) {
                    tearDownAfterFailedEnable()
                    publish(myEpoch, FailedState("Headscale is temporarily unavailable. Try again in a moment."))
                } catch (e: MeshClientError.Timeout) {
                    // Once login has returned, ask Tailscale for a diagnosis
                    // before tearing down; otherwise use the generic message.
                    val diagnosisFromClient = if (inTunnelPublish) dialFailureDiagnosis() else null
                    tearDownAfterFailedEnable()
                    publish(myEpoch, FailedState(diagnosisFromClient ?: "Mesh boot timed out: ${e.message}."))
                } catch (e: MeshClientError.LocalApi) {
                    tearDownAfterFailedEnable()
                    publish(
                        myEpoch,
                        FailedState("Mesh login failed: HTTP ${e.statusCode} from ${e.endpoint}."),
                    )
                } catch (e: MeshClientError) {
                    tearDownAfterFailedEnable()
                    Log.w(TAG, "enable failed (client): ${e.message}", e)
                    publish(myEpoch, FailedState("Could not enable mesh: ${e.message}"))
                } catch (e: IllegalStateException) {
                    tearDownAfterFailedEnable()
                    Log.w(TAG, "enable failed (state): ${e.message}", e)
                    publish(myEpoch, FailedState("Could not enable mesh: ${e.message}"))
                } catch (e: RuntimeException) {
                    tearDownAfterFailedEnable()
                    Log.w(TAG, "enable failed (unforeseen): ${e.message}", e)
                    publish(myEpoch, FailedState("Could not enable mesh: ${e.message}"))
                }
            }
        }
    }

    /**
     * Probe the live Tailscale FSM and fold (BackendState, Health) into an
     * actionable error sentence. Returns null when the client isn't started
     * or the status call fails; diagnosis is best-effort.
     */
    suspend fun dialFailureDiagnosis(): String? {
        if (!client.started) return null
        val diag = try {
            client.status()
        } catch (e: CancellationException) {
            throw e
        } catch (e: RuntimeException) {
            return null
        }
        return MeshHealthDiagnosis.diagnose(diag.state, diag.health)
    }

    /**
     * Tear down the embedded node and reset state to Disabled. Idempotent.
     * Keeps the on-disk state directory.
     */
    suspend fun disable() {
        withContext(Dispatchers.IO) {
            opLock.withLock {
                // Only Disabled returns early. A Failed state still goes through the teardown.
                if (_state.value is DisabledState) return@withContext
                statusPollJob?.cancel()
                statusPollJob = null
                // Force the native side down so the next enable() re-boots fresh.
                client.forceTearDown()
                // This writes directly, not through publish, because disable belongs to no enable
                // epoch.
                _state.value = DisabledState.INSTANCE
                Log.i(TAG, "disable ok — tore down alronex so next enable re-boots fresh")
            }
        }
    }

    /**
     * Tear down the native node after a failed enable() so the next
     * enable() re-boots fresh.
     */
    private fun tearDownAfterFailedEnable() {
        client.forceTearDown()
        Log.i(TAG, "enable failed — tore down alronex so next enable re-boots fresh")
    }

    /**
     * Publish [newState] only if [enableEpoch] still equals [myEpoch].
     * The second read after the assignment catches an epoch bump that
     * raced the write and resets state to `Disabled`.
     */
    private fun publish(myEpoch: Int, newState: AppThemeMode) {
        // A mismatch means wipeForSignOut has run since this enable began, so its Disabled write
        // must win over anything this enable publishes.
        if (enableEpoch.get() != myEpoch) return
        _state.value = newState
        // The epoch may be bumped between the check and the write. Re-reading it puts state back
        // to the Disabled that wipeForSignOut wrote.
        if (enableEpoch.get() != myEpoch) {
            _state.value = DisabledState.INSTANCE
        }
    }

    /**
     * Ensure the per-cogen identity keypair exists and push the stub host
     * record for it. Returns null when the cogen id is blank, mesh isn't
     * Running, the vault is sealed, or the epoch changed meanwhile.
     */
    fun ensureIdentity(cogenId: String): MeshKeyPair? {
        if (cogenId.isBlank()) return null
        // Capture epoch so a concurrent wipeForSignOut makes us bail
        // before pushing the host record.
        val myEpoch = enableEpoch.get()
        // Pull the live tailnet IP from the current Running state.
        val runningIp = (_state.value as? RunningState)?.tailnetIp ?: return null
        val kp = identityStore.getOrGenerate(cogenId) ?: return null
        // The epoch is checked after getOrGenerate because the vault access can take long enough
        // for a sign-out to land.
        if (enableEpoch.get() != myEpoch) return null

        // Push the stub host record into the sync repository.
        pushStubHostRecord(cogenId, deviceLabel(), runningIp, kp.toAuthorizedKey())

        return kp
    }

    /**
     * Sign-out cleanup: invalidates any in-flight enable, stops the status
     * poll, resets state to Disabled, deletes the on-disk state directory
     * for [cogenId], wipes alronex's app state and the sealed identity.
     * Returns the identity store's wipe result.
     */
    suspend fun wipeForSignOut(cogenId: String): Int = withContext(Dispatchers.IO) {
        // Bump epoch first so any in-flight enable()'s late publish
        // is neutralized.
        enableEpoch.incrementAndGet()
        // The poll loop exits by itself once state leaves Running. The cancel just stops it
        // sooner.
        statusPollJob?.cancel()
        statusPollJob = null
        _state.value = DisabledState.INSTANCE
        // Wait for any in-flight enable to finish, then force the native node down so it does not
        // stay connected with the old account and the next enable() re-boots fresh.
        opLock.withLock {
            client.forceTearDown()
        }

        // A blank cogenId throws here, after state is already Disabled and before anything on disk
        // is wiped.
        val stateDir = stateDirFor(cogenId)
        if (stateDir.exists()) {
            val deleted = stateDir.deleteRecursively()
            Log.i(TAG, "wipeForSignOut state_dir:${stateDir.absolutePath} wiped:$deleted")
        }
        client.appContextImpl.wipeAppState()

        // Wipe the per-cogenId identity keypair.
        identityStore.wipe(cogenId)
    }

    fun wipeIdentity(cogenId: String) {
        identityStore.wipe(cogenId)
        Log.i(TAG, "wipeIdentity ok cogen_present:${cogenId.isNotEmpty()}")
    }

    private fun pushStubHostRecord(cogenId: String, deviceLabel: String, tailnetIp: String, publicKeyOpenssh: String) {
        // A blank cogenId yields no id, so nothing is pushed.
        val id = selfHostRecordId(cogenId) ?: return
        val now = System.currentTimeMillis()
        // The existing record is found only when sync is Ready. Otherwise the extra is built
        // without the old entries and the label falls back to the device label.
        val existing = (syncRepository.state.value as? SyncRepository.State.Ready)
            ?.hosts?.firstOrNull { it.id == id }
        val ext = meshSelfHostExtra(
            existing?.extra,
            mapOf(
                "host_type" to JsonPrimitive("genspark-mesh"),
                "mesh_pubkey" to JsonPrimitive(publicKeyOpenssh),
                "mesh_owner_cogen" to JsonPrimitive(cogenId),
                "mesh_os" to JsonPrimitive("android-arm64"),
                "mesh_hostname" to JsonPrimitive(deviceLabel),
                // Stub mesh hosts are dial-out-only.
                "mesh_no_inbound" to JsonPrimitive("true"),
            ),
        )
        // Preserve user-set label on push refresh; only fall back to the
        // device label when no label exists or it is blank.
        val preservedLabel = existing?.label?.takeIf { it.isNotBlank() } ?: deviceLabel
        // hostname carries the tailnet IP, and port 22 is used when dialing over the mesh.
        val host = CloudHost(
            id,
            preservedLabel,
            tailnetIp,
            22,
            null, null, emptyList<String>(), null, null, null, null,
            ext,
            null, now, null,
        )
        // upsertHost can throw; log instead of propagating.
        runCatching { syncRepository.upsertHost(host) }
            .onSuccess { Log.i(TAG, "pushStubHostRecord queued id:$id tailnet_ip:$tailnetIp pubkey_prefix:${publicKeyOpenssh.take(24)}") }
            .onFailure { Log.w(TAG, "pushStubHostRecord failed err:${it.message}", it) }
    }

    /** Loop until backendState is `Running` and we have a tailnetIP. */
    private suspend fun waitForRunning(timeoutMs: Long): String {
        val deadline = System.currentTimeMillis() + timeoutMs
        var last: MeshIpnStatus? = null
        while (System.currentTimeMillis() < deadline) {
            // An exception from status() is not retried here. It propagates to enable's catches.
            last = client.status()
            val ip = last.tailnetIp
            if (last.state == "Running" && ip != null) {
                Log.i(TAG, "waitForRunning done ip:$ip relay:${last.relay ?: "<nil>"}")
                return ip
            }
            delay(POLL_INTERVAL_MS)
        }
        // last is null only when timeoutMs is zero or negative, so the loop never ran.
        throw MeshClientError.Timeout(
            "BackendState didn't reach Running in ${timeoutMs}ms (last:${last?.state})",
        )
    }

    /**
     * Re-read backendState every 30s while Running. A failed status call is
     * logged and retried on the next tick; a non-Running backend state turns
     * the Running state into Failed; a changed tailnet IP is patched in.
     */
    private fun schedulePeriodicStatusPoll() {
        statusPollJob?.cancel()
        statusPollJob = ioScope.launch(Dispatchers.IO) {
            while (true) {
                // The delay comes first, so the first check happens 30 s after Running is
                // published.
                delay(STATUS_POLL_PERIOD_MS)
                val current = _state.value
                // Once state leaves Running the loop ends, and nothing restarts it until the next
                // successful enable.
                if (current !is RunningState) return@launch
                val status = try {
                    client.status()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: MeshClientError) {
                    Log.w(TAG, "periodic status failed (client): ${e.message}")
                    continue
                } catch (e: RuntimeException) {
                    Log.w(TAG, "periodic status failed (unforeseen): ${e.message}")
                    continue
                }
                if (status.state != "Running") {
                    // CAS so a concurrent state change isn't stomped.
                    val cur = _state.value
                    if (cur !is RunningState) return@launch
                    val diagnosisMsg = MeshHealthDiagnosis.diagnose(status.state, status.health)
                    // If the state changed since cur was read, the CAS fails and the newer state
                    // is kept.
                    _state.compareAndSet(
                        cur,
                        FailedState(diagnosisMsg ?: "Mesh disconnected (state=${status.state})."),
                    )
                    return@launch
                } else {
                    val cur = _state.value
                    if (cur !is RunningState) return@launch
                    // Also CAS-protect the tailnet IP patch.
                    val patched = RunningState(status.tailnetIp ?: cur.tailnetIp, cur.socksProxyPort)
                    if (patched.tailnetIp != cur.tailnetIp) {
                        // A lost CAS drops the patch. The next tick sees the IP change again.
                        _state.compareAndSet(cur, patched)
                    }
                }
            }
        }
    }

    private fun deviceLabel(): String = resolveMeshDeviceLabel()

    private fun stateDirFor(cogenId: String): File {
        require(cogenId.isNotBlank()) { "cogenId must be non-blank" }
        // Sanitize the path component.
        val safe = cogenId.replace(SAFE_PATH_RE, "_")
        return File(appCtx.filesDir, "mesh/$safe")
    }

    /** Host record id for this device's mesh node (`mesh-self-…`). */
    fun selfHostRecordId(cogenId: String?): String? =
        cogenId?.takeIf { it.isNotBlank() }?.let { "mesh-self-$it-$clientId" }

    /**
     * Update the self-host display name on the host record, preserving
     * the rest of the record. Churn guard: skip when label unchanged.
     */
    fun setDeviceDisplayName(cogenId: String?, name: String) {
        val id = selfHostRecordId(cogenId) ?: return
        val trimmed = name.trim()
        if (trimmed.isBlank()) return
        val ready = syncRepository.state.value as? SyncRepository.State.Ready ?: return
        // Only an existing record is updated. When none is found this is a no-op, and
        // pushStubHostRecord creates the record instead.
        val existing = ready.hosts.firstOrNull { it.id == id } ?: return
        // The comparison uses the trimmed name, so " Foo " against a stored "Foo" is skipped.
        if (existing.label == trimmed) return
        val updated = existing.copy(label = trimmed, updatedAt = System.currentTimeMillis())
        runCatching { syncRepository.upsertHost(updated) }
            .onSuccess { Log.i(TAG, "device display name updated id:$id") }
            .onFailure { Log.w(TAG, "device display name update failed err:${it.message}", it) }
    }

    private companion object {
        private const val TAG = "Terminal.Mesh.Repo"
        private const val POLL_INTERVAL_MS = 500L
        private const val INITIAL_START_TIMEOUT_MS = 15_000L
        private const val INITIAL_RUNNING_TIMEOUT_MS = 30_000L
        private const val STATUS_POLL_PERIOD_MS = 30_000L
        private val SAFE_PATH_RE = Regex("[^A-Za-z0-9_-]")
        private const val MESH_RECONNECT_TIMEOUT_MS = 30_000L
    }
}
