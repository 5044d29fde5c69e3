/*
 * Coroutine body that shows a long toast announcing sign-out, followed by the unread inbox entries
 * one per line. It carries the repository generation and cogen id that were current when it was
 * created. It shows nothing if either has changed by the time it runs. WipeAppStateAction bumps
 * the generation and blanks activeCogenId, so a toast still pending from before a wipe is dropped.
 */
package app.mesh;

import ai.mainfunc.terminal.R;
import ai.mainfunc.terminal.data.mesh.MeshSecurityInbox;

import android.content.Context;
import android.widget.Toast;

import common.MergedLambda;

import kotlinx.coroutines.CoroutineScope;

import g4.ResultKt;
import kotlin.Unit;

import app.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import n4.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ShowSignOutToast extends SuspendLambda implements Function2 {
    public final MeshRepository repository;
    public final int generation;
    public final String borrowed;
    public final MeshSecurityInbox inbox;

    public ShowSignOutToast(MeshRepository meshRepository, int generation, String borrowed, MeshSecurityInbox meshSecurityInbox, Continuation continuation) {
        super(2, continuation);
        this.repository = meshRepository;
        this.generation = generation;
        this.borrowed = borrowed;
        this.inbox = meshSecurityInbox;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Unlike the other lambdas here, invoke ignores what invokeSuspend returns and always
        // yields Unit.
        ShowSignOutToast lambda = (ShowSignOutToast) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowSignOutToast(this.repository, this.generation, this.borrowed, this.inbox, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Only toast while the session that scheduled this is still the active one.
        if (this.repository.generation.get() == this.generation && Intrinsics.areEqual(this.repository.activeCogenId, this.borrowed)) {
            // Joins the unread entries with newlines through CollectionsKt.E0, formatting each one
            // with MergedLambda(26).
            String summary = CollectionsKt.E0(this.inbox.unread, "\n", null, null, new MergedLambda(26), 30);
            Context it = this.repository.appContext;
            // A duration of 1 is Toast.LENGTH_LONG. The text is the sign-out string resource, a
            // newline, then the joined entries.
            Toast.makeText(it, it.getString(R.string.mesh_sign_out_toast) + "\n" + summary, 1).show();
        }
        return Unit.INSTANCE;
    }
}
