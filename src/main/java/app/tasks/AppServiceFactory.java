/*
 * Zero-argument factory that builds or reads one app-level service per variant, so a single class
 * can back many providers on the App. Some variants read flags or the session, some clear state,
 * and the rest construct stores, repositories, a sync controller or the vault rotator from the
 * application context and existing services. Several variants nest new AppServiceFactory instances
 * as suppliers for the objects they build: 6 inside 7, 2 inside 8 and 3 inside the default.
 * Changing what one of those variants returns therefore also changes what the enclosing object
 * receives.
 */
package app.tasks;

import app.terminal.ui.TerminalSettingSetter;
import app.terminal.ui.SyncActionFunction;
import app.terminal.ui.ProviderFactory;
import app.sync.CloudSettings;
import app.sync.Ready;
import app.sync.SyncController;
import app.session.ApiClient;
import app.session.VaultSessionStore;
import app.mesh.MeshIdentityStore;
import app.draberel.DrabeRelIdentityStore;
import app.draberel.DrabeRelRepository;
import app.vault.crypto.SettingsState;
import app.vault.crypto.VaultRotator;
import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.data.draberel.DrabeRelClient;
import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.HostCacheStore;
import tmux.TmuxRepository;
import api.VaultApiClient;

import android.content.Context;

public final class AppServiceFactory implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final App app;

    public AppServiceFactory(App app, int i) {
        this.variant = i;
        this.app = app;
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object found;
        switch (this.variant) {
            case 0: {
                // The result is true only when the host registry's enabled flag is true and the
                // sync service reports isActive. Because the flag is unboxed, a null in that state
                // would throw here rather than return false.
                Boolean enabled = (Boolean) ((J4.N_2) this.app.getHostRegistry().enabledState.a).getValue();
                int i = App.VERSION_CODE;
                return Boolean.valueOf(enabled.booleanValue() && this.app.getSyncService().isActive());
            }
            case 1: {
                int i = App.VERSION_CODE;
                Context applicationContext = this.app.getApplicationContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return new VaultSessionStore(applicationContext);
            }
            case 2: {
                int i = App.VERSION_CODE;
                // Supplies the current session. Variant 8 hands a variant-2 factory to
                // DrabeRelRepository, which gets its session this way.
                return this.app.getSettings().getSession();
            }
            case 3: {
                int i = App.VERSION_CODE;
                // Loads the cached Ready snapshot from the store held in app.notifications. With
                // nothing cached, the result is null.
                HostCacheStore hostCacheStore = (HostCacheStore) this.app.notifications.getValue();
                kotlin.text.Regex sessionPattern = SessionPatterns.newSessionRegex;
                Ready load = hostCacheStore.load();
                if (load != null) {
                    // Iterates whatever f5.d_2.T yields for an IdentityCollectJob over the
                    // snapshot. It returns the first non-null string that D4.v_2.E0 accepts with
                    // the "vault:AES256:" marker, or null when the iteration ends first.
                    C4.j_2 iterator = f5.d_2.T(new IdentityCollectJob(load, null));
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        Object next = iterator.next();
                        String str = (String) next;
                        if (str != null && D4.v_2.E0(false, str, "vault:AES256:")) {
                            found = next;
                            break;
                        }
                    }
                    return (String) found;
                }
                return null;
            }
            case 4: {
                int i = App.VERSION_CODE;
                // Clears the tunnels first, then atomically increments the sessions state's
                // generation counter.
                this.app.getTunnels().clear();
                this.app.getSessions().state.generation.incrementAndGet();
                return unit;
            }
            case 5: {
                int i = App.VERSION_CODE;
                this.app.getFileStore().clear();
                return unit;
            }
            case 6: {
                int i = App.VERSION_CODE;
                // Returns the raw enabled flag with no sync check. Variant 7 passes a variant-6
                // factory to TmuxRepository.
                Boolean enabled = (Boolean) ((J4.N_2) this.app.getHostRegistry().enabledState.a).getValue();
                return enabled;
            }
            case 7: {
                int i = App.VERSION_CODE;
                App app = this.app;
                // Builds the repository from the cloud sync, the CloudSettings held in
                // app.keyStore and a variant-6 factory. It then registers the repository's
                // applyCloudBlob as the cloud sync's blobHandler. Each call of this variant
                // creates a new repository and replaces the handler with one bound to it.
                TmuxRepository tmuxRepository = new TmuxRepository(app.getCloudSync(), (CloudSettings) app.keyStore.getValue(), new AppServiceFactory(this.app, 6));
                this.app.getCloudSync().blobHandler = new TerminalSettingSetter(1, tmuxRepository, TmuxRepository.class, "applyCloudBlob", "applyCloudBlob(Ljava/lang/String;)V", 0, 24);
                return tmuxRepository;
            }
            case 8: {
                int i = App.VERSION_CODE;
                ApiClient sessions = this.app.getSessions();
                DrabeRelClient drabeRelClient = new DrabeRelClient(sessions);
                Context applicationContext = this.app.getApplicationContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // The repository receives a client over the app sessions, an identity store on the
                // application context, a variant-2 session supplier and a ProviderFactory(10).
                return new DrabeRelRepository(drabeRelClient, new DrabeRelIdentityStore(applicationContext), new AppServiceFactory(this.app, 2), new ProviderFactory(10));
            }
            case 9: {
                int i = App.VERSION_CODE;
                CloudMetaSource cloudSync = this.app.getCloudSync();
                App app = this.app;
                return new SyncController(cloudSync, app.appScope);
            }
            case 10: {
                int i = App.VERSION_CODE;
                Context applicationContext = this.app.getApplicationContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                SettingsState fileStore = this.app.getFileStore();
                // The mesh identity store is built over the app file store, and the same store
                // instance feeds both callbacks handed to VaultRotator.
                MeshIdentityStore meshIdentityStore = new MeshIdentityStore(applicationContext, fileStore);
                ApiClient sessions = this.app.getSessions();
                App app = this.app;
                VaultApiClient vaultApiClient = new VaultApiClient(sessions);
                // The rotator receives the vault API client, settings, file store and cloud sync,
                // plus CompletedStatus mode 1 and SyncActionFunction 17, both bound to the mesh
                // store.
                return new VaultRotator(vaultApiClient, app.getSettings(), app.getFileStore(), this.app.getCloudSync(), new CompletedStatus(meshIdentityStore, this.app, 1), new SyncActionFunction(meshIdentityStore, 17, app));
            }
            default: {
                int i = App.VERSION_CODE;
                // Settings state is built over the app settings with a variant-3 supplier, and the
                // mesh identity store is built on top of it. Only after both exist is
                // statusCallback set, because the callback needs the store and the store needs the
                // settings state.
                SettingsState settingsState = new SettingsState(this.app.getSettings(), new AppServiceFactory(this.app, 3));
                Context applicationContext = this.app.getApplicationContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                MeshIdentityStore meshIdentityStore = new MeshIdentityStore(applicationContext, settingsState);
                settingsState.statusCallback = new CompletedStatus(meshIdentityStore, this.app, 0);
                return settingsState;
            }
        }
    }
}
