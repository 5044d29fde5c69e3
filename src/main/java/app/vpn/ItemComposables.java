/*
 * Builds one composable lambda at class initialization, wrapping the kind-0 SectionTitleContent
 * under a fixed key.
 */
package app.vpn;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ItemComposables {
   public static final ComposableLambda itemLambda;

   static {
      SectionTitleContent content = SectionTitleContent.primaryInstance;
      itemLambda = ComposableLambdaKt.composableLambdaInstance(1520229105, false, content);
   }
}
