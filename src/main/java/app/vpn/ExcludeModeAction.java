/*
 * Zero-argument callback that reports an exclude-mode choice to onExcludeModeChanged: kind 0 sends
 * "all", every other kind sends "exclude", and it returns Unit either way.
 */
package app.vpn;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExcludeModeAction implements Function0 {
   public final int kind;
   public final Function1 onExcludeModeChanged;

   public ExcludeModeAction(int kind, Function1 onExcludeModeChanged) {
      this.kind = kind;
      this.onExcludeModeChanged = onExcludeModeChanged;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         this.onExcludeModeChanged.invoke("all");
         return Unit.INSTANCE;
      default:
         this.onExcludeModeChanged.invoke("exclude");
         return Unit.INSTANCE;
      }
   }
}
