/*
 * A Comparator whose ordering depends on mode, covering four kinds of list entries. Port forwards
 * compare by local port and selection items by whether a selection is set. Host list items compare
 * by a mesh-based rank, and cloud snippets by label, ignoring case. Each mode casts both arguments
 * to its own type, so one instance can only sort lists of that type. All modes leave the final
 * comparison to BottomSheetComponents.compareValues.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;
import app.forms.AppUtilsKt;
import f5.BottomSheetComponents;
import g.MeshConfig;
import app.terminal.remote.PortForward;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.Locale;

public final class SnippetComparator implements Comparator {
    /**
     * 0 port forwards, 1 selection items, 2 host list items, any other value cloud snippets.
     */
    public final int mode;

    public SnippetComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.mode) {
            case 0:
                return BottomSheetComponents.compareValues(((PortForward) left).localPort, ((PortForward) right).localPort);
            case 1: {
                SelectionItem selectionItem = (SelectionItem) right;
                SelectionItem selectionItem2 = (SelectionItem) left;
                boolean rightSelected = selectionItem.getSelection() != null;
                boolean leftSelected = selectionItem2.getSelection() != null;
                // Arguments go in right, left order, reversed from the other modes, so the result
                // is that of comparing right's flag with left's.
                return BottomSheetComponents.compareValues(rightSelected, leftSelected);
            }
            case 2: {
                // Rank: mesh host without an enabled config 0, plain host 1, mesh host with an enabled config 2.
                HostListItem hostListItem = (HostListItem) left;
                boolean isMesh = AppUtilsKt.isMeshHost(hostListItem.host);
                // Starts at 2, the rank the right host keeps when it is a mesh host with an
                // enabled config.
                int otherRank = 2;
                int rank;
                if (isMesh) {
                    MeshConfig meshConfig = AppUtilsKt.getMeshConfig(hostListItem.host);
                    if (meshConfig == null || !meshConfig.enabled) {
                        rank = 0;
                    } else {
                        // Inside the mesh branch isMesh is true, so this always yields 2.
                        rank = !isMesh ? 1 : 2;
                    }
                } else {
                    rank = !isMesh ? 1 : 2;
                }
                Integer rankValue = rank;
                HostListItem hostListItem2 = (HostListItem) right;
                boolean isMesh2 = AppUtilsKt.isMeshHost(hostListItem2.host);
                if (isMesh2) {
                    MeshConfig meshConfig2 = AppUtilsKt.getMeshConfig(hostListItem2.host);
                    if (meshConfig2 == null || !meshConfig2.enabled) {
                        otherRank = 0;
                        // Early return: the right host ranks 0 and the later non-mesh check is
                        // never reached.
                        return BottomSheetComponents.compareValues(rankValue, otherRank);
                    }
                }
                if (!isMesh2) {
                    otherRank = 1;
                }
                // Example: a plain host on the left ranks 1 and a mesh host with an enabled config
                // on the right ranks 2, so compareValues gets 1 and 2.
                return BottomSheetComponents.compareValues(rankValue, otherRank);
            }
            default: {
                CloudSnippet cloudSnippet = (CloudSnippet) left;
                // Lower-casing with Locale.ROOT makes the order independent of the device locale;
                // a null label would throw here.
                String lowerCase = cloudSnippet.label.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String lowerCase2 = ((CloudSnippet) right).label.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return BottomSheetComponents.compareValues(lowerCase, lowerCase2);
            }
        }
    }
}
