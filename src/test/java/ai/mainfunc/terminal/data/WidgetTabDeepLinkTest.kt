/*
 * Checks that WidgetTabDeepLink builds the widget's open-tab URI and that tabIndex reads the index
 * back, or null for another scheme or a bad index.
 */
package ai.mainfunc.terminal.data

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetTabDeepLinkTest {
    @Test
    fun widgetLinkOpensTheTabItNames() {
        val link = WidgetTabDeepLink.uriString(3)
        // The scheme and host the manifest registers for MainActivity.
        assertEquals("exampleapp://open-tab?index=3", link)
        assertEquals(3, WidgetTabDeepLink.tabIndex(Uri.parse(link)))
        // -1 parses as a number but is still refused; only non-negative indexes count.
        assertNull(WidgetTabDeepLink.tabIndex(Uri.parse("exampleapp://open-tab?index=-1")))
        assertNull(WidgetTabDeepLink.tabIndex(Uri.parse("exampleapp://open-tab?index=x")))
        assertNull(WidgetTabDeepLink.tabIndex(Uri.parse("other://open-tab?index=1")))
    }
}
