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
import tabs.DropDeepLink
import tabs.ParkDeepLink
import tabs.SwitchToTab
import tmux.TmuxLayouts
import java.util.Locale

class MainActivity : ComponentActivity() {

    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    fun getAppInstance(): App = application as App

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        val prefs = newBase.getSharedPreferences("user_settings", Context.MODE_PRIVATE)
        val tag = prefs.getString("app_language", "") ?: ""

        val overrideConfig: Configuration?
        if (tag.isEmpty()) {
            val deviceLocale = Resources.getSystem().configuration.locales[0]
            Locale.setDefault(deviceLocale)
            overrideConfig = null
        } else {
            val locale = Locale.forLanguageTag(tag)
            Locale.setDefault(locale)
            overrideConfig = Configuration().apply {
                this.locale = locale
                setLayoutDirection(locale)
            }
        }

        if (overrideConfig != null) {
            applyOverrideConfiguration(overrideConfig)
            Log.i("Terminal.UI", "Applied UI language override tag:$tag effective_locales:${resources.configuration.locales.toLanguageTags()}")
        }
    }

    fun handleDeepLink(intent: Intent?) {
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
                indexParam.toIntOrNull()?.takeIf { it >= 0 }
            } else {
                null
            }
        } else {
            null
        }

        if (targetIndex != null) {
            val index: Int = targetIndex
            Log.i("Terminal.UI", "Widget deep link received index:$index")
            val tabs = getAppInstance().tabs
            if (index >= 0) {
                tabs.widgetRequest.update(null)
                if (!tabs.tmuxMode.get() || !tabs.selectTmuxWindow(index, tabs.activeSessionId())) {
                    val order = TmuxLayouts.resolve(tabs.savedTabs(), tabs.activeTabId.value)
                    val restoreAttempted = tabs.restoreAttempted()
                    val sessionCount = tabs.openSessions.value.size
                    val orderedIds = order.ids
                    val restoringIndexes = LinkedHashSet<Int>()
                    for (entry in tabs.pendingRestores.value) {
                        restoringIndexes.add(entry.index)
                    }
                    // Before restore has run, an index can only be kept for later if no sessions exist yet.
                    val action = if (index >= 0) {
                        if (!restoreAttempted) {
                            if (sessionCount != 0) DropDeepLink else ParkDeepLink
                        } else {
                            val tabId = orderedIds.getOrNull(index)
                            if (tabId != null) {
                                SwitchToTab(tabId)
                            } else if (!restoringIndexes.contains(targetIndex)) {
                                DropDeepLink
                            } else {
                                ParkDeepLink
                            }
                        }
                    } else {
                        DropDeepLink
                    }
                    when (action) {
                        ParkDeepLink -> {
                            Log.i("Terminal.Sessions", "Widget deep link parked for restore index:$index")
                            tabs.parkedDeepLinkIndex = targetIndex
                        }
                        DropDeepLink -> {
                            Log.i(
                                "Terminal.Sessions",
                                "Widget deep link dropped index:$index count:${tabs.openSessions.value.size} restore_attempted:${tabs.restoreAttempted()}"
                            )
                        }
                        is SwitchToTab -> {
                            Log.i("Terminal.Sessions", "Widget deep link switching index:$index")
                            tabs.switchToTab(action.tabId)
                        }
                    }
                }
            }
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
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        handleDeepLink(intent)
        setContent { MainScreenContent(this@MainActivity) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }
}
