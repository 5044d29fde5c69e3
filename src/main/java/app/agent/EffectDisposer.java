/*
 * Runs one of two cleanup actions in a(), picked by mode. Mode 0 sets a shared boolean flag and,
 * if the source state holds an SftpSession, passes a new Tab for it to G4.F_2.w. Any other mode
 * writes an entry's map back into the holder's saved-state map and then removes source from the
 * holder's second collection.
 */
package app.agent;

import app.terminal.remote.SftpSession;

import java.util.Map;

public final class EffectDisposer implements v0.E_2 {
    public final int mode;
    public final Object owner;
    public final Object target;
    public final Object source;

    public EffectDisposer(Object owner, Object target, Object source, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void a() {
        switch (this.mode) {
            case 0: {
                ((boolean[]) this.owner)[0] = true;
                SftpSession session = (SftpSession) ((v0.V_2) this.source).getValue();
                if (session != null) {
                    G4.F_2.w((L4.c_2) this.target, null, null, new Tab(session, null), 3);
                }
                return;
            }
            default: {
                E0.i_2 holder = (E0.i_2) this.target;
                Map savedStates = holder.a;
                E0.h_2 entry = (E0.h_2) this.owner;
                // Only entries whose b flag is set save their state. An empty map removes the key
                // instead of storing it, so no empty entry is kept.
                if (entry.b) {
                    Map map = entry.c.a();
                    boolean empty = map.isEmpty();
                    Object key = entry.a;
                    if (empty) {
                        savedStates.remove(key);
                    } else {
                        savedStates.put(key, map);
                    }
                }
                holder.b.remove(this.source);
                return;
            }
        }
    }
}
