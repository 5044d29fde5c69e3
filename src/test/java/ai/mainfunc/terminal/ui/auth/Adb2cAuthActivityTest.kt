/*
 * Drives the Adb2c sign-in flow under Robolectric. The contract turns an auth URL into the start
 * intent, and the activity opens that URL with a VIEW intent. The result comes either from a
 * redirect relayed by Adb2cRedirectActivity or from a cancel when the user returns with no
 * redirect. parseResult turns the activity's result code and intent into the redirect's query
 * parameters.
 */
package ai.mainfunc.terminal.ui.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Adb2cAuthActivityTest {
    private val authUrl = "https://login.example.org/authorize?state=s1"

    /** The sign-in page opens in a Custom Tab; the redirect comes back through Adb2cRedirectActivity and is the result. */
    @Test
    fun opensTheLoginPageAndReturnsTheRedirect() {
        val contract = Adb2cAuthContract()
        // createIntent only needs a Context; a bare Activity supplies one.
        val start = contract.createIntent(Robolectric.buildActivity(Activity::class.java).get(), authUrl)
        val controller = Robolectric.buildActivity(Adb2cAuthActivity::class.java, start).setup()
        // The first activity started on setup is the VIEW intent for the login page.
        val tab = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(authUrl, tab.dataString)

        val redirect = Uri.parse("gensparkterminal://adb2c?code=c1&state=s1")
        // The redirect URI is delivered to the relay activity as a VIEW intent, as the browser
        // would send it.
        val relay = Robolectric.buildActivity(Adb2cRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)).setup().get()
        val forwarded = shadowOf(relay).nextStartedActivity
        assertTrue(relay.isFinishing)
        // The relayed intent reaches the waiting activity through newIntent, followed by resume.
        controller.newIntent(forwarded).resume()

        val activity = controller.get()
        assertTrue(activity.isFinishing)
        // The query parameters code=c1 and state=s1 become the result map.
        assertEquals(mapOf("code" to "c1", "state" to "s1"), contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
    }

    /** Coming back from the browser without a redirect cancels the sign-in. */
    @Test
    fun backFromTheBrowserCancels() {
        val start = Adb2cAuthContract().createIntent(Robolectric.buildActivity(Activity::class.java).get(), authUrl)
        val controller = Robolectric.buildActivity(Adb2cAuthActivity::class.java, start).setup()
        // A pause and resume with no new intent stands for returning from the browser without a
        // redirect.
        controller.pause().resume()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).resultCode)
        assertTrue(controller.get().isFinishing)
    }
}
