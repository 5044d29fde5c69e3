/*
 * Traversal callback with two behaviours, fixed by the constructor through kind. The first
 * constructor sets kind 0, which visits DragTargetNodes: it continues into attached ones and skips
 * the subtree of a detached one. The second sets kind 1, which visits FocusEvents and writes into
 * the shared BooleanRef.
 */
package app.dragdrop;

import B3.DragInfo;

import Z0.FocusEvent;

import f1.TraversalResult;

import kotlin.jvm.functions.Function1;

import v4.BooleanRef;
import v4.Lambda;

public final class FocusTraversalLambda extends v4.Lambda implements Function1 {

    public final int kind;

    public final BooleanRef state;

    /**
     * Selects the drag-node behaviour (kind 0).
     */
    public FocusTraversalLambda(DragInfo dragInfo, DragTargetNode dragTargetNode, BooleanRef booleanRef) {
        super(1);
        this.kind = 0;
        this.state = booleanRef;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TraversalResult traversalResult;
        switch (this.kind) {
            case 0:
                DragTargetNode dragTargetNode = (DragTargetNode) obj;
                if (dragTargetNode.isAttached) {
                    this.state.element = this.state.element;
                    traversalResult = TraversalResult.ContinueTraversal;
                } else {
                    // A detached node is skipped together with all of its descendants.
                    traversalResult = TraversalResult.SkipSubtreeAndContinueTraversal;
                }
                return traversalResult;
            default:
                FocusEvent focusEvent = (FocusEvent) obj;
                if (focusEvent.isFocused) {
                    // The first focused event sets the shared flag to false and cancels the walk,
                    // so later events are never visited.
                    this.state.element = false;
                    traversalResult = TraversalResult.CancelTraversal;
                } else {
                    traversalResult = TraversalResult.ContinueTraversal;
                }
                return traversalResult;
        }
    }

    /**
     * Selects the focus-event behaviour (kind 1).
     */
    public FocusTraversalLambda(BooleanRef booleanRef) {
        super(1);
        this.kind = 1;
        this.state = booleanRef;
    }
}
