package ai.mainfunc.terminal.term.tmux

/**
 * Streaming OSC 9999 byte scanner.
 *
 * Consumes ONE slice at a time and forwards every parseable
 * notification payload to [onNotification]. It does NOT decide what
 * to do with the payload; this layer is purely on-the-wire framing
 * plus payload parsing.
 *
 * The scanner is not thread-safe. Each stream must own its own
 * instance and feed it from a single thread.
 */
class Osc9999Scanner(
    private val onNotification: (Osc9999Notification) -> Unit,
) {
    private enum class State {
        SCAN,
        ESC_SEEN,
        PREFIX,
        PAYLOAD,
        PAYLOAD_ESC,
    }

    private var state = State.SCAN
    private var prefixIndex = 0
    private val payload = StringBuilder()

    /**
     * Feed one chunk of bytes. Returns nothing — emits
     * notifications via [onNotification] when complete OSC 9999
     * sequences are detected.
     *
     * Boundary handling: the state machine is invariant across chunk
     * boundaries, so a chunk that ends mid-payload leaves the
     * scanner in PAYLOAD state ready for the next [feed] call.
     */
    fun feed(chunk: ByteArray) {
        var i = 0
        val n = chunk.size
        while (i < n) {
            val b = chunk[i]
            when (state) {
                State.SCAN -> {
                    if (b == ESC) {
                        state = State.ESC_SEEN
                    }
                }
                State.ESC_SEEN -> consumeAfterEsc(b)
                State.PREFIX -> consumePrefix(b)
                State.PAYLOAD -> consumePayload(b)
                State.PAYLOAD_ESC -> consumePayloadEsc(b)
            }
            // Each byte is handled exactly once with no lookahead, so where a chunk splits does
            // not change the result.
            i++
        }
    }

    private fun consumeAfterEsc(b: Byte) {
        when (b) {
            ESC_BRACKET -> {
                state = State.PREFIX
                prefixIndex = 0
            }
            ESC -> {
                // Double ESC: still look for `]` on the next byte.
                // Stay in ESC_SEEN so the second ESC doesn't get
                // discarded — important when ESC ESC ] shows up.
            }
            else -> state = State.SCAN
        }
    }

    private fun consumePrefix(b: Byte) {
        // In PREFIX state prefixIndex stays below the prefix size, because reaching the size moves
        // the scanner to PAYLOAD.
        if (b == OSC9999_PREFIX[prefixIndex]) {
            prefixIndex++
            if (prefixIndex == OSC9999_PREFIX.size) {
                state = State.PAYLOAD
                // This also clears any partial payload left behind when ESC ] or ESC ESC
                // interrupted an earlier payload.
                payload.setLength(0)
            }
            return
        }
        // Byte does NOT extend the prefix — re-examine.
        reexamine(b)
    }

    private fun consumePayload(b: Byte) {
        when (b) {
            // A bare BEL right after the prefix finishes an empty payload, which still goes to the
            // parser.
            BEL -> finish()
            ESC -> state = State.PAYLOAD_ESC
            else -> if (isBase64Byte(b)) {
                // The check runs before the append, so the buffer holds at most 65,536 bytes and
                // the next payload byte discards the whole sequence.
                if (payload.length >= MAX_PAYLOAD_BYTES) {
                    // Overflow safeguard: drop and resync instead of
                    // growing the buffer without bound.
                    abandon()
                    return
                }
                payload.append(b.toInt().toChar())
            } else {
                // Any byte outside the base64 alphabet (and not
                // BEL/ESC) breaks the sequence — resync without
                // emitting.
                abandon()
            }
        }
    }

    private fun consumePayloadEsc(b: Byte) {
        when (b) {
            ESC_BACKSLASH -> finish()
            ESC_BRACKET -> {
                // Mid-payload restart: this `]` could itself begin a
                // new OSC 9999 sequence. Reset prefix matcher.
                state = State.PREFIX
                prefixIndex = 0
            }
            // The partial payload stays in the buffer until the next prefix completes.
            ESC -> state = State.ESC_SEEN
            else -> state = State.SCAN
        }
    }

    private fun reexamine(b: Byte) {
        state = when (b) {
            // A mismatching ESC may start a new sequence, so it is not dropped.
            ESC -> State.ESC_SEEN
            else -> State.SCAN
        }
    }

    private fun abandon() {
        payload.setLength(0)
        state = State.SCAN
    }

    private fun finish() {
        val raw = payload.toString()
        val parsed = parseOsc9999Payload(raw)
        // The buffer and state are reset before the callback runs, so an exception from
        // onNotification leaves the scanner ready for the next byte.
        payload.setLength(0)
        state = State.SCAN
        // Non-parseable payloads are dropped silently.
        if (parsed != null) {
            onNotification(parsed)
        }
    }

    companion object {
        private const val BEL: Byte = 0x07
        private const val ESC: Byte = 0x1B
        private const val ESC_BACKSLASH: Byte = 0x5C
        private const val ESC_BRACKET: Byte = 0x5D
        internal const val MAX_PAYLOAD_BYTES: Int = 65_536
    }
}
