/*
 * Coroutine body that loads the app icon for one VpnAppEntry's package, draws it to a Bitmap at
 * the drawable's own size and wraps that as a Compose ImageBitmap. It returns null instead of
 * throwing in two cases: the package is not found, or rasterizing throws IllegalArgumentException.
 * The second case is also passed to RememberValue.logJoined. invoke builds a fresh copy through
 * create with the same context and entry and runs it at once; the body never suspends.
 */
package app.vpn;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.core.graphics.drawable.DrawableKt;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;


import kotlin.jvm.internal.Intrinsics;

import A1.RememberValue;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class VpnAppIconLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context $this_loadInstalledVpnAppIcon;
   public final VpnAppEntry $entry;

   public VpnAppIconLoader(Context context, VpnAppEntry entry, Continuation continuation) {
      super(2, continuation);
      this.$this_loadInstalledVpnAppIcon = context;
      this.$entry = entry;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((VpnAppIconLoader)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new VpnAppIconLoader(this.$this_loadInstalledVpnAppIcon, this.$entry, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      PackageManager packageManager = this.$this_loadInstalledVpnAppIcon.getPackageManager();
      Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
      String packageName = this.$entry.packageName;
      ImageBitmap icon = null;
      try {
         Drawable drawable = packageManager.getApplicationIcon(packageName);
         Intrinsics.checkNotNullExpressionValue(drawable, "getApplicationIcon(...)");
         // The intrinsic size is used as is; a drawable reporting no size, such as -1, cannot
         // become a Bitmap and lands in the IllegalArgumentException branch.
         Bitmap bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
         icon = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
      } catch (PackageManager.NameNotFoundException notFound) {
         // app is gone: no icon
      } catch (IllegalArgumentException badDrawable) {
         RememberValue.logJoined("VPN app icon rasterize failed package:", packageName, "Terminal.Vpn");
      }

      // Null whenever either exception was caught, so callers must allow for a missing icon.
      return icon;
   }
}
