/*
 * Suspend lambda whose body calls target.b() once and returns Unit; with no suspension point, a
 * single run completes it.
 */
package terminal.keys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCoroutine extends SuspendLambda implements Function2 {
   public final M0.o_2 target;
   
   public ClearCoroutine(M0.o_2 target, Continuation continuation) {
      super(2, continuation);
      this.target = target;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      // Each call runs a new instance built by create; only target carries over from this one.
      ClearCoroutine clearCoroutine = (ClearCoroutine)this.create((CoroutineScope)object, (Continuation)object2);
      Unit unit = Unit.INSTANCE;
      clearCoroutine.invokeSuspend(unit);
      return unit;
   }

   public final Continuation create(Object object, Continuation continuation) {
      return new ClearCoroutine(this.target, continuation);
   }

   public final Object invokeSuspend(Object object) {
      // Rethrows when the resumed value is a failure, before target is touched.
      ResultKt.throwOnFailure(object);
      this.target.b();
      return Unit.INSTANCE;
   }
}
