package ai.mainfunc.terminal

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.Security
import java.time.Duration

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
    fun continuingWithoutAnAccountOpensTheMainScreen() {
        val activity = start()
        (activity.application as App).uiPreferences.setHasSeenGensparkIntro(true)
        val label = activity.getString(R.string.login_continue_local_only)
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && label in UiDump.texts(it) } ?: n.children.firstNotNullOfOrNull(::find)
        UiDump.composeRoots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.rootSemanticsNode) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.getString(R.string.host_list_title) !in UiDump.texts(activity) && System.currentTimeMillis() < deadline) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(UiDump.texts(activity).toString(), activity.getString(R.string.host_list_title) in UiDump.texts(activity))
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
