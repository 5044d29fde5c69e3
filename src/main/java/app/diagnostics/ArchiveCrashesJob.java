/*
 * Works through the crash list of a BundleResult that is passed in through a shared Ref.ObjectRef,
 * so that Ref must be filled before the job runs. Each file gets one rename attempt. After a
 * failed rename the file is copied without overwriting, and the source is deleted only once the
 * copy succeeds. Any copy error is swallowed, so a failing file keeps its source and the loop
 * moves on to the next one.
 */
package app.diagnostics;

import ai.mainfunc.terminal.diagnostics.CrashReporter;

import app.common.RememberValue;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/** Moves the bundled crash files into the sent directory, copying when a rename fails. */
public final class ArchiveCrashesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiagnosticsUploader repository;
    public final Ref.ObjectRef bundleResult;

    public ArchiveCrashesJob(DiagnosticsUploader repository, Ref.ObjectRef ref, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.bundleResult = ref;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DiagnosticsUploader repository = this.repository;
        // The cast throws ClassCastException, and the field read throws NullPointerException, if
        // element does not already hold a BundleResult.
        BundleResult bundleResultValue = (BundleResult) this.bundleResult.element;
        List crashFiles = bundleResultValue.crashFiles;
        CrashReporter crashReporter = repository.diagnostics;
        // getClass() is called only so that a null diagnostics fails here with
        // NullPointerException.
        crashReporter.getClass();
        Iterator it = crashFiles.iterator();
        while (it.hasNext()) {
            File crashFile = (File) it.next();
            // The archived file keeps its original name, so a file of the same name already in
            // sentDir makes the copy fallback below fail.
            File archivedCrashFile = new File(crashReporter.sentDir, crashFile.getName());
            if (!crashFile.renameTo(archivedCrashFile)) {
                try {
                    // With overwrite=false, copyTo throws when the target exists; 8192 is the copy
                    // buffer size. delete() runs only after a complete copy.
                    FilesKt.copyTo(crashFile, archivedCrashFile, false, 8192);
                    crashFile.delete();
                } catch (Throwable ignored) {
                }
            }
        }
        // The logged count is the list size, which includes files whose move failed.
        RememberValue.logCount(crashFiles.size(), "Crashes archived count:", "Terminal.Diag");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the repository and the Ref carry over to the new job; the scope argument is
        // dropped.
        return new ArchiveCrashesJob(this.repository, this.bundleResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((ArchiveCrashesJob) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }
}
