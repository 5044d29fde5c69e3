package ai.mainfunc.terminal.widget

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.MainActivity
import ai.mainfunc.terminal.UiDump
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.testing.LocalSshd
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.util.SizeF
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.core.view.allViews
import androidx.startup.InitializationProvider
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OpenTabsWidgetTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val sshd = LocalSshd.start()

    @After
    fun tearDown() {
        app.tabs.closeAll()
        sshd.close()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun openingTabsUpdatesTheBoundWidgetWhoseRowsOpenTheirTabs() {
        // A device creates the manifest's providers as the process starts; Robolectric only on demand.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // A launcher binds the widget at the size it gives it; the system then sends the receiver its first update.
        val provider = ComponentName(app, OpenTabsWidgetReceiver::class.java)
        val manager = AppWidgetManager.getInstance(app)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(manager).setAllowedToBindAppWidgets(true)
        assertTrue(manager.bindAppWidgetIdIfAllowed(7, provider, bundleOf(AppWidgetManager.OPTION_APPWIDGET_SIZES to arrayListOf(SizeF(250f, 110f)))))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))

        File(sshd.home, "w16.txt").writeText("x")
        app.cloudSync.saveHost(CloudHost(
            "h1", "box", sshd.host, sshd.port, null, null, emptyList<String>(), null, null, null, null, null,
            buildJsonObject { put("username", sshd.user); put("private_key", sshd.userKeyPem) }, 1L, null,
        ))
        app.uiPreferences.setHasSeenGensparkIntro(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun waitFor(what: String, cond: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 30_000
            while (!cond()) {
                check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
                Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                UiDump.composeRoots(activity.window.decorView).forEach(ViewRootForTest::measureAndLayoutForTest)
                Thread.sleep(50)
            }
        }
        fun tap(label: String) {
            fun find(n: SemanticsNode): SemanticsNode? = n.takeIf {
                it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    label in UiDump.texts(it) + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            } ?: n.children.firstNotNullOfOrNull(::find)
            waitFor(label) { UiDump.composeRoots(activity.window.decorView).any { find(it.semanticsOwner.rootSemanticsNode) != null } }
            UiDump.composeRoots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.rootSemanticsNode) }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        tap(activity.getString(R.string.login_continue_local_only))
        tap(activity.getString(R.string.host_group_expand))
        tap("SFTP")
        tap(activity.getString(R.string.host_list_title))
        tap("box")
        waitFor("both tabs connected") { app.tabs.sessions.value.size == 2 && app.tabs.sessions.value.all { it.state.value == SessionEntry.State.Connected } }

        // The bound widget's views, as the launcher shows them.
        fun labels() = shadowOf(manager).getViewFor(7)?.allViews?.filterIsInstance<TextView>()?.map { it.text.toString() }?.toList()
        waitFor("the widget's rows") { labels() == listOf("box", "box") }
        val rows = shadowOf(manager).getViewFor(7).allViews.filterIsInstance<TextView>()
            .map { label -> generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() } }.toList()
        val icons = rows.map { row -> row.allViews.filterIsInstance<ImageView>().map { shadowOf(it.drawable).createdFromResId }.toList() }
        assertTrue(icons.toString(), R.drawable.ic_widget_folder in icons[0] && R.drawable.ic_widget_terminal in icons[1])

        rows[0].performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("exampleapp://open-tab?index=0", started.dataString)
        // The running single-top MainActivity takes the row's intent and brings its tab up.
        controller.newIntent(started)
        assertEquals(app.tabs.sessions.value[0].id, app.tabs.activeId.value)
        waitFor("the SFTP listing") { "w16.txt" in UiDump.texts(activity) }
        controller.pause().stop().destroy()
    }
}
