package app.terminal.ui;

import A1.RememberValue;
import ai.mainfunc.terminal.MainActivity;
import ai.mainfunc.terminal.R;
import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.update.UpdateStatus;
import androidx.compose.foundation.layout.b_2;
import app.auth.AuthState;
import app.auth.Checking;
import app.auth.SessionExpired;
import app.auth.SessionManager;
import app.auth.SignedIn;
import app.auth.SignedOut;
import app.auth.SigningIn;
import app.draberel.DrabeRelRepository;
import app.diagnostics.DiagnosticsUploader;
import app.downloads.DownloadRunner;
import app.downloads.TransferTracker;
import app.downloads.UploadStarter;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import app.flow2.NavigationState;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.sync.StartupCommandsChecker;
import app.tasks.MainActivityAction;
import app.terminal.gsk.GskTokenManager;
import app.terminal.remote.PortForwardManager;
import app.terminal.storage.NoteTrashStore;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import app.thumbnail.ThumbnailCache;
import app.update.AppUpdateChecker;
import app.vault.crypto.SettingsState;
import app.vault.crypto.VaultRotator;
import app.vpn2.RuleSetCache;
import app.vpn2.VpnController;
import c0.ButtonScope;
import c0.f0_2;
import d0.LazyItemScope;
import f5.BottomSheetComponents;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import G4.NoWhenBranchMatchedException;
import k1.StringResources;
import ui.widgets.F1_2;
import androidx.compose.material3.TextKt;
import tmux.TmuxRepository;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import v0.IntStateRef;
import v0.d_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable body for four content lambdas, chosen by kind. target is what each body reads: a
 * HostSection for 0, a String for 1, a VaultRotator for 2, and the MainActivity for any other
 * kind. A target of another type fails at the cast with ClassCastException.
 */
public final class ComposeContentLambda implements Function3 {
    public final int kind;
    public final Object target;

