/*
 * Checks shellQuoteIfNeeded: a plain path stays bare, one with a quote or $ is single-quoted, and
 * empty input becomes ''.
 */
package ai.mainfunc.terminal.data.sftp

import org.junit.Assert.assertEquals
import org.junit.Test

class ShellQuoteTest {
    @Test
    fun pastesSafePathsBareAndQuotesTheRest() {
        assertEquals("/tmp/genterminal-1a2b3c4d/a_b-c.tar.gz", shellQuoteIfNeeded("/tmp/genterminal-1a2b3c4d/a_b-c.tar.gz"))
        assertEquals("'/tmp/it'\\''s \$HOME'", shellQuoteIfNeeded("/tmp/it's \$HOME"))
        assertEquals("''", shellQuoteIfNeeded(""))
    }
}
