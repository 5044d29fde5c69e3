/*
 * Sets up the app's shared objects and starts its background work when the process starts. Almost
 * every property is lazy, so each object is built the first time something reads it, and many are
 * built from one another. For example, one `sessionFactory` client feeds every API wrapper, and
 * `cloudSync` is used by tmux, the scheduler, the VPN controller and mesh. `onCreate` first
 * installs the crash handler, the known-host factory and the BouncyCastle provider. It then
 * launches long-running collectors and one-off tasks on `appScope`, starts the sync loop once and
 * refreshes cloud data when a session exists. `shutdownServices` stops mesh under a step tracer,
 * and `findCloudHost` looks up hosts in the loaded cloud listing.
 */
package ai.mainfunc.terminal

import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import ai.mainfunc.terminal.auth.AccountDeletion
import ai.mainfunc.terminal.auth.AuthApi
import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.draberel.DrabeRelClient
import ai.mainfunc.terminal.data.mesh.MeshBrokerApi
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import ai.mainfunc.terminal.data.sftp.TmpUploadCoordinator
import ai.mainfunc.terminal.data.sync.CloudAppPrefs
import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.EncryptedCloudSettingsStore
import ai.mainfunc.terminal.data.sync.EncryptedPendingPushStore
import ai.mainfunc.terminal.data.sync.HostCacheStore
import ai.mainfunc.terminal.data.sync.SyncApi
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.diagnostics.CrashReporter
import ai.mainfunc.terminal.diagnostics.FeedbackApi
import ai.mainfunc.terminal.http.GskKeyApi
import ai.mainfunc.terminal.http.SessionStore
import ai.mainfunc.terminal.http.resolveClientId
import ai.mainfunc.terminal.ssh.KnownHostStore
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore
import ai.mainfunc.terminal.update.PlayUpdateChecker
import ai.mainfunc.terminal.update.UpdateChecker
import app.vpn2.RuleSetCache
import app.vpn2.VpnController
import app.tasks.RuleSetFetcher
import ai.mainfunc.terminal.widget.OpenTabsWidget
import cloudsync.HostsLoaded
import cloudsync.SyncScheduler
import app.diagnostics.BuildInfo
import app.diagnostics.CrashHandler
import app.diagnostics.DiagnosticsUploader
import app.draberel.DrabeRelIdentityStore
import app.draberel.DrabeRelRepository
import app.terminal.ui.ProviderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ai.mainfunc.terminal.mesh.MeshRepository
import app.mesh.RunningState
import org.bouncycastle.jce.provider.BouncyCastleProvider
import ai.mainfunc.terminal.ssh.PortForwardManager
import app.auth.SessionManager
import app.sync.CloudSettings
import app.terminal.gsk.GskTokenManager
import app.terminal.storage.DraftStore
import app.terminal.storage.NoteTrashStore
import app.terminal.storage.UserSettings
import ai.mainfunc.terminal.data.OpenTabsStore
import ai.mainfunc.terminal.data.WidgetTabsStore
import tmux.TmuxRepository
import tracing.StepTracer
import ai.mainfunc.terminal.vault.VaultUnlockState
import app.session.ApiClient
import app.session.VaultSessionStore
import java.security.MessageDigest
import java.security.Security

class App : Application() {

    private companion object {
        /**
         * Only the process-start log prints this; `sessionFactory` and `mesh` take the version
         * from `BuildInfo` instead.
         */
        const val VERSION_CODE = "0.1.0"
    }

