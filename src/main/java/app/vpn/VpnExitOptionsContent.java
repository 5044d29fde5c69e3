/*
 * Replays a call to AppUtilsKt.ExitOptionsCard from captured arguments when invoked with a
 * composer. The changed value passed in is read and dropped; the captured $fixed, with its lowest
 * bit forced on, goes through updateChangedFlags instead.
 */
package app.vpn;

import app.forms.AppUtilsKt;

import app.vpn2.VpnStatus;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import androidx.compose.runtime.Composer;
import runtime.ComposerKt;

public final class VpnExitOptionsContent implements Function2 {
   public final VpnStatus $status;
   public final List $options;
   public final String $selectedExitId;
   public final boolean $enabled;
   public final Function0 $onRetry;
   public final Function0 $onBack;
   public final int $fixed;

   public VpnExitOptionsContent(VpnStatus status, List options, String selectedExitId, boolean enabled, Function0 onRetry, Function0 onBack, int fixed) {
      this.$status = status;
      this.$options = options;
      this.$selectedExitId = selectedExitId;
      this.$enabled = enabled;
      this.$onRetry = onRetry;
      this.$onBack = onBack;
      this.$fixed = fixed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // OR-ing 1 keeps the captured bits and sets only the lowest, so a $fixed of 0 becomes 1
      // before updateChangedFlags.
      int changed = ComposerKt.updateChangedFlags(this.$fixed | 1);
      AppUtilsKt.ExitOptionsCard(this.$status, this.$options, this.$selectedExitId, this.$enabled, this.$onRetry, this.$onBack, composer, changed);
      return Unit.INSTANCE;
   }
}
