package ai.mainfunc.terminal

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.Security

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java) }

    private fun start(): MainActivity {
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun signedOutStartShowsTheSignInScreenWithTheServicesWired() {
        val activity = start()
        val app = activity.application as App
        assertTrue(UiDump.texts(activity).toString(), UiDump.texts(activity).contains(app.getString(R.string.login_button_google)))
        assertTrue(app.syncScheduler.started)
        assertEquals("BC", Security.getProviders()[0].name)
    }

    @Test
    fun widgetDeepLinkIsParkedBeforeTheRestoreAndDroppedAfterIt() {
        val activity = start()
        val tabs = (activity.application as App).tabs
        activity.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://open-tab?index=2")))
        assertEquals(2, tabs.pendingTabActivationIndex)
        // Another scheme is not the widget's link; after the restore an index with no tab is dropped.
        activity.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("other://open-tab?index=5")))
        assertEquals(2, tabs.pendingTabActivationIndex)
        tabs.pendingTabActivationIndex = null
        tabs.restoreAttempted = true
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://open-tab?index=0")))
        assertNull(tabs.pendingTabActivationIndex)
    }
}
