/*
 * Hosts the app's single Compose screen and applies the saved UI language before resources load.
 * It asks for notification permission on Android 13 and later, and turns open-tab links, such as
 * those from the tabs widget, into tab switches both on first launch and on later intents.
 */
package ai.mainfunc.terminal

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.compose.runtime.currentComposer
import app.tasks.MainScreenContent
import java.util.Locale

class MainActivity : ComponentActivity() {

    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    fun getAppInstance(): App = application as App

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // An empty or missing `app_language` means the app follows the device language.
        val prefs = newBase.getSharedPreferences("user_settings", Context.MODE_PRIVATE)
        val tag = prefs.getString("app_language", "") ?: ""

        val overrideConfig: Configuration?
        if (tag.isEmpty()) {
            // Resetting the default locale to the device's undoes any override set earlier in the
            // process.
            val deviceLocale = Resources.getSystem().configuration.locales[0]
            Locale.setDefault(deviceLocale)
            overrideConfig = null
        } else {
            val locale = Locale.forLanguageTag(tag)
            Locale.setDefault(locale)
            // For a tag such as "ar", the override sets both the locale and a right-to-left layout
            // direction.
            overrideConfig = Configuration().apply {
                this.locale = locale
                setLayoutDirection(locale)
            }
        }

        if (overrideConfig != null) {
            // This is applied from `attachBaseContext` because an override configuration has to be
            // set before the activity's resources are first used.
            applyOverrideConfiguration(overrideConfig)
            Log.i("Terminal.UI", "Applied UI language override tag:$tag effective_locales:${resources.configuration.locales.toLanguageTags()}")
        }
    }

    /** Returns true when the intent's open-tab link switched to a tab. */
    fun handleDeepLink(intent: Intent?): Boolean {
        val uri = intent?.data
        val targetIndex = if (uri != null) {
            val scheme = uri.scheme
            val host = uri.host
            val indexParam = uri.getQueryParameter("index")
            if (
                scheme.equals("exampleapp", ignoreCase = true) &&
                host.equals("open-tab", ignoreCase = true) &&
                indexParam != null
            ) {
                // "2" gives 2, while "-1" or "abc" give `null`, so no tab is requested.
                indexParam.toIntOrNull()?.takeIf { it >= 0 }
            } else {
                null
            }
        } else {
            null
        }

        return if (targetIndex != null) {
            val index: Int = targetIndex
            Log.i("Terminal.UI", "Widget deep link received index:$index")
            // The boolean from `requestTabActivation` becomes this method's result.
            getAppInstance().tabs.requestTabActivation(index)
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Request notification permission on Android 13+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // The result callback is empty, so a denial changes nothing in the app's flow.
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        // A relaunch brings back the intent whose link was handled when it arrived.
        if (savedInstanceState == null) handleDeepLink(intent)
        // The Compose screen is built from `MainScreenContent` for this activity.
        setContent { MainScreenContent(this@MainActivity, 1).invoke(currentComposer, 0) }
    }

    override fun onNewIntent(intent: Intent) {
        // A link that switched to a tab becomes the activity's intent before super hands it to the
        // screen, which then shows that tab as it does for a link on a new launch.
        if (handleDeepLink(intent)) setIntent(intent)
        // `setIntent` runs before `super` so the screen sees the link intent when the new intent
        // is delivered.
        super.onNewIntent(intent)
    }
}
