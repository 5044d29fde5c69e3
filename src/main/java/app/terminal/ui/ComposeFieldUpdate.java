/*
 * Handles two compose-field events, chosen by variant. Variant 0 stores the incoming field value
 * in the screen state as is. Any other variant takes an attachment and posts a MixedActionLambda
 * for it through dismissEvents. It then removes every marker in the text that points at the
 * attachment's remote path, moves the cursor to match the shortened text and stores the result.
 */
package app.terminal.ui;

import java.util.List;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import terminal.keys.ComposerAttachment;

public final class ComposeFieldUpdate implements Function1 {
    public final int variant;

    public final ScreenState screenState;

    public ComposeFieldUpdate(ScreenState screenState, int i) {
        this.variant = i;
        this.screenState = screenState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ScreenState screenState = this.screenState;
        switch (this.variant) {
            case 0:
                u1.z_2 newValue = (u1.z_2) obj;
                Intrinsics.checkNotNullParameter(newValue, "newValue");
                screenState.setConfig(newValue);
                return unit;
            default:
                ComposerAttachment att = (ComposerAttachment) obj;
                Intrinsics.checkNotNullParameter(att, "att");
                h4.s_2.t0(screenState.dismissEvents, new MixedActionLambda(5, att));
                u1.z_2 other = screenState.getConfig();
                Intrinsics.checkNotNullParameter(other, "value");
                String remotePath = att.remotePath;
                Intrinsics.checkNotNullParameter(remotePath, "remotePath");
                // Quoting makes path characters such as dots or brackets match literally instead
                // of acting as regex syntax.
                String quotedPath = Pattern.quote(remotePath);
                Intrinsics.checkNotNullExpressionValue(quotedPath, "quote(...)");
                // Matches the "[ImageN](path)" / "[FileN](path)" markers that reference this attachment
                kotlin.text.Regex markerRegex = new kotlin.text.Regex("\\[(?:Image|File)\\d+\\]\\(" + quotedPath + "\\)");
                o1.f_2 text = other.a;
                List matches = C4.k_2.m0(kotlin.text.Regex.c(markerRegex, text.a));
                // With no match, the current value is stored back unchanged below.
                if (!matches.isEmpty()) {
                    String stripped = markerRegex.e(text.a, "");
                    int rangeDefault = o1.I_2.c;
                    long j = other.b;
                    // The selection is two 32-bit ints packed into one long. The smaller end
                    // becomes the cursor, so a selected range collapses to its start.
                    int cursor = Math.min((int) (j >> 32), (int) (j & 4294967295L));
                    Integer newCursor = null;
                    int removedBefore = 0;
                    for (D4.j_2 matchResult : (List<D4.j_2>) matches) {
                        // The +1 shows that b() gives an inclusive range. Example: text
                        // ab[Image1](p)cd with the cursor at 15 has one marker spanning 2 to 12,
                        // so removedBefore becomes 11 and the cursor lands at 4, the end of abcd.
                        if (cursor > matchResult.b().b) {
                            removedBefore += (matchResult.b().b - matchResult.b().a) + 1;
                            continue;
                        }
                        // A cursor strictly inside a marker moves to that marker's start, shifted
                        // left by the lengths of the markers already removed before it.
                        if (cursor > matchResult.b().a) {
                            newCursor = matchResult.b().a - removedBefore;
                        }
                    }
                    int position = q5.h_2.Y(newCursor != null ? newCursor.intValue() : cursor - removedBefore, 0, stripped.length());
                    other = new u1.z_2(stripped, 4, k.x_2.b(position, position));
                }
                screenState.setConfig(other);
                return unit;
        }
    }
}
