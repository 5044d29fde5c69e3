package ai.mainfunc.terminal.vpn

import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Minimal SOCKS5 (RFC 1928) server handshake: no auth, `CONNECT` only. Reads
 * the method negotiation and the request, and returns the destination the
 * client asked for. Pure stream I/O so it is JVM-unit-testable with a scripted
 * `InputStream`/`OutputStream`.
 */
internal object Socks5Handshake {
    const val VERSION = 5
    const val METHOD_NO_AUTH = 0x00
    const val METHOD_NO_ACCEPTABLE = 0xFF
    const val CMD_CONNECT = 1
    const val ATYP_IPV4 = 1
    const val ATYP_DOMAIN = 3
    const val ATYP_IPV6 = 4

    /** Reply codes (RFC 1928 §6). */
    const val REPLY_OK = 0x00
    const val REPLY_GENERAL_FAILURE = 0x01
    const val REPLY_CMD_UNSUPPORTED = 0x07
    const val REPLY_HOST_UNREACHABLE = 0x04

    /** Thrown when the handshake is malformed or cannot be completed. */
    class HandshakeException(
        message: String,
    ) : IOException(message)

    /** A parsed client request. */
    sealed interface Request {
        data class Connect(
            val host: String,
            val port: Int,
        ) : Request

        /** A command other than `CONNECT`. */
        data class Unsupported(
            val command: Int,
        ) : Request
    }

    /**
     * Negotiate the auth method then read the request. Writes the fixed
     * "no acceptable method" reply itself on failure. Returns the parsed
     * [Request] for a `CONNECT`; any other command yields
     * [Request.Unsupported] with the method negotiation already complete.
     *
     * @throws HandshakeException on a malformed/incompatible handshake.
     * @throws EOFException if the stream ends mid-handshake.
     */
    fun readRequest(
        input: InputStream,
        output: OutputStream,
    ): Request {
        // Greeting: VER NMETHODS METHODS...
        val greeting = input.readExact(2)
        val version = greeting[0].toInt() and 0xFF
        if (version != VERSION) throw HandshakeException("bad greeting version")
        val nMethods = greeting[1].toInt() and 0xFF
        if (nMethods == 0) throw HandshakeException("no methods offered")
        val methods = input.readExact(nMethods)
        if (methods.any { (it.toInt() and 0xFF) == METHOD_NO_AUTH }) {
            output.write(byteArrayOf(VERSION.toByte(), METHOD_NO_AUTH.toByte()))
            output.flush()
        } else {
            output.write(byteArrayOf(VERSION.toByte(), METHOD_NO_ACCEPTABLE.toByte()))
            output.flush()
            // The refusal has been written; throw so the caller closes.
            throw HandshakeException("no acceptable auth method")
        }

        // Request: VER CMD RSV ATYP DST.ADDR DST.PORT
        val head = input.readExact(4)
        if ((head[0].toInt() and 0xFF) != VERSION) {
            throw HandshakeException("bad request version")
        }
        val command = head[1].toInt() and 0xFF
        val host =
            when (val atyp = head[3].toInt() and 0xFF) {
                ATYP_IPV4 -> {
                    val addr = input.readExact(4)
                    addr.joinToString(".") { (it.toInt() and 0xFF).toString() }
                }

                ATYP_DOMAIN -> {
                    val len = input.readExact(1)[0].toInt() and 0xFF
                    if (len == 0) throw HandshakeException("empty domain")
                    String(input.readExact(len), Charsets.ISO_8859_1)
                }

                ATYP_IPV6 -> {
                    formatIpv6(input.readExact(16))
                }

                else -> {
                    throw HandshakeException("bad address type atyp:$atyp")
                }
            }
        val portBytes = input.readExact(2)
        val port = ((portBytes[0].toInt() and 0xFF) shl 8) or (portBytes[1].toInt() and 0xFF)

        return if (command == CMD_CONNECT) {
            Request.Connect(host, port)
        } else {
            Request.Unsupported(command)
        }
    }

    /** Write the SOCKS5 reply: [code] as `REP` on a zeroed IPv4 `BND.ADDR`/`BND.PORT`. */
    fun writeReply(
        output: OutputStream,
        code: Int,
    ) {
        output.apply {
            write(
                byteArrayOf(
                    VERSION.toByte(),
                    code.toByte(), // REP
                    0x00, // RSV
                    ATYP_IPV4.toByte(), // BND.ADDR type
                    0x00,
                    0x00,
                    0x00,
                    0x00, // BND.ADDR
                    0x00,
                    0x00, // BND.PORT
                ),
            )
            flush()
        }
    }

    /** Read exactly [n] bytes or throw [EOFException] if the stream ends first. */
    private fun InputStream.readExact(n: Int): ByteArray {
        val buf = ByteArray(n)
        var read = 0
        while (read < n) {
            val r = read(buf, read, n - read)
            if (r < 0) throw EOFException("stream ended mid-handshake")
            read += r
        }
        return buf
    }

    private fun formatIpv6(bytes: ByteArray): String =
        (0 until 8).joinToString(":") { i ->
            (((bytes[i * 2].toInt() and 0xFF) shl 8) or (bytes[i * 2 + 1].toInt() and 0xFF)).toString(16)
        }
}
