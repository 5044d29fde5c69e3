package app.tasks;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.MainActivity;
import ai.mainfunc.terminal.data.sync.HostCacheStore;
import app.auth.SessionManager;
import app.sync.CloudSettings;
import app.terminal.storage.DraftStore;
import app.terminal.storage.NoteTrashStore;

public final class MainActivityAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object a() {
        switch (this.action) {
            case 0: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                int i = MainActivity.REQUEST_CODE;
                SessionManager terminal = this.activity.getApp().getTerminal();
                Boolean bool = Boolean.FALSE;
                J4.N_2 ssoInProgress = terminal.ssoInProgressState;
                ssoInProgress.getClass();
                ssoInProgress.k(null, bool);
                App app = this.activity.getApp();
                G4.F_2.w(app.appScope, null, null, new SyncLauncher(app, null), 3);
                return unit;
            }
            case 1: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                int i = MainActivity.REQUEST_CODE;
                SessionManager terminal = this.activity.getApp().getTerminal();
                Boolean bool = Boolean.FALSE;
                J4.N_2 ssoInProgress = terminal.ssoInProgressState;
                ssoInProgress.getClass();
                ssoInProgress.k(null, bool);
                return unit;
            }
            case 2: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                int i = MainActivity.REQUEST_CODE;
                this.activity.getApp().getWidgetState().clear();
                this.activity.getApp().getTabRepository().clear();
                this.activity.getApp().getFileStore().clear();
                ((HostCacheStore) this.activity.getApp().notifications.getValue()).clear();
                this.activity.getApp().getScheduler().clear();
                ((NoteTrashStore) this.activity.getApp().tunnelManager.getValue()).clear();
                ((DraftStore) this.activity.getApp().portForwarder.getValue()).clear();
                this.activity.getApp().getCloudSync().clear();
                this.activity.getApp().getSyncService().clear();
                ((CloudSettings) this.activity.getApp().keyStore.getValue()).clear();
                this.activity.getApp().getSshManager().clear();
                SessionManager.logoutManually(this.activity.getApp().getTerminal());
                return unit;
            }
            default: {
                kotlin.Unit unit;
                int i = MainActivity.REQUEST_CODE;
                String session = this.activity.getApp().getSettings().getSession();
                this.activity.getApp().getWidgetState().clear();
                this.activity.getApp().getTabRepository().clear();
                this.activity.getApp().getFileStore().clear();
                ((HostCacheStore) this.activity.getApp().notifications.getValue()).clear();
                this.activity.getApp().getScheduler().clear();
                ((NoteTrashStore) this.activity.getApp().tunnelManager.getValue()).clear();
                ((DraftStore) this.activity.getApp().portForwarder.getValue()).clear();
                this.activity.getApp().getCloudSync().clear();
                this.activity.getApp().getSyncService().clear();
                ((CloudSettings) this.activity.getApp().keyStore.getValue()).clear();
                this.activity.getApp().getSshManager().clear();
                if (session != null && !D4.o_2.R0(session)) {
                    App app = this.activity.getApp();
                    G4.F_2.w(app.appScope, null, null, new ActivityConnectJob(this.activity, session, null), 3);
                    unit = kotlin.Unit.INSTANCE;
                } else {
                    SessionManager.logoutManually(this.activity.getApp().getTerminal());
                    unit = kotlin.Unit.INSTANCE;
                }
                return unit;
            }
        }
    }
}
