package com.termux.terminal

/**
 * Extracts characters and styles from the internal TerminalBuffer,
 * handling doublewidth column mapping.
 */
object BufferSnapshot {

    const val CONTINUATION_MARKER = '\u0000'

    /**
     * Fill outChars[0..cols-1] with one char per column and outStyles[0..cols-1]
     * with the style of each column (getStyle()).
     */
    fun captureRow(
        buffer: TerminalBuffer,
        externalRow: Int,
        cols: Int,
        outChars: CharArray,
        outStyles: LongArray
    ) {
        require(outChars.size >= cols && outStyles.size >= cols) {
            "out buffers too small chars:${outChars.size} styles:${outStyles.size} cols:$cols"
        }

        val internalRow = buffer.externalToInternalRow(externalRow)
        // Accès direct aux lignes internes
        val row = buffer.mLines.getOrNull(internalRow)

        // Rows outside mLines render as blank, normal-styled cells.
        if (row == null) {
            outChars.fill(' ', 0, cols)
            outStyles.fill(TextStyle.NORMAL, 0, cols)
            return
        }

        val text = row.mText
        var defaultStyle = TextStyle.NORMAL
        // Starts at -1 so column 0 never counts as a continuation.
        var lastTextOffset = -1

        for (col in 0 until cols) {
            val textOffset = row.findStartOfColumn(col)
            // A column starting at the same offset as the previous one continues a wide character
            val isEmptyCell = textOffset == lastTextOffset

            outChars[col] = when {
                isEmptyCell -> {
                    val high = text.getOrNull(textOffset)
                    // A wide supplementary character keeps its high surrogate in the first column
                    // and its low surrogate here, so the two columns together still hold the full
                    // pair.
                    if (high != null && high.isHighSurrogate()) {
                        text.getOrNull(textOffset + 1) ?: CONTINUATION_MARKER
                    } else {
                        CONTINUATION_MARKER
                    }
                }
                textOffset < text.size -> text[textOffset]
                else -> ' '
            }

            // Continuation columns reuse the style of the column that started the wide character.
            outStyles[col] = if (isEmptyCell) defaultStyle else row.getStyle(col).also { defaultStyle = it }

            lastTextOffset = textOffset
        }
    }
}
