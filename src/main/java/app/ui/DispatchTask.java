/*
 * Bundles many small no-argument callbacks into one class: each instance stores a case number and
 * one or two captured objects, and a() switches on that number to run the matching action. Most
 * cases pass a captured value to a captured Function1, set a captured state holder, or hand a
 * newly built object to G4.F_2.w together with a captured scope. A few compute and return a result
 * instead: whether a session is still listed, the profiles of a matching cloud host, a
 * name-to-index map for JSON, or a known-host store. The captured objects are typed only as
 * Object, so each case casts them, and a caller must pair the case number with arguments of the
 * types that case expects.
 */
package app.ui;

import app.draberel.DrabeRelLambda;
import app.downloads.DoneState;
import app.downloads.DownloadStatus;
import app.downloads.DownloadTask;
import app.downloads.FailedState;
import app.downloads.TransferTracker;
import app.entries.Entry;
import app.format.FormatLambda;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.relay.RelayCard;
import app.state.StateHolder;
import app.sync.Ready;
import app.sync.SyncState2;
import app.terminal.ui.AppProvider;
import app.terminal.ui.AtomicFlags;
import app.terminal.ui.CloudHostsKt;
import app.terminal.ui.ElementsBuilder;
import app.terminal.ui.HostViewsKt;
import app.terminal.ui.PortForwardSession;
import app.terminal.ui.RecentEntry;
import app.terminal.ui.ScreenState;
import app.terminal.ui.Selection;
import app.terminal.ui.ShareOption;
import app.terminal.ui.StateRefreshCoroutine;
import app.terminal.ui.SyncEnabler;
import app.terminal.ui.UpdateCheckCoroutine;
import app.terminal.ui.UpdateStarter;
import app.terminal2.Session2;
import app.terminal2.SftpSession;
import app.terminal2.TerminalSession;
import app.terminal2.TerminalSessionManager;
import app.transfer.TransferContext;
import app.update.AppUpdateChecker;
import app.update.UpdateResult;
import app.vault.crypto.VaultController;
import app.vault.crypto.VaultRotator;
import app.vpn.VpnExitOption;

