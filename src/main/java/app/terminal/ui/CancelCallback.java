/*
 * Clears a shared flow when invoked. Both switch branches cast the held FlowRef to MutableFlow and
 * write null to it, and do nothing when no flow was given. The method then returns Unit, so the
 * object can serve as a no-argument callback.
 */
package app.terminal.ui;

import kotlin.Unit;
import flow.FlowRef;
import app.flow2.MutableFlow;
import kotlin.jvm.functions.Function0;

public final class CancelCallback implements Function0 {
   public final int kind;
   public final FlowRef job;

   public CancelCallback(FlowRef job, int kind) {
      super();
      this.kind = kind;
      this.job = job;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         FlowRef current = this.job;
         if (current != null) {
            ((MutableFlow)current).setValue(null);
         }
         break;
      }
      default: {
         FlowRef current = this.job;
         if (current != null) {
            ((MutableFlow)current).setValue(null);
         }
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
