/*
 * Function3 that starts an upload of a uri for one terminal session and records the returned
 * upload id in a map keyed by session id. The callback is built before the id exists, so it gets a
 * holder whose field a is filled right after uploadFile returns. The index argument is passed to
 * the callback as-is.
 */
package app.terminal.ui;

import android.content.Context;
import android.net.Uri;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import app.downloads.UploadStarter;
import app.pty.ResizeState;
import app.terminal2.TerminalSession;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import java.util.List;

/**
 * Starts an upload of the given uri for the session and records its id
 * in the per-session list of uploads.
 */
public final class UriImportHandler implements Function3<Uri, LineCollector, Integer, Unit> {

    public final UploadStarter repository;
    public final TerminalSession prefs;
    public final SnapshotStateMap cache;
    public final Context context;
    public final String fileName;
    public final String mimeType;

    public UriImportHandler(UploadStarter repository, TerminalSession prefs, SnapshotStateMap cache, Context context, String fileName, String mimeType) {
        this.repository = repository;
        this.prefs = prefs;
        this.cache = cache;
        this.context = context;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    public Unit invoke(Uri uri, LineCollector clipboardUris, Integer index) {
        int i = index;

        // Starts at 0, so the callback sees 0 if it reads the holder before uploadFile has
        // returned.
        v4.v_2 uploadIdHolder = new v4.v_2(0);
        TerminalSession session = prefs;
        ResizeState resizeState = session.resizeState;
        String label = session.getLabel();
        ClipboardCallback callback = new ClipboardCallback(uploadIdHolder, cache, session, clipboardUris, i, context, fileName, mimeType);
        long upload = repository.uploadFile(resizeState, session.id, label, uri, null, callback);
        uploadIdHolder.a = upload;

        long sessionId = session.id;
        Long key = sessionId;
        // Builds a new list instead of changing the stored one, and a missing entry counts as
        // empty. For example, [3] plus 7 gives [3,7], and no entry gives [7].
        List uploads = (List) cache.get(sessionId);
        cache.put(key, CollectionsKt.plus(uploads == null ? EmptyList.INSTANCE : uploads, upload));
        return Unit.INSTANCE;
    }
}