import terminal.keys.ComposerAttachment;
import terminal.keys.ModifierItem;
import terminal.keys.ToolbarState;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import ai.mainfunc.terminal.ssh.KnownHostStore;
import ai.mainfunc.terminal.update.UpdateManifest;
import ai.mainfunc.terminal.update.UpdateService;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DispatchTask implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in a(); values 0 to 27 have their own cases, and any other value falls to
     * the default branch.
     */
    public final int caseId;
    /**
     * Read as obj2 in a(); its type depends on caseId.
     */
    public final Object first;
    /**
     * Read as obj in a(); its type depends on caseId.
     */
    public final Object second;

    /**
     * Argument order differs from field order: the first argument becomes first, the case number
     * sits in the middle, and the last argument becomes second.
     */
    public DispatchTask(Object obj, int i, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Fixed to case 15, storing the session as first and the state holder as second.
     */
    public DispatchTask(Session2 session, v0.V_2 syncState) {
        this.caseId = 15;
        this.second = syncState;
        this.first = session;
    }

    /**
     * Builds the case 15 callback, which returns the profiles of the cloud host whose id matches
     * the session's host id, or h4.u_2.a when none is found.
     */
    public static DispatchTask hostProfiles(Session2 session, v0.V_2 syncState) {
        return new DispatchTask(session, syncState);
    }

    /**
     * Builds the case 13 callback, which returns true when the manager currently lists a session
     * whose epoch equals the given session's epoch.
     */
    public static DispatchTask isSessionOpen(TerminalSessionManager manager, Session2 session) {
        return new DispatchTask(manager, 13, session);
    }

    @Override
    public final Object a() {
        // checked exceptions (MessageDigest.getInstance) are rethrown unchecked
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            // Because second is read as obj and first as obj2, obj2 in every case is the value
            // that was passed first to the constructor.
            Object obj = this.second;
            Object obj2 = this.first;
            switch (this.caseId) {
                case 0: {
                    v0.V_2 dialogState = (v0.V_2) obj;
                    // read for its class-initialisation side effect
                    SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
                    // The dialog flag is set to false before any clearing, so it changes even when
                    // no task is removed.
                    dialogState.setValue(Boolean.FALSE);
                    J4.N_2 tasks = ((TransferTracker) obj2).tasks;
                    // This first pass only collects finished tasks for the early exit and the log
                    // count; the removal below recomputes from a fresh read.
                    ArrayList finished = new ArrayList();
                    for (Object task : (Iterable) tasks.getValue()) {
                        DownloadStatus state = ((DownloadTask) task).state;
                        if (state instanceof DoneState || state instanceof FailedState) {
                            finished.add(task);
                        }
                    }
                    // When no task is done or failed, the list is left untouched and nothing is
                    // logged.
                    if (!finished.isEmpty()) {
                        // drop done and failed tasks, retrying until the compare-and-set succeeds
                        Object current;
                        ArrayList remaining;
                        do {
                            // Every attempt rereads the list, so tasks added or changed between
                            // attempts are filtered from the newest value before tasks.i is tried
                            // again.
                            current = tasks.getValue();
                            remaining = new ArrayList();
                            for (Object task : (List) current) {
                                DownloadStatus state = ((DownloadTask) task).state;
                                if (!(state instanceof DoneState) && !(state instanceof FailedState)) {
                                    remaining.add(task);
                                }
                            }
                        } while (!tasks.i(current, remaining));
                        // The logged count comes from the first pass, so it can differ from what
                        // the last attempt removed if the list changed in between.
                        Log.i("Terminal.Downloads", "Cleared " + finished.size() + " terminal tasks");
                    }
                    return unit;
                }
                case 1: {
                    String id = ((Entry) obj).id;
                    ((kotlin.jvm.functions.Function1) obj2).f(id);
                    return unit;
                }
                case 2:
                    q5.h_2.v0((Context) obj2, (String) obj);
                    return unit;
                case 3:
                    ((kotlin.jvm.functions.Function1) obj2).f((ShareOption) obj);
                    return unit;
                case 4:
                    // Returns true as soon as the captured Function0 returns true; only otherwise
                    // is the link's isConnected consulted, so that call is skipped in the first
                    // case.
                    return ((Boolean) ((kotlin.jvm.functions.Function0) obj2).a()).booleanValue() || ((TransferContext) obj).link.isConnected();
                case 5: {
                    StateHolder stateHolder = (StateHolder) obj;
                    StateRefreshCoroutine coroutine = new StateRefreshCoroutine(stateHolder, null);
                    // Builds the refresh object around the state holder and passes it to G4.F_2.w
                    // with the captured L4.c_2 value; w's return value is discarded.
                    G4.F_2.w((L4.c_2) obj2, null, null, coroutine, 3);
                    return unit;
                }
                case 6: {
                    Long id = ((PortForwardSession) obj2).id;
                    // read for its class-initialisation side effect
                    float iconSize = HostViewsKt.iconSize;
                    ((v0.V_2) obj).setValue(id);
                    return unit;
                }
                case 7: {
                    Long id = ((Selection) obj2).id;
                    ((v0.V_2) obj).setValue(id);
                    return unit;
                }
                case 8: {
                    String id = ((RelayCard) obj).id;
                    ((kotlin.jvm.functions.Function1) obj2).f(id);
                    return unit;
                }
                case 9:
                    ((kotlin.jvm.functions.Function1) obj2).f((RecentEntry) obj);
                    return unit;
                case 10: {
                    UpdateManifest updateManifest = (UpdateManifest) obj2;
                    Context context = (Context) obj;
                    try {
                        Uri uri = Uri.parse(updateManifest.url);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the viewer start
                        // from a Context that is not an activity.
                        intent.addFlags(268435456);
                        context.startActivity(intent);
                    } catch (Throwable th) {
                        // Any failure here, such as a malformed url or no app to open it, goes to
                        // g4.a_2.b, and the callback still returns Unit.
                        g4.a_2.b(th);
                    }
                    return unit;
                }
                case 11: {
                    String status = ((UpdateResult) obj).status;
                    ((kotlin.jvm.functions.Function1) obj2).f(status);
                    return unit;
                }
                case 12: {
                    Long epoch = ((Session2) obj).getEpoch();
                    ((kotlin.jvm.functions.Function1) obj2).f(epoch);
                    return unit;
                }
                case 13: {
                    // true when the session is still among the manager's sessions
                    AtomicBoolean flag = AtomicFlags.flag;
                    // The session list is read when the callback runs, not when it was built, so
                    // the answer reflects the manager's list at call time.
                    Iterable sessions = (Iterable) ((J4.N_2) ((TerminalSessionManager) obj2).sessions.a).getValue();
                    // An empty collection answers false without iterating; for a non-collection
                    // iterable with no elements, the loop below reaches the same result.
                    if ((sessions instanceof Collection) && ((Collection) sessions).isEmpty()) {
                        return false;
                    }
                    for (Object session : sessions) {
                        // Matching is by epoch value, so a different object with the same epoch
                        // counts as open; the first match returns true.
                        if (((Session2) session).getEpoch() == ((TerminalSession) obj).epoch) {
                            return true;
                        }
                    }
                    return false;
                }
                case 14: {
                    String id = ((ScreenState) obj).getConfig().current.id;
                    ((kotlin.jvm.functions.Function1) obj2).f(id);
                    return unit;
                }
                case 15: {
                    AtomicBoolean flag = AtomicFlags.flag;
                    // Only a Ready state carries hosts; any other state leaves profiles null.
                    SyncState2 syncState2 = (SyncState2) ((v0.V_2) obj).getValue();
                    Ready ready = syncState2 instanceof Ready ? (Ready) syncState2 : null;
                    Object profiles = null;
                    if (ready != null) {
                        Iterable hosts = ready.hosts;
                        if (hosts != null) {
                            CloudHost match = null;
                            for (Object host : hosts) {
                                // Ids are compared with Intrinsics.areEqual, which treats two
                                // nulls as equal; the first host matching the session's hostId
                                // wins.
                                if (kotlin.jvm.internal.Intrinsics.areEqual(((CloudHost) host).id, ((SftpSession) obj2).hostId)) {
                                    match = (CloudHost) host;
                                    break;
                                }
                            }
                            if (match != null) {
                                profiles = CloudHostsKt.profilesOf(match);
                            }
                        }
                    }
                    // When the state is not Ready, hosts is null, no host matches, or profilesOf
                    // returns null, h4.u_2.a is returned instead.
                    return profiles == null ? h4.u_2.a : profiles;
                }
                case 16: {
                    String str = (String) obj2;
                    // The wipe runs only for a non-null string for which D4.o_2.R0 returns false;
                    // otherwise nothing happens and nothing is logged.
                    if (str != null && !D4.o_2.R0(str)) {
                        MeshRepository meshRepository = (MeshRepository) obj;
                        meshRepository.onWipe.f(str);
                        // The log records only whether the string is non-empty, never its content.
                        Log.i("Terminal.Mesh.Repo", "wipeIdentity ok cogen_present:" + (str.length() > 0));
                    }
                    return unit;
                }
                case 17: {
                    CloudMetaSource cloudMetaSource = (CloudMetaSource) obj;
                    SyncEnabler syncEnabler = new SyncEnabler(cloudMetaSource, null);
                    G4.F_2.w((kotlinx.coroutines.CoroutineScope) obj2, null, null, syncEnabler, 3);
                    return unit;
                }
                case 18: {
                    UpdateService updateService = (UpdateService) obj;
                    UpdateStarter updateStarter = new UpdateStarter(updateService, null);
                    G4.F_2.w((kotlinx.coroutines.CoroutineScope) obj2, null, null, updateStarter, 3);
                    return unit;
                }
                case 19: {
                    AppUpdateChecker appUpdateChecker = (AppUpdateChecker) obj;
                    UpdateCheckCoroutine updateCheck = new UpdateCheckCoroutine(appUpdateChecker, null);
                    G4.F_2.w((kotlinx.coroutines.CoroutineScope) obj2, null, null, updateCheck, 3);
                    return unit;
                }
                case 20:
                    ((VaultController) obj2).reset();
                    ((v0.V_2) obj).setValue(Boolean.TRUE);
                    return unit;
                case 21: {
                    StateHolder stateHolder = (StateHolder) obj;
                    DrabeRelLambda drabeRelLambda = new DrabeRelLambda(stateHolder, null);
                    G4.F_2.w((kotlinx.coroutines.CoroutineScope) obj2, null, null, drabeRelLambda, 3);
                    return unit;
                }
                case 22: {
                    String id = ((VpnExitOption) obj).id;
                    ((kotlin.jvm.functions.Function1) obj2).f(id);
                    return unit;
                }
                case 23: {
                    // marks the pending rotation manifest as started and persists it
                    v4.v_2 mapHolder = (v4.v_2) obj2;
                    // mapHolder.a must already hold a Map; the pair commit_started=true is
                    // combined with it through h4.z_2.P0, and the result is wrapped as a new U4.y
                    // that replaces mapHolder.a.
                    Map map = (Map) mapHolder.a;
                    U4.D_2 started = kotlinx.serialization.json.JsonElementKt.a(Boolean.TRUE);
                    Map mapP0 = h4.z_2.P0(map, new kotlin.Pair("commit_started", started));
                    U4.y jsonObject = new U4.y(mapP0);
                    mapHolder.a = jsonObject;
                    VaultRotator vaultRotator = (VaultRotator) obj;
                    // The updated manifest is saved through the store before vault.commit() runs,
                    // so the started marker is persisted even if the commit then throws.
                    vaultRotator.store.save(jsonObject.toString());
                    vaultRotator.vault.commit();
                    return unit;
                }
                case 24: {
                    R4.h_2 kind = R4.h_2.e;
                    SerialDescriptor[] descriptors = new SerialDescriptor[0];
                    // Uses ElementsBuilder case 12 over the captured T4.L_2, with kind R4.h_2.e
                    // and an empty descriptor array, and returns X0.c_2.x's result for the
                    // captured name.
                    ElementsBuilder builder = new ElementsBuilder(12, (T4.L_2) obj);
                    return X0.c_2.x((String) obj2, kind, descriptors, builder);
                }
                case 25: {
                    // element names, and their alternative names, mapped to element indices
                    LinkedHashMap map = new LinkedHashMap();
                    U4.c_2 json = (U4.c_2) obj;
                    U4.j_2 configuration = json.a;
                    SerialDescriptor serialDescriptor = (SerialDescriptor) obj2;
                    // Lower-casing applies only when configuration flag m is set and the
                    // descriptor's kind equals R4.g_2.b; outside that mode, element names
                    // themselves are not added here, only alternative names.
                    boolean lowercase = configuration.m && kotlin.jvm.internal.Intrinsics.areEqual(serialDescriptor.getKind(), R4.g_2.b);
                    V4.m_2.p(json, serialDescriptor);
                    int count = serialDescriptor.getElementsCount();
                    for (int i2 = 0; i2 < count; i2++) {
                        ArrayList jsonNamesList = new ArrayList();
                        for (Object annotation : serialDescriptor.getElementAnnotations(i2)) {
                            // Collects the U4.u_2 annotations on element i2; h4.m_2.L0 then picks
                            // one of them, and each of its names is registered for index i2.
                            if (annotation instanceof U4.u_2) {
                                jsonNamesList.add(annotation);
                            }
                        }
                        U4.u_2 jsonNames = (U4.u_2) h4.m_2.L0(jsonNamesList);
                        if (jsonNames != null) {
                            String[] names = jsonNames.names();
                            if (names != null) {
                                for (String name : names) {
                                    if (lowercase) {
                                        name = name.toLowerCase(Locale.ROOT);
                                    }
                                    // For example, if element 2 lists names a and B in lowercase
                                    // mode, both a and b are added for index 2 through V4.m_2.g.
                                    V4.m_2.g(map, serialDescriptor, name, i2);
                                }
                            }
                        }
                        // The element's own name is added only in lowercase mode, after its
                        // alternative names.
                        String elementName = lowercase ? serialDescriptor.getElementName(i2).toLowerCase(Locale.ROOT) : null;
                        if (elementName != null) {
                            V4.m_2.g(map, serialDescriptor, elementName, i2);
                        }
                    }
                    // An empty map is replaced by h4.v_2.a, so callers receive that object
                    // whenever no element produced an entry.
                    return map.isEmpty() ? h4.v_2.a : map;
                }
                case 26: {
                    // known hosts live in preferences named after the SHA-256 of the provider's value
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    // A null provider value is hashed as an empty string, so all null cases share
                    // one preferences name.
                    String str6 = (String) ((AppProvider) obj2).a();
                    byte[] bytes = (str6 == null ? "" : str6).getBytes(D4.a_2.a);
                    byte[] bytesDigest = messageDigest.digest(bytes);
                    // Each of the 32 digest bytes is converted by FormatLambda case 27, the
                    // results are joined with no separator, and c.q0_2.m combines them with the
                    // known_hosts_ prefix.
                    String prefsName = c.q0_2.m("known_hosts_", h4.l_2.O0(bytesDigest, "", new FormatLambda(27)));
                    // Mode 0 is Context.MODE_PRIVATE; the same provider value always yields the
                    // same preferences name, and so the same store.
                    SharedPreferences sharedPreferences = ((Context) obj).getSharedPreferences(prefsName, 0);
                    return new KnownHostStore(sharedPreferences);
                }
                case 27:
                    ((ModifierItem) obj2).onTap.f((ToolbarState) obj);
                    return unit;
                default:
                    ((kotlin.jvm.functions.Function1) obj2).f((ComposerAttachment) obj);
                    return unit;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Because of erasure, the cast to T is not checked, so the throw compiles without a throws
     * clause. The RuntimeException return type lets callers write throw sneakyThrow(th) so the
     * compiler sees that path end; the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