    public ComposeContentLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Arguments follow Compose's lambda convention: the receiver scope (or the inner padding), the
     * composer, and the changed-bit mask as a boxed Int. Every kind returns Unit.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                LazyItemScope $this$item = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int changed1 = ((Number) third).intValue();
                Intrinsics.checkNotNullParameter($this$item, "$this$item");
                // The body is skipped only when the mask under 17 equals 16 and the composer
                // allows skipping. For example, changed=16 skips, while changed=17 or 0 runs. On a
                // skip the label from the last pass is kept.
                if ((changed1 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    HostViewsKt.SectionLabel(((HostSection) target).label, composer, 0);
                }
                return unit;
            case 1:
                ButtonScope $this$TextButton = (ButtonScope) first;
                Composer composer2 = (Composer) second;
                int changed2 = ((Number) third).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                // Same skip rule as kind 0, for a text button whose label is the target string.
                if ((changed2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    TextKt.Text((String) target, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return unit;
            case 2:
                ButtonScope $this$TextButton2 = (ButtonScope) first;
                Composer composer3 = (Composer) second;
                int changed3 = ((Number) third).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton2, "$this$TextButton");
                if ((changed3 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The label follows the rotator: mesh_rotate_action while hasPendingRotation()
                    // is true, and mesh_cancel_rotation otherwise.
                    TextKt.Text(StringResources.stringResource(((VaultRotator) target).hasPendingRotation() ? R.string.mesh_rotate_action : R.string.mesh_cancel_rotation, composer3), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return unit;
            default:
                f0_2 padding = (f0_2) first;
                Composer composer4 = (Composer) second;
                int changed = ((Number) third).intValue();
                Intrinsics.checkNotNullParameter(padding, "innerPadding");
                // If bits 6 of changed are both 0, the caller gave no verdict on padding, so the
                // composer is asked: 4 if padding changed, 2 if not. The body skips only when that
                // result masked with 19 is 18. For example, changed=16 with the same padding gives
                // 16|2=18, which skips. With changed padding it gives 20, and 20&19=16, so the
                // screen recomposes.
                if ((((changed & 6) != 0 ? changed : changed | (composer4.changed(padding) ? 4 : 2)) & 19) == 18 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    int i = MainActivity.stable;
                    MainActivity mainActivity = (MainActivity) target;
                    // Both flows are collected as state, so a new auth state or SSO flag
                    // recomposes this body.
                    IntStateRef authState$delegate = d_2.y(mainActivity.services().sessionManager().authStateFlow, composer4, 0);
                    IntStateRef ssoInProgress$delegate = d_2.y(mainActivity.services().sessionManager().ssoInProgressFlow, composer4, 0);
                    // This group wraps the optional sheet, so the slots of the auth branches below
                    // stay aligned whether or not the sheet is shown.
                    composer4.startReplaceableGroup(1320120545);
                    // While SSO sign-in is in progress, an action sheet with SSO and email choices
                    // is shown in addition to whichever auth screen is chosen below.
                    if (((Boolean) ssoInProgress$delegate.getValue()).booleanValue()) {
                        composer4.startReplaceableGroup(1320123730);
                        // The callback is rebuilt whenever the activity instance changes and is
                        // otherwise reused. A recreated activity therefore never gets a callback
                        // built for the previous instance.
                        boolean invalid = composer4.changedInstance(mainActivity);
                        Object it = composer4.rememberedValue();
                        if (invalid || it == Composer.Companion.getEmpty()) {
                            it = new MainActivityAction(mainActivity, 0);
                            composer4.updateRememberedValue(it);
                        }
                        Function0 onSignInWithSso = (Function0) it;
                        composer4.endReplaceGroup();
                        // Same per-instance rule for the email choice.
                        composer4.startReplaceableGroup(1320129920);
                        boolean invalid2 = composer4.changedInstance(mainActivity);
                        Object it2 = composer4.rememberedValue();
                        if (invalid2 || it2 == Composer.Companion.getEmpty()) {
                            it2 = new MainActivityAction(mainActivity, 1);
                            composer4.updateRememberedValue(it2);
                        }
                        Function0 onSignInWithEmail = (Function0) it2;
                        composer4.endReplaceGroup();
                        BottomSheetComponents.ActionSheet(onSignInWithSso, onSignInWithEmail, composer4, 0);
                    }
                    // Every start/end pair must stay balanced on every path; an unbalanced group
                    // corrupts the composer's slot table.
                    composer4.endReplaceGroup();
                    // Pick the screen for the current authentication state.
                    AuthState authState = (AuthState) authState$delegate.getValue();
                    // While the state is Checking, only F1_2.b is shown and no service is fetched.
                    if (Intrinsics.areEqual(authState, Checking.INSTANCE)) {
                        composer4.startReplaceableGroup(1320136722);
                        F1_2.b(0.0f, 0, 0, 31, 0L, 0L, null, composer4);
                        composer4.endReplaceGroup();
                    } else if (!Intrinsics.areEqual(authState, SignedOut.INSTANCE) && !Intrinsics.areEqual(authState, SessionExpired.INSTANCE)) {
                        if (Intrinsics.areEqual(authState, SignedIn.INSTANCE)) {
                            composer4.startReplaceableGroup(1320151348);
                            composer4.startReplaceableGroup(1320149206);
                            // Each service below is fetched from services() only when its slot is
                            // empty, that is, on the first composition of this branch. Later
                            // recompositions reuse the stored object.
                            Object syncViewModel$delegate = composer4.rememberedValue();
                            if (syncViewModel$delegate == Composer.Companion.getEmpty()) {
                                syncViewModel$delegate = mainActivity.services().cloudMetaSource();
                                composer4.updateRememberedValue(syncViewModel$delegate);
                            }
                            CloudMetaSource syncViewModel = (CloudMetaSource) syncViewModel$delegate;
                            Object repository$delegate = RememberValue.remember(composer4, false, 1320151834);
                            if (repository$delegate == Composer.Companion.getEmpty()) {
                                repository$delegate = mainActivity.services().terminalSessions();
                                composer4.updateRememberedValue(repository$delegate);
                            }
                            TerminalSessionManager repository = (TerminalSessionManager) repository$delegate;
                            Object portForwards$delegate = RememberValue.remember(composer4, false, 1320154586);
                            if (portForwards$delegate == Composer.Companion.getEmpty()) {
                                portForwards$delegate = mainActivity.services().portForwards();
                                composer4.updateRememberedValue(portForwards$delegate);
                            }
                            PortForwardManager portForwards = (PortForwardManager) portForwards$delegate;
                            Object transfers$delegate = RememberValue.remember(composer4, false, 1320157371);
                            if (transfers$delegate == Composer.Companion.getEmpty()) {
                                transfers$delegate = mainActivity.services().transfers();
                                composer4.updateRememberedValue(transfers$delegate);
                            }
                            TransferTracker transfers = (TransferTracker) transfers$delegate;
                            Object downloadRunner$delegate = RememberValue.remember(composer4, false, 1320160055);
                            if (downloadRunner$delegate == Composer.Companion.getEmpty()) {
                                // For the ...State values, getValue() is read only that once. A
                                // later change to such a state is not seen here until the branch
                                // leaves composition and enters it again.
                                downloadRunner$delegate = (DownloadRunner) mainActivity.services().downloadRunnerState.getValue();
                                composer4.updateRememberedValue(downloadRunner$delegate);
                            }
                            DownloadRunner downloadRunner = (DownloadRunner) downloadRunner$delegate;
                            Object uploadStarter$delegate = RememberValue.remember(composer4, false, 1320162780);
                            if (uploadStarter$delegate == Composer.Companion.getEmpty()) {
                                uploadStarter$delegate = (UploadStarter) mainActivity.services().uploadStarterState.getValue();
                                composer4.updateRememberedValue(uploadStarter$delegate);
                            }
                            UploadStarter uploadStarter = (UploadStarter) uploadStarter$delegate;
                            Object preferences$delegate = RememberValue.remember(composer4, false, 1320165528);
                            if (preferences$delegate == Composer.Companion.getEmpty()) {
                                preferences$delegate = mainActivity.services().settingsState();
                                composer4.updateRememberedValue(preferences$delegate);
                            }
                            SettingsState preferences = (SettingsState) preferences$delegate;
                            Object navigator$delegate = RememberValue.remember(composer4, false, 1320168053);
                            if (navigator$delegate == Composer.Companion.getEmpty()) {
                                navigator$delegate = mainActivity.services().userSettings();
                                composer4.updateRememberedValue(navigator$delegate);
                            }
                            UserSettings navigator = (UserSettings) navigator$delegate;
                            Object thumbnailCache$delegate = RememberValue.remember(composer4, false, 1320170518);
                            if (thumbnailCache$delegate == Composer.Companion.getEmpty()) {
                                thumbnailCache$delegate = mainActivity.services().thumbnailCache();
                                composer4.updateRememberedValue(thumbnailCache$delegate);
                            }
                            ThumbnailCache thumbnailCache = (ThumbnailCache) thumbnailCache$delegate;
                            Object noteTrash$delegate = RememberValue.remember(composer4, false, 1320173014);
                            if (noteTrash$delegate == Composer.Companion.getEmpty()) {
                                noteTrash$delegate = (NoteTrashStore) mainActivity.services().noteTrashStoreState.getValue();
                                composer4.updateRememberedValue(noteTrash$delegate);
                            }
                            NoteTrashStore noteTrash = (NoteTrashStore) noteTrash$delegate;
                            Object diagnosticsUploader$delegate = RememberValue.remember(composer4, false, 1320175741);
                            if (diagnosticsUploader$delegate == Composer.Companion.getEmpty()) {
                                diagnosticsUploader$delegate = (DiagnosticsUploader) mainActivity.services().diagnosticsUploaderState.getValue();
                                composer4.updateRememberedValue(diagnosticsUploader$delegate);
                            }
                            DiagnosticsUploader diagnosticsUploader = (DiagnosticsUploader) diagnosticsUploader$delegate;
                            Object updateStatus$delegate = RememberValue.remember(composer4, false, 1320178421);
                            if (updateStatus$delegate == Composer.Companion.getEmpty()) {
                                updateStatus$delegate = (UpdateStatus) mainActivity.services().updateStatusState.getValue();
                                composer4.updateRememberedValue(updateStatus$delegate);
                            }
                            UpdateStatus updateStatus = (UpdateStatus) updateStatus$delegate;
                            Object appUpdateChecker$delegate = RememberValue.remember(composer4, false, 1320180985);
                            if (appUpdateChecker$delegate == Composer.Companion.getEmpty()) {
                                appUpdateChecker$delegate = (AppUpdateChecker) mainActivity.services().appUpdateCheckerState.getValue();
                                composer4.updateRememberedValue(appUpdateChecker$delegate);
                            }
                            AppUpdateChecker appUpdateChecker = (AppUpdateChecker) appUpdateChecker$delegate;
                            Object meshRepository$delegate = RememberValue.remember(composer4, false, 1320183574);
                            if (meshRepository$delegate == Composer.Companion.getEmpty()) {
                                meshRepository$delegate = mainActivity.services().meshRepository();
                                composer4.updateRememberedValue(meshRepository$delegate);
                            }
                            MeshRepository meshRepository = (MeshRepository) meshRepository$delegate;
                            Object vpnController$delegate = RememberValue.remember(composer4, false, 1320186037);
                            if (vpnController$delegate == Composer.Companion.getEmpty()) {
                                vpnController$delegate = mainActivity.services().vpnController();
                                composer4.updateRememberedValue(vpnController$delegate);
                            }
                            VpnController vpnController = (VpnController) vpnController$delegate;
                            Object ruleSetCache$delegate = RememberValue.remember(composer4, false, 1320188436);
                            if (ruleSetCache$delegate == Composer.Companion.getEmpty()) {
                                ruleSetCache$delegate = (RuleSetCache) mainActivity.services().ruleSetCacheState.getValue();
                                composer4.updateRememberedValue(ruleSetCache$delegate);
                            }
                            RuleSetCache ruleSetCache = (RuleSetCache) ruleSetCache$delegate;
                            Object tmuxRepository$delegate = RememberValue.remember(composer4, false, 1320191134);
                            if (tmuxRepository$delegate == Composer.Companion.getEmpty()) {
                                tmuxRepository$delegate = mainActivity.services().tmuxRepository();
                                composer4.updateRememberedValue(tmuxRepository$delegate);
                            }
                            TmuxRepository tmuxRepository = (TmuxRepository) tmuxRepository$delegate;
                            Object gskTokenManager$delegate = RememberValue.remember(composer4, false, 1320194043);
                            if (gskTokenManager$delegate == Composer.Companion.getEmpty()) {
                                gskTokenManager$delegate = mainActivity.services().gskTokenManager();
                                composer4.updateRememberedValue(gskTokenManager$delegate);
                            }
                            GskTokenManager gskTokenManager = (GskTokenManager) gskTokenManager$delegate;
                            Object drabeRelRepository$delegate = RememberValue.remember(composer4, false, 1320196793);
                            if (drabeRelRepository$delegate == Composer.Companion.getEmpty()) {
                                drabeRelRepository$delegate = mainActivity.services().drabeRelRepository();
                                composer4.updateRememberedValue(drabeRelRepository$delegate);
                            }
                            DrabeRelRepository drabeRelRepository = (DrabeRelRepository) drabeRelRepository$delegate;
                            Object startupCommandsChecker$delegate = RememberValue.remember(composer4, false, 1320199349);
                            if (startupCommandsChecker$delegate == Composer.Companion.getEmpty()) {
                                startupCommandsChecker$delegate = (StartupCommandsChecker) mainActivity.services().startupCommandsCheckerState.getValue();
                                composer4.updateRememberedValue(startupCommandsChecker$delegate);
                            }
                            StartupCommandsChecker startupCommandsChecker = (StartupCommandsChecker) startupCommandsChecker$delegate;
                            Object navigation$delegate = RememberValue.remember(composer4, false, 1320201979);
                            if (navigation$delegate == Composer.Companion.getEmpty()) {
                                // navigationState is a field read, remembered the same way as the
                                // services.
                                navigation$delegate = mainActivity.services().navigationState;
                                composer4.updateRememberedValue(navigation$delegate);
                            }
                            NavigationState navigation = (NavigationState) navigation$delegate;
                            composer4.endReplaceGroup();
                            // Sign-out callback for the signed-in screen, rebuilt per activity
                            // instance as above.
                            composer4.startReplaceableGroup(1320212537);
                            boolean invalid3 = composer4.changedInstance(mainActivity);
                            Object it3 = composer4.rememberedValue();
                            if (invalid3 || it3 == Composer.Companion.getEmpty()) {
                                it3 = new MainActivityAction(mainActivity, 2);
                                composer4.updateRememberedValue(it3);
                            }
                            Function0 onSignOut = (Function0) it3;
                            composer4.endReplaceGroup();
                            // The signed-in screen gets null email, name, account id and session,
                            // and true for the flag. The SigningIn call below passes false
                            // together with those values.
                            SyncActions.SyncScreen(syncViewModel, repository, portForwards, transfers, downloadRunner, uploadStarter, preferences, navigator, thumbnailCache, noteTrash, diagnosticsUploader, updateStatus, appUpdateChecker, meshRepository, vpnController, ruleSetCache, tmuxRepository, gskTokenManager, drabeRelRepository, startupCommandsChecker, navigation, null, null, null, true, onSignOut, b_2.h(Modifier.Companion, padding), null, composer4, 0, 0, 28080, 134217728);
                            composer4.endReplaceGroup();
                        } else if (!(authState instanceof SigningIn)) {
                            composer4.startReplaceableGroup(1320144649);
                            composer4.endReplaceGroup();
                            throw new NoWhenBranchMatchedException();
                        } else {
                            // SigningIn remembers the same services again under this branch's own
                            // group keys. Switching between SignedIn and SigningIn therefore
                            // fetches them anew.
                            composer4.startReplaceableGroup(-2020763155);
                            composer4.startReplaceableGroup(1320282806);
                            Object syncViewModel$delegate2 = composer4.rememberedValue();
                            if (syncViewModel$delegate2 == Composer.Companion.getEmpty()) {
                                syncViewModel$delegate2 = mainActivity.services().cloudMetaSource();
                                composer4.updateRememberedValue(syncViewModel$delegate2);
                            }
                            CloudMetaSource syncViewModel2 = (CloudMetaSource) syncViewModel$delegate2;
                            Object repository$delegate2 = RememberValue.remember(composer4, false, 1320285434);
                            if (repository$delegate2 == Composer.Companion.getEmpty()) {
                                repository$delegate2 = mainActivity.services().terminalSessions();
                                composer4.updateRememberedValue(repository$delegate2);
                            }
                            TerminalSessionManager repository2 = (TerminalSessionManager) repository$delegate2;
                            Object portForwards$delegate2 = RememberValue.remember(composer4, false, 1320288186);
                            if (portForwards$delegate2 == Composer.Companion.getEmpty()) {
                                portForwards$delegate2 = mainActivity.services().portForwards();
                                composer4.updateRememberedValue(portForwards$delegate2);
                            }
                            PortForwardManager portForwards2 = (PortForwardManager) portForwards$delegate2;
                            Object transfers$delegate2 = RememberValue.remember(composer4, false, 1320290971);
                            if (transfers$delegate2 == Composer.Companion.getEmpty()) {
                                transfers$delegate2 = mainActivity.services().transfers();
                                composer4.updateRememberedValue(transfers$delegate2);
                            }
                            TransferTracker transfers2 = (TransferTracker) transfers$delegate2;
                            Object downloadRunner$delegate2 = RememberValue.remember(composer4, false, 1320293655);
                            if (downloadRunner$delegate2 == Composer.Companion.getEmpty()) {
                                downloadRunner$delegate2 = (DownloadRunner) mainActivity.services().downloadRunnerState.getValue();
                                composer4.updateRememberedValue(downloadRunner$delegate2);
                            }
                            DownloadRunner downloadRunner2 = (DownloadRunner) downloadRunner$delegate2;
                            Object uploadStarter$delegate2 = RememberValue.remember(composer4, false, 1320296380);
                            if (uploadStarter$delegate2 == Composer.Companion.getEmpty()) {
                                uploadStarter$delegate2 = (UploadStarter) mainActivity.services().uploadStarterState.getValue();
                                composer4.updateRememberedValue(uploadStarter$delegate2);
                            }
                            UploadStarter uploadStarter2 = (UploadStarter) uploadStarter$delegate2;
                            Object preferences$delegate2 = RememberValue.remember(composer4, false, 1320299128);
                            if (preferences$delegate2 == Composer.Companion.getEmpty()) {
                                preferences$delegate2 = mainActivity.services().settingsState();
                                composer4.updateRememberedValue(preferences$delegate2);
                            }
                            SettingsState preferences2 = (SettingsState) preferences$delegate2;
                            Object navigator$delegate2 = RememberValue.remember(composer4, false, 1320301653);
                            if (navigator$delegate2 == Composer.Companion.getEmpty()) {
                                navigator$delegate2 = mainActivity.services().userSettings();
                                composer4.updateRememberedValue(navigator$delegate2);
                            }
                            UserSettings navigator2 = (UserSettings) navigator$delegate2;
                            Object thumbnailCache$delegate2 = RememberValue.remember(composer4, false, 1320304118);
                            if (thumbnailCache$delegate2 == Composer.Companion.getEmpty()) {
                                thumbnailCache$delegate2 = mainActivity.services().thumbnailCache();
                                composer4.updateRememberedValue(thumbnailCache$delegate2);
                            }
                            ThumbnailCache thumbnailCache2 = (ThumbnailCache) thumbnailCache$delegate2;
                            Object noteTrash$delegate2 = RememberValue.remember(composer4, false, 1320306614);
                            if (noteTrash$delegate2 == Composer.Companion.getEmpty()) {
                                noteTrash$delegate2 = (NoteTrashStore) mainActivity.services().noteTrashStoreState.getValue();
                                composer4.updateRememberedValue(noteTrash$delegate2);
                            }
                            NoteTrashStore noteTrash2 = (NoteTrashStore) noteTrash$delegate2;
                            Object diagnosticsUploader$delegate2 = RememberValue.remember(composer4, false, 1320309341);
                            if (diagnosticsUploader$delegate2 == Composer.Companion.getEmpty()) {
                                diagnosticsUploader$delegate2 = (DiagnosticsUploader) mainActivity.services().diagnosticsUploaderState.getValue();
                                composer4.updateRememberedValue(diagnosticsUploader$delegate2);
                            }
                            DiagnosticsUploader diagnosticsUploader2 = (DiagnosticsUploader) diagnosticsUploader$delegate2;
                            Object updateStatus$delegate2 = RememberValue.remember(composer4, false, 1320312021);
                            if (updateStatus$delegate2 == Composer.Companion.getEmpty()) {
                                updateStatus$delegate2 = (UpdateStatus) mainActivity.services().updateStatusState.getValue();
                                composer4.updateRememberedValue(updateStatus$delegate2);
                            }
                            UpdateStatus updateStatus2 = (UpdateStatus) updateStatus$delegate2;
                            Object appUpdateChecker$delegate2 = RememberValue.remember(composer4, false, 1320314585);
                            if (appUpdateChecker$delegate2 == Composer.Companion.getEmpty()) {
                                appUpdateChecker$delegate2 = (AppUpdateChecker) mainActivity.services().appUpdateCheckerState.getValue();
                                composer4.updateRememberedValue(appUpdateChecker$delegate2);
                            }
                            AppUpdateChecker appUpdateChecker2 = (AppUpdateChecker) appUpdateChecker$delegate2;
                            Object meshRepository$delegate2 = RememberValue.remember(composer4, false, 1320317174);
                            if (meshRepository$delegate2 == Composer.Companion.getEmpty()) {
                                meshRepository$delegate2 = mainActivity.services().meshRepository();
                                composer4.updateRememberedValue(meshRepository$delegate2);
                            }
                            MeshRepository meshRepository2 = (MeshRepository) meshRepository$delegate2;
                            Object vpnController$delegate2 = RememberValue.remember(composer4, false, 1320319637);
                            if (vpnController$delegate2 == Composer.Companion.getEmpty()) {
                                vpnController$delegate2 = mainActivity.services().vpnController();
                                composer4.updateRememberedValue(vpnController$delegate2);
                            }
                            VpnController vpnController2 = (VpnController) vpnController$delegate2;
                            Object ruleSetCache$delegate2 = RememberValue.remember(composer4, false, 1320322036);
                            if (ruleSetCache$delegate2 == Composer.Companion.getEmpty()) {
                                ruleSetCache$delegate2 = (RuleSetCache) mainActivity.services().ruleSetCacheState.getValue();
                                composer4.updateRememberedValue(ruleSetCache$delegate2);
                            }
                            RuleSetCache ruleSetCache2 = (RuleSetCache) ruleSetCache$delegate2;
                            Object tmuxRepository$delegate2 = RememberValue.remember(composer4, false, 1320324734);
                            if (tmuxRepository$delegate2 == Composer.Companion.getEmpty()) {
                                tmuxRepository$delegate2 = mainActivity.services().tmuxRepository();
                                composer4.updateRememberedValue(tmuxRepository$delegate2);
                            }
                            TmuxRepository tmuxRepository2 = (TmuxRepository) tmuxRepository$delegate2;
                            Object gskTokenManager$delegate2 = RememberValue.remember(composer4, false, 1320327643);
                            if (gskTokenManager$delegate2 == Composer.Companion.getEmpty()) {
                                gskTokenManager$delegate2 = mainActivity.services().gskTokenManager();
                                composer4.updateRememberedValue(gskTokenManager$delegate2);
                            }
                            GskTokenManager gskTokenManager2 = (GskTokenManager) gskTokenManager$delegate2;
                            Object drabeRelRepository$delegate2 = RememberValue.remember(composer4, false, 1320330393);
                            if (drabeRelRepository$delegate2 == Composer.Companion.getEmpty()) {
                                drabeRelRepository$delegate2 = mainActivity.services().drabeRelRepository();
                                composer4.updateRememberedValue(drabeRelRepository$delegate2);
                            }
                            DrabeRelRepository drabeRelRepository2 = (DrabeRelRepository) drabeRelRepository$delegate2;
                            Object startupCommandsChecker$delegate2 = RememberValue.remember(composer4, false, 1320332949);
                            if (startupCommandsChecker$delegate2 == Composer.Companion.getEmpty()) {
                                startupCommandsChecker$delegate2 = (StartupCommandsChecker) mainActivity.services().startupCommandsCheckerState.getValue();
                                composer4.updateRememberedValue(startupCommandsChecker$delegate2);
                            }
                            StartupCommandsChecker startupCommandsChecker2 = (StartupCommandsChecker) startupCommandsChecker$delegate2;
                            Object navigation$delegate2 = RememberValue.remember(composer4, false, 1320335579);
                            if (navigation$delegate2 == Composer.Companion.getEmpty()) {
                                navigation$delegate2 = mainActivity.services().navigationState;
                                composer4.updateRememberedValue(navigation$delegate2);
                            }
                            NavigationState navigation2 = (NavigationState) navigation$delegate2;
                            composer4.endReplaceGroup();
                            // Fall back to the stored profile when the sign-in state carries no value.
                            SigningIn signingIn = (SigningIn) authState;
                            String authEmail = signingIn.email;
                            // The email can still be null when neither the state nor the stored
                            // prefs hold one. SyncScreen receives it as is.
                            if (authEmail == null) {
                                authEmail = mainActivity.services().authStore().prefs().getString("email", null);
                            }
                            String str = signingIn.displayName;
                            // Same fallback for the display name, under the key "display_name".
                            String resolvedName = str == null ? mainActivity.services().authStore().prefs().getString("display_name", null) : str;
                            // The account id is always read from the store, never from the
                            // SigningIn state.
                            String authAccountId = mainActivity.services().authStore().accountId();
                            composer4.startReplaceableGroup(1320347158);
                            Object authSession$delegate = composer4.rememberedValue();
                            if (authSession$delegate == Composer.Companion.getEmpty()) {
                                // Only this branch hands the session manager to SyncScreen; it is
                                // remembered once, like the services.
                                authSession$delegate = mainActivity.services().sessionManager();
                                composer4.updateRememberedValue(authSession$delegate);
                            }
                            SessionManager authSession = (SessionManager) authSession$delegate;
                            composer4.endReplaceGroup();
                            Modifier modifier = b_2.h(Modifier.Companion, padding);
                            composer4.startReplaceableGroup(1320353810);
                            boolean invalid4 = composer4.changedInstance(mainActivity);
                            Object it4 = composer4.rememberedValue();
                            if (invalid4 || it4 == Composer.Companion.getEmpty()) {
                                // The action here is kind 3, while SignedIn uses kind 2, so the
                                // two screens get different sign-out actions.
                                it4 = new MainActivityAction(mainActivity, 3);
                                composer4.updateRememberedValue(it4);
                            }
                            Function0 onSignOut2 = (Function0) it4;
                            composer4.endReplaceGroup();
                            SyncActions.SyncScreen(syncViewModel2, repository2, portForwards2, transfers2, downloadRunner2, uploadStarter2, preferences2, navigator2, thumbnailCache2, noteTrash2, diagnosticsUploader2, updateStatus2, appUpdateChecker2, meshRepository2, vpnController2, ruleSetCache2, tmuxRepository2, gskTokenManager2, drabeRelRepository2, startupCommandsChecker2, navigation2, authEmail, resolvedName, authAccountId, false, onSignOut2, modifier, authSession, composer4, 0, 0, 24576, 0);
                            composer4.endReplaceGroup();
                        }
                    } else {
                        // The signed-out and expired states remember only the session manager and
                        // show SessionPanel with it.
                        composer4.startReplaceableGroup(1320139890);
                        composer4.startReplaceableGroup(1320141590);
                        Object sessionManager$delegate = composer4.rememberedValue();
                        if (sessionManager$delegate == Composer.Companion.getEmpty()) {
                            sessionManager$delegate = mainActivity.services().sessionManager();
                            composer4.updateRememberedValue(sessionManager$delegate);
                        }
                        SessionManager sessionManager = (SessionManager) sessionManager$delegate;
                        composer4.endReplaceGroup();
                        StringResources.SessionPanel(sessionManager, b_2.h(Modifier.Companion, padding), composer4, 0);
                        composer4.endReplaceGroup();
                    }
                }
                return unit;
        }
    }
}
