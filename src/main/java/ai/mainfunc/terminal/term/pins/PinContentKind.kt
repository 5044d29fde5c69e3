/*
 * Classifies a remote path as markdown, image or unsupported by the lowercased text after its last
 * dot; any other extension is UNSUPPORTED.
 */
package ai.mainfunc.terminal.term.pins

import java.util.Locale

/**
 * Renderable-type detection for a pin's remote file, by extension.
 */
internal enum class PinContentKind {
    MARKDOWN,
    IMAGE,
    UNSUPPORTED,
    ;

    companion object {
        fun forPath(path: String): PinContentKind {
            // A path with no dot gives an empty extension, so "README" is UNSUPPORTED, while
            // "notes.MD" gives "md".
            val ext = path.substringAfterLast('.', missingDelimiterValue = "").lowercase(Locale.ROOT)
            return when (ext) {
                "md", "markdown" -> MARKDOWN
                "jpg", "jpeg", "png", "gif", "webp", "bmp", "heic" -> IMAGE
                else -> UNSUPPORTED
            }
        }
    }
}
