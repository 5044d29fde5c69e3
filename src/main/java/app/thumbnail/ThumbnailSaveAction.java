/*
 * Captures a terminal snapshot as a PNG thumbnail for one host and command pair as a coroutine
 * body. The snapshot is rendered with the given color scheme and width, and the result is dropped
 * if the cache's generation counter no longer matches the captured generation. Otherwise the file
 * is written, savedCount is incremented and the file size is logged. Cancellation is rethrown,
 * while runtime, I/O and out-of-memory failures are only logged, and the action ends with Unit.
 */
package app.thumbnail;

import J4.N_2;

import app.terminal.TerminalSnapshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.support.v_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import terminal.TerminalColorScheme;

import terminal.TerminalRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CancellationException;

/// Renders a snapshot to a bitmap and stores it as a PNG thumbnail.
public final class ThumbnailSaveAction extends SuspendLambda implements Function2 {
	public final ThumbnailCache cache;
	public final TerminalSnapshot source;
	public final TerminalColorScheme size;
	public final int width;
	/**
	 * Value of cache.generation when this capture was requested; it is compared after rendering.
	 */
	public final int generation;
	public final String hostId;
	public final String commandId;

	public ThumbnailSaveAction(ThumbnailCache $cache, TerminalSnapshot $source, TerminalColorScheme $size, int $width, int $generation, String $hostId, String $commandId, Continuation $completion) {
		super(2, $completion);
		this.cache = $cache;
		this.source = $source;
		this.size = $size;
		this.width = $width;
		this.generation = $generation;
		this.hostId = $hostId;
		this.commandId = $commandId;
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		ThumbnailSaveAction action = (ThumbnailSaveAction) this.create((CoroutineScope) scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		action.invokeSuspend(unit);
		// The value of invokeSuspend is discarded and Unit is returned.
		return unit;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new ThumbnailSaveAction(cache, source, size, width, generation, hostId, commandId, completion);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Unit unit = Unit.INSTANCE;
		String commandId = this.commandId;
		String hostId = this.hostId;
		ThumbnailCache cache = this.cache;
		ResultKt.throwOnFailure($result);
		try {
			Context appContext = cache.appContext;
			// Rendering happens before the generation check, so a stale capture still costs a
			// render but never writes the file.
			Bitmap bitmap = TerminalRenderer.createSnapshotBitmap(appContext, source, size, width);
			if (bitmap == null) {
				return unit;
			}

			// A newer capture has been requested meanwhile; drop this one
			if (generation != cache.generation.get()) {
				return unit;
			}

			// The mkdirs result is ignored, so a directory that cannot be created surfaces as an
			// IOException from the stream below.
			cache.thumbnailDir.mkdirs();
			File outFile = ThumbnailCache.thumbnailFile(cache, hostId, commandId);
			FileOutputStream outputStream = new FileOutputStream(outFile);
			try {
				// PNG is lossless, so Android ignores the quality value 100 here.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			} catch (Throwable failure) {
				v_2.g(outputStream, failure);
				// The original failure is rethrown after the stream is handed to v_2.g, so the
				// outer catch clauses still see it.
				throw failure;
			}
			v_2.g(outputStream, null);

			N_2 savedCount = cache.savedCount;
			// The count is read and then written back one higher; for example, 4 becomes 5.
			int count = ((Number) savedCount.getValue()).intValue() + 1;
			savedCount.k(null, Integer.valueOf(count));
			Log.i("Terminal.Thumbnail", "Thumbnail saved host_id:" + hostId + " command_id:" + commandId + " bytes:" + outFile.length());
			return unit;
		} catch (CancellationException cancelled) {
			// java.util.concurrent.CancellationException extends IllegalStateException, a
			// RuntimeException, so this clause must stay above the RuntimeException clause or
			// cancellation would be logged and swallowed.
			throw cancelled;
		} catch (RuntimeException failure) {
			String message = failure.getMessage();
			Log.w("Terminal.Thumbnail", "Thumbnail capture failed host_id:" + hostId + " command_id:" + commandId + " error:" + message);
			return unit;
		} catch (IOException failure) {
			String message = failure.getMessage();
			Log.w("Terminal.Thumbnail", "Thumbnail capture failed host_id:" + hostId + " command_id:" + commandId + " error:" + message);
			return unit;
		} catch (OutOfMemoryError oom) {
			Log.w("Terminal.Thumbnail", "Thumbnail capture failed host_id:" + hostId + " command_id:" + commandId + " error:oom");
			return unit;
		}
	}
}
