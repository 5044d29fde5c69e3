/*
 * Coroutine body that lists installed apps requesting network access. It queries every installed
 * package with its requested permissions and drops three kinds of package: the calling app itself,
 * packages with no application info, and those not requesting android.permission.INTERNET. It
 * returns an ArrayList of VpnAppEntry values marked installed. invoke first builds a fresh copy
 * through create carrying the same Context, then runs invokeSuspend with Unit. The body never
 * suspends, so the list comes back directly as the result.
 */
package app.vpn;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.collections.ArraysKt;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class InstalledVpnAppsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Context captured at construction; create hands it to each copy, and its PackageManager and
    * own package name drive the filter.
    */
   public final Context $this_loadInstalledVpnApps;

   public InstalledVpnAppsLoader(Context context, Continuation continuation) {
      super(2, continuation);
      this.$this_loadInstalledVpnApps = context;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((InstalledVpnAppsLoader)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new InstalledVpnAppsLoader(this.$this_loadInstalledVpnApps, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure; on success the result value itself
      // is not used.
      ResultKt.throwOnFailure(result);
      Context context = this.$this_loadInstalledVpnApps;
      PackageManager packageManager = context.getPackageManager();
      Iterable installedPackages;
      // 4096 is PackageManager.GET_PERMISSIONS
      if(Build.VERSION.SDK_INT >= 33) {
         // From API 33 the flag goes in as a PackageInfoFlags object, below that as a plain int.
         // Both request permission data; without it requestedPermissions is null and every package
         // would be dropped.
         installedPackages = packageManager.getInstalledPackages(PlatformCompatKt.getInstalledPackageFlags());
      } else {
         installedPackages = packageManager.getInstalledPackages(4096);
      }

      Intrinsics.checkNotNull(installedPackages);
      ArrayList list = new ArrayList();
      for(PackageInfo info : (Iterable<PackageInfo>)installedPackages) {
         ApplicationInfo applicationInfo = info.applicationInfo;
         // Stays null unless the package passes every check, so rejected packages are simply not
         // added.
         VpnAppEntry entry = null;
         if(applicationInfo != null) {
            String packageName = info.packageName;
            Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
            String[] requestedPermissions = info.requestedPermissions;
            String ownPackageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(ownPackageName, "getPackageName(...)");
            // other apps that request network access
            if(!packageName.equals(ownPackageName) && requestedPermissions != null
                  && ArraysKt.indexOf(requestedPermissions, "android.permission.INTERNET") >= 0) {
               String entryPackageName = info.packageName;
               Intrinsics.checkNotNullExpressionValue(entryPackageName, "packageName");
               String label = packageManager.getApplicationLabel(applicationInfo).toString();
               entry = new VpnAppEntry(true, entryPackageName, label);
            }
         }

         if(entry != null) {
            list.add(entry);
         }
      }

      // The list keeps the order getInstalledPackages returned; nothing is sorted here, and an
      // empty list results when no package qualifies.
      return list;
   }
}
