/*
 * Removes stale thumbnails as a coroutine body. It lists the cache directory and deletes each
 * entry whose name, as given by j_2.z, is absent from keepNames. Deletion errors are caught per
 * file, so one bad entry does not stop the sweep, and each deletion whose outcome is not a k_2 is
 * logged. invoke always returns Unit, whatever the sweep does.
 */
package app.thumbnail;

import java.io.File;
import java.util.LinkedHashSet;

import android.util.Log;

import g4.k_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import s4.j_2;

/// Deletes every thumbnail file whose key is not in keepNames.
public final class SweepThumbnailsAction extends SuspendLambda implements Function2 {
    public Object scope;
    public final ThumbnailCache cache;
    public final LinkedHashSet keepNames;

    public SweepThumbnailsAction(ThumbnailCache cache, LinkedHashSet keepNames, Continuation completion) {
        super(2, completion);
        this.cache = cache;
        this.keepNames = keepNames;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SweepThumbnailsAction action = (SweepThumbnailsAction) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The value of invokeSuspend is discarded and Unit is returned directly.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        SweepThumbnailsAction action = new SweepThumbnailsAction(cache, keepNames, completion);
        action.scope = scope;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        File[] entries = cache.thumbnailDir.listFiles();
        Unit unit = Unit.INSTANCE;
        // listFiles returns null when the directory is missing or cannot be read, so there is
        // nothing to sweep.
        if (entries == null) {
            return unit;
        }
        for (File file : entries) {
            String name = j_2.z(file);
            // An empty keepNames set means every listed entry is deleted.
            if (!keepNames.contains(name)) {
                Object outcome;
                try {
                    outcome = file.delete();
                } catch (Throwable error) {
                    // A throwing delete is recorded as a failure value rather than aborting the
                    // loop over the remaining files.
                    outcome = ResultKt.createFailure(error);
                }
                if (!(outcome instanceof k_2)) {
                    Log.i("Terminal.Thumbnail", "Thumbnail swept file:" + file.getName());
                }
            }
        }
        return unit;
    }
}
