/*
 * Lists the offset where each line starts: "ab\ncd" gives [0, 3], and empty text gives [0].
 */
package ai.mainfunc.terminal.ui.terminal

fun noteLineStarts(text: String): List<Int> {
    val starts = mutableListOf(0)
    text.forEachIndexed { index, char ->
        if (char == '\n') starts.add(index + 1)
    }
    return starts
}
