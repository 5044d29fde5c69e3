/*
 * Static pass-through wrappers around newer Android platform APIs, each making one call with its
 * arguments unchanged. The shown caller uses getInstalledPackageFlags only when SDK_INT is at
 * least 33.
 */
package app.vpn;

import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;

public abstract class PlatformCompatKt {
   // 4096 is PackageManager.GET_PERMISSIONS
   public static PackageManager.PackageInfoFlags getInstalledPackageFlags() {
      return PackageManager.PackageInfoFlags.of(4096L);
   }

   public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
      return new LineBreakConfig.Builder();
   }

   public static BoringLayout.Metrics measureBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic heuristic) {
      // isBoring returns null when the text needs a full layout; true turns on fallback line
      // spacing, and null asks for new metrics rather than filling an existing object.
      return BoringLayout.isBoring(text, paint, heuristic, true, null);
   }

   public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment, float spacingMultiplier, float spacingAddition, BoringLayout.Metrics metrics, boolean includePadding, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
      // The platform constructor takes useFallbackLineSpacing last, after ellipsize and
      // ellipsizedWidth, so the order differs from this method's parameters.
      return new BoringLayout(text, paint, width, alignment, spacingMultiplier, spacingAddition, metrics, includePadding, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
   }

   public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
      return new EditorBoundsInfo.Builder();
   }

   public static OnBackInvokedCallback asBackInvokedCallback(Object callback) {
      // A plain cast: an object that is not an OnBackInvokedCallback throws ClassCastException
      // here.
      return (OnBackInvokedCallback)callback;
   }

   public static Object getProfilePictureUri(Bundle bundle) {
      // The typed getParcelable returns null when the key is absent or its value is not a Uri.
      return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
   }

   public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
      builder.setLineBreakConfig(config);
   }
}
