/*
 * Receives a tmux session record and a write outcome and starts a coroutine to act on them. The
 * constructor used fixes mode. The first builds the connect path: ConnectCoroutine launched in a
 * scope the caller supplies. The second builds the rename path: TmuxRenameCoroutine launched in
 * the App's appScope. The same Object fields carry different types per mode, and invoke casts them
 * back by mode. invoke returns once the coroutine is launched, without waiting for it.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.App;

import android.content.Context;

import G4.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import app.tasks.TmuxRenameCoroutine;
import kotlin.Unit;
import tmux.TmuxSessionRecord;
import tmux.WriteOutcome;
import kotlin.jvm.functions.Function2;
import app.terminal2.TerminalSessionManager;
import kotlin.jvm.internal.Intrinsics;
import app.tmux.Osc9999Notification;

import java.util.LinkedHashSet;
import java.util.List;

public final class LaunchLambda implements Function2 {
    public final int mode;
    /**
     * Holds a CoroutineScope in mode 0 and the App in mode 1.
     */
    public final Object scope;
    /**
     * A Context in mode 0; the LinkedHashSet of names in mode 1.
     */
    public final Object context;
    public final String name;
    public final String subtitle;
    /**
     * The List of items in mode 0; in mode 1 a second TmuxSessionRecord, separate from the one
     * passed to invoke.
     */
    public final Object items;
    /**
     * A TerminalSessionManager in mode 0 and an Osc9999Notification in mode 1.
     */
    public final Object callback;
    public final String id;

    public LaunchLambda(CoroutineScope scope, Context context, String name, String subtitle, List items, TerminalSessionManager callback, String id) {
        this.mode = 0;
        this.scope = scope;
        this.context = context;
        this.name = name;
        this.subtitle = subtitle;
        this.items = items;
        this.callback = callback;
        this.id = id;
    }

    public LaunchLambda(App application, LinkedHashSet names, String name, String subtitle, TmuxSessionRecord record, String id, Osc9999Notification notification) {
        this.mode = 1;
        this.scope = application;
        this.context = names;
        this.name = name;
        this.subtitle = subtitle;
        this.items = record;
        this.id = id;
        this.callback = notification;
    }

    @Override
    public final Object invoke(Object recordArg, Object outcomeArg) {
        Unit unit = Unit.INSTANCE;
        Object callbackValue = this.callback;
        Object itemsValue = this.items;
        Object contextValue = this.context;
        Object scopeValue = this.scope;
        switch (this.mode) {
            case 0: {
                TmuxSessionRecord tmuxSessionRecord = (TmuxSessionRecord) recordArg;
                WriteOutcome writeOutcome = (WriteOutcome) outcomeArg;
                // Only the outcome is null-checked; the record argument is forwarded as given.
                Intrinsics.checkNotNullParameter(writeOutcome, "result");
                BuildersKt.launch((CoroutineScope) scopeValue, null, null, new ConnectCoroutine(writeOutcome, (Context) contextValue, this.name, tmuxSessionRecord, this.subtitle, (List) itemsValue, (TerminalSessionManager) callbackValue, this.id, null), 3);
                return unit;
            }
            default: {
                TmuxSessionRecord tmuxSessionRecord = (TmuxSessionRecord) recordArg;
                WriteOutcome writeOutcome = (WriteOutcome) outcomeArg;
                int versionCode = App.VERSION_CODE;
                Intrinsics.checkNotNullParameter(writeOutcome, "result");
                App application = (App) scopeValue;
                // The rename path does not use a scope from the caller; it launches in the
                // application's own appScope.
                BuildersKt.launch(application.appScope, null, null, new TmuxRenameCoroutine((LinkedHashSet) contextValue, this.name, tmuxSessionRecord, application, this.subtitle, (TmuxSessionRecord) itemsValue, this.id, (Osc9999Notification) callbackValue, writeOutcome, null), 3);
                return unit;
            }
        }
    }
}
