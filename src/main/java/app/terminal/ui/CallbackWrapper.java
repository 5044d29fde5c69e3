/*
 * Adapts one Function0 into a one-argument callback whose behaviour depends on kind. Kind 0 serves
 * a DisposableEffect receiver and returns a CleanupAction wrapping the callback without running
 * it. Any other kind serves a KeyboardActions receiver and runs the callback at once.
 */
package app.terminal.ui;

import kotlin.Unit;
import j0.KeyboardScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import v0.DisposableScope;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackWrapper implements Function1 {
   public final int kind;
   public final Function0 onAction;

   public CallbackWrapper(Function0 onAction, int kind) {
      this.kind = kind;
      this.onAction = onAction;
   }

   @Override
   public Object invoke(Object scope) {
      switch (this.kind) {
         case 0:
            // The cast runs before the null check, so a receiver of the wrong type fails with
            // ClassCastException and a null one fails in checkNotNullParameter.
            Intrinsics.checkNotNullParameter((DisposableScope)scope, "$this$DisposableEffect");
            return new CleanupAction(0, this.onAction);
         default:
            Intrinsics.checkNotNullParameter((KeyboardScope)scope, "$this$KeyboardActions");
            this.onAction.invoke();
            return Unit.INSTANCE;
      }
   }
}
