/*
 * Runs one suspending call to the uploader's upload with the captured description as a two-step
 * coroutine. create builds a new instance bound to the given continuation, invoke starts it with a
 * Unit result, and invokeSuspend advances label from 0 to 1 before calling upload.
 */
package app.diagnostics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body the settings screen launches on the uploader's scope: one upload with the user's note. */
public final class UploadCancelledState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiagnosticsUploader uploader;
    public final String description;
    /**
     * 0 before upload is called and 1 afterwards; any other value makes invokeSuspend throw.
     */
    public int label;

    public UploadCancelledState(DiagnosticsUploader uploader, String description, Continuation completion) {
        super(2, completion);
        this.uploader = uploader;
        this.description = description;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after suspension lands in case 1 instead of
                // calling upload again.
                this.label = 1;
                if (this.uploader.upload(this.description, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, a failed upload result is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UploadCancelledState(this.uploader, this.description, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        // Each invoke starts a fresh instance with its own label.
        return ((UploadCancelledState) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }
}
