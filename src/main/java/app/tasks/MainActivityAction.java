/*
 * Zero-argument actions bound to a MainActivity, selected by action code. Codes 0 and 1 reset the
 * SSO-in-progress flag, and code 0 also starts SyncLauncher on the app scope. Code 2 runs a full
 * sign-out teardown of app services and then logs out. Any other code runs the same teardown but
 * first captures the vault session id; if that id is non-blank, it launches ActivityConnectJob
 * with it instead of logging out.
 */
package app.tasks;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.MainActivity;
import app.auth.SessionManager;

public final class MainActivityAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                int i = MainActivity.$stable;
                SessionManager terminal = this.activity.getAppInstance().getSessionManager();
                Boolean bool = Boolean.FALSE;
                // The flag is cleared before the sync job is launched, so it already reads false
                // when SyncLauncher starts.
                kotlinx.coroutines.flow.MutableStateFlow ssoInProgress = terminal.ssoInProgressState;
                ssoInProgress.getClass();
                ssoInProgress.setValue(bool);
                App app = this.activity.getAppInstance();
                // Launches with the default start on the app scope, and the method returns Unit
                // without waiting for the job.
                kotlinx.coroutines.BuildersKt.launch(app.getAppScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncLauncher(app, null));
                return unit;
            }
            case 1: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                int i = MainActivity.$stable;
                SessionManager terminal = this.activity.getAppInstance().getSessionManager();
                Boolean bool = Boolean.FALSE;
                kotlinx.coroutines.flow.MutableStateFlow ssoInProgress = terminal.ssoInProgressState;
                ssoInProgress.getClass();
                // Same flag reset as code 0, but no sync job is started.
                ssoInProgress.setValue(bool);
                return unit;
            }
            case 2: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                int i = MainActivity.$stable;
                // Teardown order: tabs are closed and the tab repository is stopped before the
                // vault is locked. Caches, tunnels, forwards, cloud sync, mesh and key store are
                // then cleared, and the host repository is invalidated. Logout happens only after
                // all of these.
                this.activity.getAppInstance().getTabs().closeAll();
                this.activity.getAppInstance().getTabRepository().requestStop();
                this.activity.getAppInstance().getVaultKeys().lock();
                this.activity.getAppInstance().getHostCache().clear();
                this.activity.getAppInstance().getTmuxRepository().resetForSignOut();
                this.activity.getAppInstance().getTunnelManager().clear();
                this.activity.getAppInstance().getPortForwarder().clear();
                this.activity.getAppInstance().getCloudSync().clear();
                this.activity.getAppInstance().getMesh().disableAsync();
                this.activity.getAppInstance().getKeyStore().clear();
                this.activity.getAppInstance().getHostRepository().invalidate();
                this.activity.getAppInstance().getSessionManager().logoutManually();
                return unit;
            }
            default: {
                kotlin.Unit unit;
                int i = MainActivity.$stable;
                // The session id is read before the teardown below locks the vault and clears
                // state, so the value captured here is the one from before sign-out.
                String session = this.activity.getAppInstance().getVaultStore().sessionId();
                this.activity.getAppInstance().getTabs().closeAll();
                this.activity.getAppInstance().getTabRepository().requestStop();
                this.activity.getAppInstance().getVaultKeys().lock();
                this.activity.getAppInstance().getHostCache().clear();
                this.activity.getAppInstance().getTmuxRepository().resetForSignOut();
                this.activity.getAppInstance().getTunnelManager().clear();
                this.activity.getAppInstance().getPortForwarder().clear();
                this.activity.getAppInstance().getCloudSync().clear();
                this.activity.getAppInstance().getMesh().disableAsync();
                this.activity.getAppInstance().getKeyStore().clear();
                this.activity.getAppInstance().getHostRepository().invalidate();
                // A null, empty or whitespace-only id falls through to logoutManually. For
                // example, "  " is blank, so no connect job is launched.
                if (session != null && !kotlin.text.StringsKt.isBlank(session)) {
                    App app = this.activity.getAppInstance();
                    // The connect job receives the activity and the captured session id; this
                    // branch does not call logoutManually.
                    kotlinx.coroutines.BuildersKt.launch(app.getAppScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityConnectJob(this.activity, session, null));
                    unit = kotlin.Unit.INSTANCE;
                } else {
                    this.activity.getAppInstance().getSessionManager().logoutManually();
                    unit = kotlin.Unit.INSTANCE;
                }
                return unit;
            }
        }
    }
}
