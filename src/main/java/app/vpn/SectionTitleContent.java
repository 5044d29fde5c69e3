/*
 * Composable content for a section title, shared through three preset instances of kind 0, 1 and
 * 2. Each draws one Text whose string comes from a resource chosen by kind; the three branches are
 * identical except for that resource id. Any kind other than 0 or 1 behaves like kind 2.
 */
package app.vpn;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.TextComposables;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;

public final class SectionTitleContent implements Function2 {
   public static final SectionTitleContent primaryInstance = new SectionTitleContent(0);
   public static final SectionTitleContent secondaryInstance = new SectionTitleContent(1);
   public static final SectionTitleContent tertiaryInstance = new SectionTitleContent(2);
   /**
    * Fixed at construction and read on every call; it only picks the string resource.
    */
   public final int kind;

   public SectionTitleContent(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         Composer composer = (Composer)composerArg;
         int changed = ((Number)changedArg).intValue();
         // When the low two bits of changed equal 2 and the composer reports it may skip, the
         // previous output is kept by skipping to the group end instead of drawing the Text again.
         if((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            TextComposables.Text(StringResources_androidKt.stringResource(2131690330, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
         }

         return Unit.INSTANCE;
      }
      case 1: {
         Composer composer = (Composer)composerArg;
         int changed = ((Number)changedArg).intValue();
         if((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            TextComposables.Text(StringResources_androidKt.stringResource(2131690367, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
         }

         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerArg;
         int changed = ((Number)changedArg).intValue();
         if((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            TextComposables.Text(StringResources_androidKt.stringResource(2131690338, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
