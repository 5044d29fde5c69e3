package ai.mainfunc.terminal.term.thumbnail

import ai.mainfunc.terminal.term.adapter.TerminalSnapshot
import terminal.TerminalColorScheme
import ai.mainfunc.terminal.term.renderer.renderTerminalSnapshotToBitmap
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val LOG_TAG = "Terminal.Thumbnail"

/** Render width of a thumbnail in pixels. */
private const val THUMBNAIL_WIDTH_PX = 320

/**
 * On-disk store for terminal thumbnails. Files live at
 * `filesDir/thumbnails/{host_id}_{command_id}.png` — filesystem only.
 *
 * Keeps only [Context.getApplicationContext], never the passed-in context itself.
 * [capture] rasterizes through the headless [renderTerminalSnapshotToBitmap] path and stores the
 * result as PNG (lossless).
 */
class ThumbnailStore(context: Context) {
    private val appContext: Context = context.applicationContext
    private val dir = File(appContext.filesDir, "thumbnails")
    private val _revision = MutableStateFlow(0)

    /** Bumps whenever a thumbnail is saved, so the UI re-resolves its cache for live updates. */
    val revision: StateFlow<Int> = _revision.asStateFlow()

    private val generation = AtomicInteger(0)

    /**
     * Current clear generation — callers capture this before launching an async [capture] so a
     * [clear] that races in-flight work causes the late write to be discarded instead of
     * resurrecting a stale thumbnail on disk.
     */
    fun currentGeneration(): Int = generation.get()

    /** Wipe every cached thumbnail. Bumps the generation so an in-flight
     *  [capture] that finishes after this discards its write rather than re-populating the dir. */
    fun clear() {
        generation.incrementAndGet()
        if (runCatching { dir.deleteRecursively() }.isSuccess) Log.i(LOG_TAG, "Thumbnails cleared")
    }

    private fun fileFor(hostId: String, commandId: String): File =
        File(dir, "${hostId}_$commandId.png")

    /**
     * Must match fileFor's name minus ".png": sweep compares validKeys against
     * nameWithoutExtension. Example: host "h1", command "c2" gives key "h1_c2" and file
     * "h1_c2.png".
     */
    fun keyOf(hostId: String, commandId: String): String = "${hostId}_$commandId"

    /**
     * Rasterize [snapshot] and write it to disk. Best-effort: logs and swallows render/IO
     * failures. Runs on [Dispatchers.IO].
     */
    suspend fun capture(
        hostId: String,
        commandId: String,
        snapshot: TerminalSnapshot,
        scheme: TerminalColorScheme,
        fontSizeSp: Int,
        expectedGeneration: Int,
    ): Unit =
        withContext(Dispatchers.IO) {
            try {
                // A null render writes nothing and leaves revision unchanged.
                val bmp = renderTerminalSnapshotToBitmap(
                    context = appContext,
                    snapshot = snapshot,
                    scheme = scheme,
                    fontSizeSp = fontSizeSp,
                    targetWidthPx = THUMBNAIL_WIDTH_PX,
                ) ?: return@withContext
                // If the store was cleared while we were rendering, discard this stale
                // result instead of re-populating the freshly-cleared dir.
                if (expectedGeneration != generation.get()) return@withContext
                // clear() deletes the directory itself, so it is recreated before every write.
                dir.mkdirs()
                val out = fileFor(hostId, commandId)
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                FileOutputStream(out).use { fos -> bmp.compress(Bitmap.CompressFormat.PNG, 100, fos) }
                // Bumped only after the stream is closed, so a UI re-resolving on this value reads
                // a complete file.
                _revision.value += 1
                Log.i(LOG_TAG, "Thumbnail saved host_id:$hostId command_id:$commandId bytes:${out.length()}")
            } catch (e: CancellationException) {
                // java.util.concurrent.CancellationException extends IllegalStateException, so
                // this clause must stay above the RuntimeException one, or cancellation would be
                // logged and swallowed.
                throw e // keep structured concurrency; don't swallow
            } catch (e: RuntimeException) {
                Log.w(LOG_TAG, "Thumbnail capture failed host_id:$hostId command_id:$commandId error:${e.message}")
            } catch (e: IOException) {
                Log.w(LOG_TAG, "Thumbnail capture failed host_id:$hostId command_id:$commandId error:${e.message}")
            } catch (e: OutOfMemoryError) {
                Log.w(LOG_TAG, "Thumbnail capture failed host_id:$hostId command_id:$commandId error:oom")
            }
        }

    /**
     * The Result holds false when no file existed. It is a failure only if delete() throws.
     */
    suspend fun delete(hostId: String, commandId: String): Result<Boolean> =
        withContext(Dispatchers.IO) { runCatching { fileFor(hostId, commandId).delete() } }

    /** Decode the stored thumbnail, or `null` if none exists / it fails to decode. */
    suspend fun load(hostId: String, commandId: String): ImageBitmap? = withContext(Dispatchers.IO) {
        val file = fileFor(hostId, commandId)
        // A missing file yields null without attempting a decode. An undecodable file also yields
        // null, because decodeFile returns null.
        if (!file.exists()) return@withContext null
        // Catch OOM as well: a corrupt/huge PNG can throw OutOfMemoryError during decode.
        // Degrading to "no thumbnail" matches capture()'s posture.
        try {
            BitmapFactory.decodeFile(file.path)?.asImageBitmap()
        } catch (e: OutOfMemoryError) {
            Log.w(LOG_TAG, "Thumbnail decode failed host_id:$hostId command_id:$commandId error:${e.message}")
            null
        }
    }

    /** Drop thumbnails whose `{host_id}_{command_id}` is no longer in [validKeys]. */
    suspend fun sweep(validKeys: Set<String>) = withContext(Dispatchers.IO) {
        // listFiles() returns null when the directory is absent, such as before the first capture
        // or after clear(). There is then nothing to sweep.
        val files = dir.listFiles() ?: return@withContext
        files.forEach { file ->
            if (file.nameWithoutExtension !in validKeys) {
                if (runCatching { file.delete() }.isSuccess) Log.i(LOG_TAG, "Thumbnail swept file:${file.name}")
            }
        }
    }
}
