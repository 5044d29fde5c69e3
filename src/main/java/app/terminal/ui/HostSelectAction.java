/*
 * Adapts a CloudHost selection callback. invoke casts its single argument to CloudHost and
 * forwards it to AtomicFlags.handleHostSelected, along with the two stored HostDraft values, the
 * flag and the SettingsState, and returns whatever that call returns.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import app.vault.crypto.SettingsState;
import kotlin.jvm.functions.Function1;

public final class HostSelectAction implements Function1 {

    public final int variant;
    public final HostDraft first;
    public final HostDraft second;
    public final boolean flag;
    public final SettingsState inventory;

    public HostSelectAction(
            HostDraft secretStore,
            HostDraft backupStore,
            boolean hasActiveSubscription,
            SettingsState hostToken,
            int variant
    ) {
        this.variant = variant;
        this.first = secretStore;
        this.second = backupStore;
        this.flag = hasActiveSubscription;
        this.inventory = hostToken;
    }

    @Override
    public final Object invoke(Object p1) {
        int variant = this.variant;
        CloudHost host = (CloudHost) p1;
        // Both branches make the same call, so the variant value has no effect on the result. An
        // argument that is not a CloudHost fails the cast with ClassCastException.
        switch (variant) {
            case 0:
                return AtomicFlags.handleHostSelected(this.inventory, host, this.first, this.second, this.flag);
            default:
                return AtomicFlags.handleHostSelected(this.inventory, host, this.first, this.second, this.flag);
        }
    }
}
