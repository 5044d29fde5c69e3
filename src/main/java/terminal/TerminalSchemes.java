/*
 * Holds the built-in color schemes. The first one, exposed as a static field and a getter, is the
 * default Terminal uses when it does not take the passed scheme. The static block builds a list of
 * three schemes, including that first one.
 */
package terminal;

import kotlin.collections.CollectionsKt;

public abstract class TerminalSchemes {

    /**
     * Each table here has sixteen entries, as the TerminalColorScheme constructor requires, and
     * the cursor-text color equals the background color.
     */
    public static final TerminalColorScheme dracula = new TerminalColorScheme("Dracula", -460558, -14144970, -11470213, -14144970, new int[]{-16777216, -43691, -11470213, -918900, -4353031, -34362, -7607811, -4210753, -11711155, -37273, -10815602, -722531, -3495430, -27952, -6623746, -1644826});

    static {
        CollectionsKt.listOf(new TerminalColorScheme[]{dracula, new TerminalColorScheme("Solarized Dark", -7102047, -16766154, -7102047, -16766154, new int[]{-16304574, -2346449, -8021760, -4880128, -14251054, -2935166, -13983336, -1120043, -16766154, -3454186, -10981771, -10126461, -8153962, -9670204, -7102047, -133405}), new TerminalColorScheme("Nord", -2564375, -13749184, -2564375, -13749184, new int[]{-12893614, -4234902, -6046068, -1324149, -8281663, -4944211, -7814960, -1709584, -11774358, -4234902, -6046068, -1324149, -8281663, -4944211, -7357253, -1249292})});
    }

    public static TerminalColorScheme getDracula() {
        return dracula;
    }
}
