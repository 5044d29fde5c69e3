/*
 * One screen row as built by UrlPatterns.wrapLine. It holds the text between leading and trailing
 * border runs, a cell index per character, the cell past the last character, and flags for
 * borders, trailing space and indent.
 */
package app.ellerio;

public final class WrappedLine {

    /**
     * Line index the row was read from.
     */
    public final int row;

    public final String text;

    // cell index for every character of text
    public final int[] columns;

    /**
     * One past the last used cell, measured before trailing borders were dropped.
     */
    public final int endColumn;

    public final boolean trailingSpace;

    public final boolean leadingBorder;

    public final boolean paddedBorder;

    public final int indent;

    public WrappedLine(int row, String text, int[] columns, int endColumn, boolean trailingSpace, boolean leadingBorder, boolean paddedBorder, int indent) {
        this.row = row;
        this.text = text;
        this.columns = columns;
        this.endColumn = endColumn;
        this.trailingSpace = trailingSpace;
        this.leadingBorder = leadingBorder;
        this.paddedBorder = paddedBorder;
        this.indent = indent;
    }

    /**
     * text drops its first indent characters and columns is taken with the same bounds, keeping
     * them aligned. indent, endColumn and the flags are copied unchanged.
     */
    public final WrappedLine stripIndent() {
        String str = this.text;
        int indent = this.indent;
        String strSubstring = str.substring(indent);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
        int[] columns = this.columns;
        return new WrappedLine(this.row, strSubstring, h4.l_2.D0(columns, indent, columns.length), this.endColumn, this.trailingSpace, this.leadingBorder, this.paddedBorder, this.indent);
    }
}
