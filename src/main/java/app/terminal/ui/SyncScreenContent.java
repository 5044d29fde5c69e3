/*
 * Captures every argument of one SyncScreen.content call, together with its three change-flag
 * words and its defaults word, so the composable can be run again later with only a Composer.
 * Instances come from create, which fixes variant at 2, or from the constructor directly. invoke
 * switches on variant, but each of its three branches recomputes the flags the same way, makes the
 * identical call and returns Unit. The second argument passed to invoke is never read; the stored
 * flag words are used instead.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.update.UpdateManager;
import async.AsyncScope;
import app.draberel.DrabeRelRepository;
import app.auth.SessionManager;
import app.diagnostics.DiagnosticsUploader;
import app.terminal.remote.PortForwardManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lang.Unit;
import ai.mainfunc.terminal.mesh.MeshRepository;
import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;
import app.terminal2.TerminalSessionManager;
import app.vault.crypto.SettingsState;
import app.sync.StartupCommandsChecker;
import app.terminal.storage.NoteTrashStore;
import app.terminal.storage.UserSettings;
import app.thumbnail.ThumbnailCache;
import tmux.TmuxRepository;
import app.terminal.gsk.GskTokenManager;
import app.downloads.DownloadRunner;
import app.downloads.TransferTracker;
import app.downloads.UploadStarter;
import androidx.compose.ui.Modifier;
import app.update.AppUpdateChecker;
import app.vpn2.RuleSetCache;
import app.vpn2.VpnController;

/**
 * Restart lambda that re-invokes {@link SyncScreen#content} with the captured
 * arguments and updated change flags.
 */
public final class SyncScreenContent implements Function2 {
    /**
     * Only selects a branch in invoke. Because every branch does the same work, its value does not
     * change behaviour; create always supplies 2, which falls to the default branch.
     */
    public final int variant;
    /**
     * The collaborators below are stored unchanged and passed back in the same order to
     * SyncScreen.content on every invoke.
     */
    public final CloudMetaSource cloudMetaSource;
    public final TerminalSessionManager terminalSessionManager;
    public final PortForwardManager portForwardManager;
    public final TransferTracker transferTracker;
    public final DownloadRunner downloadRunner;
    public final UploadStarter uploadStarter;
    public final SettingsState settingsState;
    public final UserSettings userSettings;
    public final ThumbnailCache thumbnailCache;
    public final NoteTrashStore noteTrashStore;
    public final DiagnosticsUploader diagnosticsUploader;
    public final UpdateManager updateManager;
    public final AppUpdateChecker appUpdateChecker;
    public final MeshRepository meshRepository;
    public final VpnController vpnController;
    public final RuleSetCache ruleSetCache;
    public final TmuxRepository tmuxRepository;
    public final GskTokenManager gskTokenManager;
    public final DrabeRelRepository drabeRelRepository;
    public final StartupCommandsChecker startupCommandsChecker;
    public final AsyncScope asyncScope;
    /**
     * The three strings are positional and share one type, so a mix-up in their order at
     * construction would compile and show the wrong text.
     */
    public final String primaryText;
    public final String secondaryText;
    public final String detailText;
    public final boolean showDetails;
    public final Function0 onBack;
    public final Modifier modifier;
    public final SessionManager sessionManager;
    /**
     * Change-flag words recorded from the original call. On each re-run, bit 0 is forced on in the
     * first word only before all three go through ComposeHelpers.updateChangedFlags.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * Passed back to SyncScreen.content exactly as stored, without any flag update.
     */
    public final int defaults;

