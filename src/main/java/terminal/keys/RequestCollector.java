/*
 * Keeps one key's entry in the PreviewStore's pending list in step with the interactions it
 * collects. A b0.l_2 interaction measures the key against the store's coordinates and replaces any
 * earlier entry and job for requestId with a fresh KeyPreviewEntry. A b0.m_2 or b0.k_2 interaction
 * drops that entry, either at once or later through a job cached in the store.
 */
package terminal.keys;

import android.os.SystemClock;
import app.terminal.ui.LongMatchPredicate;
import java.util.ListIterator;
import java.util.Map;

public final class RequestCollector implements J4.g_2 {
    public final v0.V_2 label;
    public final PreviewStore state;
    public final v0.V_2 position;
    public final long requestId;
    public final v0.V_2 enabled;

    public RequestCollector(PreviewStore state, long requestId, v0.V_2 position, v0.V_2 label, v0.V_2 enabled) {
        this.state = state;
        this.requestId = requestId;
        this.position = position;
        this.label = label;
        this.enabled = enabled;
    }

    @Override // J4.g_2
    public final Object h(Object value, kotlin.coroutines.Continuation continuation) {
        b0.i_2 interaction = (b0.i_2) value;
        boolean pressed = interaction instanceof b0.l_2;
        PreviewStore previewStore = this.state;
        Map map = previewStore.cache;
        F0.x_2 pending = previewStore.pending;
        if (pressed) {
            BalloonRect balloonRect = null;
            d1.p_2 keyCoordinates = (d1.p_2) this.position.getValue();
            d1.p_2 storeCoordinates = (d1.p_2) previewStore.status.getValue();
            // A rectangle is built only when both coordinate values are present and both pass Q();
            // otherwise this interaction adds nothing.
            if (storeCoordinates != null && keyCoordinates != null && keyCoordinates.Q() && storeCoordinates.Q()) {
                // left and top come from rect's a and b fields, and width and height from c() and
                // b().
                N0.d_2 rect = storeCoordinates.p(keyCoordinates, false);
                float width = rect.c();
                float height = rect.b();
                float top = rect.b;
                float left = rect.a;
                balloonRect = new BalloonRect(left, top, width, height);
            }
            if (balloonRect != null) {
                String label = (String) this.label.getValue();
                boolean booleanValue = ((Boolean) this.enabled.getValue()).booleanValue();
                long id = this.requestId;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
                // A job left from an earlier release of this key is taken out of the cache here,
                // so the cache holds at most one job per key id.
                G4.g0_2 job = (G4.g0_2) map.remove(Long.valueOf(id));
                if (job != null) {
                    job.a(null);
                }
                h4.s_2.t0(pending, new LongMatchPredicate(2, id));
                long uptimeMillis = SystemClock.uptimeMillis();
                pending.add(new KeyPreviewEntry(id, label, booleanValue, balloonRect, uptimeMillis, null));
            }
        } else if ((interaction instanceof b0.m_2) || (interaction instanceof b0.k_2)) {
            // Finds the first pending entry with this key's id, or -1 if none; for example, keyIds
            // 5 and 9 with requestId 9 give index 1.
            ListIterator iterator = pending.listIterator();
            int index = 0;
            while (true) {
                if (iterator.hasNext()) {
                    if (((KeyPreviewEntry) iterator.next()).keyId == this.requestId) {
                        break;
                    }
                    index++;
                } else {
                    index = -1;
                    break;
                }
            }
            if (index >= 0) {
                KeyPreviewEntry keyPreviewEntry = (KeyPreviewEntry) pending.get(index);
                long uptimeMillis = SystemClock.uptimeMillis();
                // For example, an entry added at 1000 ms and released at 1120 ms gives releaseAt
                // 1300, so it stays; if released at 1350 ms it is removed at once.
                long releaseAt = keyPreviewEntry.pressedAtMs + 300;
                // Previews shown for less than 300 ms stay until a delayed job removes them.
                if (uptimeMillis >= releaseAt) {
                    pending.remove(index);
                } else {
                    // The replacement keeps every field and adds the release time as its last
                    // value. The job receives releaseAt and that time and is cached under
                    // requestId, where a new press or disposal can reach it.
                    pending.set(index, new KeyPreviewEntry(keyPreviewEntry.keyId, keyPreviewEntry.label, keyPreviewEntry.armed, keyPreviewEntry.keyRect, keyPreviewEntry.pressedAtMs, new Long(uptimeMillis)));
                    map.put(new Long(this.requestId), G4.F_2.w(previewStore.scope, null, null, new DelayedPreviewRemoval(releaseAt, uptimeMillis, previewStore, this.requestId, null), 3));
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
