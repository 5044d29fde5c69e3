package ai.mainfunc.terminal.term.pins

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Minimal markdown → AnnotatedString for the pin sheet, without pulling in a
 * Markdown library or a WebView: headings (#), bullets (- / *), bold (**),
 * italic (_ / *), inline code (`), fenced code blocks (``` … ```, rendered
 * monospace), and links rendered as their label. Anything unsupported falls
 * back to literal text; the input is never dropped.
 */
object MarkdownLite {

    /**
     * Output keeps one line per source line. Fence lines become empty lines, and an unclosed fence
     * leaves every following line monospace.
     */
    fun render(source: String): AnnotatedString = buildAnnotatedString {
        var inCodeBlock = false
        source.lines().forEachIndexed { index, line ->
            if (index > 0) append('\n')
            val trimmed = line.trimStart()
            when {
                // Checked before inCodeBlock, so a fence line inside a block closes it instead of
                // being shown.
                trimmed.startsWith("```") -> {
                    inCodeBlock = !inCodeBlock
                    // The fence line itself is not content; drop it.
                }

                // Code lines are appended untrimmed and without inline parsing, so indentation and
                // literal * _ ` survive.
                inCodeBlock ->
                    withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) { append(line) }

                trimmed.startsWith("#") -> {
                    // "### Title" gives level 3, and dropping 4 characters leaves "Title". "#tag"
                    // or seven hashes fall back to the literal line.
                    val level = trimmed.takeWhile { it == '#' }.length
                    val rest = trimmed.getOrNull(level)
                    if (level in 1..6 && rest == ' ') {
                        withStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Bold,
                                fontSize = headerSize(level),
                            ),
                        ) { appendInline(trimmed.drop(level + 1)) }
                    } else {
                        appendInline(line)
                    }
                }

                // Uses the trimmed text, so indented bullets render flat. A line starting "* " is
                // a bullet, never italic.
                trimmed.startsWith("- ") || trimmed.startsWith("* ") -> {
                    append("• ")
                    appendInline(trimmed.drop(2))
                }

                else -> appendInline(line)
            }
        }
    }

    /**
     * Levels 4 to 6 share the body size.
     */
    private fun headerSize(level: Int): TextUnit = when (level) {
        1 -> 17.sp
        2 -> 15.sp
        3 -> 14.sp
        else -> 13.sp
    }

    // Strips links to their label, then applies inline emphasis/code. A single
    // left-to-right pass keeps `**bold**` from being eaten by the `*italic*`
    // rule: `**` is always tried before a lone `*`/`_`.
    private fun AnnotatedString.Builder.appendInline(text: String) {
        val unlinked = text.replace(Regex("""\[([^\]]*)]\(([^)]*)\)""")) { it.groupValues[1] }
        var i = 0
        while (i < unlinked.length) {
            val rest = unlinked.substring(i)
            when {
                rest.startsWith("**") -> {
                    val end = unlinked.indexOf("**", i + 2)
                    // Bold needs non-empty, non-space-padded content, so "****" and "** x **" stay
                    // literal. The content is appended without further inline parsing.
                    if (end > i + 2 && !unlinked[i + 2].isWhitespace() &&
                        !unlinked[end - 1].isWhitespace()
                    ) {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(unlinked.substring(i + 2, end))
                        }
                        i = end + 2
                    } else {
                        // Only one '*' is consumed, so an unmatched "**a*" then renders "a" italic
                        // via the single-marker rule.
                        append(unlinked[i]); i++
                    }
                }

                rest.startsWith("`") -> {
                    val end = unlinked.indexOf('`', i + 1)
                    if (end > i) {
                        withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) {
                            append(unlinked.substring(i + 1, end))
                        }
                        i = end + 1
                    } else {
                        append(unlinked[i]); i++
                    }
                }

                rest.startsWith("*") || rest.startsWith("_") -> {
                    val marker = unlinked[i]
                    val end = unlinked.indexOf(marker, i + 1)
                    // `_` inside a word (foo_bar_baz) is not emphasis: only
                    // treat `_` as emphasis if it's not bounded by
                    // alphanumerics. `*` has no such ambiguity.
                    val intraword = marker == '_' && end > i + 1 &&
                        (
                            (i > 0 && unlinked[i - 1].isLetterOrDigit()) ||
                                (
                                    end + 1 < unlinked.length &&
                                        unlinked[end + 1].isLetterOrDigit()
                                    )
                            )
                    // "foo_bar_baz" stays literal: the '_' at index 3 follows 'o', so it counts as
                    // intraword.
                    if (end > i + 1 && !unlinked[i + 1].isWhitespace() &&
                        !unlinked[end - 1].isWhitespace() && !intraword
                    ) {
                        withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                            append(unlinked.substring(i + 1, end))
                        }
                        i = end + 1
                    } else {
                        append(unlinked[i]); i++
                    }
                }

                else -> {
                    append(unlinked[i]); i++
                }
            }
        }
    }
}
