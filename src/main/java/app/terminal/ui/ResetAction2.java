/*
 * A click action over two Compose states, with the effect chosen by mode. Mode 0 clears the first
 * state and raises the second. Mode 1 raises the second unless the first holds an opened tab
 * event. Mode 2 builds an ordered selection range from two grid points. Any other mode lowers both
 * flags. Mode 2 is the only mode that returns something other than Unit.
 */
package app.terminal.ui;

import D4.UrlPatternHolder;
import kotlin.Unit;
import app.ellerio.GridPoint;
import app.ellerio.LinkDetector;
import app.ellerio.SelectionRange;
import kotlin.jvm.functions.Function0;
import app.terminal2.TabEvent;
import app.terminal2.TabEventOpened;
import androidx.compose.runtime.MutableState;

public final class ResetAction2 implements Function0 {
    public final int mode;
    public final MutableState first;
    public final MutableState second;

    public ResetAction2(MutableState first, MutableState second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        SelectionRange selectionRange;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                float iconSize = HostViewsKt.iconSize;
                this.first.setValue(null);
                this.second.setValue(Boolean.TRUE);
                break;
            case 1:
                // A null event also fails the instanceof test, so second is set to true when no
                // event is present.
                if (!(((TabEvent) this.first.getValue()) instanceof TabEventOpened)) {
                    this.second.setValue(Boolean.TRUE);
                }
                break;
            case 2:
                GridPoint start = (GridPoint) this.first.getValue();
                GridPoint end = (GridPoint) this.second.getValue();
                // If either end is missing the result is null, not an empty range.
                if (start == null || end == null) {
                    selectionRange = null;
                } else {
                    UrlPatternHolder urlPatternHolder = LinkDetector.httpPattern;
                    // Order the two points so the range always runs forward.
                    selectionRange = start.compareTo(end) <= 0 ? new SelectionRange(start, end) : new SelectionRange(end, start);
                }
                // Callers get either null or a range whose first point never compares above its
                // second; equal points give a range from start to start.
                return selectionRange;
            default:
                // Both states receive the same Boolean.FALSE, so they end up equal.
                Boolean bool = Boolean.FALSE;
                this.first.setValue(bool);
                this.second.setValue(bool);
                break;
        }
        return unit;
    }
}
