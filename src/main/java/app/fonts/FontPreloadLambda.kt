/*
 * Invoking it runs loader.loadFonts and suspends until that finishes.
 */
package app.fonts

internal class FontPreloadLambda(private val loader: FontLoader) {
    suspend operator fun invoke() {
        loader.loadFonts()
    }
}
