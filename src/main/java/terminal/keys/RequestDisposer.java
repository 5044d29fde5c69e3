/*
 * Disposal callback for one key id: it takes that id's job out of the PreviewStore cache and calls
 * a(null) on it if present. It then applies h4.s_2.t0 with a LongMatchPredicate for the id to the
 * pending list.
 */
package terminal.keys;

import app.terminal.ui.LongMatchPredicate;
import java.util.Map;

public final class RequestDisposer implements v0.E_2 {
    public final long requestId;
    public final PreviewStore state;

    public RequestDisposer(PreviewStore state, long requestId) {
        this.state = state;
        this.requestId = requestId;
    }

    @Override // v0.E_2
    public final void a() {
        PreviewStore previewStore = this.state;
        Map map = previewStore.cache;
        long id = this.requestId;
        G4.g0_2 job = (G4.g0_2) map.remove(Long.valueOf(id));
        if (job != null) {
            job.a(null);
        }
        h4.s_2.t0(previewStore.pending, new LongMatchPredicate(1, id));
    }
}
