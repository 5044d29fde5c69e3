/*
 * Deletes one file and returns the outcome as a kotlin Result instead of throwing. A file that
 * cannot be removed gives success(false), and an exception thrown by delete becomes a failure
 * Result.
 */
package app.diagnostics;

import java.io.File;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Deletes [file] and returns the outcome as a Result. */
public final class DeleteFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public Object scope;

    public DeleteFileJob(File file, Continuation completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        File file = this.file;
        Object success;
        try {
            // File.delete reports an ordinary failure by returning false, so only thrown errors
            // such as SecurityException reach the catch.
            boolean deleted = file.delete();
            success = Boolean.valueOf(deleted);
        } catch (Throwable t) {
            success = ResultKt.createFailure(t);
        }
        // returns Result<Boolean>
        return new Result(success);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DeleteFileJob job = new DeleteFileJob(this.file, continuation);
        // The scope passed in is kept here and cast back to CoroutineScope at the start of
        // invokeSuspend.
        job.scope = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((DeleteFileJob) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }
}
