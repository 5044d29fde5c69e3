/*
 * Coroutine body that hands one tmux session record to SyncActions.performSync. invoke creates a
 * fresh instance bound to the given continuation and starts invokeSuspend, which checks the
 * incoming result and then calls performSync with every captured value. The captured fields never
 * change, so each run makes the same performSync call.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import tmux.TmuxRepository;
import tmux.TmuxSessionRecord;
import app.vault.crypto.SettingsState;

import android.content.Context;
import android.view.View;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import g4.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import n4.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class SyncSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Passed to performSync after the ninth state, followed by fixed null, false and 25165824
     * arguments.
     */
    public final TmuxSessionRecord sessionRecord;
    public final TerminalSessionManager sessionManager;
    public final View view;
    public final UserSettings userSettings;
    public final TmuxRepository tmuxRepository;
    public final List entries;
    public final Context context;
    public final SettingsState settingsState;
    public final Integer position;
    public final MutableState firstState;
    public final MutableState secondState;
    /**
     * Opaque long forwarded to performSync between secondState and density. Nothing here reads it.
     */
    public final long packedValue;
    public final androidx.compose.ui.unit.Density density;
    public final float floatValue;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;
    public final MutableState eighthState;
    public final String name;
    public final MeshRepository meshRepository;
    public final MutableState ninthState;

    public SyncSuspendLambda(TmuxSessionRecord sessionRecord, TerminalSessionManager sessionManager, View view,
                      UserSettings userSettings, TmuxRepository tmuxRepository,
                      List entries, Context context, SettingsState settingsState,
                      Integer position, MutableState firstState, MutableState secondState,
                      long packedValue, androidx.compose.ui.unit.Density density, float floatValue, MutableState thirdState, MutableState fourthState,
                      MutableState fifthState, MutableState sixthState, MutableState seventhState,
                      MutableState eighthState, String name, MeshRepository meshRepository,
                      MutableState ninthState, Continuation continuation) {
        // The 2 given to the superclass matches the two parameters that invoke takes, the scope
        // and the continuation.
        super(2, continuation);
        this.sessionRecord = sessionRecord;
        this.sessionManager = sessionManager;
        this.view = view;
        this.userSettings = userSettings;
        this.tmuxRepository = tmuxRepository;
        this.entries = entries;
        this.context = context;
        this.settingsState = settingsState;
        this.position = position;
        this.firstState = firstState;
        this.secondState = secondState;
        this.packedValue = packedValue;
        this.density = density;
        this.floatValue = floatValue;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.name = name;
        this.meshRepository = meshRepository;
        this.ninthState = ninthState;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Always runs on a new instance from create, so this object itself can be invoked
        // repeatedly.
        return ((SyncSuspendLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument obj is not stored. Only the continuation differs between the original
        // and the copy.
        return new SyncSuspendLambda(sessionRecord, sessionManager, view, userSettings, tmuxRepository, entries, context, settingsState, position, firstState, secondState, packedValue, density, floatValue,
                thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, name, meshRepository, ninthState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the incoming result before any work starts. performSync is reached only after
        // this call returns.
        ResultKt.throwOnFailure(obj);

        // The argument order mirrors the constructor, except that sessionRecord moves to the end,
        // just before the fixed null, false and 25165824.
        SyncActions.performSync(sessionManager, view, userSettings, tmuxRepository, entries, context, settingsState, position, firstState, secondState, packedValue, density, floatValue,
                thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, name, meshRepository, ninthState, sessionRecord, null, false, 25165824);

        // Completes with Unit as soon as performSync returns; no value from it is kept.
        return Unit.INSTANCE;
    }
}
