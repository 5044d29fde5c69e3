/*
 * Deletes the cached thumbnail file for one host and command pair as a coroutine body. The result
 * is wrapped in an l_2 and is either the Boolean from File.delete or a Kotlin failure value if
 * resolving or deleting the file throws. create copies the captured cache and ids into a fresh
 * instance bound to the new continuation, and invoke runs that instance once with Unit.
 */
package app.thumbnail;

import g4.l_2;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteThumbnailAction extends SuspendLambda implements Function2 {
    public Object result;
    public final ThumbnailCache cache;
    public final String hostId;
    public final String commandId;

    public DeleteThumbnailAction(ThumbnailCache cache, String hostId, String commandId, Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
        this.hostId = hostId;
        this.commandId = commandId;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteThumbnailAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        DeleteThumbnailAction deleteThumbnailAction = new DeleteThumbnailAction(this.cache, this.hostId, this.commandId, continuation);
        // result carries the scope from create to invokeSuspend, which reads it back as a
        // CoroutineScope.
        deleteThumbnailAction.result = scope;
        return deleteThumbnailAction;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed resume value is rethrown here, before any file work.
        ResultKt.throwOnFailure(value);
        CoroutineScope coroutineScope = (CoroutineScope) this.result;

        Object outcome;
        try {
            File file = ThumbnailCache.thumbnailFile(this.cache, hostId, commandId);
            // A missing or undeletable file gives false rather than an exception.
            outcome = file.delete();
        } catch (Throwable error) {
            // Exceptions are turned into a failure value instead of propagating, so callers see
            // them only inside the returned l_2.
            outcome = ResultKt.createFailure(error);
        }

        return new l_2(outcome);
    }
}
