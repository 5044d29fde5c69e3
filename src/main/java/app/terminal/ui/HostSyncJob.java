/*
 * Coroutine block that carries nineteen captured values and, when run, passes them to
 * SyncActions.runSync. create copies every field into a fresh instance bound to a new
 * continuation, and invoke builds that copy and runs its invokeSuspend at once. invokeSuspend has
 * no suspension point: it rethrows a failed resume value, calls runSync once and returns Unit.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.MutableState;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import app.vault.crypto.SettingsState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Корутина, которая вызывает SyncActions.runSync для хоста и команды.
 */
public final class HostSyncJob extends SuspendLambda implements Function2 {
    /**
     * These fields are read only in create, which must pass them back in constructor order, and in
     * invokeSuspend, which passes them to runSync with host and command moved to the end.
     */
    public final CloudHost host;
    public final Command command;
    public final TerminalSessionManager sessionManager;
    public final View view;
    public final UserSettings userSettings;
    public final SettingsState settingsState;
    public final Integer number;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final String text;
    public final MeshRepository meshRepository;
    public final MutableState fourthState;
    public final long timestamp;
    public final androidx.compose.ui.unit.Density density;
    public final float scale;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final Context context;

    public HostSyncJob(CloudHost cloudHost, Command command, TerminalSessionManager terminalSessionManager, View view, UserSettings userSettings, SettingsState settingsState, Integer num, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, String str, MeshRepository meshRepository, MutableState mutableState4, long j, androidx.compose.ui.unit.Density density, float f, MutableState mutableState5, MutableState mutableState6, Context context, Continuation continuation) {
        // Arity 2 matches Function2: invoke takes a receiver object and the continuation.
        super(2, continuation);
        this.host = cloudHost;
        this.command = command;
        this.sessionManager = terminalSessionManager;
        this.view = view;
        this.userSettings = userSettings;
        this.settingsState = settingsState;
        this.number = num;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.text = str;
        this.meshRepository = meshRepository;
        this.fourthState = mutableState4;
        this.timestamp = j;
        this.density = density;
        this.scale = f;
        this.fifthState = mutableState5;
        this.sixthState = mutableState6;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // obj is not used. The copy keeps the same captured values, and only the continuation
        // changes.
        return (Continuation) new HostSyncJob(this.host, this.command, this.sessionManager, this.view, this.userSettings, this.settingsState, this.number, this.firstState, this.secondState, this.thirdState, this.text, this.meshRepository, this.fourthState, this.timestamp, this.density, this.scale, this.fifthState, this.sixthState, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is discarded and Unit is returned instead, so a caller of
        // invoke always gets Unit back.
        HostSyncJob job = (HostSyncJob) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws the stored exception if obj is a failed Result. invoke always passes Unit, so
        // this matters only when the coroutine machinery resumes with a failure.
        ResultKt.throwOnFailure(obj);
        CloudHost cloudHost = this.host;
        Command command = this.command;
        // The argument order here differs from the field order: the session manager comes first
        // and host and command come last. Adding a field means editing this call, create and the
        // constructor together.
        SyncActions.runSync(this.sessionManager, this.view, this.userSettings, this.settingsState, this.number, this.firstState, this.secondState, this.thirdState, this.text, this.meshRepository, this.fourthState, this.timestamp, this.density, this.scale, this.fifthState, this.sixthState, this.context, cloudHost, command);
        return Unit.INSTANCE;
    }
}
