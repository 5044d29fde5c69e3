package app.update

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckerTest {

    @Test
    fun playCheckReportsWhatThePlayLibraryFinds() {
        val checker = AppUpdateChecker(RuntimeEnvironment.getApplication())
        runBlocking { checker.checkForUpdate() }

        // The served Play library runs for real: with no Play Store on the device it answers
        // ERROR_PLAY_STORE_NOT_FOUND (-9), an install error that is not "app not owned" (-10).
        val state = checker.getUpdateStateFlow().value
        assertTrue(state.toString(), state is UpdateError && state.message.contains("-9"))
    }
}
