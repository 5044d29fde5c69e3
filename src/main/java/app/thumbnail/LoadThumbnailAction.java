/*
 * Loads the cached thumbnail for one host and command pair as a coroutine body, shrinking large
 * images before decoding. A first pass reads only the image bounds, and a sample size is chosen
 * from them. A second pass then decodes the bitmap, which is wrapped in a g_2. A missing file, an
 * undecodable file or an out-of-memory error yields null, and create and invoke build a fresh
 * instance for each run.
 */
package app.thumbnail;

import O0.g_2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadThumbnailAction extends SuspendLambda implements Function2 {
    public final ThumbnailCache cache;
    public final String hostId;
    public final String commandId;

    public LoadThumbnailAction(ThumbnailCache cache, String hostId, String commandId, Continuation $completion) {
        super(2, $completion);
        this.cache = cache;
        this.hostId = hostId;
        this.commandId = commandId;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        g_2 thumbnail;
        ResultKt.throwOnFailure($result);
        File file = ThumbnailCache.thumbnailFile(this.cache, hostId, commandId);
        if (!file.exists()) {
            // When there is no file, null is returned without touching BitmapFactory.
            return null;
        }

        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;

            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel
            // memory is allocated.
            BitmapFactory.decodeFile(file.getPath(), bounds);
            BitmapFactory.Options result = new BitmapFactory.Options();
            int sample = 1;
            int width = bounds.outWidth;
            int height = bounds.outHeight;
            // Largest power-of-two subsampling that keeps at least 320x640 pixels
            if (width > 0 && height > 0) {
                while (true) {
                    int next = sample * 2;
                    // For a 1440x2960 image, a factor of 2 gives 720x1480 and a factor of 4 gives
                    // 360x740, both of which are kept. A factor of 8 gives 180 wide, which is
                    // under 320, so the sample ends at 4.
                    if (width / next < 320 || height / next < 640) break;
                    sample = next;
                }
            }

            result.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), result);
            if (bitmap != null) {
                thumbnail = new g_2(bitmap);
            } else {
                // decodeFile returns null when the file cannot be decoded as an image.
                thumbnail = null;
            }
        } catch (OutOfMemoryError oom) {
            // Only OutOfMemoryError is caught here; other throwables propagate to the caller.
            Log.w("Terminal.Thumbnail", "Thumbnail decode failed host_id:" + hostId + " command_id:" + commandId + " error:" + oom.getMessage());
            thumbnail = null;
        }

        return thumbnail;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation action = this.create((CoroutineScope) scope, (Continuation) completion);
        return ((LoadThumbnailAction) action).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadThumbnailAction(this.cache, this.hostId, this.commandId, completion);
    }
}
