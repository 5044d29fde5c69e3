package app.vpn;

import lambdas.ComposableLambda;

public abstract class HeaderComposables {
   public static final ComposableLambda headerLambda;
   public static final ComposableLambda itemLambda;

   static {
      // Kind 1 backs the header and kind 2 the item. Both are created once at class load.
      SectionTitleContent headerContent = SectionTitleContent.secondaryInstance;
      headerLambda = new ComposableLambda(-1135211215, headerContent, false);
      SectionTitleContent itemContent = SectionTitleContent.tertiaryInstance;
      itemLambda = new ComposableLambda(1674024987, itemContent, false);
   }
}
