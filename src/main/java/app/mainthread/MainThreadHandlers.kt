/*
 * Builds main-thread handlers that post asynchronous messages, using the factory method on newer
 * Android and a reflective constructor lookup on older versions, and keeps one wrapped main-looper
 * handler.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlers {
    const val DEFAULT_FLAGS = 0
    /**
     * Null if creating the handler throws, because runCatching swallows the failure.
     */
    private val mainHandler = runCatching { HandlerWrapper(createHandler(Looper.getMainLooper())) }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Handler.createAsync on API 28+, otherwise the hidden async constructor
    @JvmStatic
    fun createHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
            } catch (error: NoSuchMethodException) {
                // Without the three-argument constructor, falls back to an ordinary synchronous
                // handler.
                return Handler(looper)
            }
            // The true flag requests asynchronous messages.
            constructor.newInstance(looper, null, java.lang.Boolean.TRUE)
        }
}
