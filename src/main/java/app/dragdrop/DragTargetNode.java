/*
 * Routes drag-and-drop events from this node to at most one child DragTargetNode, kept in
 * activeChild. Start, enter and end events go straight to that child. An exit is forwarded and
 * then clears it. On each move the node either keeps the current child, if the pointer is still
 * inside it, or searches its descendants for a new target. It then sends enter, move and exit
 * calls so that each child sees a matching enter and exit. Detaching clears the child reference.
 */
package app.dragdrop;

import android.view.DragEvent;

import app.flow.ModifierNode;

import app.ui2.AppUiUtils;

import B3.DragInfo;

import D1.DropTargetLambda;

import f1.DragAndDropSource;
import f1.DragAndDropTarget;
import f1.FocusTraversal;

import kotlin.jvm.internal.Intrinsics;
import v4.ObjectRef;

import app.ui2.OffsetUtils;

public final class DragTargetNode extends ModifierNode implements DragAndDropTarget, DragAndDropSource {

    /**
     * The child that now receives forwarded drag events. It is null when no child is under the
     * pointer, after an exit and after detach.
     */
    public DragTargetNode activeChild;

    @Override // app.flow.ModifierNode
    public final void onDetach() {
        this.activeChild = null;
    }

    public final boolean onDragStarted(DragInfo dragInfo) {
        // Returns the child's answer, or false when no child is active.
        DragTargetNode dragTargetNode = this.activeChild;
        if (dragTargetNode != null) {
            return dragTargetNode.onDragStarted(dragInfo);
        }
        return false;
    }

    public final void onDragEntered(DragInfo dragInfo) {
        DragTargetNode dragTargetNode = this.activeChild;
        if (dragTargetNode != null) {
            dragTargetNode.onDragEntered(dragInfo);
        }
    }

    public final void onDragExited(DragInfo dragInfo) {
        DragTargetNode dragTargetNode = this.activeChild;
        if (dragTargetNode != null) {
            dragTargetNode.onDragExited(dragInfo);
        }
        // Cleared after forwarding, so the next move starts a fresh search instead of reusing a
        // child the drag has left.
        this.activeChild = null;
    }

    public final void onDragMoved(DragInfo dragInfo) {
        DragTargetNode dragTargetNodeFindDragTargetNodeAt;
        DragTargetNode dragTargetNode = this.activeChild;
        // The current child stays active while the drag position is still inside it
        boolean containsPoint = false;
        if (dragTargetNode != null) {
            DragEvent dragEvent = (DragEvent) dragInfo.dragEvent;
            containsPoint = AppUiUtils.containsPoint(dragTargetNode, OffsetUtils.pack(dragEvent.getX(), dragEvent.getY()));
        }
        if (!containsPoint) {
            DragAndDropTarget targetNodeAt;
            // Descendants are searched only while this node is attached. Otherwise the result is
            // null, and any active child gets an exit below.
            if (!this.node.isAttached) {
                targetNodeAt = null;
            } else {
                ObjectRef objectRef = new ObjectRef(0);
                // The traversal lambda stores any matching target in the ObjectRef's element,
                // which is read back on the next line.
                FocusTraversal.traverseDescendants(this, new DropTargetLambda(objectRef, this, dragInfo, 2));
                targetNodeAt = (DragAndDropTarget) objectRef.element;
            }
            dragTargetNodeFindDragTargetNodeAt = (DragTargetNode) targetNodeAt;
        } else {
            dragTargetNodeFindDragTargetNodeAt = dragTargetNode;
        }
        // Transitions: a newly found child gets enter then move, and a lost child gets exit. When
        // the target changes, the new child is entered and moved before the old one exits. An
        // unchanged child only gets move.
        if (dragTargetNodeFindDragTargetNodeAt != null && dragTargetNode == null) {
            dragTargetNodeFindDragTargetNodeAt.onDragEntered(dragInfo);
            dragTargetNodeFindDragTargetNodeAt.onDragMoved(dragInfo);
        } else if (dragTargetNodeFindDragTargetNodeAt == null && dragTargetNode != null) {
            dragTargetNode.onDragExited(dragInfo);
        } else if (!Intrinsics.areEqual(dragTargetNodeFindDragTargetNodeAt, dragTargetNode)) {
            if (dragTargetNodeFindDragTargetNodeAt != null) {
                dragTargetNodeFindDragTargetNodeAt.onDragEntered(dragInfo);
                dragTargetNodeFindDragTargetNodeAt.onDragMoved(dragInfo);
            }
            if (dragTargetNode != null) {
                dragTargetNode.onDragExited(dragInfo);
            }
        } else if (dragTargetNodeFindDragTargetNodeAt != null) {
            dragTargetNodeFindDragTargetNodeAt.onDragMoved(dragInfo);
        }
        // Keeps the chosen target, or null, for the next event.
        this.activeChild = dragTargetNodeFindDragTargetNodeAt;
    }

    public final void onDragEnded(DragInfo dragInfo) {
        DragTargetNode dragTargetNode = this.activeChild;
        if (dragTargetNode != null) {
            dragTargetNode.onDragEnded(dragInfo);
        }
    }

    @Override
    public final Object nodeKey() {
        // Every instance returns the same singleton as its key.
        return TransferDirection.INSTANCE;
    }
}
