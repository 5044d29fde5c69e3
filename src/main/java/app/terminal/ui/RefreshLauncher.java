/*
 * A suspend block that starts a crash-file counting job for a DiagnosticsUploader. invoke builds a
 * fresh copy through create and runs it once. Its body launches CountCrashFilesJob in the
 * uploader's scope and returns Unit without waiting, so the job is not tied to the caller's
 * coroutine.
 */
package app.terminal.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlin.ResultKt;
import kotlin.Unit;
import app.diagnostics.CountCrashFilesJob;
import app.diagnostics.DiagnosticsUploader;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiagnosticsUploader model;

    public RefreshLauncher(DiagnosticsUploader model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies only the uploader and the continuation; the scope argument is not stored.
        RefreshLauncher launcher = (RefreshLauncher) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshLauncher(this.model, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before the job is launched.
        ResultKt.throwOnFailure(result);
        DiagnosticsUploader uploader = this.model;
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        DefaultIoScheduler ioScheduler = DefaultIoScheduler.INSTANCE;
        CountCrashFilesJob job = new CountCrashFilesJob(uploader, null);
        // Runs on the uploader's own scope using the IO dispatcher.
        BuildersKt.launch(uploader.scope, ioScheduler, CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }
}
