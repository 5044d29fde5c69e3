/*
 * Holds preview state for one scope: an insertion-ordered cache, a pending object, and a status
 * value created with null.
 */
package terminal.keys;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class PreviewStore {

   public static final PreviewStoreCompanion Companion = new PreviewStoreCompanion();
   /**
    * Static and atomic: one counter, starting at 0, is shared by every PreviewStore, and its
    * updates are atomic across threads.
    */
   public static final AtomicLong nextId = new AtomicLong(0);
   public final LinkedHashMap cache;
   public final F0.x_2 pending;
   public final L4.c_2 scope;
   public final v0.c0_2 status;

   public PreviewStore(L4.c_2 scope) {
      this.scope = scope;
      this.pending = new F0.x_2();
      this.cache = new LinkedHashMap();
      this.status = v0.d_2.Q(null, v0.P_2.f);
   }
}
