/*
 * Named terminal palette with foreground, background, cursor and cursor-text colors plus a table
 * of exactly sixteen ANSI colors, enforced at construction. resolveColor maps a cell's color index
 * to an ARGB int. Opaque values pass through unchanged, and 256 to 258 select the special colors.
 * Indices 0 to 15 read the table, 16 to 255 are computed from the cube and gray ramp, and anything
 * else falls back to foreground or background depending on the flag. The renderer calls
 * resolveColor once for text and once for fill on each run of cells.
 */
package terminal;

import common.Formatting;

import java.util.Arrays;

public final class TerminalColorScheme {
    public final String name;
    public final int foreground;
    public final int background;
    public final int cursor;
    public final int cursorText;
    public final int[] ansi;

    public TerminalColorScheme(String name, int foreground, int background, int cursor, int cursorText, int[] ansi) {
        this.name = name;
        this.foreground = foreground;
        this.background = background;
        this.cursor = cursor;
        this.cursorText = cursorText;
        this.ansi = ansi;
        // The sixteen-entry size is what lets resolveColor index 0 to 15 directly without a bounds
        // failure.
        if (ansi.length != 16) {
            String message = Formatting.concat(ansi.length, "ansi size:", " expected:16");
            throw new IllegalArgumentException(message.toString());
        }
    }

    public final int getBackground() {
        return this.background;
    }

    /**
     * The flag picks the fallback for indices that are neither opaque nor in 0 to 258: true yields
     * foreground, false yields background, matching the renderer's text and fill calls.
     */
    public final int resolveColor(int i, boolean z) {
        // already an opaque ARGB color
        if ((i & (-16777216)) == (-16777216)) {
            return i;
        }
        int foreground = this.foreground;
        if (i == 256) {
            return foreground;
        }
        int background = this.background;
        if (i == 257) {
            return background;
        }
        if (i == 258) {
            return this.cursor;
        }
        if (i >= 0 && i < 16) {
            return this.ansi[i];
        }
        if (16 <= i && i < 256) {
            int blue = 0;
            if (i < 16) {
                return 0;
            }
            // 6x6x6 color cube
            if (16 <= i && i < 232) {
                // Example: i = 196 gives index 180, red level 5, green and blue level 0, so red is
                // 5*40+55 = 255 and the result is opaque pure red; level 0 maps to 0 rather than
                // 55.
                int index = i - 16;
                int redLevel = (index / 36) % 6;
                int greenLevel = (index / 6) % 6;
                int blueLevel = index % 6;
                int red = (redLevel == 0 ? 0 : (redLevel * 40) + 55) << 16;
                int green = (greenLevel == 0 ? 0 : (greenLevel * 40) + 55) << 8;
                if (blueLevel != 0) {
                    blue = (blueLevel * 40) + 55;
                }
                return blue | (-16777216) | red | green;
            }
            // grayscale ramp
            int gray = ((i - 232) * 10) + 8;
            return gray | (gray << 16) | (-16777216) | (gray << 8);
        }
        if (!z) {
            return background;
        }
        return foreground;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TerminalColorScheme)) {
            return false;
        }
        TerminalColorScheme terminalColorScheme = (TerminalColorScheme) other;
        // The ansi table is compared by contents, so separately built but identical tables are
        // equal, consistent with Arrays.hashCode below.
        return this.name.equals(terminalColorScheme.name) && this.foreground == terminalColorScheme.foreground && this.background == terminalColorScheme.background && this.cursor == terminalColorScheme.cursor && this.cursorText == terminalColorScheme.cursorText && Arrays.equals(this.ansi, terminalColorScheme.ansi);
    }

    @Override
    public final int hashCode() {
        int hash = this.name.hashCode() * 31;
        int hash1 = Formatting.hashCombine(this.foreground, hash, 31);
        int hash2 = Formatting.hashCombine(this.background, hash1, 31);
        int hash3 = Formatting.hashCombine(this.cursor, hash2, 31);
        int hash4 = Formatting.hashCombine(this.cursorText, hash3, 31);
        return Arrays.hashCode(this.ansi) + hash4;
    }

    @Override
    public final String toString() {
        String string = Arrays.toString(this.ansi);
        return "TerminalColorScheme(name=" + this.name + ", foreground=" + this.foreground + ", background=" + this.background + ", cursor=" + this.cursor + ", cursorText=" + this.cursorText + ", ansi=" + string + ")";
    }
}
