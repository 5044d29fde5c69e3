package app.vpn;

import lambdas.ComposableLambda;

public abstract class ItemComposables {
   public static final ComposableLambda itemLambda;

   static {
      SectionTitleContent content = SectionTitleContent.primaryInstance;
      // Built once at class init and shared by every use.
      itemLambda = new ComposableLambda(1520229105, content, false);
   }
}
