/*
 * Applies a fixed set of 13 values to a TerminalInputView: invoke hands ten callbacks, two flags
 * and the cell height to the view's setters. The same updater can be applied repeatedly or to
 * several views, writing the same values each time.
 */
package terminal.keys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/** Pushes the current callbacks and settings into the terminal input view. */
public final class KeyboardViewUpdater implements Function1 {
    /**
     * Pixel height passed unchanged to setCellHeightPx.
     */
    public final float cellHeightPx;
    public final Function1 onBytes;
    public final Function0 onDismissSelection;
    public final Function0 onDoubleShift;
    public final Function2 onHardwareModifiers;
    public final Function0 onRequestKeyboard;
    public final Function0 onSelectionEnd;
    public final Function2 onSelectionExtend;
    public final Function2 onSelectionStart;
    public final Function3 onTap;
    public final boolean selectionActive;
    public final boolean suppressSoftKeyboard;
    public final Function3 onScroll;

    /**
     * Parameter order differs from field order; invoke reads fields by name, so reordering either
     * one does not change what it sets.
     */
    public KeyboardViewUpdater(Function1 onBytes, Function2 onHardwareModifiers, Function0 onDoubleShift, boolean suppressSoftKeyboard,
                        Function0 onRequestKeyboard, boolean selectionActive, Function2 onSelectionStart, Function2 onSelectionExtend,
                        Function0 onSelectionEnd, Function0 onDismissSelection, Function3 onScroll, Function3 onTap,
                        float cellHeightPx) {
        this.onBytes = onBytes;
        this.onHardwareModifiers = onHardwareModifiers;
        this.onDoubleShift = onDoubleShift;
        this.suppressSoftKeyboard = suppressSoftKeyboard;
        this.onRequestKeyboard = onRequestKeyboard;
        this.selectionActive = selectionActive;
        this.onSelectionStart = onSelectionStart;
        this.onSelectionExtend = onSelectionExtend;
        this.onSelectionEnd = onSelectionEnd;
        this.onDismissSelection = onDismissSelection;
        this.onScroll = onScroll;
        this.onTap = onTap;
        this.cellHeightPx = cellHeightPx;
    }

    @Override
    public final Object invoke(Object obj) {
        TerminalInputView view = (TerminalInputView) obj;
        // A null view is rejected with an exception naming the parameter v, before any setter
        // runs.
        Intrinsics.checkNotNullParameter(view, "v");
        // Setters run in a fixed order: suppressSoftKeyboard before onRequestKeyboard,
        // selectionActive before the selection callbacks, and the cell height last; keep this
        // order unless the view's setters are known to be independent.
        view.setOnBytes(this.onBytes);
        view.setOnHardwareModifiers(this.onHardwareModifiers);
        view.setOnDoubleShift(this.onDoubleShift);
        view.setSuppressSoftKeyboard(this.suppressSoftKeyboard);
        view.setOnRequestKeyboard(this.onRequestKeyboard);
        view.setSelectionActive(this.selectionActive);
        view.setOnSelectionStart(this.onSelectionStart);
        view.setOnSelectionExtend(this.onSelectionExtend);
        view.setOnSelectionEnd(this.onSelectionEnd);
        view.setOnDismissSelection(this.onDismissSelection);
        view.setOnScroll(this.onScroll);
        view.setOnTap(this.onTap);
        view.setCellHeightPx(this.cellHeightPx);
        return Unit.INSTANCE;
    }
}
