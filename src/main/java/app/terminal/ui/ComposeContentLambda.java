/*
 * Provides four composable content blocks behind one Function3, selected by an integer kind: a
 * host-list section header, a text label taken from a captured string, a fixed mesh-rotate label,
 * and the activity's root content. Every call gets a receiver scope or padding, the Composer and a
 * boxed change mask. It skips its body when the mask and the composer allow it, and otherwise
 * emits UI; it returns Unit unless an exception is thrown. The root content reads the session
 * manager's auth-state and SSO flows, composes the SSO action sheet while SSO is in progress, and
 * then shows a spinner, the login screen or the terminal screen, keeping the app's services in
 * remembered slots.
 */
package app.terminal.ui;

import A1.RememberValue;
import ai.mainfunc.terminal.MainActivity;
import ai.mainfunc.terminal.R;
import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.update.UpdateChecker;
import ai.mainfunc.terminal.update.PlayUpdateChecker;
import androidx.compose.foundation.layout.PaddingKt;
import app.auth.AuthState;
import app.auth.SessionManager;
import app.draberel.DrabeRelRepository;
import app.diagnostics.DiagnosticsUploader;
import ai.mainfunc.terminal.data.sftp.DownloadsRepository;
import ai.mainfunc.terminal.data.sftp.DownloadsRunner;
import ai.mainfunc.terminal.data.sftp.TmpUploadCoordinator;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import kotlinx.coroutines.flow.MutableStateFlow;
import ai.mainfunc.terminal.mesh.MeshRepository;
import ai.mainfunc.terminal.data.sync.CloudAppPrefs;
import app.tasks.MainActivityAction;
import app.terminal.gsk.GskTokenManager;
import ai.mainfunc.terminal.ssh.PortForwardManager;
import app.terminal.storage.NoteTrashStore;
import ai.mainfunc.terminal.data.SettingsStore;
import ai.mainfunc.terminal.term.session.SessionsRepository;
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore;
import ai.mainfunc.terminal.vault.VaultUnlockState;
import app.vault.crypto.VaultRotator;
import app.vpn2.RuleSetCache;
import app.vpn2.VpnController;
import ai.mainfunc.terminal.ui.terminal.HostListKt;
import ai.mainfunc.terminal.ui.terminal.HostSection;
import ai.mainfunc.terminal.ui.terminal.TerminalScreenKt;
import ai.mainfunc.terminal.ui.auth.LoginScreenKt;
import app.ui.support.SignInPrompt;
import material.TextComposables;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import androidx.compose.ui.res.StringResources_androidKt;
import ui.widgets.ProgressIndicators;
import tmux.TmuxRepository;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only its two final fields, so every call on one instance takes the same branch and reads
 * the same captured object.
 */
public final class ComposeContentLambda implements Function3 {
    /**
     * Branch selector for invoke: 0 draws the section header, 1 the string label, 2 the rotate
     * label, and any other value the root content.
     */
    public final int kind;
    /**
     * The one captured object, cast per branch: a HostSection for kind 0, a String for kind 1,
     * unused for kind 2 and a MainActivity for every other kind. A target of the wrong type fails
     * with ClassCastException at that cast inside invoke, not at construction.
     */
    public final Object target;

