/*
 * Replays a call to AppUtilsKt.VpnAppSelectionScreen from twenty-one captured screen values and
 * callbacks plus three int flag words, when invoked with a composer. The changed value passed in
 * is read and ignored. All three flag words go through updateChangedFlags and reach the screen
 * after the composer.
 */
package app.vpn;

import app.forms.AppUtilsKt;

import app.vpn2.VpnStatus;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

import androidx.compose.runtime.Composer;
import runtime.ComposerKt;

public final class VpnScreenContent implements Function2 {
   public final VpnStatus $status;
   public final List $items;
   public final String $title;
   public final String $hint;
   public final String $summary;
   public final int $count;
   public final boolean $enabled;
   public final String $selectedMode;
   public final Set $selected;
   public final String $query;
   public final Function0 $sessionPoints;
   public final Function0 $onBack;
   public final Function0 $onRetry;
   public final Function1 $onModeChanged;
   public final Function1 $onSelectedChange;
   public final Function1 $onSelectAll;
   public final Function1 $onFilter;
   public final Function1 $onRefresh;
   public final Function1 $onSearch;
   public final Function1 $onQueryChange;
   public final Function1 $onExitIdChange;
   public final int $$changed;
   public final int $$default;
   public final int $$default1;

   /**
    * Parameter order mirrors the call in invoke. With eight Function1 callbacks and five String
    * values side by side, swapping two of the same type still compiles but wires the wrong handler
    * or text.
    */
   public VpnScreenContent(VpnStatus status, List items, String title, String hint, String summary, int count, boolean enabled, String selectedMode, Set selected, String query, Function0 sessionPoints,
         Function0 onBack, Function0 onRetry, Function1 onModeChanged, Function1 onSelectedChange, Function1 onSelectAll, Function1 onFilter, Function1 onRefresh, Function1 onSearch, Function1 onQueryChange, Function1 onExitIdChange, int changed,
         int defaults, int defaults1) {
      this.$status = status;
      this.$items = items;
      this.$title = title;
      this.$hint = hint;
      this.$summary = summary;
      this.$count = count;
      this.$enabled = enabled;
      this.$selectedMode = selectedMode;
      this.$selected = selected;
      this.$query = query;
      this.$sessionPoints = sessionPoints;
      this.$onBack = onBack;
      this.$onRetry = onRetry;
      this.$onModeChanged = onModeChanged;
      this.$onSelectedChange = onSelectedChange;
      this.$onSelectAll = onSelectAll;
      this.$onFilter = onFilter;
      this.$onRefresh = onRefresh;
      this.$onSearch = onSearch;
      this.$onQueryChange = onQueryChange;
      this.$onExitIdChange = onExitIdChange;
      this.$$changed = changed;
      this.$$default = defaults;
      this.$$default1 = defaults1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int changed = ComposerKt.updateChangedFlags(this.$$changed | 1);
      // Only $$changed has its lowest bit forced on; both defaults words are converted without
      // that OR.
      int changedDefault = ComposerKt.updateChangedFlags(this.$$default);
      int changedDefault1 = ComposerKt.updateChangedFlags(this.$$default1);
      // The composer sits after the last callback and before the three flag words, matching the
      // trailing parameters this call relies on in VpnAppSelectionScreen.
      AppUtilsKt.VpnAppSelectionScreen(this.$status, this.$items, this.$title, this.$hint, this.$summary, this.$count, this.$enabled, this.$selectedMode, this.$selected, this.$query, this.$sessionPoints, this.$onBack, this.$onRetry, this.$onModeChanged, this.$onSelectedChange, this.$onSelectAll, this.$onFilter, this.$onRefresh, this.$onSearch, this.$onQueryChange, this.$onExitIdChange, composer, changed, changedDefault, changedDefault1);
      return Unit.INSTANCE;
   }
}
