/*
 * Opens a URL with a VIEW intent from the application context, but only while the enrollment that
 * launched this coroutine is still current. The repository's generation counter must still equal
 * the value captured at construction; if it does not, a CancellationException ends the coroutine
 * instead. invoke builds a fresh copy through create and runs it at once with Unit.
 */
package app.mesh;

import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

final class EnrollOpenUriCoroutine extends SuspendLambda implements Function2 {
    private final MeshRepository owner;
    private final int generation;
    private final String url;

    EnrollOpenUriCoroutine(MeshRepository owner, int generation, String url, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.generation = generation;
        this.url = url;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((EnrollOpenUriCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnrollOpenUriCoroutine(this.owner, this.generation, this.url, continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        ResultKt.throwOnFailure($result);
        if (this.owner.generation.get() == this.generation) {
            // Flag value 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is required when an
            // activity is started from a non-activity context.
            this.owner.appContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)).addFlags(268435456));
            return Unit.INSTANCE;
        }
        throw new CancellationException("Enrollment canceled");
    }
}