    public ComposeContentLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The item scope is only null-checked; the header draws from target alone.
                LazyItemScope $this$item = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int changed1 = ((Number) third).intValue();
                Intrinsics.checkNotNullParameter($this$item, "$this$item");
                // Skips only when bit 16 is set, bit 1 is clear and the composer is skipping.
                // Worked through: changed 16 gives 16 & 17 = 16, so the group is skipped while the
                // composer is skipping; changed 17 gives 17 and changed 0 gives 0, so both draw
                // the header.
                if ((changed1 & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The label comes from the captured HostSection on every run, so a header
                    // keeps showing the section it was built with.
                    HostListKt.HostSectionHeader(((HostSection) target).getLabel(), composer, 0);
                }
                return unit;
            case 1:
                RowScope $this$TextButton = (RowScope) first;
                Composer composer2 = (Composer) second;
                int changed2 = ((Number) third).intValue();
                // Same null check and skip rule as kind 0, applied here to the row scope of a
                // button's content.
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if ((changed2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The captured string is the whole label; every other argument is passed as
                    // zero, null or false.
                    TextComposables.Text((String) target, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return unit;
            case 2:
                RowScope $this$TextButton2 = (RowScope) first;
                Composer composer3 = (Composer) second;
                int changed3 = ((Number) third).intValue();
                // Uses the same parameter name as kind 1 in the null-check message; target is
                // never read in this branch.
                Intrinsics.checkNotNullParameter($this$TextButton2, "$this$TextButton");
                if ((changed3 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The button rotates, or resumes a pending rotation, so it always reads
                    // mesh_rotate_action.
                    TextComposables.Text(StringResources_androidKt.stringResource(R.string.mesh_rotate_action, composer3, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return unit;
            default:
                // Root content: the first argument is the padding given by the enclosing layout,
                // checked under the name innerPadding.
                PaddingValues padding = (PaddingValues) first;
                Composer composer4 = (Composer) second;
                int changed = ((Number) third).intValue();
                Intrinsics.checkNotNullParameter(padding, "innerPadding");
                // Unless bits 2 or 4 already describe the padding, the composer is asked whether
                // it changed, adding 4 if it did and 2 if not. Skipping needs that result masked
                // with 19 to equal 18. Worked through: changed 16 with unchanged padding gives 18,
                // which skips while the composer is skipping; changed 16 with new padding gives
                // 20, masked to 16, so the body runs; changed 0 gives 2, so it runs.
                if ((((changed & 6) != 0 ? changed : changed | (composer4.changed(padding) ? 4 : 2)) & 19) == 18 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    int i = MainActivity.$stable;
                    MainActivity mainActivity = (MainActivity) target;
                    // Both flows are collected as State, so a new value on either one recomposes
                    // this block. Both values are read through getValue during composition.
                    State authState$delegate = SnapshotStateKt.collectAsState(mainActivity.getAppInstance().getSessionManager().getAuthStateFlow(), null, composer4, 0, 1);
                    State ssoInProgress$delegate = SnapshotStateKt.collectAsState(mainActivity.getAppInstance().getSessionManager().getSsoInProgressFlow(), null, composer4, 0, 1);
                    // This group is opened and closed whether or not the sheet is shown, so the
                    // groups after it sit at the same position in both cases.
                    composer4.startReplaceableGroup(1320120545);
                    // When the SSO flag is false, neither action slot below is touched and the
                    // group above stays empty.
                    if (((Boolean) ssoInProgress$delegate.getValue()).booleanValue()) {
                        composer4.startReplaceableGroup(1320123730);
                        // The action is rebuilt when the MainActivity instance differs from the
                        // one seen last time, or when the slot is still empty; otherwise the
                        // stored action is reused.
                        boolean invalid = composer4.changedInstance(mainActivity);
                        Object it = composer4.rememberedValue();
                        if (invalid || it == Composer.Companion.getEmpty()) {
                            // Action kind 0 becomes the SSO callback of the sheet.
                            it = new MainActivityAction(mainActivity, 0);
                            composer4.updateRememberedValue(it);
                        }
                        Function0 onSignInWithSso = (Function0) it;
                        composer4.endReplaceGroup();
                        // The second action has its own group, so each callback keeps its own
                        // stored value.
                        composer4.startReplaceableGroup(1320129920);
                        boolean invalid2 = composer4.changedInstance(mainActivity);
                        Object it2 = composer4.rememberedValue();
                        if (invalid2 || it2 == Composer.Companion.getEmpty()) {
                            // Action kind 1 becomes the email callback of the sheet.
                            it2 = new MainActivityAction(mainActivity, 1);
                            composer4.updateRememberedValue(it2);
                        }
                        Function0 onSignInWithEmail = (Function0) it2;
                        composer4.endReplaceGroup();
                        // The sheet is composed before the auth-dependent screen below, and
                        // appears together with whichever screen the current state picks.
                        SignInPrompt.ActionSheet(onSignInWithSso, onSignInWithEmail, composer4, 0);
                    }
                    composer4.endReplaceGroup();
                    // Pick the screen for the current authentication state.
                    AuthState authState = (AuthState) authState$delegate.getValue();
                    // Checking is matched by equality with its singleton and composes only a
                    // progress spinner, with no other screen.
                    if (Intrinsics.areEqual(authState, AuthState.Checking.INSTANCE)) {
                        composer4.startReplaceableGroup(1320136722);
                        // Only the composer is supplied; every other argument is zero or null.
                        ProgressIndicators.CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, composer4, 0, 31);
                        composer4.endReplaceGroup();
                    } else if (!Intrinsics.areEqual(authState, AuthState.SignedOut.INSTANCE) && !Intrinsics.areEqual(authState, AuthState.Expiring.INSTANCE)) {
                        if (Intrinsics.areEqual(authState, AuthState.SkipLogin.INSTANCE)) {
                            // Two groups open here. The outer one holds the whole SkipLogin branch
                            // and is closed after the screen call; the inner one holds the service
                            // slots and is closed after the last slot.
                            composer4.startReplaceableGroup(1320151348);
                            composer4.startReplaceableGroup(1320149206);
                            // Each service below is fetched from the App only when its slot is
                            // empty, that is, on the first composition of this branch. Later
                            // recompositions reuse the stored object.
                            Object syncViewModel$delegate = composer4.rememberedValue();
                            // Only this first slot is read straight from the composer. Each later
                            // slot goes through RememberValue.remember with its own group key, and
                            // its result is handled the same way: compared with the empty marker
                            // and, when empty, fetched from the App and stored.
                            if (syncViewModel$delegate == Composer.Companion.getEmpty()) {
                                syncViewModel$delegate = mainActivity.getAppInstance().getCloudSync();
                                composer4.updateRememberedValue(syncViewModel$delegate);
                            }
                            // The cast on each of these lines runs on every composition, against
                            // whatever value the slot holds.
                            CloudMetaSource syncViewModel = (CloudMetaSource) syncViewModel$delegate;
                            Object repository$delegate = RememberValue.remember(composer4, false, 1320151834);
                            if (repository$delegate == Composer.Companion.getEmpty()) {
                                repository$delegate = mainActivity.getAppInstance().getTabs();
                                composer4.updateRememberedValue(repository$delegate);
                            }
                            SessionsRepository repository = (SessionsRepository) repository$delegate;
                            Object portForwards$delegate = RememberValue.remember(composer4, false, 1320154586);
                            if (portForwards$delegate == Composer.Companion.getEmpty()) {
                                portForwards$delegate = mainActivity.getAppInstance().getPortForwards();
                                composer4.updateRememberedValue(portForwards$delegate);
                            }
                            PortForwardManager portForwards = (PortForwardManager) portForwards$delegate;
                            Object transfers$delegate = RememberValue.remember(composer4, false, 1320157371);
                            if (transfers$delegate == Composer.Companion.getEmpty()) {
                                transfers$delegate = mainActivity.getAppInstance().getMainRouter();
                                composer4.updateRememberedValue(transfers$delegate);
                            }
                            DownloadsRepository transfers = (DownloadsRepository) transfers$delegate;
                            Object downloadRunner$delegate = RememberValue.remember(composer4, false, 1320160055);
                            if (downloadRunner$delegate == Composer.Companion.getEmpty()) {
                                // Some fetches also cast before storing, so a service of the wrong
                                // type fails on the first composition of this branch, before
                                // anything is stored in its slot.
                                downloadRunner$delegate = (DownloadsRunner) mainActivity.getAppInstance().getFileStore();
                                composer4.updateRememberedValue(downloadRunner$delegate);
                            }
                            DownloadsRunner downloadRunner = (DownloadsRunner) downloadRunner$delegate;
                            Object uploadStarter$delegate = RememberValue.remember(composer4, false, 1320162780);
                            if (uploadStarter$delegate == Composer.Companion.getEmpty()) {
                                uploadStarter$delegate = (TmpUploadCoordinator) mainActivity.getAppInstance().getShareHandler();
                                composer4.updateRememberedValue(uploadStarter$delegate);
                            }
                            TmpUploadCoordinator uploadStarter = (TmpUploadCoordinator) uploadStarter$delegate;
                            Object preferences$delegate = RememberValue.remember(composer4, false, 1320165528);
                            if (preferences$delegate == Composer.Companion.getEmpty()) {
                                preferences$delegate = mainActivity.getAppInstance().getVaultKeys();
                                composer4.updateRememberedValue(preferences$delegate);
                            }
                            VaultUnlockState preferences = (VaultUnlockState) preferences$delegate;
                            Object navigator$delegate = RememberValue.remember(composer4, false, 1320168053);
                            if (navigator$delegate == Composer.Companion.getEmpty()) {
                                navigator$delegate = mainActivity.getAppInstance().getUiPreferences();
                                composer4.updateRememberedValue(navigator$delegate);
                            }
                            SettingsStore navigator = (SettingsStore) navigator$delegate;
                            Object thumbnailCache$delegate = RememberValue.remember(composer4, false, 1320170518);
                            if (thumbnailCache$delegate == Composer.Companion.getEmpty()) {
                                thumbnailCache$delegate = mainActivity.getAppInstance().getTerminalRegistry();
                                composer4.updateRememberedValue(thumbnailCache$delegate);
                            }
                            ThumbnailStore thumbnailCache = (ThumbnailStore) thumbnailCache$delegate;
                            Object noteTrash$delegate = RememberValue.remember(composer4, false, 1320173014);
                            if (noteTrash$delegate == Composer.Companion.getEmpty()) {
                                noteTrash$delegate = (NoteTrashStore) mainActivity.getAppInstance().getTunnelManager();
                                composer4.updateRememberedValue(noteTrash$delegate);
                            }
                            NoteTrashStore noteTrash = (NoteTrashStore) noteTrash$delegate;
                            Object diagnosticsUploader$delegate = RememberValue.remember(composer4, false, 1320175741);
                            if (diagnosticsUploader$delegate == Composer.Companion.getEmpty()) {
                                diagnosticsUploader$delegate = (DiagnosticsUploader) mainActivity.getAppInstance().getDiagnosticsCache();
                                composer4.updateRememberedValue(diagnosticsUploader$delegate);
                            }
                            DiagnosticsUploader diagnosticsUploader = (DiagnosticsUploader) diagnosticsUploader$delegate;
                            Object updateStatus$delegate = RememberValue.remember(composer4, false, 1320178421);
                            if (updateStatus$delegate == Composer.Companion.getEmpty()) {
                                updateStatus$delegate = (UpdateChecker) mainActivity.getAppInstance().getUpdateChecker();
                                composer4.updateRememberedValue(updateStatus$delegate);
                            }
                            UpdateChecker updateStatus = (UpdateChecker) updateStatus$delegate;
                            Object appUpdateChecker$delegate = RememberValue.remember(composer4, false, 1320180985);
                            if (appUpdateChecker$delegate == Composer.Companion.getEmpty()) {
                                appUpdateChecker$delegate = (PlayUpdateChecker) mainActivity.getAppInstance().getPlayUpdateChecker();
                                composer4.updateRememberedValue(appUpdateChecker$delegate);
                            }
                            PlayUpdateChecker appUpdateChecker = (PlayUpdateChecker) appUpdateChecker$delegate;
                            Object meshRepository$delegate = RememberValue.remember(composer4, false, 1320183574);
                            if (meshRepository$delegate == Composer.Companion.getEmpty()) {
                                meshRepository$delegate = mainActivity.getAppInstance().getMesh();
                                composer4.updateRememberedValue(meshRepository$delegate);
                            }
                            MeshRepository meshRepository = (MeshRepository) meshRepository$delegate;
                            Object vpnController$delegate = RememberValue.remember(composer4, false, 1320186037);
                            if (vpnController$delegate == Composer.Companion.getEmpty()) {
                                vpnController$delegate = mainActivity.getAppInstance().getTabRepository();
                                composer4.updateRememberedValue(vpnController$delegate);
                            }
                            VpnController vpnController = (VpnController) vpnController$delegate;
                            Object ruleSetCache$delegate = RememberValue.remember(composer4, false, 1320188436);
                            if (ruleSetCache$delegate == Composer.Companion.getEmpty()) {
                                ruleSetCache$delegate = (RuleSetCache) mainActivity.getAppInstance().getRuleSetCache();
                                composer4.updateRememberedValue(ruleSetCache$delegate);
                            }
                            RuleSetCache ruleSetCache = (RuleSetCache) ruleSetCache$delegate;
                            Object tmuxRepository$delegate = RememberValue.remember(composer4, false, 1320191134);
                            if (tmuxRepository$delegate == Composer.Companion.getEmpty()) {
                                tmuxRepository$delegate = mainActivity.getAppInstance().getTmuxRepository();
                                composer4.updateRememberedValue(tmuxRepository$delegate);
                            }
                            TmuxRepository tmuxRepository = (TmuxRepository) tmuxRepository$delegate;
                            Object gskTokenManager$delegate = RememberValue.remember(composer4, false, 1320194043);
                            if (gskTokenManager$delegate == Composer.Companion.getEmpty()) {
                                gskTokenManager$delegate = mainActivity.getAppInstance().getKeyRepository();
                                composer4.updateRememberedValue(gskTokenManager$delegate);
                            }
                            GskTokenManager gskTokenManager = (GskTokenManager) gskTokenManager$delegate;
                            Object drabeRelRepository$delegate = RememberValue.remember(composer4, false, 1320196793);
                            if (drabeRelRepository$delegate == Composer.Companion.getEmpty()) {
                                drabeRelRepository$delegate = mainActivity.getAppInstance().getHostRepository();
                                composer4.updateRememberedValue(drabeRelRepository$delegate);
                            }
                            DrabeRelRepository drabeRelRepository = (DrabeRelRepository) drabeRelRepository$delegate;
                            Object startupCommandsChecker$delegate = RememberValue.remember(composer4, false, 1320199349);
                            if (startupCommandsChecker$delegate == Composer.Companion.getEmpty()) {
                                startupCommandsChecker$delegate = (CloudAppPrefs) mainActivity.getAppInstance().getPreferences();
                                composer4.updateRememberedValue(startupCommandsChecker$delegate);
                            }
                            CloudAppPrefs startupCommandsChecker = (CloudAppPrefs) startupCommandsChecker$delegate;
                            Object navigation$delegate = RememberValue.remember(composer4, false, 1320201979);
                            if (navigation$delegate == Composer.Companion.getEmpty()) {
                                navigation$delegate = mainActivity.getAppInstance().getCloudHosts();
                                composer4.updateRememberedValue(navigation$delegate);
                            }
                            // The last slot keeps a MutableStateFlow from the App's cloud hosts;
                            // it is passed to the screen just before the account arguments.
                            MutableStateFlow navigation = (MutableStateFlow) navigation$delegate;
                            // Closes the inner slot group; the sign-out action gets its own group
                            // next.
                            composer4.endReplaceGroup();
                            composer4.startReplaceableGroup(1320212537);
                            // Keyed on the activity instance like the SSO actions, while the
                            // services above have no key at all. A new MainActivity therefore
                            // rebuilds this action but keeps the stored services.
                            boolean invalid3 = composer4.changedInstance(mainActivity);
                            Object it3 = composer4.rememberedValue();
                            if (invalid3 || it3 == Composer.Companion.getEmpty()) {
                                // Action kind 2 is the sign-out callback for the local-only
                                // screen.
                                it3 = new MainActivityAction(mainActivity, 2);
                                composer4.updateRememberedValue(it3);
                            }
                            Function0 onSignOut = (Function0) it3;
                            composer4.endReplaceGroup();
                            // The local-only screen gets null email, name, account id and session,
                            // and true for the flag. The SignedIn call below passes false
                            // together with those values.
                            TerminalScreenKt.renderTerminalScreen(syncViewModel, repository, portForwards, transfers, downloadRunner, uploadStarter, preferences, navigator, thumbnailCache, noteTrash, diagnosticsUploader, updateStatus, appUpdateChecker, meshRepository, vpnController, tmuxRepository, drabeRelRepository, startupCommandsChecker, navigation, null, null, null, true, onSignOut, PaddingKt.padding(Modifier.Companion, padding), null, 0, 0, 28080, 134217728, composer4, 0);
                            // Closes the outer SkipLogin group. Each branch closes every group it
                            // opens, so the nesting stays balanced when the auth state changes
                            // between compositions.
                            composer4.endReplaceGroup();
                        } else if (!(authState instanceof AuthState.SignedIn)) {
                            // An empty group is opened and closed before the throw, so the groups
                            // stay paired when the exception leaves.
                            composer4.startReplaceableGroup(1320144649);
                            composer4.endReplaceGroup();
                            // Reached only for an AuthState that is none of Checking, SignedOut,
                            // Expiring, SkipLogin or a SignedIn instance; the exception propagates
                            // out of invoke.
                            throw new NoWhenBranchMatchedException();
                        } else {
                            // SignedIn remembers the same services again under this branch's own
                            // group keys. Switching between SkipLogin and SignedIn therefore
                            // fetches them anew.
                            composer4.startReplaceableGroup(-2020763155);
                            composer4.startReplaceableGroup(1320282806);
                            // Uses the same fetch-once pattern as the SkipLogin branch. This slot
                            // is read directly and the later ones through RememberValue.remember,
                            // each fetched from the App only while its slot is empty.
                            Object syncViewModel$delegate2 = composer4.rememberedValue();
                            if (syncViewModel$delegate2 == Composer.Companion.getEmpty()) {
                                syncViewModel$delegate2 = mainActivity.getAppInstance().getCloudSync();
                                composer4.updateRememberedValue(syncViewModel$delegate2);
                            }
                            CloudMetaSource syncViewModel2 = (CloudMetaSource) syncViewModel$delegate2;
                            Object repository$delegate2 = RememberValue.remember(composer4, false, 1320285434);
                            if (repository$delegate2 == Composer.Companion.getEmpty()) {
                                repository$delegate2 = mainActivity.getAppInstance().getTabs();
                                composer4.updateRememberedValue(repository$delegate2);
                            }
                            SessionsRepository repository2 = (SessionsRepository) repository$delegate2;
                            Object portForwards$delegate2 = RememberValue.remember(composer4, false, 1320288186);
                            if (portForwards$delegate2 == Composer.Companion.getEmpty()) {
                                portForwards$delegate2 = mainActivity.getAppInstance().getPortForwards();
                                composer4.updateRememberedValue(portForwards$delegate2);
                            }
                            PortForwardManager portForwards2 = (PortForwardManager) portForwards$delegate2;
                            Object transfers$delegate2 = RememberValue.remember(composer4, false, 1320290971);
                            if (transfers$delegate2 == Composer.Companion.getEmpty()) {
                                transfers$delegate2 = mainActivity.getAppInstance().getMainRouter();
                                composer4.updateRememberedValue(transfers$delegate2);
                            }
                            DownloadsRepository transfers2 = (DownloadsRepository) transfers$delegate2;
                            Object downloadRunner$delegate2 = RememberValue.remember(composer4, false, 1320293655);
                            if (downloadRunner$delegate2 == Composer.Companion.getEmpty()) {
                                downloadRunner$delegate2 = (DownloadsRunner) mainActivity.getAppInstance().getFileStore();
                                composer4.updateRememberedValue(downloadRunner$delegate2);
                            }
                            DownloadsRunner downloadRunner2 = (DownloadsRunner) downloadRunner$delegate2;
                            Object uploadStarter$delegate2 = RememberValue.remember(composer4, false, 1320296380);
                            if (uploadStarter$delegate2 == Composer.Companion.getEmpty()) {
                                uploadStarter$delegate2 = (TmpUploadCoordinator) mainActivity.getAppInstance().getShareHandler();
                                composer4.updateRememberedValue(uploadStarter$delegate2);
                            }
                            TmpUploadCoordinator uploadStarter2 = (TmpUploadCoordinator) uploadStarter$delegate2;
                            Object preferences$delegate2 = RememberValue.remember(composer4, false, 1320299128);
                            if (preferences$delegate2 == Composer.Companion.getEmpty()) {
                                preferences$delegate2 = mainActivity.getAppInstance().getVaultKeys();
                                composer4.updateRememberedValue(preferences$delegate2);
                            }
                            VaultUnlockState preferences2 = (VaultUnlockState) preferences$delegate2;
                            Object navigator$delegate2 = RememberValue.remember(composer4, false, 1320301653);
                            if (navigator$delegate2 == Composer.Companion.getEmpty()) {
                                navigator$delegate2 = mainActivity.getAppInstance().getUiPreferences();
                                composer4.updateRememberedValue(navigator$delegate2);
                            }
                            SettingsStore navigator2 = (SettingsStore) navigator$delegate2;
                            Object thumbnailCache$delegate2 = RememberValue.remember(composer4, false, 1320304118);
                            if (thumbnailCache$delegate2 == Composer.Companion.getEmpty()) {
                                thumbnailCache$delegate2 = mainActivity.getAppInstance().getTerminalRegistry();
                                composer4.updateRememberedValue(thumbnailCache$delegate2);
                            }
                            ThumbnailStore thumbnailCache2 = (ThumbnailStore) thumbnailCache$delegate2;
                            Object noteTrash$delegate2 = RememberValue.remember(composer4, false, 1320306614);
                            if (noteTrash$delegate2 == Composer.Companion.getEmpty()) {
                                noteTrash$delegate2 = (NoteTrashStore) mainActivity.getAppInstance().getTunnelManager();
                                composer4.updateRememberedValue(noteTrash$delegate2);
                            }
                            NoteTrashStore noteTrash2 = (NoteTrashStore) noteTrash$delegate2;
                            Object diagnosticsUploader$delegate2 = RememberValue.remember(composer4, false, 1320309341);
                            if (diagnosticsUploader$delegate2 == Composer.Companion.getEmpty()) {
                                diagnosticsUploader$delegate2 = (DiagnosticsUploader) mainActivity.getAppInstance().getDiagnosticsCache();
                                composer4.updateRememberedValue(diagnosticsUploader$delegate2);
                            }
                            DiagnosticsUploader diagnosticsUploader2 = (DiagnosticsUploader) diagnosticsUploader$delegate2;
                            Object updateStatus$delegate2 = RememberValue.remember(composer4, false, 1320312021);
                            if (updateStatus$delegate2 == Composer.Companion.getEmpty()) {
                                updateStatus$delegate2 = (UpdateChecker) mainActivity.getAppInstance().getUpdateChecker();
                                composer4.updateRememberedValue(updateStatus$delegate2);
                            }
                            UpdateChecker updateStatus2 = (UpdateChecker) updateStatus$delegate2;
                            Object appUpdateChecker$delegate2 = RememberValue.remember(composer4, false, 1320314585);
                            if (appUpdateChecker$delegate2 == Composer.Companion.getEmpty()) {
                                appUpdateChecker$delegate2 = (PlayUpdateChecker) mainActivity.getAppInstance().getPlayUpdateChecker();
                                composer4.updateRememberedValue(appUpdateChecker$delegate2);
                            }
                            PlayUpdateChecker appUpdateChecker2 = (PlayUpdateChecker) appUpdateChecker$delegate2;
                            Object meshRepository$delegate2 = RememberValue.remember(composer4, false, 1320317174);
                            if (meshRepository$delegate2 == Composer.Companion.getEmpty()) {
                                meshRepository$delegate2 = mainActivity.getAppInstance().getMesh();
                                composer4.updateRememberedValue(meshRepository$delegate2);
                            }
                            MeshRepository meshRepository2 = (MeshRepository) meshRepository$delegate2;
                            Object vpnController$delegate2 = RememberValue.remember(composer4, false, 1320319637);
                            if (vpnController$delegate2 == Composer.Companion.getEmpty()) {
                                vpnController$delegate2 = mainActivity.getAppInstance().getTabRepository();
                                composer4.updateRememberedValue(vpnController$delegate2);
                            }
                            VpnController vpnController2 = (VpnController) vpnController$delegate2;
                            Object ruleSetCache$delegate2 = RememberValue.remember(composer4, false, 1320322036);
                            if (ruleSetCache$delegate2 == Composer.Companion.getEmpty()) {
                                ruleSetCache$delegate2 = (RuleSetCache) mainActivity.getAppInstance().getRuleSetCache();
                                composer4.updateRememberedValue(ruleSetCache$delegate2);
                            }
                            RuleSetCache ruleSetCache2 = (RuleSetCache) ruleSetCache$delegate2;
                            Object tmuxRepository$delegate2 = RememberValue.remember(composer4, false, 1320324734);
                            if (tmuxRepository$delegate2 == Composer.Companion.getEmpty()) {
                                tmuxRepository$delegate2 = mainActivity.getAppInstance().getTmuxRepository();
                                composer4.updateRememberedValue(tmuxRepository$delegate2);
                            }
                            TmuxRepository tmuxRepository2 = (TmuxRepository) tmuxRepository$delegate2;
                            Object gskTokenManager$delegate2 = RememberValue.remember(composer4, false, 1320327643);
                            if (gskTokenManager$delegate2 == Composer.Companion.getEmpty()) {
                                gskTokenManager$delegate2 = mainActivity.getAppInstance().getKeyRepository();
                                composer4.updateRememberedValue(gskTokenManager$delegate2);
                            }
                            GskTokenManager gskTokenManager2 = (GskTokenManager) gskTokenManager$delegate2;
                            Object drabeRelRepository$delegate2 = RememberValue.remember(composer4, false, 1320330393);
                            if (drabeRelRepository$delegate2 == Composer.Companion.getEmpty()) {
                                drabeRelRepository$delegate2 = mainActivity.getAppInstance().getHostRepository();
                                composer4.updateRememberedValue(drabeRelRepository$delegate2);
                            }
                            DrabeRelRepository drabeRelRepository2 = (DrabeRelRepository) drabeRelRepository$delegate2;
                            Object startupCommandsChecker$delegate2 = RememberValue.remember(composer4, false, 1320332949);
                            if (startupCommandsChecker$delegate2 == Composer.Companion.getEmpty()) {
                                startupCommandsChecker$delegate2 = (CloudAppPrefs) mainActivity.getAppInstance().getPreferences();
                                composer4.updateRememberedValue(startupCommandsChecker$delegate2);
                            }
                            CloudAppPrefs startupCommandsChecker2 = (CloudAppPrefs) startupCommandsChecker$delegate2;
                            Object navigation$delegate2 = RememberValue.remember(composer4, false, 1320335579);
                            if (navigation$delegate2 == Composer.Companion.getEmpty()) {
                                navigation$delegate2 = mainActivity.getAppInstance().getCloudHosts();
                                composer4.updateRememberedValue(navigation$delegate2);
                            }
                            MutableStateFlow navigation2 = (MutableStateFlow) navigation$delegate2;
                            // Closes the service group. The account values below are computed on
                            // every composition and are not remembered.
                            composer4.endReplaceGroup();
                            // Fall back to the stored profile when the sign-in state carries no value.
                            AuthState.SignedIn signingIn = (AuthState.SignedIn) authState;
                            String authEmail = signingIn.getEmail();
                            // The email can still be null when neither the state nor the stored
                            // prefs hold one. The screen receives it as is.
                            if (authEmail == null) {
                                authEmail = mainActivity.getAppInstance().getVaultStore().preferences().getString("email", null);
                            }
                            String str = signingIn.getDisplayName();
                            // Uses the same fallback as the email. A non-null display name from
                            // the state is used as is; null falls back to the stored display_name
                            // value, which may itself be null.
                            String resolvedName = str == null ? mainActivity.getAppInstance().getVaultStore().preferences().getString("display_name", null) : str;
                            // The account id is always read from the store, never from the
                            // SignedIn state.
                            String authAccountId = mainActivity.getAppInstance().getVaultStore().userId();
                            // Group for the remembered session manager, closed right after the
                            // slot is read.
                            composer4.startReplaceableGroup(1320347158);
                            Object authSession$delegate = composer4.rememberedValue();
                            if (authSession$delegate == Composer.Companion.getEmpty()) {
                                // Only this branch hands the session manager to the screen; it is
                                // remembered once, like the services.
                                authSession$delegate = mainActivity.getAppInstance().getSessionManager();
                                composer4.updateRememberedValue(authSession$delegate);
                            }
                            SessionManager authSession = (SessionManager) authSession$delegate;
                            composer4.endReplaceGroup();
                            // The layout padding becomes a padding modifier, built fresh on each
                            // composition. The SkipLogin call builds the same modifier inline.
                            Modifier modifier = PaddingKt.padding(Modifier.Companion, padding);
                            composer4.startReplaceableGroup(1320353810);
                            // Rebuilt only for a new activity instance or an empty slot.
                            boolean invalid4 = composer4.changedInstance(mainActivity);
                            Object it4 = composer4.rememberedValue();
                            if (invalid4 || it4 == Composer.Companion.getEmpty()) {
                                // The action here is kind 3, while SkipLogin uses kind 2, so the
                                // two screens get different sign-out actions.
                                it4 = new MainActivityAction(mainActivity, 3);
                                composer4.updateRememberedValue(it4);
                            }
                            Function0 onSignOut2 = (Function0) it4;
                            composer4.endReplaceGroup();
                            // The screen call sits inside the outer SignedIn group, so leaving
                            // SignedIn discards this screen's slots together with the services
                            // remembered for it.
                            TerminalScreenKt.renderTerminalScreen(syncViewModel2, repository2, portForwards2, transfers2, downloadRunner2, uploadStarter2, preferences2, navigator2, thumbnailCache2, noteTrash2, diagnosticsUploader2, updateStatus2, appUpdateChecker2, meshRepository2, vpnController2, tmuxRepository2, drabeRelRepository2, startupCommandsChecker2, navigation2, authEmail, resolvedName, authAccountId, false, onSignOut2, modifier, authSession, 0, 0, 24576, 0, composer4, 0);
                            composer4.endReplaceGroup();
                        }
                    } else {
                        // The signed-out and expired states remember only the session manager and
                        // show the sign-in screen with it.
                        composer4.startReplaceableGroup(1320139890);
                        composer4.startReplaceableGroup(1320141590);
                        Object sessionManager$delegate = composer4.rememberedValue();
                        if (sessionManager$delegate == Composer.Companion.getEmpty()) {
                            // Fetched from the App only while the slot is empty, so the login
                            // screen keeps the same manager across recompositions of this branch.
                            sessionManager$delegate = mainActivity.getAppInstance().getSessionManager();
                            composer4.updateRememberedValue(sessionManager$delegate);
                        }
                        SessionManager sessionManager = (SessionManager) sessionManager$delegate;
                        composer4.endReplaceGroup();
                        // The login screen gets the remembered manager and the layout padding as a
                        // modifier, the same padding treatment the terminal screens receive.
                        LoginScreenKt.LoginScreen(sessionManager, PaddingKt.padding(Modifier.Companion, padding), composer4, 0, 0);
                        composer4.endReplaceGroup();
                    }
                }
                // Both the skipped and the drawn root content return Unit.
                return unit;
        }
    }
}
