/*
 * Shows a long toast with the given message, but only while the enrollment that launched it is
 * still current. The repository generation must equal the captured one, and activeCogenId must
 * equal the captured token. If either differs, a CancellationException is thrown and no toast
 * appears. invoke copies the coroutine through create and runs it with Unit.
 */
package app.mesh;

import android.widget.Toast;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

final class EnrollToastCoroutine extends SuspendLambda implements Function2 {
    private final MeshRepository owner;
    private final int generation;
    private final String token;
    private final String message;

    EnrollToastCoroutine(MeshRepository owner, int generation, String token, String message, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.generation = generation;
        this.token = token;
        this.message = message;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((EnrollToastCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnrollToastCoroutine(this.owner, this.generation, this.token, this.message, continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        String str;
        ResultKt.throwOnFailure($result);
        if (this.owner.generation.get() == this.generation) {
            str = this.owner.activeCogenId;
            // Intrinsics.areEqual is null-safe, so a null activeCogenId matches only a null token
            // and never throws.
            if (Intrinsics.areEqual(this.token, str)) {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.owner.appContext, this.message, 1).show();
                return Unit.INSTANCE;
            }
        }
        throw new CancellationException("Enrollment canceled");
    }
}
