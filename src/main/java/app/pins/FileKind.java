/*
 * Lists the three kinds that FileKindResolver can return for a path.
 */
package app.pins;

public enum FileKind {
    MARKDOWN,
    IMAGE,
    UNSUPPORTED;

    public static final FileKindResolver Companion = new FileKindResolver();
}
