/*
 * Lazy list item block that draws a SelectableHeader from a string resource title, the number of
 * entries in the list, the expanded flag and the click callback. It first checks that the item
 * scope is not null.
 */
package app.terminal.ui;

import java.util.List;

import d0.LazyItemScope;
import kotlin.Unit;
import k1.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemContent implements Function3 {
   public final List items;
   public final boolean isExpanded;
   public final Function0 onClick;

   public ListItemContent(List items, boolean isExpanded, Function0 onClick) {
      this.items = items;
      this.isExpanded = isExpanded;
      this.onClick = onClick;
   }

   @Override
   public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      LazyItemScope scope = (LazyItemScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      Intrinsics.checkNotNullParameter(scope, "$this$item");
      // Skips the header only when bit 4 of the changed mask is set, bit 0 is clear and the
      // composer allows skipping.
      if ((changed & 17) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         HostViewsKt.SelectableHeader(
            StringResources.getString(2131689652, composer), this.items.size(), this.isExpanded, this.onClick, composer, 0
         );
      }

      return Unit.INSTANCE;
   }
}
