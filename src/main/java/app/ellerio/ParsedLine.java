package app.ellerio;

import java.util.HashSet;

/**
 * texts and widths run in parallel, one entry per cell.
 */
public final class ParsedLine {

    public final String[] texts;

    public final int[] widths;

    // indices of cells holding a vertical border character
    public final HashSet borders;

    public ParsedLine(String[] texts, int[] widths, HashSet borders) {
        this.texts = texts;
        this.widths = widths;
        this.borders = borders;
    }
}
