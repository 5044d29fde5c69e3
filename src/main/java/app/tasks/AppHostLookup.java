/*
 * Wraps an App in a one-argument function whose behaviour depends on variant. Variant 0 takes a
 * Long, starts a ConditionalSync job on the app scope and returns Unit. Any other variant takes a
 * host id and returns the label of the matching cloud host from the current cloud state, or null.
 */
package app.tasks;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import app.sync.Ready;

import java.util.Iterator;

public final class AppHostLookup implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in f: 0 runs the sync launch, and every other value runs the label
     * lookup.
     */
    public final int variant;
    public final App app;

    public AppHostLookup(App app, int i) {
        this.variant = i;
        this.app = app;
    }

    @Override
    public final Object f(Object obj) {
        String label = null;
        App app = this.app;
        switch (this.variant) {
            case 0: {
                long longValue = (Long) obj;
                // Gives the app and the value to a new ConditionalSync and passes it, with the app
                // scope, to G4.F_2.w.
                G4.F_2.w(app.appScope, null, null, new ConditionalSync(app, longValue, null), 3);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String hostId = (String) obj;
                int i = App.VERSION_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostId, "hostId");
                // Reads the cloud sync state. Only a Ready state carries hosts, so any other state
                // leaves label null.
                Object value = ((J4.N_2) app.getCloudSync().cloudState.a).getValue();
                Ready ready;
                if (value instanceof Ready) {
                    ready = (Ready) value;
                } else {
                    ready = null;
                }
                if (ready != null) {
                    Iterable hosts = ready.hosts;
                    if (hosts != null) {
                        Iterator iterator = hosts.iterator();
                        Object found;
                        // Linear search that stops at the first host whose id equals hostId; found
                        // stays null when none matches. For hosts [a, b] and hostId "b" the result
                        // is b's label.
                        while (true) {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                            if (kotlin.jvm.internal.Intrinsics.areEqual(((CloudHost) found).id, hostId)) {
                                break;
                            }
                        }
                        CloudHost host = (CloudHost) found;
                        if (host != null) {
                            label = host.label;
                        }
                        // Returns null when no host matches, and also when the matching host's
                        // label is itself null.
                        return label;
                    }
                }
                return label;
            }
        }
    }
}
