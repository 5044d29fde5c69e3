/*
 * Holds one host row: the cloud host plus display data derived for it (username, auth preview,
 * vault and plaintext-secret flags, startup commands, active flag). `equals`, `hashCode` and
 * `toString` all cover the same seven fields. So two items for the same host differ as soon as any
 * flag or list differs.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/** Host row shown in the host list. */
public final class HostListItem {

    /**
     * Only this field is guaranteed non-null. The constructor rejects a null host before any field
     * is set.
     */
    public final CloudHost host;
    public final String username;
    public final String authPreview;
    public final boolean needsVault;
    public final boolean hasPlaintextSecret;
    public final List startupCommands;
    public final boolean isActive;

    public HostListItem(CloudHost host, String username, String authPreview, boolean needsVault, boolean hasPlaintextSecret, List startupCommands, boolean isActive) {
        // `username`, `authPreview` and `startupCommands` are not checked and may be null.
        // `equals` compares them with `areEqual`, which treats two nulls as equal.
        Intrinsics.checkNotNullParameter(host, "host");
        this.host = host;
        this.username = username;
        this.authPreview = authPreview;
        this.needsVault = needsVault;
        this.hasPlaintextSecret = hasPlaintextSecret;
        this.startupCommands = startupCommands;
        this.isActive = isActive;
    }

    public final CloudHost getHost() {
        return this.host;
    }

    public final List getStartupCommands() {
        return this.startupCommands;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostListItem)) {
            return false;
        }
        HostListItem hostListItem = (HostListItem) obj;
        // Fields are compared in declaration order and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.host, hostListItem.host)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, hostListItem.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authPreview, hostListItem.authPreview)) {
            return false;
        }
        if (this.needsVault != hostListItem.needsVault) {
            return false;
        }
        if (this.hasPlaintextSecret != hostListItem.hasPlaintextSecret) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startupCommands, hostListItem.startupCommands)) {
            return false;
        }
        return this.isActive == hostListItem.isActive;
    }

    @Override
    public final int hashCode() {
        // Each helper folds one more field into the running hash.
        int hash = c.q0_2.d(c.q0_2.e(c.q0_2.e(A1.a_2.d(A1.a_2.d(this.host.hashCode() * 31, 31, this.username), 31, this.authPreview), 31, this.needsVault), 31, this.hasPlaintextSecret), 31, this.startupCommands);
        // `isActive` is added after the helper chain, so it is the last term. The chain and this
        // term together use the same fields as `equals`, so equal items get equal hashes.
        return Boolean.hashCode(this.isActive) + hash;
    }

    @Override
    public final String toString() {
        // Prints every field, including `authPreview` and the full startup command list.
        return "HostListItem(host=" + this.host + ", username=" + this.username + ", authPreview=" + this.authPreview + ", needsVault=" + this.needsVault + ", hasPlaintextSecret=" + this.hasPlaintextSecret + ", startupCommands=" + this.startupCommands + ", isActive=" + this.isActive + ")";
    }
}
