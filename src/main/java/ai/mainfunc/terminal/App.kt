package ai.mainfunc.terminal

import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.diagnostics.CrashReporter
import ai.mainfunc.terminal.ssh.KnownHostStore
import cloudsync.HostsLoaded
import cloudsync.SyncScheduler
import app.diagnostics.CrashHandler
import hosts.HostRepository
import keys.KeyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ai.mainfunc.terminal.mesh.MeshRepository
import net.NetworkMonitor
import org.bouncycastle.jce.provider.BouncyCastleProvider
import app.terminal.remote.PortForwardManager
import app.auth.SessionManager
import app.terminal.storage.UserSettings
import tabs.TabController
import terminal.TerminalRegistry
import tmux.TmuxRepository
import tracing.StepTracer
import ui.UiPreferences
import vault.VaultKeyStore
import app.session.VaultSessionStore
import widget.WidgetUpdater
import java.security.Security

class App : Application() {

    private companion object {
        const val VERSION_CODE = "0.1.0"
    }

    val vaultStore by lazy { VaultSessionStore(this) }
    val vaultKeys by lazy { VaultKeyStore(this) }
    val keyPairStore by lazy { KeyPairStore(this) }
    val billingClient by lazy { BillingRepository(this) }
    val hostRepository by lazy { HostRepository(this) }
    val sessionManager by lazy { SessionManager(this) }
    val themeStore by lazy { ThemeStore(this) }
    val appSettingsStore by lazy { AppSettingsStore(this) }
    val fileStore by lazy { FileStore(this) }
    val cloudSync by lazy { CloudMetaSource(this) }
    val tmuxRepository by lazy { TmuxRepository(this) }
    val keyRepository by lazy { KeyRepository(this) }
    val syncScheduler by lazy { SyncScheduler(this) }
    val tunnelManager by lazy { TunnelManager(this) }
    val uiPreferences by lazy { UiPreferences(this) }
    val networkMonitor by lazy { NetworkMonitor() }
    val keyStore by lazy { HostKeyStore(this) }
    val sshSessions by lazy { SshSessionStore(this) }
    val portForwarder by lazy { PortForwarder(this) }
    val sessionFactory by lazy { SessionFactory(this) }
    val tabs by lazy { TabController(this) }
    val portForwards by lazy { PortForwardManager(this) }
    val terminalRegistry by lazy { TerminalRegistry(this) }
    val mainRouter by lazy { MainRouter(this) }
    val cloudHosts = MutableStateFlow<List<CloudHost>?>(null)
    val userSettings by lazy { UserSettings(this) }
    val widgets by lazy { WidgetUpdater(this) }
    val hostCache by lazy { HostCache(this) }
    val preferences by lazy { AppPreferences(this) }
    val diagnosticsCache by lazy { DiagnosticsCache(this) }
    val tabRepository by lazy { TabRepository(this) }
    val snippetStore by lazy { SnippetStore(this) }
    val mesh by lazy { MeshRepository(this) }
    val diagnostics by lazy { CrashReporter(this) }
    val shareHandler by lazy { ShareHandler(this) }
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val activeTabs = LinkedHashSet<Long>()

    override fun onCreate() {
        super.onCreate()

        val reporter = diagnostics
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(reporter, previousHandler))

        Log.i("Terminal.Crash", "Crash handler installed previous:${previousHandler?.javaClass?.name}")

        val context = applicationContext
        val settingsProvider = { userSettings }
        KnownHostStore.factory = { KnownHostStore(context, settingsProvider) }

        Security.removeProvider("BC")
        val providerSlot = Security.insertProviderAt(BouncyCastleProvider(), 1)
        Log.i("Terminal.App", "BouncyCastle installed slot:$providerSlot")

        vaultStore.events.onChanged = { cloudSync.scheduleUpload() }

        appScope.launch { sessionManager.ensureConnected() }
        appScope.launch { tmuxRepository.initialize() }

        tabs.onFirstSessionOpened = { startForegroundService(Intent(this, KeepaliveService::class.java)) }
        val persistTabs: () -> Unit = { tmuxRepository.saveTabs() }
        tabs.onTabsChanged = { persistTabs() }
        tabs.onTabClosed = { persistTabs() }
        tabs.onLastSessionClosed = { stopService(Intent(this, KeepaliveService::class.java)) }
        cloudSync.blobHandler = tmuxRepository::applyCloudBlob
        tabs.onRestoreFinished = { cloudSync.scheduleUpload() }

        appScope.launch { mesh.start() }
        appScope.launch { cloudSync.observe() }
        appScope.launch { portForwards.restore() }

        // Start the periodic sync loop only once.
        val scheduler = syncScheduler
        if (!scheduler.started) {
            scheduler.started = true
            Log.i("Terminal.SyncScheduler", "Scheduler starting interval_ms:120000")
            scheduler.scope.launch { scheduler.runLoop() }
        }

        val token = vaultStore.sessionToken()
        if (token != null && !token.isBlank()) {
            appScope.launch { cloudSync.refresh() }
        }

        Log.i("Terminal.App", "Process started package:${this.packageName} version:$VERSION_CODE")
    }

    suspend fun shutdownServices() {
        val tracer = StepTracer(15) { SystemClock.elapsedRealtime() }
        tracer.step("mesh_stop") { mesh.stop() }
        cloudSync.queue.submit { tracer.finish() }
    }

    fun findCloudHost(id: String?): CloudHost? {
        if (id == null) return null
        val state = cloudSync.hostListing.state.value as? HostsLoaded ?: return null
        val hosts = state.hosts ?: return null
        return hosts.firstOrNull { it.id == id }
    }
}
