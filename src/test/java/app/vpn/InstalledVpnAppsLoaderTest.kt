/*
 * Installs four packages through Robolectric's package manager and checks that the loader lists
 * only another app that requests INTERNET; a package asking for camera only, one asking for
 * nothing, and this app's own package are all left out.
 */
package app.vpn

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstalledVpnAppsLoaderTest {
    @Test
    fun theAppPickerListsOtherInstalledAppsThatRequestInternet() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Leaves requestedPermissions null, not empty, when none are given, the case the bare
        // package covers; the label is set through nonLocalizedLabel.
        fun install(name: String, vararg permissions: String) = shadowOf(app.packageManager).installPackage(
            PackageInfo().apply {
                packageName = name
                requestedPermissions = if (permissions.isEmpty()) null else arrayOf(*permissions)
                applicationInfo = ApplicationInfo().apply {
                    packageName = name
                    nonLocalizedLabel = "Label $name"
                }
            },
        )
        install("com.example.browser", "android.permission.CAMERA", "android.permission.INTERNET")
        install("com.example.camera", "android.permission.CAMERA")
        install("com.example.bare")
        install(app.packageName, "android.permission.INTERNET")

        // The loader runs as a suspend block in this test's coroutine context, and its result is
        // taken as a list.
        @Suppress("UNCHECKED_CAST")
        val apps = withContext(coroutineContext, InstalledVpnAppsLoader(app, null) as suspend CoroutineScope.() -> Any?) as List<*>
        assertEquals(listOf(VpnAppEntry(true, "com.example.browser", "Label com.example.browser")), apps)
    }
}
