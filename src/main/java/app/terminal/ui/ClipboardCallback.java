/*
 * Finishes a copy request. It first updates the shared per-session list in the entry cache, then
 * sends a successful string either to the line collector or to the system clipboard, and shows a
 * toast for any error. The map is the one passed in and is edited in place. invoke simply forwards
 * to f.
 */
package app.terminal.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import g4.k_2;
import g4.l_2;
import kotlin.Unit;
import app.terminal2.TerminalSession;

/**
 * Handles a copy result: drops the pending id for the session, then hands the text to the
 * collector or copies it to the clipboard; a failure is reported in a toast.
 */
public final class ClipboardCallback implements kotlin.jvm.functions.Function1 {
    public ClipboardCallback(v4.v_2 pendingId, F0.A_2 entryCache, TerminalSession session, LineCollector contentStreamer, int loadingRow, Context ctx, String copiedMsg, String errorMsgTemplate) {
        this.request = pendingId;
        this.map = entryCache;
        this.keySource = session;
        this.callback = contentStreamer;
        this.slot = loadingRow;
        this.context = ctx;
        this.copiedFormat = copiedMsg;
        this.errorFormat = errorMsgTemplate;
    }

    @Override
    public final Object invoke(Object obj) {
        return f(obj);
    }

    public final Object f(Object obj) {
        l_2 result = (l_2) obj;
        // A null request.a means there is no pending id, so the cache is left alone and only the
        // result is handled.
        Number number = (Long) this.request.a;
        if (number != null) {
            long pendingValue = number.longValue();
            long sessionId = this.keySource.id;
            Long key = Long.valueOf(sessionId);
            F0.A_2 entryCache = this.map;
            List stored = (List) entryCache.get(key);
            List<Long> idList = stored;
            // A session with no stored entry uses the list h4.u_2.a instead, so H0 is never given
            // null.
            if (stored == null) {
                idList = h4.u_2.a;
            }
            ArrayList remaining = h4.m_2.H0(idList, pendingValue);
            // An empty list is removed instead of stored, so this callback never leaves an empty
            // list under the key. For example, if session 7 maps to a list and H0 returns an empty
            // one, key 7 is dropped.
            if (remaining.isEmpty()) {
                entryCache.remove(Long.valueOf(sessionId));
            } else {
                entryCache.put(Long.valueOf(sessionId), remaining);
            }
        }
        Object value = result.a;
        boolean failed = value instanceof k_2;
        Context context = this.context;
        LineCollector contentStreamer = this.callback;
        int i = this.slot;
        if (!failed) {
            String plainText = (String) value;
            // When a collector is present, the text goes only to its row at slot, and both the
            // clipboard and the success toast are skipped.
            if (contentStreamer != null) {
                contentStreamer.putLine(i, plainText);
            } else {
                Object systemService = context.getSystemService("clipboard");
                // getSystemService can return null or some other type; the copy is then skipped,
                // but the toast still shows.
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("terminal", plainText));
                }
                String copiedMsg = this.copiedFormat;
                Object[] args = new Object[1];
                args[0] = plainText;
                plainText = String.format(copiedMsg, Arrays.copyOf(args, 1));
                // A duration of 1 is Toast.LENGTH_LONG. copiedFormat takes one argument, so the
                // format "Copied %s" with the text ls shows "Copied ls".
                Toast.makeText(context, plainText, 1).show();
            }
        }
        Throwable error = l_2.a(value);
        if (error != null) {
            if (contentStreamer != null) {
                // On failure, the collector row at slot receives null before the error toast
                // appears.
                contentStreamer.putLine(i, null);
            }
            String plainText2 = error.getMessage();
            // An exception with no message falls back to its simple class name, so a message-less
            // IllegalStateException is shown as "IllegalStateException".
            if (plainText2 == null) {
                plainText2 = error.getClass().getSimpleName();
            }
            String errorMsg = this.errorFormat;
            Object[] args2 = new Object[1];
            args2[0] = plainText2;
            String formattedError = String.format(errorMsg, Arrays.copyOf(args2, 1));
            Toast.makeText(context, formattedError, 1).show();
        }
        return Unit.INSTANCE;
    }
    public final v4.v_2 request;
    public final TerminalSession keySource;
    public final LineCollector callback;
    public final int slot;
    public final Context context;
    public final String copiedFormat;
    public final String errorFormat;
    public final F0.A_2 map;
}
