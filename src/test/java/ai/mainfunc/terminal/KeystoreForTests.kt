package ai.mainfunc.terminal

import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric plugin (registered in META-INF/services): installs the Android Keystore stand-in in
 * each sandbox before the application is created, since App.onCreate opens its encrypted stores.
 */
class KeystoreForTests : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreStandIn.install()
    }
}
