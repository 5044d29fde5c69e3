/*
 * Connects a screen model to a render flow and to an outgoing channel. Bytes from the screen or
 * from sendBytes go to the channel on a dispatcher that runs one task at a time. writeBytes copies
 * incoming bytes into the capture buffer when one is set and publishes a new snapshot. sendCommand
 * holds a mutex, clears label and the capture buffer, sends the command, then polls label. Every
 * access to label, buffer and snapshotTime runs on that dispatcher.
 */
package app.terminal

import android.util.Log
import app.ellerio.SelectionRange
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class TerminalAdapter(cols: Int, rows: Int, private val scope: CoroutineScope) {
 /**
  * Parallelism of 1 runs only one task at a time, so label, buffer and snapshotTime need no
  * further locking.
  */
 private val dispatcher = Dispatchers.IO.limitedParallelism(1)
 private val mutex = Mutex()
 /**
  * Replies produced by the screen are passed to sendBytes. This field must stay above
  * mutableRenderFlow, because buildSnapshot reads it during construction.
  */
 private val screen: ScreenBuffer = ScreenBuffer({ sendBytes(it) }, cols, rows, { })
 private val mutableRenderFlow: MutableStateFlow<TerminalSnapshot> = MutableStateFlow(buildSnapshot())
 val renderFlow: StateFlow<TerminalSnapshot> = mutableRenderFlow.asStateFlow()
 private var label: String? = null
 private var handler: DecoderState? = null
 private var buffer: ByteArrayOutputStream? = null
 private var snapshotTime: Long = 0L
 /**
  * Volatile so every thread sees the latest assignment. The default ignores its argument and
  * returns null.
  */
 @Volatile
 private var channel: (Any?) -> Any? = { null }

 // Cursor key sequences in normal and application cursor mode.
 companion object {
  val UP_ARROW: ByteArray = byteArrayOf(0x1B, 0x5B, 0x41)
  val DOWN_ARROW: ByteArray = byteArrayOf(0x1B, 0x5B, 0x42)
  val APP_UP_ARROW: ByteArray = byteArrayOf(0x1B, 0x4F, 0x41)
  val APP_DOWN_ARROW: ByteArray = byteArrayOf(0x1B, 0x4F, 0x42)
 }

 init {
  Log.i("Terminal.Adapter", "Adapter ready cols:$cols rows:$rows")
 }

 private fun buildSnapshot(): TerminalSnapshot {
  val current: ScreenBuffer = screen
  val columnCount: Int = current.columns
  val rowCount: Int = current.rows
  val ring: Ringbuffer = current.lines
  val rowChars = ArrayList<CharArray>(rowCount)
  val rowStyles = ArrayList<LongArray>(rowCount)
  val rowWrapped = ArrayList<Any?>(rowCount)
  var row = 0
  while (true) {
   if (row >= rowCount) {
    break
   }

   // A row continues the previous one when that one wrapped.
   val wrapped: Boolean = row > 0 && ring.items.getOrNull(ring.physicalIndex(row - 1))?.wrapped == true
   rowWrapped.add(wrapped)

   val chars = CharArray(columnCount) { ' ' }

   val styles = LongArray(columnCount)

   // A missing line gives a row of spaces with DEFAULT_STYLE.
   val line: Gap? = ring.items.getOrNull(ring.physicalIndex(row))
   if (line == null) {
    val array: CharArray = chars
    val start = 0

    array.fill(' ', start, columnCount)
    val array2: LongArray = styles
    val start2 = 0

    array2.fill(DEFAULT_STYLE, start2, columnCount)
    rowChars.add(chars)
    rowStyles.add(styles)
    row += 1
   } else {
    val lineChars: CharArray = line.chars
    var style = DEFAULT_STYLE

    var column = 0
    var previousIndex = -1

    while (column < columnCount) {
     val index: Int = line.charIndex(column)
     // A cell pointing at the same char as the cell before it holds the low surrogate of a pair.
     val continuation = index == previousIndex
     val cell: Char = if (continuation) {
      val ch: Char?

      if (index >= 0) {
       if (index < lineChars.size) {
        ch = lineChars[index]
       } else {
        ch = null
       }
      } else {
       ch = null
      }

      if (ch != null && ch.isHighSurrogate()) {
       val low: Char

       if (index + 1 < lineChars.size) {
        low = lineChars[index + 1]
       } else {
        low = '\u0000'
       }

       low
      } else {
       '\u0000'
      }
     } else {
      val plain: Char

      // An index past the end of the stored chars shows as a space.
      if (index < lineChars.size) {
       plain = lineChars[index]
      } else {
       plain = ' '
      }

      plain
     }

     chars[column] = cell

     // A continuation cell keeps the style of the cell before it, so both cells of a pair share
     // one style.
     if (!continuation) {
      style = line.styles[column]
     }
     styles[column] = style
     column += 1
     previousIndex = index
    }
    rowChars.add(chars)
    rowStyles.add(styles)
    row += 1
   }
  }

  // The cursor position is copied from the screen when the snapshot is built.
  return TerminalSnapshot(columnCount, rowCount, rowChars, rowStyles, current.cursorRow, current.cursorColumn, true, snapshotTime, rowWrapped)
 }

 fun sendBytes(bytes: ByteArray) {
  // Empty input is dropped before any coroutine is started.
  if (bytes.isEmpty()) {
   return
  }

  scope.launch(dispatcher) {
   channel(bytes)
  }
 }

 suspend fun sendCommand(command: SelectionRange): String? {
  // Only one command runs at a time, because every command shares label and buffer.
  mutex.lock()
  try {
   val ok: Boolean = withContext(dispatcher) {
    label = null
    buffer = ByteArrayOutputStream()
    channel(command)
    true
   }
   if (!ok) {
    return null
   }

   try {
    // Polls for the result up to 40 times, 50 ms apart.
    var r = 0
    // Waits about two seconds at most, plus dispatch time. A timeout returns null.
    while (r < 40) {
     val result: String? = withContext(dispatcher) {
      label
     }

     if (result != null) {
      return result
     } else {
      delay(50)
      r += 1
     }
    }
    return null
   } finally {
    // Cleanup runs even when the caller was cancelled.
    withContext(NonCancellable + dispatcher) {
     buffer = null
     label = null
    }
   }
  } finally {
   mutex.unlock()
  }
 }

 suspend fun writeBytes(bytes: ByteArray) {
  withContext(dispatcher) {
   // buffer is non-null only while a sendCommand is in progress, so bytes are captured only then.
   buffer?.write(bytes)
   snapshotTime = System.currentTimeMillis()
   // Each write publishes a new snapshot object, so StateFlow collectors see a change.
   mutableRenderFlow.value = buildSnapshot()
  }
 }

}
