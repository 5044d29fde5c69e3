package app.terminal.ui;

import G4.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import G4.Dispatchers;
import N4.DefaultIoScheduler;
import N4.DefaultScheduler;
import g4.ResultKt;
import kotlin.Unit;
import app.diagnostics.CountCrashFilesJob;
import app.diagnostics.DiagnosticsUploader;
import kotlin.coroutines.Continuation;
import n4.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * One-shot coroutine body that starts a crash-file count on the uploader and finishes without
 * suspending.
 */
public final class RefreshLauncher extends SuspendLambda implements Function2 {
    public final DiagnosticsUploader model;

    public RefreshLauncher(DiagnosticsUploader model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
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
        ResultKt.throwOnFailure(result);
        DiagnosticsUploader uploader = this.model;
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        DefaultIoScheduler ioScheduler = DefaultIoScheduler.INSTANCE;
        // invokeSuspend returns without waiting for CountCrashFilesJob, so its outcome is not
        // observed here.
        CountCrashFilesJob job = new CountCrashFilesJob(uploader, null);
        // Runs on the uploader's own scope using the IO dispatcher.
        BuildersKt.launch(uploader.scope, ioScheduler, null, job, 2);
        return Unit.INSTANCE;
    }
}
