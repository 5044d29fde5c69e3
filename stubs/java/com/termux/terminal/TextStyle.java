package com.termux.terminal;

/**
 * Stand-in for Termux's terminal-emulator TextStyle (the library is not served): one cell's style
 * packed in a long. Written from its callers (BufferSnapshot, TerminalCanvas):
 * <ul>
 * <li>bits 0..10: effect flags, the ones TerminalCanvas tests (bold 0x1, italic 0x2,
 * underline 0x4, blink 0x8, reverse 0x10, invisible 0x20, strike-through 0x40, dim 0x100);</li>
 * <li>bits 11..35: foreground, bits 36..60: background. Each is a palette index (0..255), one of
 * {@link #COLOR_INDEX_FOREGROUND} / {@link #COLOR_INDEX_BACKGROUND} / {@link #COLOR_INDEX_CURSOR},
 * or a 24-bit colour marked by bit 24, which decodes to an opaque ARGB int (0xFF000000 | rgb).</li>
 * </ul>
 */
public final class TextStyle {
    public static final int CHARACTER_ATTRIBUTE_BOLD = 0x1;
    public static final int CHARACTER_ATTRIBUTE_ITALIC = 0x2;
    public static final int CHARACTER_ATTRIBUTE_UNDERLINE = 0x4;
    public static final int CHARACTER_ATTRIBUTE_BLINK = 0x8;
    public static final int CHARACTER_ATTRIBUTE_INVERSE = 0x10;
    public static final int CHARACTER_ATTRIBUTE_INVISIBLE = 0x20;
    public static final int CHARACTER_ATTRIBUTE_STRIKETHROUGH = 0x40;
    public static final int CHARACTER_ATTRIBUTE_DIM = 0x100;

    /** Default foreground, background and cursor colours, resolved by the colour scheme. */
    public static final int COLOR_INDEX_FOREGROUND = 256;
    public static final int COLOR_INDEX_BACKGROUND = 257;
    public static final int COLOR_INDEX_CURSOR = 258;

    private static final int EFFECT_BITS = 11;
    private static final int COLOR_BITS = 25;
    private static final long COLOR_MASK = (1L << COLOR_BITS) - 1;
    private static final int TRUECOLOR_FLAG = 1 << 24;

    /** Default colours, no effect. */
    public static final long NORMAL = encode(COLOR_INDEX_FOREGROUND, COLOR_INDEX_BACKGROUND, 0);

    private TextStyle() {
    }

    /** Colours are palette indices or opaque ARGB ints (alpha 0xFF). */
    public static long encode(int foreColor, int backColor, int effect) {
        return (effect & ((1L << EFFECT_BITS) - 1))
                | (packColor(foreColor) << EFFECT_BITS)
                | (packColor(backColor) << (EFFECT_BITS + COLOR_BITS));
    }

    public static int decodeForeColor(long style) {
        return unpackColor((style >>> EFFECT_BITS) & COLOR_MASK);
    }

    public static int decodeBackColor(long style) {
        return unpackColor((style >>> (EFFECT_BITS + COLOR_BITS)) & COLOR_MASK);
    }

    public static int decodeEffect(long style) {
        return (int) (style & ((1L << EFFECT_BITS) - 1));
    }

    private static long packColor(int color) {
        if ((color & 0xFF000000) == 0xFF000000) {
            return TRUECOLOR_FLAG | (color & 0xFFFFFF);
        }
        return color & 0x1FF;
    }

    private static int unpackColor(long packed) {
        if ((packed & TRUECOLOR_FLAG) != 0) {
            return 0xFF000000 | (int) (packed & 0xFFFFFF);
        }
        return (int) packed;
    }
}
