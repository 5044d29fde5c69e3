/*
 * Tests Osc9999Scanner, which picks ESC ] 9999 ; <base64 JSON> sequences out of a byte stream. A
 * sequence ends with BEL or ESC \. The scanner passes each decoded notification to its callback
 * and drops malformed ones without losing its place.
 */
package ai.mainfunc.terminal.term.tmux

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test

class Osc9999ScannerTest {
    /**
     * Wraps the base64 of json in an OSC 9999 sequence; the terminator is BEL unless ESC \ is
     * given.
     */
    private fun osc(json: String, end: String = "\u0007") =
        "\u001b]9999;" + Base64.getEncoder().encodeToString(json.toByteArray()) + end

    private val done = """{"v":1,"source":"claude","sourceId":"s1","event":"stop","title":"Done","tmuxWindowIndex":2}"""

    @Test
    fun notificationsSplitAcrossChunksAndBothTerminatorsAreEmitted() {
        val got = mutableListOf<Osc9999Notification>()
        val scanner = Osc9999Scanner { got += it }
        val stream = ("ls\r\n" + osc(done) + "text" + osc(done, "\u001b\\")).toByteArray()
        // Fed one byte at a time: the state machine must carry over every chunk boundary.
        stream.forEach { scanner.feed(byteArrayOf(it)) }
        val expected = Osc9999Notification(1, "claude", "s1", "stop", "Done", null, tmuxWindowIndex = 2)
        assertEquals(listOf(expected, expected), got)
    }

    @Test
    fun brokenOrUnparseablePayloadsAreDroppedAndScanningResumes() {
        val got = mutableListOf<Osc9999Notification>()
        val scanner = Osc9999Scanner { got += it }
        scanner.feed("\u001b]9999;ab!cd\u0007".toByteArray()) // byte outside base64
        scanner.feed(osc("""{"v":1,"source":"x"}""").toByteArray()) // required fields missing
        // An OSC 9998 sequence is skipped. The trailing ESC ESC is left open across the feed
        // boundary.
        scanner.feed("\u001b]9998;x\u0007\u001b\u001b".toByteArray())
        // substring(1) drops the leading ESC, so this feed starts with "]9999;" and completes a
        // sequence opened by the previous feed.
        scanner.feed(osc(done).substring(1).toByteArray()) // ESC ESC ] still opens a sequence
        // Of the four feeds, only the last yields a notification.
        assertEquals(1, got.size)
    }
}
