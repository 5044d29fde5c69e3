/*
 * Maps a path to a FileKind by matching its lower-cased extension against fixed lists of image and
 * markdown extensions.
 */
package app.pins;

import java.util.Locale;

public final class FileKindResolver {
    public static FileKind resolveFileKind(String path) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        // Locale.ROOT keeps lower-casing the same on every device locale, so "PNG" and "png" both
        // match.
        String ext = D4.o_2.g1(path, '.', "").toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ext, "toLowerCase(...)");
        // Any extension that is not listed, including an empty one, falls to default and yields
        // UNSUPPORTED. For example, "JPEG" lower-cases to "jpeg" and yields IMAGE.
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "webp":
            case "gif":
            case "bmp":
            case "heic":
                return FileKind.IMAGE;
            default:
                return FileKind.UNSUPPORTED;
            case "md":
            case "markdown":
                return FileKind.MARKDOWN;
        }
    }
}