    /**
     * variant is the last constructor parameter, after defaults, even though it is declared first
     * among the fields, so direct callers must append it at the end.
     */
    public SyncScreenContent(CloudMetaSource cloudMetaSource, TerminalSessionManager terminalSessionManager,
            PortForwardManager portForwardManager, TransferTracker transferTracker, DownloadRunner downloadRunner,
            UploadStarter uploadStarter, SettingsState settingsState, UserSettings userSettings,
            ThumbnailCache thumbnailCache, NoteTrashStore noteTrashStore, DiagnosticsUploader diagnosticsUploader,
            UpdateManager updateManager, AppUpdateChecker appUpdateChecker, MeshRepository meshRepository,
            VpnController vpnController, RuleSetCache ruleSetCache, TmuxRepository tmuxRepository,
            GskTokenManager gskTokenManager, DrabeRelRepository drabeRelRepository,
            StartupCommandsChecker startupCommandsChecker, AsyncScope asyncScope, String primaryText,
            String secondaryText, String detailText, boolean showDetails, Function0 onBack, Modifier modifier,
            SessionManager sessionManager, int changed, int changed1, int changed2, int defaults, int variant) {
        this.variant = variant;
        this.cloudMetaSource = cloudMetaSource;
        this.terminalSessionManager = terminalSessionManager;
        this.portForwardManager = portForwardManager;
        this.transferTracker = transferTracker;
        this.downloadRunner = downloadRunner;
        this.uploadStarter = uploadStarter;
        this.settingsState = settingsState;
        this.userSettings = userSettings;
        this.thumbnailCache = thumbnailCache;
        this.noteTrashStore = noteTrashStore;
        this.diagnosticsUploader = diagnosticsUploader;
        this.updateManager = updateManager;
        this.appUpdateChecker = appUpdateChecker;
        this.meshRepository = meshRepository;
        this.vpnController = vpnController;
        this.ruleSetCache = ruleSetCache;
        this.tmuxRepository = tmuxRepository;
        this.gskTokenManager = gskTokenManager;
        this.drabeRelRepository = drabeRelRepository;
        this.startupCommandsChecker = startupCommandsChecker;
        this.asyncScope = asyncScope;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailText = detailText;
        this.showDetails = showDetails;
        this.onBack = onBack;
        this.modifier = modifier;
        this.sessionManager = sessionManager;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    /**
     * Takes the same arguments as the constructor except variant and always passes 2. The
     * resulting instance therefore runs the default branch of invoke.
     */
    public static SyncScreenContent create(CloudMetaSource cloudMetaSource,
            TerminalSessionManager terminalSessionManager, PortForwardManager portForwardManager,
            TransferTracker transferTracker, DownloadRunner downloadRunner, UploadStarter uploadStarter,
            SettingsState settingsState, UserSettings userSettings, ThumbnailCache thumbnailCache,
            NoteTrashStore noteTrashStore, DiagnosticsUploader diagnosticsUploader, UpdateManager updateManager,
            AppUpdateChecker appUpdateChecker, MeshRepository meshRepository, VpnController vpnController,
            RuleSetCache ruleSetCache, TmuxRepository tmuxRepository, GskTokenManager gskTokenManager,
            DrabeRelRepository drabeRelRepository, StartupCommandsChecker startupCommandsChecker,
            AsyncScope asyncScope, String primaryText, String secondaryText, String detailText,
            boolean showDetails, Function0 onBack, Modifier modifier, SessionManager sessionManager, int changed,
            int changed1, int changed2, int defaults) {
        return new SyncScreenContent(cloudMetaSource, terminalSessionManager, portForwardManager, transferTracker,
                downloadRunner, uploadStarter, settingsState, userSettings, thumbnailCache, noteTrashStore,
                diagnosticsUploader, updateManager, appUpdateChecker, meshRepository, vpnController, ruleSetCache,
                tmuxRepository, gskTokenManager, drabeRelRepository, startupCommandsChecker, asyncScope, primaryText,
                secondaryText, detailText, showDetails, onBack, modifier, sessionManager, changed, changed1,
                changed2, defaults, 2);
    }

    /**
     * Casts the first argument to Composer, which throws ClassCastException for any other type.
     * The change argument is ignored, and the call is rebuilt from the stored fields.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // All variants re-run the same composable
        switch (variant) {
            case 0:
                {
                    // Only the first word gets bit 0 before the update. For example, a stored
                    // changed of 6 becomes 6 | 1 = 7 before updateChangedFlags, while changed1 and
                    // changed2 are passed as stored.
                    int changedFlags = ComposeHelpers.updateChangedFlags(changed | 1);
                    int changedFlags1 = ComposeHelpers.updateChangedFlags(changed1);
                    int changedFlags2 = ComposeHelpers.updateChangedFlags(changed2);
                    SessionManager sessionManager = this.sessionManager;
                    // defaults is copied without update, unlike the three change words.
                    int defaults = this.defaults;
                    // The argument order must match SyncScreen.content's parameter list: the
                    // composer goes after sessionManager and before the three updated words, with
                    // defaults last.
                    SyncScreen.content(cloudMetaSource, terminalSessionManager, portForwardManager, transferTracker,
                            downloadRunner, uploadStarter, settingsState, userSettings, thumbnailCache,
                            noteTrashStore, diagnosticsUploader, updateManager, appUpdateChecker, meshRepository,
                            vpnController, ruleSetCache, tmuxRepository, gskTokenManager, drabeRelRepository,
                            startupCommandsChecker, asyncScope, primaryText, secondaryText, detailText, showDetails,
                            onBack, modifier, sessionManager, composer, changedFlags, changedFlags1, changedFlags2,
                            defaults);
                    return Unit.INSTANCE;
                }
            // Same flag computation and call as variant 0.
            case 1:
                {
                    int changedFlags = ComposeHelpers.updateChangedFlags(changed | 1);
                    int changedFlags1 = ComposeHelpers.updateChangedFlags(changed1);
                    int changedFlags2 = ComposeHelpers.updateChangedFlags(changed2);
                    SessionManager sessionManager = this.sessionManager;
                    int defaults = this.defaults;
                    SyncScreen.content(cloudMetaSource, terminalSessionManager, portForwardManager, transferTracker,
                            downloadRunner, uploadStarter, settingsState, userSettings, thumbnailCache,
                            noteTrashStore, diagnosticsUploader, updateManager, appUpdateChecker, meshRepository,
                            vpnController, ruleSetCache, tmuxRepository, gskTokenManager, drabeRelRepository,
                            startupCommandsChecker, asyncScope, primaryText, secondaryText, detailText, showDetails,
                            onBack, modifier, sessionManager, composer, changedFlags, changedFlags1, changedFlags2,
                            defaults);
                    return Unit.INSTANCE;
                }
            // Reached for variant 2 from create and for any other value. It performs the same flag
            // update and call as the other branches.
            default:
                {
                    int changedFlags = ComposeHelpers.updateChangedFlags(changed | 1);
                    int changedFlags1 = ComposeHelpers.updateChangedFlags(changed1);
                    int changedFlags2 = ComposeHelpers.updateChangedFlags(changed2);
                    SessionManager sessionManager = this.sessionManager;
                    int defaults = this.defaults;
                    SyncScreen.content(cloudMetaSource, terminalSessionManager, portForwardManager, transferTracker,
                            downloadRunner, uploadStarter, settingsState, userSettings, thumbnailCache,
                            noteTrashStore, diagnosticsUploader, updateManager, appUpdateChecker, meshRepository,
                            vpnController, ruleSetCache, tmuxRepository, gskTokenManager, drabeRelRepository,
                            startupCommandsChecker, asyncScope, primaryText, secondaryText, detailText, showDetails,
                            onBack, modifier, sessionManager, composer, changedFlags, changedFlags1, changedFlags2,
                            defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