    val vaultStore by lazy { VaultSessionStore(this) }
    /**
     * The lambda calls `firstVaultValue` only when the unlock state asks for it, so the host cache
     * is not read when this property is built.
     */
    val vaultKeys by lazy { VaultUnlockState(SessionStore(this)) { firstVaultValue() } }
    val keyPairStore by lazy { DrabeRelIdentityStore(this) }
    val billingClient by lazy { BillingRepository(this) }
    @Suppress("UNCHECKED_CAST")
    val hostRepository by lazy { DrabeRelRepository(DrabeRelClient(sessionFactory), keyPairStore, { vaultStore.userId() }, ProviderFactory(10) as () -> String?) }
    /**
     * Both lock callbacks call `vaultKeys.lock()`, and the sync callback forces a full cloud sync;
     * the manager runs its work in `appScope`.
     */
    val sessionManager by lazy { SessionManager(AuthApi(sessionFactory), vaultStore, AccountDeletion(sessionFactory), { vaultKeys.lock() }, { vaultKeys.lock() }, keyRepository, { cloudSync.syncNow(force = true) }, appScope) }
    /**
     * This is the same instance as `uiPreferences`, not a second store.
     */
    val themeStore by lazy { uiPreferences }
    val appSettingsStore by lazy { EncryptedCloudSettingsStore(this) }
    val fileStore by lazy { DownloadsRunner(mainRouter, this) }
    /**
     * `cloudSync` is the hub that the tmux repository, the sync scheduler, the VPN controller,
     * mesh and `snippetStore` all share.
     */
    val cloudSync by lazy { CloudMetaSource(SyncApi(sessionFactory), hostCache, EncryptedPendingPushStore(this), vaultStore, appSettingsStore, vaultKeys) }
    val tmuxRepository by lazy { TmuxRepository(cloudSync, keyStore) { userSettings.syncTmuxTabsFlow.value as Boolean } }
    val keyRepository by lazy { GskTokenManager(GskKeyApi(sessionFactory), vaultStore) }
    val syncScheduler by lazy { SyncScheduler(cloudSync, appScope) }
    val tunnelManager by lazy { NoteTrashStore(this) }
    val uiPreferences by lazy { SettingsStore(this) }
    val networkMonitor by lazy { WidgetTabsStore(this) }
    val keyStore by lazy { CloudSettings(this) }
    val sshSessions by lazy { OpenTabsStore(this) }
    val portForwarder by lazy { DraftStore(this) }
    /**
     * This single API client is shared by the auth, sync, key, relay, mesh and feedback APIs; it
     * gets the first element of the app version pair.
     */
    val sessionFactory by lazy { ApiClient(vaultStore, resolveClientId(this), BuildInfo.readAppVersion(this).first) }
    /**
     * Each lambda is evaluated per call. The SOCKS port is non-null only while mesh state is a
     * `RunningState`, and host labels come from `findCloudHost`.
     */
    val tabs by lazy { SessionsRepository(mainRouter, sshSessions, networkMonitor, { mesh.dialFailureDiagnosis() }, { (mesh.state.value as? RunningState)?.socksProxyPort }, { findCloudHost(it)?.label }, { hostRepository.resolveEndpoint(it) }) }
    val portForwards by lazy { PortForwardManager(tabs::liveShell) }
    val terminalRegistry by lazy { ThumbnailStore(this) }
    val mainRouter by lazy { DownloadsRepository() }
    /**
     * This is not lazy; it starts as `null` and holds a list once hosts are published.
     */
    val cloudHosts = MutableStateFlow<List<CloudHost>?>(null)
    val userSettings by lazy { UserSettings(this) }
    val widgets by lazy { OpenTabsWidget() }
    val hostCache by lazy { HostCacheStore(this) }
    val preferences by lazy { CloudAppPrefs(appSettingsStore) }
    val diagnosticsCache by lazy { DiagnosticsUploader(diagnostics, FeedbackApi(sessionFactory), vaultStore, resolveClientId(this), appScope) }
    val tabRepository by lazy { VpnController(this, cloudSync, appScope) }
    /**
     * This is the same object as `cloudSync`.
     */
    val snippetStore by lazy { cloudSync }
    val mesh by lazy { MeshRepository(this, MeshBrokerApi(sessionFactory), BuildInfo.readAppVersion(this).first, appScope, vaultKeys, cloudSync, uiPreferences, resolveClientId(this)) }
    val diagnostics by lazy { CrashReporter(this) }
    val shareHandler by lazy { TmpUploadCoordinator(mainRouter, this) }
    val updateChecker by lazy { UpdateChecker(sessionFactory, this, userSettings) }
    val playUpdateChecker by lazy { PlayUpdateChecker(this) }
    val ruleSetCache by lazy { RuleSetCache(filesDir, RuleSetFetcher(this, null)) }
    /**
     * The `SupervisorJob` keeps one failing launch from cancelling the others. `Main.immediate`
     * lets coroutines launched from the main thread run at once until they first suspend.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * `LinkedHashSet` keeps tab ids in insertion order and ignores duplicates.
     */
    val activeTabs = LinkedHashSet<Long>()

