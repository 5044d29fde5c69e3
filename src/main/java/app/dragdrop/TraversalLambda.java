/*
 * Traversal callback whose behaviour is chosen by kind. Kind 0 resets the active child of every
 * attached DragTargetNode it visits and skips the subtrees of detached ones.
 */
package app.dragdrop;

import app.auth.MiscUtils;

import f1.TraversalResult;

import kotlin.jvm.functions.Function1;

import v4.Lambda;

public final class TraversalLambda extends v4.Lambda implements Function1 {

    public final int kind;

    public TraversalLambda(int i4, Object obj) {
        super(1);
        this.kind = i4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TraversalResult traversalResult2 = TraversalResult.ContinueTraversal;
        switch (this.kind) {
            case 0:
                DragTargetNode dragTargetNode = (DragTargetNode) obj;
                if (dragTargetNode.node.isAttached) {
                    // With activeChild cleared, the node searches its descendants afresh on its
                    // next move.
                    dragTargetNode.activeChild = null;
                } else {
                    traversalResult2 = TraversalResult.SkipSubtreeAndContinueTraversal;
                }
                return traversalResult2;
            default:
                MiscUtils.startTraversal(obj);
                throw null;
        }
    }
}
