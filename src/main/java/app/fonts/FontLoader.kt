/*
 * Tries a list of fonts in order and publishes the first one that resolves through its observable
 * value. loadFonts only asks the resolver about fonts whose loadingMode matches 2. It stores the
 * resolveTypeface result in state and stops at the first font that is found. Whatever happens, it
 * then clears loading and reports the current value to the callback. loadFont wraps a single
 * context.load in a fifteen-second timeout and turns failures into null.
 */
package app.fonts

import G4.z_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import resolve.FontResolver
import app.support.UiHelpers
import app.support.WidgetUiHelpers
import app.tasks.DispatchTask
import update.AppUpdateContext
import v0.N0_2
import v0.P_2
import v0.c0_2
import v0.d_2

internal class FontLoader(
    private val fonts: List<FontSpec>,
    initialState: Any?,
    private val config: FontConfig,
    private val resolver: FontResolver,
    private val callback: (FontResult) -> Unit,
    private val context: AppUpdateContext
) : N0_2<Any?> {
    /**
     * The state starts as initialState, so value stays at it when no font resolves.
     */
    private val state: c0_2<Any?> = d_2.Q(initialState, P_2.f)
    var loading = true
        private set

    override val value: Any?
        get() = state.value

    suspend fun loadFonts() {
        try {
            for (index in 0 until fonts.size) {
                val font = fonts[index]
                if (UiHelpers.isSameValue(font.loadingMode, 2)) {
                    val fetched = resolver.resolve(
                        font,
                        context,
                        DispatchTask(this, font, null, 4)
                    )
                    if (fetched != null) {
                        val resolved = WidgetUiHelpers.resolveTypeface(
                            config.synthesis, fetched, font,
                            config.weight, config.style
                        )
                        state.value = resolved
                        return
                    }
                    // Let other work run before trying the next font
                    yield()
                }
            }
        } finally {
            // This runs on success, on an empty list, on error and on cancellation; the Boolean is
            // false when the coroutine was cancelled.
            loading = false
            callback(FontResult(state.value, coroutineContext.isActive))
        }
    }

    suspend fun loadFont(font: FontSpec): Any? {
        return try {
            withTimeout(15_000L) {
                context.load(font)
            }
        } catch (e: CancellationException) {
            // A timeout is swallowed as long as the caller is still active
            if (!coroutineContext.isActive) {
                throw e
            }
            null
        } catch (e: Exception) {
            // Other failures go to the z_2.a element of the context, if one is present, and yield
            // null instead of propagating.
            coroutineContext[z_2.a]?.o(
                IllegalStateException("Unable to load font $font", e),
                coroutineContext
            )
            null
        }
    }
}
