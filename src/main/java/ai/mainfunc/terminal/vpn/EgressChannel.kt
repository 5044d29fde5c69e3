package ai.mainfunc.terminal.vpn

import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream

/**
 * A connected bidirectional byte stream used for egress: [input] and [output]
 * are the two halves, and closing the channel releases both.
 */
interface EgressChannel : Closeable {
    val input: InputStream
    val output: OutputStream
}
