package ai.mainfunc.terminal

import ai.mainfunc.terminal.data.WidgetTabDeepLink
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.GoogleAccountPickerStandIn
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.ui.auth.Adb2cAuthActivity
import ai.mainfunc.terminal.ui.auth.Adb2cRedirectActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.view.children
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.AuthState
import app.session.ApiClient
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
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

    /**
     * Compose's main dispatcher outlives the test: the screens left open are disposed, so that an
     * animation in one (the sign-in spinner) asks for no frames in the next test.
     */
    @After
    fun closeScreens() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }.forEach { activity ->
            activity.findViewById<ViewGroup>(android.R.id.content)?.children?.filterIsInstance<AbstractComposeView>()?.forEach { it.disposeComposition() }
        }
    }

    @Test
    fun signedOutStartShowsTheSignInScreenWithTheServicesWired() {
        val activity = start()
        val app = activity.application as App
        assertTrue(UiDump.texts(activity).toString(), UiDump.texts(activity).contains(app.getString(R.string.login_button_google)))
        assertTrue(app.syncScheduler.started)
        assertEquals("BC", Security.getProviders()[0].name)
    }

    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Lets the UI run until [cond] holds; after 20 s it fails with the app's last log lines, so that a timeout in CI says where it stopped. */
    private fun waitFor(cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < deadline) {
                "timed out\n" + ShadowLog.getLogs().filter { it.tag.startsWith("Terminal") }.takeLast(20)
                    .joinToString("\n") { "${it.tag}: ${it.msg} ${it.throwable ?: ""}" }
            }
            idle()
        }
    }

    /** Taps the clickable node whose texts or description include [label], in the dialog shown last or else the activity's window. */
    private fun tap(activity: Activity, label: String) {
        fun labels(n: SemanticsNode) = UiDump.texts(n) + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && label in labels(it) } ?: n.children.firstNotNullOfOrNull(::find)
        val windows = listOf(activity.window) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!! }
        windows.reversed().flatMap { UiDump.composeRoots(it.decorView) }.firstNotNullOf { find(it.semanticsOwner.rootSemanticsNode) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** From the sign-in screen, "Continue without an account" and the host list. */
    private fun continueWithoutAccount(activity: MainActivity) {
        (activity.application as App).uiPreferences.setHasSeenGensparkIntro(true)
        tap(activity, activity.getString(R.string.login_continue_local_only))
        waitFor { activity.getString(R.string.host_list_title) in UiDump.texts(activity) }
    }

    @Test
    fun continuingWithoutAnAccountOpensTheMainScreen() {
        val activity = start()
        continueWithoutAccount(activity)
        assertTrue(UiDump.texts(activity).toString(), activity.getString(R.string.host_list_title) in UiDump.texts(activity))
    }

    /**
     * Past the sign-in, two saved hosts (nothing listens on their port 1; a password, so that a restore
     * can build their credentials) and a tab on each, the second one active, once the tab strip shows them.
     */
    private fun openTwoTabs(activity: MainActivity): List<SessionEntry> {
        continueWithoutAccount(activity)
        val app = activity.application as App
        for (id in listOf("h1", "h2")) app.cloudSync.upsertHost(CloudHost(id, id, "localhost", 1, null, null, emptyList<String>(), null, null, null, null, null, buildJsonObject { put("password", "x") }, 1L, null))
        waitFor { app.tabs.restoreAttempted }
        val nowhere = SshClient.Credentials("localhost", 1, "me", SshClient.Authentication.Password(""))
        val opened = listOf("h1", "h2").map { app.tabs.open("tab-$it", nowhere, 80, 24, hostId = it) }
        waitFor { "tab-h1" in UiDump.texts(activity) }
        return opened
    }

    /** An open-tab link to the tab at [index], as a widget row sends it. */
    private fun link(index: Int) = Intent(Intent.ACTION_VIEW, Uri.parse(WidgetTabDeepLink.uriString(index)))

    @Test
    fun aWidgetLinkOnANewLaunchShowsItsTab() {
        val first = start()
        val tabs = (first.application as App).tabs
        val opened = openTwoTabs(first)
        controller.pause().stop().destroy()

        val next = Robolectric.buildActivity(MainActivity::class.java, link(0)).setup().get()
        waitFor { "tab-h1" in UiDump.texts(next) }
        assertEquals(opened[0].id, tabs.activeId.value)
        assertFalse(UiDump.texts(next).toString(), next.getString(R.string.host_list_title) in UiDump.texts(next))
        tabs.closeAll()
    }

    @Test
    fun aWidgetLinkOnAColdStartShowsItsTabOnceTheSavedTabsAreBack() {
        val first = start()
        val app = first.application as App
        val tabs = app.tabs
        openTwoTabs(first)
        // The process ends: the saved tabs stay (the second one active), the repository starts empty.
        val saved = tabs.loadPersistedTabs()!!
        tabs.closeAll()
        app.sshSessions.save(saved)
        tabs.restoreAttempted = false
        controller.pause().stop().destroy()

        val launch = Robolectric.buildActivity(MainActivity::class.java, link(0)).create()
        assertEquals(0, tabs.pendingTabActivationIndex)
        val next = launch.start().postCreate(null).resume().visible().get()
        waitFor { tabs.sessions.value.size == 2 && next.getString(R.string.host_list_title) !in UiDump.texts(next) }
        assertEquals(tabs.sessions.value[0].id, tabs.activeId.value)
        assertFalse(UiDump.texts(next).toString(), next.getString(R.string.host_list_title) in UiDump.texts(next))
        assertNull(tabs.pendingTabActivationIndex)
        tabs.closeAll()
    }

    @Test
    fun aWidgetLinkToTheRunningAppShowsItsTabOverTheHostList() {
        val activity = start()
        val tabs = (activity.application as App).tabs
        val opened = openTwoTabs(activity)
        val hostList = activity.getString(R.string.host_list_title)
        // A link with no tab leaves the host list on top; one to the first tab shows that tab.
        controller.newIntent(link(5))
        idle()
        assertTrue(UiDump.texts(activity).toString(), hostList in UiDump.texts(activity))
        controller.newIntent(link(0))
        waitFor { hostList !in UiDump.texts(activity) }
        assertEquals(opened[0].id, tabs.activeId.value)
        assertFalse(UiDump.texts(activity).toString(), hostList in UiDump.texts(activity))
        tabs.closeAll()
    }

    @Test
    fun aRelaunchKeepsTheTabThatWasShowingAndDoesNotReplayALink() {
        val activity = start()
        val tabs = (activity.application as App).tabs
        val opened = openTwoTabs(activity)
        val hostList = activity.getString(R.string.host_list_title)
        tap(activity, "tab-h1")
        controller.recreate()
        waitFor { "tab-h1" in UiDump.texts(controller.get()) }
        assertFalse(UiDump.texts(controller.get()).toString(), hostList in UiDump.texts(controller.get()))
        controller.pause().stop().destroy()

        // A launch from a link to the first tab, a tap on the second one, and a relaunch: the second one stays.
        val linked = Robolectric.buildActivity(MainActivity::class.java, link(0)).setup()
        waitFor { tabs.activeId.value == opened[0].id && "tab-h2" in UiDump.texts(linked.get()) }
        tap(linked.get(), "tab-h2")
        linked.recreate()
        waitFor { "tab-h2" in UiDump.texts(linked.get()) }
        assertEquals(opened[1].id, tabs.activeId.value)
        assertFalse(UiDump.texts(linked.get()).toString(), hostList in UiDump.texts(linked.get()))
        tabs.closeAll()
    }

    @Test
    fun aChosenLanguageRecreatesTheActivityInItsLocaleAndHoldsOnANewLaunch() {
        val activity = start()
        continueWithoutAccount(activity)
        val prefs = activity.getSharedPreferences("user_settings", 0)
        fun choose(screen: Activity, language: String) {
            tap(screen, screen.getString(R.string.host_list_settings_description))
            tap(screen, screen.getString(R.string.settings_language_title))
            tap(screen, language)
        }
        choose(activity, "العربية")
        val arabic = controller.get()
        assertEquals("ar", prefs.getString("app_language", null))
        assertEquals(listOf("ar", View.LAYOUT_DIRECTION_RTL), arabic.resources.configuration.let { listOf(it.locales[0].language, it.layoutDirection) })
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.window.decorView.layoutDirection)
        assertEquals("ar", Robolectric.buildActivity(MainActivity::class.java).setup().get().resources.configuration.locales[0].language)

        // "System default" clears the choice; the activity comes back in the device's locale.
        choose(arabic, arabic.getString(R.string.settings_language_system))
        assertEquals("", prefs.getString("app_language", null))
        assertEquals(View.LAYOUT_DIRECTION_LTR, controller.get().resources.configuration.layoutDirection)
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

    /** Taps a sign-in button after marking the intro seen, so that a sign-in lands on the host list. */
    private fun signIn(activity: MainActivity, label: Int) {
        (activity.application as App).uiPreferences.setHasSeenGensparkIntro(true)
        // Animations off (the device setting), so the sign-in spinner asks for no endless frames.
        Settings.Global.putFloat(activity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        tap(activity, activity.getString(label))
    }

    private fun signedInEmail(activity: MainActivity): String? {
        waitFor { activity.getString(R.string.host_list_title) in UiDump.texts(activity) }
        return ((activity.application as App).sessionManager.authStateFlow.value as AuthState.SignedIn).email
    }

    /** Plays the OS and the browser: opens the page the app launched, [browse] gives the redirect, which comes back through the deep link. */
    private fun webLogin(activity: MainActivity, browse: (String) -> String) {
        // What the app starts, in order; other starts (a permission request) are passed over.
        fun started(what: (Intent) -> Boolean) = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull(what)
        var request: Intent? = null
        waitFor { request = request ?: started { it.component?.className == Adb2cAuthActivity::class.java.name }; request != null }
        val auth = Robolectric.buildActivity(Adb2cAuthActivity::class.java, request).setup()
        var page: String? = null
        waitFor { page = page ?: started { it.action == Intent.ACTION_VIEW }?.dataString; page != null }
        val relay = Robolectric.buildActivity(Adb2cRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(browse(page!!)))).setup().get()
        auth.newIntent(shadowOf(relay).nextStartedActivity).resume()
        shadowOf(activity).receiveResult(request, shadowOf(auth.get()).resultCode, shadowOf(auth.get()).resultIntent)
    }

    @Test
    fun continueWithGoogleSignsInAsThePickedAccount() {
        System.setProperty(GoogleAccountPickerStandIn.ACCOUNT_SETTING, "gina@example.org")
        val activity = start()
        signIn(activity, R.string.login_button_google)
        assertEquals("gina@example.org", signedInEmail(activity))
    }

    @Test
    fun anSsoOrganisationsAccountSignsInThroughItsSsoPage() {
        server.ssoDomains["corp.example"] = "org-7"
        System.setProperty(GoogleAccountPickerStandIn.ACCOUNT_SETTING, "sam@corp.example")
        val activity = start()
        signIn(activity, R.string.login_button_google)
        val http = OkHttpClient.Builder().followRedirects(false).build()
        fun get(url: String) = http.newCall(Request.Builder().url(url).build()).execute()
        webLogin(activity) { page ->
            // The organisation's page asks for the address; submitting it sends the browser back to the app.
            assertTrue(get(page).use { it.body!!.string() }.contains("name=email"))
            get("$page&email=sam@corp.example").use { it.header("Location")!! }
        }
        assertEquals("sam@corp.example", signedInEmail(activity))
    }

    @Test
    fun anSsoOrganisationsAddressOnTheWebSignInGoesOnToItsSsoPage() {
        server.ssoDomains["corp.example"] = "org-7"
        val activity = start()
        signIn(activity, R.string.login_button_adb2c)
        val http = OkHttpClient.Builder().followRedirects(false).build()
        fun redirect(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }
        // The exchange answers SSO required; the sign-in goes on to the organisation's page.
        webLogin(activity) { page -> redirect("$page&email=sam@corp.example") }
        webLogin(activity) { page ->
            assertTrue(page.contains("org_id=org-7") && page.contains("platform=terminal") && page.contains("code_challenge="))
            redirect("$page&email=sam@corp.example")
        }
        assertEquals("sam@corp.example", signedInEmail(activity))
    }

    @Test
    fun aCallbackNotTakenReturnsToTheButtons() {
        val activity = start()
        val buttons = UiDump.texts(activity)
        // A callback naming another host is dropped: back to the buttons, with no message.
        signIn(activity, R.string.login_button_adb2c)
        webLogin(activity) { "gensparkterminal://adb2c?code=c1&state=s1&api_host=elsewhere.example" }
        waitFor { UiDump.texts(activity) == buttons }
        assertEquals(buttons, UiDump.texts(activity))
        // A code the server refuses: the exchange's error on the error line.
        signIn(activity, R.string.login_button_adb2c)
        webLogin(activity) { "gensparkterminal://adb2c?code=c1&state=s1" }
        val refused = "${activity.getString(R.string.login_error_prefix)}: HTTP 400"
        waitFor { refused in UiDump.texts(activity) }
        assertEquals(buttons + refused, UiDump.texts(activity))
        assertEquals(AuthState.SignedOut, (activity.application as App).sessionManager.authStateFlow.value)
    }

    companion object {
        private lateinit var server: ApiServer

        @BeforeClass
        @JvmStatic
        fun startApiServer() {
            server = ApiServer().start()
            System.setProperty(ApiClient.API_ORIGIN_SETTING, server.origin)
        }

        @AfterClass
        @JvmStatic
        fun stopApiServer() {
            server.close()
            System.clearProperty(ApiClient.API_ORIGIN_SETTING)
            System.clearProperty(GoogleAccountPickerStandIn.ACCOUNT_SETTING)
        }
    }
}
