package ai.mainfunc.terminal.auth

import android.app.Activity
import android.os.Looper
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

@RunWith(RobolectricTestRunner::class)
class GoogleCredentialFlowTest {
    /** The served Credential Manager library finds no credential provider and reports it; an unset client id fails first. */
    @Test
    fun reportsNoProvider() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Without the framework credential service (where the account picker stand-in answers), the library looks for its own providers.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).removeSystemService("credential")
        val unset = runCatching { GoogleCredentialFlow(activity, "REPLACE_ME").getIdToken() }.exceptionOrNull()
        assertTrue(unset is IllegalArgumentException)

        val attempt = CoroutineScope(Dispatchers.Main).async { runCatching { GoogleCredentialFlow(activity, "client.apps.example").getIdToken() } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(attempt.await().exceptionOrNull() is GetCredentialProviderConfigurationException)
    }
}
