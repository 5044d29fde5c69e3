/*
 * Acts as a single factory callback for the application object: each instance carries a fixed
 * index, and invoke builds or returns the service for that index. Shared collaborators such as the
 * router, sessions, settings, file store, cloud sync and app scope all come from App. Several
 * cases read values already held on App and cast them, so those values must hold the expected
 * types when a case runs. Index 0 clears the mesh re-enrollment flag on disk and in memory, and
 * index 28 installs a coverage hook on the sessions object. Any index outside 0–28 yields the
 * current running-state number, and case 6 passes such a provider (index 29) into
 * TerminalSessionManager.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.auth.AccountDeletion;
import ai.mainfunc.terminal.auth.AuthApi;
import ai.mainfunc.terminal.data.mesh.MeshEnrollmentApi;
import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.HostCacheStore;
import ai.mainfunc.terminal.diagnostics.CrashReporter;
import ai.mainfunc.terminal.diagnostics.FeedbackApi;
import ai.mainfunc.terminal.http.GskKeyApi;
import ai.mainfunc.terminal.update.UpdateRepository;
import app.auth.SessionManager;
import app.diagnostics.BuildInfo;
import app.diagnostics.DiagnosticsUploader;
import app.downloads.DownloadRunner;
import app.downloads.TransferTracker;
import app.downloads.UploadStarter;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.mesh.RunningState;
import app.session.ApiClient;
import app.session.VaultSessionStore;
import app.sync.CloudSettings;
import app.sync.StartupCommandsChecker;
import app.sync.SyncApi;
import app.tasks.AppHostLookup;
import app.tasks.AppServiceFactory;
import app.tasks.FetchByKey;
import app.tasks.FetchEligibility;
import app.tasks.OpenCodeRequest;
import app.tasks.RuleSetFetcher;
import app.tasks.StartupTask;
import app.terminal.gsk.GskTokenManager;
import app.terminal.remote.PortForwardManager;
import app.terminal.storage.DraftStore;
import app.terminal.storage.NoteTrashStore;
import app.terminal.storage.OpenTabsStore;
import app.terminal.storage.UserSettings;
import app.terminal.storage.WidgetTabsStore;
import app.terminal2.TerminalSessionManager;
import app.thumbnail.ThumbnailCache;
import app.update.AppUpdateChecker;
import app.vault.crypto.SettingsState;
import app.vpn2.RuleSetCache;
import app.vpn2.VpnController;
import B3.TerminalWriter;
import android.content.Context;
import kotlin.Unit;
import java.io.File;
import tmux.IntUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppProvider implements Function0 {
    /**
     * Chooses the branch of invoke and is fixed at construction, so one instance always produces
     * the same kind of result.
     */
    public final int index;
    public final App app;

    public AppProvider(App app, int index) {
        this.index = index;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        // Each constructing case returns a fresh object on every call because invoke keeps no
        // cache. Case 0 returns Unit, case 11 returns an existing value and the default returns a
        // number or null.
        switch (this.index) {
            case 0:
                App app = this.app;
                SettingsState fileStore = app.getFileStore();
                VaultSessionStore sessionStore = fileStore.sessionStore;
                // The preference write uses commit, not apply, so its result is known at once. On
                // failure the method throws before the in-memory flag is touched. When
                // sessionStore is null, the disk step is skipped and only the in-memory value is
                // reset.
                if (sessionStore != null && !sessionStore.getPreferences().edit().putBoolean("mesh_reenrollment_required", false).commit()) {
                    throw new IllegalStateException("Cannot persist Mesh recovery state");
                }
                // Reached only after the disk write succeeded or was skipped, so the in-memory
                // flag is never reset ahead of a failed write.
                Boolean bool = Boolean.FALSE;
                J4.N_2 mutableFlow = fileStore.meshReenrollmentRequired;
                mutableFlow.getClass();
                mutableFlow.k(null, bool);
                return Unit.INSTANCE;
            case 1:
                App app2 = this.app;
                TransferTracker router = app2.getRouter();
                Context applicationContext = app2.getApplicationContext();
                // checkNotNullExpressionValue throws a NullPointerException if the platform
                // returns a null context. The same guard precedes every other use of
                // getApplicationContext in this switch except cases 15, 21 and 28.
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // DownloadRunner here and UploadStarter in case 2 are built from the same two
                // inputs: app.getRouter() and the application context.
                return new DownloadRunner(router, applicationContext);
            case 2:
                App app3 = this.app;
                TransferTracker router2 = app3.getRouter();
                Context applicationContext2 = app3.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                return new UploadStarter(router2, applicationContext2);
            case 3:
                App app4 = this.app;
                Context applicationContext3 = app4.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplicationContext(...)");
                return new OpenTabsStore(applicationContext3);
            case 4:
                App app5 = this.app;
                Context applicationContext4 = app5.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext4, "getApplicationContext(...)");
                return new WidgetTabsStore(applicationContext4);
            case 5:
                App app6 = this.app;
                VaultSessionStore settings = app6.getSettings();
                Context applicationContext5 = app6.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext5, "getApplicationContext(...)");
                String clientId = IntUtils.getClientId(applicationContext5);
                Context applicationContext6 = app6.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext6, "getApplicationContext(...)");
                // The client id is derived from the context. Of the pair returned by
                // readAppVersion, only the first element is used, cast to String, as the version.
                return new ApiClient(settings, clientId, (String) BuildInfo.readAppVersion(applicationContext6).first);
            case 6:
                App app7 = this.app;
                // The values from vaultStore and networkMonitor are cast to OpenTabsStore and
                // WidgetTabsStore, and any other type there fails with ClassCastException. The
                // nested AppProvider with index 29 lands in the default branch, so the manager
                // receives a supplier of the current running-state number rather than a fixed
                // value.
                return new TerminalSessionManager(app7.getRouter(), (OpenTabsStore) app7.vaultStore.getValue(), (WidgetTabsStore) app7.networkMonitor.getValue(), new StartupTask(app7, null, 3), new AppProvider(app7, 29), new AppHostLookup(app7, 1), new FetchByKey(app7, null), new OpenCodeRequest(app7, null), new FetchEligibility(app7, null), new AppServiceFactory(app7, 0));
            case 7:
                App app8 = this.app;
                // The setter wraps TerminalSessionManager.liveShell bound to app.getWidgetState().
                // Its descriptor takes a long and returns a shell session, which lets
                // PortForwardManager look shells up through this reference.
                return new PortForwardManager(new TerminalSettingSetter(1, app8.getWidgetState(), TerminalSessionManager.class, "liveShell", "liveShell(J)Lai/mainfunc/terminal/ssh/SshClient$ShellSession;", 0, 23));
            case 8:
                App app9 = this.app;
                Context applicationContext7 = app9.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext7, "getApplicationContext(...)");
                return new VpnController(applicationContext7, app9.getCloudSync(), app9.appScope);
            case 9:
                App app10 = this.app;
                File filesDir = app10.getApplicationContext().getFilesDir();
                Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
                // The cache lives under the app's private files directory, and a RuleSetFetcher
                // built from App is passed in alongside it.
                return new RuleSetCache(filesDir, new RuleSetFetcher(app10, null));
            case 10:
                App app11 = this.app;
                Context applicationContext8 = app11.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext8, "getApplicationContext(...)");
                return new UserSettings(applicationContext8);
            case 11:
                return this.app.getSettings().currentSession();
            case 12:
                App app12 = this.app;
                Context applicationContext9 = app12.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext9, "getApplicationContext(...)");
                return new ThumbnailCache(applicationContext9);
            case 13:
                App app13 = this.app;
                Context applicationContext10 = app13.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext10, "getApplicationContext(...)");
                return new NoteTrashStore(applicationContext10);
            case 14:
                App app14 = this.app;
                Context applicationContext11 = app14.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext11, "getApplicationContext(...)");
                return new DraftStore(applicationContext11);
            case 15:
                App app15 = this.app;
                return new UpdateRepository(app15.getSessions(), app15.getApplicationContext(), app15.getHostRegistry());
            case 16:
                App app16 = this.app;
                Context applicationContext12 = app16.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext12, "getApplicationContext(...)");
                return new AppUpdateChecker(applicationContext12);
            case 17:
                App app17 = this.app;
                return new AuthApi(app17.getSessions());
            case 18:
                App app18 = this.app;
                return new MeshEnrollmentApi(app18.getSessions());
            case 19:
                App app19 = this.app;
                Object regex = MeshRepository.unsafeCharRegex;
                Context applicationContext13 = app19.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext13, "getApplicationContext(...)");
                // The enrollment API is read from pairingStore and cast to MeshEnrollmentApi, the
                // type case 18 builds.
                MeshEnrollmentApi meshEnrollmentApi = (MeshEnrollmentApi) app19.pairingStore.getValue();
                Context applicationContext14 = app19.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext14, "getApplicationContext(...)");
                String appVersion = (String) BuildInfo.readAppVersion(applicationContext14).first;
                SettingsState fileStore2 = app19.getFileStore();
                CloudMetaSource cloudSync = app19.getCloudSync();
                UserSettings hostRegistry = app19.getHostRegistry();
                Context applicationContext15 = app19.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext15, "getApplicationContext(...)");
                // The version and client id come from the same context helpers case 5 uses for
                // ApiClient, so both report identifiers derived the same way.
                return new MeshRepository(applicationContext13, meshEnrollmentApi, appVersion, app19.appScope, fileStore2, cloudSync, hostRegistry, IntUtils.getClientId(applicationContext15));
            case 20:
                App app20 = this.app;
                Context applicationContext16 = app20.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext16, "getApplicationContext(...)");
                return new CrashReporter(applicationContext16);
            case 21:
                App app21 = this.app;
                // The crash reporter is read from crashHandler and cast to CrashReporter, the type
                // case 20 builds. A new FeedbackApi over the sessions is created on each call.
                return new DiagnosticsUploader((CrashReporter) app21.crashHandler.getValue(), new FeedbackApi(app21.getSessions()), app21.getSettings(), IntUtils.getClientId(app21.getApplicationContext()), app21.appScope);
            case 22:
                App app22 = this.app;
                return new GskKeyApi(app22.getSessions());
            case 23:
                App app23 = this.app;
                // terminalRepo is cast to GskKeyApi, the type case 22 builds.
                return new GskTokenManager((GskKeyApi) app23.terminalRepo.getValue(), app23.getSettings());
            case 24:
                App app24 = this.app;
                // dataStore is cast to AuthApi, the type case 17 builds. AccountDeletion,
                // AppServiceFactory callbacks with indexes 4 and 5, the tunnels, a StartupTask and
                // the app scope are bundled in with it.
                return new SessionManager((AuthApi) app24.dataStore.getValue(), app24.getSettings(), new AccountDeletion(app24.getSessions()), new AppServiceFactory(app24, 4), new AppServiceFactory(app24, 5), app24.getTunnels(), new StartupTask(app24, null, 1), app24.appScope);
            case 25:
                App app25 = this.app;
                Context applicationContext17 = app25.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext17, "getApplicationContext(...)");
                return new HostCacheStore(applicationContext17);
            case 26:
                App app26 = this.app;
                Context applicationContext18 = app26.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext18, "getApplicationContext(...)");
                return new CloudSettings(applicationContext18);
            case 27:
                App app27 = this.app;
                // keyStore is cast to CloudSettings, the type case 26 builds.
                return new StartupCommandsChecker((CloudSettings) app27.keyStore.getValue());
            case 28:
                App app28 = this.app;
                // notifications is cast to HostCacheStore, the type case 25 builds, and a new
                // SyncApi over the sessions is created alongside it.
                CloudMetaSource cloudMetaSource = new CloudMetaSource(new SyncApi(app28.getSessions()), (HostCacheStore) app28.notifications.getValue(), app28.getSettings(), app28.getFileStore(), new TerminalWriter(app28.getApplicationContext()));
                // The hook is set before returning, so the sessions object's coverageReadyCheck
                // calls this source's coverageReady. Each call of this case builds a new
                // CloudMetaSource and replaces the hook, so the most recently built source is the
                // one consulted.
                app28.getSessions().coverageReadyCheck = new ActionRunner2(0, cloudMetaSource, CloudMetaSource.class, "coverageReady", "coverageReady()Z", 0, 5);
                return cloudMetaSource;
            default:
                App app29 = this.app;
                // Reached by index 29 and by every index not listed above.
                Object value = ((J4.N_2) app29.getDiagnostics().runState.flow).getValue();
                // Anything that is not a RunningState, null included, gives null. Otherwise the
                // numeric value is boxed and returned, so callers must accept a null result.
                RunningState runningState = value instanceof RunningState ? (RunningState) value : null;
                return runningState != null ? Integer.valueOf(runningState.value) : null;
        }
    }
}
