/*
 * Builds two composable lambdas once, at class initialization: headerLambda wraps the kind-1
 * SectionTitleContent and itemLambda the kind-2 one, each under its own fixed key with false as
 * the second argument.
 */
package app.vpn;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HeaderComposables {
   public static final ComposableLambda headerLambda;
   public static final ComposableLambda itemLambda;

   static {
      SectionTitleContent headerContent = SectionTitleContent.secondaryInstance;
      headerLambda = ComposableLambdaKt.composableLambdaInstance(-1135211215, false, headerContent);
      SectionTitleContent itemContent = SectionTitleContent.tertiaryInstance;
      itemLambda = ComposableLambdaKt.composableLambdaInstance(1674024987, false, itemContent);
   }
}
