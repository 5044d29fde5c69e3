package ai.mainfunc.terminal

import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import ai.mainfunc.terminal.stubs.ApiServer
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Robolectric plugin (registered in META-INF/services): installs the Android Keystore stand-in in
 * each sandbox before the application is created, since App.onCreate opens its encrypted stores,
 * and has the JVM trust the API stand-in's certificate before App makes its HTTP client.
 * It also clears what Compose's UI dispatchers kept from the previous test of the sandbox: the
 * main looper is emptied between tests, so a dispatch that was scheduled there never runs, and
 * its "scheduled" flag would hold every later dispatch (effects, recompositions) back.
 */
class KeystoreForTests : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreStandIn.install()
        ApiServer.tlsKeyStore()
        val companion = AndroidUiDispatcher::class.java
        val main = (companion.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>)
        @Suppress("UNCHECKED_CAST")
        val current = (companion.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<CoroutineContext>)
        listOfNotNull(main.takeIf { it.isInitialized() }?.value as CoroutineContext?, runCatching { current.get() }.getOrNull()).forEach { context ->
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                companion.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            (companion.getDeclaredField("toRunTrampolined").apply { isAccessible = true }.get(dispatcher) as MutableCollection<*>).clear()
            (companion.getDeclaredField("toRunOnFrame").apply { isAccessible = true }.get(dispatcher) as MutableList<*>).clear()
        }
    }
}