    override fun onCreate() {
        super.onCreate()

        // Reading `diagnostics` here builds the `CrashReporter` before any crash can reach the
        // handler.
        val reporter = diagnostics
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous handler, which may be `null`, is handed to `CrashHandler` rather than
        // dropped.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(reporter, previousHandler))

        Log.i("Terminal.Crash", "Crash handler installed previous:${previousHandler?.javaClass?.name}")

        val context = applicationContext
        val settingsProvider = { vaultStore.sessionId() }
        // The factory reads the session id on each call, so known hosts are stored per current
        // session.
        KnownHostStore.factory = { KnownHostStore(context.getSharedPreferences(knownHostsPrefsName(settingsProvider()), MODE_PRIVATE)) }

        // `insertProviderAt` returns -1 and installs nothing if a provider named `BC` already
        // exists. Removing it first ensures the library's provider lands in slot 1 and is
        // preferred.
        Security.removeProvider("BC")
        val providerSlot = Security.insertProviderAt(BouncyCastleProvider(), 1)
        Log.i("Terminal.App", "BouncyCastle installed slot:$providerSlot")

        // `drop(1)` skips the first value collected, so an upload is scheduled only for vault
        // state changes after startup.
        appScope.launch { vaultKeys.state.drop(1).collect { cloudSync.scheduleUpload() } }

        appScope.launch { sessionManager.ensureConnected() }

        appScope.launch {
            // Only transitions matter. Going from 0 to 1 session starts the keepalive service, 1
            // to 3 does nothing, and 3 to 0 stops it. `drop(1)` ignores the value present at
            // startup.
            tabs.sessions.map { it.isNotEmpty() }.distinctUntilChanged().drop(1).collect { open ->
                if (open) startForegroundService(Intent(this@App, KeepaliveService::class.java))
                else stopService(Intent(this@App, KeepaliveService::class.java))
            }
        }
        // Blob notifications from cloud sync are routed to tmux pull scheduling.
        cloudSync.blobHandler = tmuxRepository::schedulePull

        // The user id is read when this coroutine starts, not when it was launched.
        appScope.launch { mesh.autoEnableIfNeeded(vaultStore.userId()) }
        appScope.launch { cloudSync.observe() }

        // Start the periodic sync loop only once.
        val scheduler = syncScheduler
        // The `started` flag guards against launching a second loop for the same scheduler
        // instance.
        if (!scheduler.started) {
            scheduler.started = true
            Log.i("Terminal.SyncScheduler", "Scheduler starting interval_ms:120000")
            scheduler.scope.launch { scheduler.runLoop() }
        }

        val token = vaultStore.sessionId()
        // A `null` session id, an empty one or one of only whitespace skips the startup refresh.
        if (token != null && !token.isBlank()) {
            appScope.launch { cloudSync.refresh() }
        }

        Log.i("Terminal.App", "Process started package:${this.packageName} version:$VERSION_CODE")
    }

    suspend fun shutdownServices() {
        // Step timing uses `elapsedRealtime`, which keeps counting through deep sleep and ignores
        // wall-clock changes.
        val tracer = StepTracer(15) { SystemClock.elapsedRealtime() }
        tracer.step("mesh_stop") { mesh.disable() }
        // `finish` is handed to the cloud sync queue instead of being called here.
        cloudSync.queue.submit { tracer.finish() }
    }

    fun findCloudHost(id: String?): CloudHost? {
        // A `null` id, a listing not yet `HostsLoaded`, or a listing with `null` hosts each gives
        // `null`; otherwise the first host with a matching id is returned.
        if (id == null) return null
        val state = cloudSync.hostListing.state.value as? HostsLoaded ?: return null
        val hosts = state.hosts ?: return null
        return hosts.firstOrNull { it.id == id }
    }

    /** First vault-sealed identity secret in the host cache, the sample a new vault key is checked against. */
    private fun firstVaultValue(): String? =
        hostCache.load()?.identities?.flatMap { listOf(it.password, it.privateKey, it.passphrase) }
            ?.firstOrNull { it != null && it.startsWith("vault:AES256:") }

    /** Known host keys are kept per session: "known_hosts_" plus the hex SHA-256 of the session id ("" when none). */
    private fun knownHostsPrefsName(session: String?): String =
        "known_hosts_" + MessageDigest.getInstance("SHA-256").digest((session ?: "").toByteArray()).joinToString("") { "%02x".format(it) }
}
