/*
 * Click handler that flips one app's membership in the selected package set and passes the new set
 * to saveSelection.
 */
package app.vpn;

import kotlin.collections.SetsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashSet;
import java.util.Set;

public final class VpnAppSelectionAction implements Function0 {
   public final Function1 saveSelection;
   public final boolean checked;
   public final Set selected;
   public final VpnAppEntry entry;

   public VpnAppSelectionAction(Function1 saveSelection, boolean checked, Set selected, VpnAppEntry entry) {
      this.saveSelection = saveSelection;
      this.checked = checked;
      this.selected = selected;
      this.entry = entry;
   }

   // Toggles the entry's package in the selection
   @Override
   public final Object invoke() {
      VpnAppEntry entry = this.entry;
      boolean checked = this.checked;
      String packageName = entry.packageName;
      Set selected = this.selected;
      // checked is the state before the click, so a checked entry is removed: with {a, b} and b
      // checked, saveSelection gets {a}, and the captured set stays as is.
      LinkedHashSet updated = (LinkedHashSet) (checked ? SetsKt.minus(selected, packageName) : SetsKt.plus(selected, packageName));
      this.saveSelection.invoke(updated);
      return Unit.INSTANCE;
   }
}
