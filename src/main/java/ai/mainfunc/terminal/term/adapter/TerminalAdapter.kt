package ai.mainfunc.terminal.term.adapter

import android.util.Log
import com.termux.terminal.BufferSnapshot
import com.termux.terminal.TerminalEmulator
import com.termux.terminal.TerminalOutput
import com.termux.terminal.TerminalSession
import com.termux.terminal.TerminalSessionClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Thin wrapper over Termux `TerminalEmulator`. Raw agent bytes are passed to [feed] and each
 * resulting screen is published on [state]; replies the emulator generates go to [outputSink].
 * Every emulator access runs on a single-threaded dispatcher.
 */
class TerminalAdapter(
    cols: Int,
    rows: Int,
    private val scope: CoroutineScope,
) {
    /** Invoked with bytes that should be sent to the agent (emulator replies and user input). */
    @Volatile
    var outputSink: (ByteArray) -> Unit = {}

    // The emulator's grid is not thread-safe, so every mutation is serialised on this dispatcher.
    private val parserDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Incremented only on parserDispatcher, just before each new snapshot is captured, so every
     * published snapshot carries a revision one higher than the one before it.
     */
    private var revision = 0L

    private val output = object : TerminalOutput() {
        override fun write(data: ByteArray, offset: Int, count: Int) {
            // Size reports (CSI 8/9 ; rows ; cols t) are dropped before they reach the agent.
            val bytes = stripXtwinopsSizeReports(data.copyOfRange(offset, offset + count))
            // A reply made only of size reports strips to nothing and is not sent.
            if (bytes.isNotEmpty()) {
                outputSink(bytes)
            }
        }
        override fun titleChanged(oldTitle: String?, newTitle: String?) {
            Log.d(LOG_TAG, "Title changed from:${oldTitle} to:${newTitle}")
        }
        override fun onCopyTextToClipboard(text: String?) = Unit
        override fun onPasteTextFromClipboard() = Unit
        override fun onBell() {
            Log.d(LOG_TAG, "Bell")
        }

        override fun onColorsChanged() = Unit
    }

    private val client = object : TerminalSessionClient {
        override fun onTextChanged(changedSession: TerminalSession?) = Unit
        override fun onTitleChanged(changedSession: TerminalSession?) = Unit
        override fun onSessionFinished(finishedSession: TerminalSession?) = Unit

        override fun onCopyTextToClipboard(session: TerminalSession?, text: String?) = Unit

        override fun onPasteTextFromClipboard(session: TerminalSession?) = Unit
        override fun onBell(session: TerminalSession?) = Unit
        override fun onColorsChanged(session: TerminalSession?) = Unit
        override fun onTerminalCursorStateChange(state: Boolean) = Unit
        override fun getTerminalCursorStyle(): Int? = null

        override fun logError(tag: String?, message: String?) {
            Log.e(tag ?: LOG_TAG, message.orEmpty())
        }

        override fun logWarn(tag: String?, message: String?) {
            Log.w(tag ?: LOG_TAG, message.orEmpty())
        }

        override fun logInfo(tag: String?, message: String?) {
            Log.i(tag ?: LOG_TAG, message.orEmpty())
        }

        override fun logDebug(tag: String?, message: String?) {
            Log.d(tag ?: LOG_TAG, message.orEmpty())
        }

        override fun logVerbose(tag: String?, message: String?) {
            Log.v(tag ?: LOG_TAG, message.orEmpty())
        }

        override fun logStackTraceWithMessage(
            tag: String?,
            message: String?,
            e: Exception?,
        ) {
            Log.e(tag ?: LOG_TAG, message.orEmpty(), e)
        }

        override fun logStackTrace(tag: String?, e: Exception?) {
            Log.e(tag ?: LOG_TAG, "stack_trace", e)
        }
    }

    private val emulator = TerminalEmulator(
        output,
        cols,
        rows,
        DEFAULT_CELL_WIDTH_PX,
        DEFAULT_CELL_HEIGHT_PX,
        TRANSCRIPT_ROWS,
        client,
    )

    /**
     * Must be declared after emulator because captureSnapshot reads it during construction; the
     * first snapshot has revision 0.
     */
    private val _state = MutableStateFlow(captureSnapshot())
    val state: StateFlow<TerminalSnapshot> = _state.asStateFlow()

    init {
        Log.i(LOG_TAG, "Adapter ready cols:${cols} rows:${rows}")
    }

    /** Send user input to the agent; empty input is ignored. */
    fun sendInput(bytes: ByteArray) {
        if (bytes.isEmpty()) return
        outputSink(bytes)
    }

    /**
     * Wheel scrolling: a mouse wheel event when the app tracks the mouse, otherwise arrow keys
     * while the alternate screen is active. Nothing is sent at the shell prompt.
     */
    fun scroll(up: Boolean, column: Int, row: Int) {
        // Launched and not awaited, because the emulator's mouse and mode flags may only be read
        // on parserDispatcher.
        scope.launch(parserDispatcher) {
            when {
                // Mouse tracking is checked first, so it wins even while the alternate screen is
                // active.
                emulator.isMouseTrackingActive() -> {
                    // In xterm mouse encoding, 64 is wheel up and 65 is wheel down.
                    emulator.sendMouseEvent(if (up) 64 else 65, column, row, true)
                }

                // Arrow keys follow the cursor-keys mode (SS3 in application mode, CSI otherwise).
                emulator.isAlternateBufferActive() -> {
                    val application = emulator.isCursorKeysApplicationMode()
                    outputSink(
                        when {
                            up && application -> SS3_UP
                            up -> CSI_UP
                            application -> SS3_DOWN
                            else -> CSI_DOWN
                        },
                    )
                }
            }
        }
    }

    /** Report a primary-button press/release pair only when the connected app owns the mouse. */
    suspend fun click(column: Int, row: Int): Boolean = withContext(parserDispatcher) {
        // False means no mouse event was sent for this click.
        if (!emulator.isMouseTrackingActive()) {
            false
        } else {
            // Press and release use the same cell, so the app sees a complete click with no drag.
            emulator.sendMouseEvent(0, column, row, true)
            emulator.sendMouseEvent(0, column, row, false)
            true
        }
    }

    /** Append raw agent output on the serial parser thread and publish a new immutable snapshot. */
    suspend fun feed(bytes: ByteArray) {
        withContext(parserDispatcher) {
            // The whole array is fed, so callers must pass exactly the bytes received.
            emulator.append(bytes, bytes.size)
            revision++
            _state.value = captureSnapshot()
        }
    }

    /** Non-suspending variant of [feed] that launches the work in [scope]. */
    fun feedAsync(bytes: ByteArray) {
        scope.launch { feed(bytes) }
    }

    /** Resize the grid. Dimensions are clamped to at least [MIN_GRID_DIMENSION]. */
    suspend fun resize(cols: Int, rows: Int) {
        // For example, resize(1, 40) becomes 2 x 40 and logs a warning.
        val clampedCols = cols.coerceAtLeast(MIN_GRID_DIMENSION)
        val clampedRows = rows.coerceAtLeast(MIN_GRID_DIMENSION)
        if (clampedCols != cols || clampedRows != rows) {
            Log.w(LOG_TAG, "Clamping resize cols:${cols}->${clampedCols} rows:${rows}->${clampedRows}")
        }
        Log.i(LOG_TAG, "Adapter resize cols:${clampedCols} rows:${clampedRows}")
        // Clamping and logging run on the caller's thread; only emulator access is moved to
        // parserDispatcher.
        withContext(parserDispatcher) {
            emulator.resize(clampedCols, clampedRows, DEFAULT_CELL_WIDTH_PX, DEFAULT_CELL_HEIGHT_PX)
            revision++
            _state.value = captureSnapshot()
        }
    }

    /** Copy the visible screen into an immutable renderer snapshot. */
    private fun captureSnapshot(): TerminalSnapshot {
        // Callers must be on parserDispatcher, or in the constructor before anything else can
        // reach the emulator. Dimensions are read from the emulator so that a snapshot taken after
        // a resize matches the new grid.
        val columns = emulator.mColumns
        val rows = emulator.mRows
        val screen = emulator.screen
        val rowCodePoints = ArrayList<CharArray>(rows)
        val rowStyles = ArrayList<LongArray>(rows)
        repeat(rows) { row ->
            val codePoints = CharArray(columns) { ' ' }
            val styles = LongArray(columns)
            // Every capture fills newly allocated row arrays, so later feeds never alter a
            // snapshot that has already been published.
            BufferSnapshot.captureRow(screen!!, row, columns, codePoints, styles)
            rowCodePoints.add(codePoints)
            rowStyles.add(styles)
        }
        return TerminalSnapshot(
            cols = columns,
            rows = rows,
            chars = rowCodePoints,
            styles = rowStyles,
            cursorRow = emulator.cursorRow,
            cursorCol = emulator.cursorCol,
            cursorVisible = emulator.isCursorEnabled(),
            revision = revision,
        )
    }

    companion object {
        /**
         * resize passes these same values again, so the cell size never changes after
         * construction.
         */
        private const val DEFAULT_CELL_WIDTH_PX = 10
        private const val DEFAULT_CELL_HEIGHT_PX = 20
        private const val TRANSCRIPT_ROWS = 2_000

        /** Minimum viable grid dimension. */
        const val MIN_GRID_DIMENSION = 2

        private val CSI_UP = byteArrayOf(27.toByte(), '['.code.toByte(), 'A'.code.toByte())
        private val CSI_DOWN = byteArrayOf(27.toByte(), '['.code.toByte(), 'B'.code.toByte())
        private val SS3_UP = byteArrayOf(27.toByte(), 'O'.code.toByte(), 'A'.code.toByte())
        private val SS3_DOWN = byteArrayOf(27.toByte(), 'O'.code.toByte(), 'B'.code.toByte())
    }
}
