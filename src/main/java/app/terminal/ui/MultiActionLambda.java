/*
 * A flow collector whose behaviour is chosen by kind, with owner cast to the type that kind needs.
 * Kind 0 keeps a drag span visible by scrolling a TransferContext. Kind 1 stores the value in a
 * ValueHolder and throws SuspendMarker. Kind 2 writes a float into a ScrollController, and kind 3
 * applies a blur to a window on API level 34 and up. Any other kind reacts to vault unlock events.
 * Only kind 0 can suspend; every other kind returns Unit at once or throws.
 */
package app.terminal.ui;

import android.os.Build;
import android.view.View;

import I.VaultEvent;
import I.VaultUnlocked;
import J4.FlowCollector;
import K4.SuspendMarker;
import N0.DragDelta;
import X.TransferContext;
import g1.ScrollController;
import kotlin.Unit;
import l0.BlurHelper;
import l0.WindowHolder;
import kotlin.coroutines.Continuation;
import m4.CoroutineSingletons;
import ai.mainfunc.terminal.mesh.MeshRepository;
import v4.ValueHolder;

public final class MultiActionLambda implements FlowCollector {
    public final int kind;
    public final Object owner;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object target = this.owner;
        switch (this.kind) {
            case 0: {
                DragDelta dragDelta = (DragDelta) value;
                TransferContext transferContext = (TransferContext) target;
                float scrollStart = transferContext.scrollValue.getFloatValue();
                float scrollEnd = transferContext.viewportSize.getFloatValue() + scrollStart;
                float left = dragDelta.left;
                Object unit = Unit.INSTANCE;
                Object scrollResult;
                // Scroll just far enough to bring the dragged span back into the viewport.
                if (left < scrollStart) {
                    // Truncated and clamped at 0: a left of 80.7 scrolls to 80, and a negative
                    // left scrolls to 0.
                    int index = (int) left;
                    scrollResult = TransferContext.scrollToIndex(transferContext, index >= 0 ? index : 0, continuation);
                    // When scrollToIndex suspends, COROUTINE_SUSPENDED goes back to the caller so
                    // the collector suspends; otherwise emit completes with Unit.
                    if (scrollResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return unit;
                    }
                } else {
                    float right = dragDelta.right;
                    // A span inside the window, with left at or after the start and right at or
                    // before the end, needs no scroll.
                    if (!(right > scrollEnd)) {
                        return unit;
                    }
                    // Example: scroll at 100 and a viewport of 50 give a window of 100 to 150; a
                    // span ending at 170 scrolls to 120, so its end sits at the window's end.
                    int index = (int) (right - transferContext.viewportSize.getFloatValue());
                    scrollResult = TransferContext.scrollToIndex(transferContext, index >= 0 ? index : 0, continuation);
                    if (scrollResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return unit;
                    }
                }
                return scrollResult;
            }
            case 1:
                ((ValueHolder) target).value = value;
                // emit never returns normally in this kind; the thrown marker carries this
                // collector.
                throw new SuspendMarker(this);
            case 2: {
                float floatValue = ((Number) value).floatValue();
                ScrollController scrollController = (ScrollController) target;
                scrollController.position.set(floatValue);
                return Unit.INSTANCE;
            }
            case 3: {
                WindowHolder windowHolder = (WindowHolder) target;
                // Below API level 34 the window is left unchanged; the emitted value is ignored
                // either way.
                if (Build.VERSION.SDK_INT >= 34) {
                    BlurHelper.instance.apply(windowHolder.getWindow(), (View) windowHolder.view);
                }
                return Unit.INSTANCE;
            }
            default:
                // Values must be VaultEvent instances; events other than VaultUnlocked are
                // ignored.
                if (((VaultEvent) value) instanceof VaultUnlocked) {
                    MeshRepository.resumeParkedEnable((MeshRepository) target);
                }
                return Unit.INSTANCE;
        }
    }

    public MultiActionLambda(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
