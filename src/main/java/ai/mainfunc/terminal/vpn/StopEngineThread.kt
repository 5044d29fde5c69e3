package ai.mainfunc.terminal.vpn

import android.util.Log

/**
 * Keeps asking the engine to stop while its thread is alive, then waits
 * up to 3000 ms for the thread to finish.
 */
internal fun stopEngineThread(thread: Thread, repository: VpnRepository) {
    // -1 means stop must be retried; polled every 10 ms until accepted or the thread exits.
    while (thread.isAlive && repository.engine.stop() == -1) {
        Thread.sleep(10)
    }
    // A failed join is ignored; the alive check below still reports a hung thread.
    runCatching { thread.join(3000L) }
    if (thread.isAlive) {
        Log.e(
            "Terminal.Vpn",
            "VPN engine thread still alive after stop timeout_ms:3000",
        )
    }
}
