/*
 * Accepts regular files whose names start with crash- and end with .json, e.g. crash-a.json.
 */
package app.diagnostics;

import java.io.File;
import java.io.FileFilter;

public final class CrashFileFilter implements FileFilter {
    @Override
    public final boolean accept(File f) {
        return f.isFile() && f.getName().startsWith("crash-") && f.getName().endsWith(".json");
    }
}
