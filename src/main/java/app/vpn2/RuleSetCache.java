/*
 * Locates the stored rule-set text and the URL it came from, both under the given files directory,
 * and writes them through save. The text goes to a sibling .tmp file first and is then renamed
 * onto vpn_ruleset.cache, so a partial write never lands in the cache file itself. The URL file is
 * written only after the rename succeeds.
 */
package app.vpn2;

import java.io.File;
import java.io.IOException;

import app.auth.MiscUtils;
import app.tasks.TextStore;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class RuleSetCache {

    public final File cacheFile;

    public final File urlFile;

    public final TextStore store;

    /**
     * save does not use this dispatcher; it runs on the calling thread and blocks on the file
     * writes.
     */
    public final CoroutineDispatcher ioDispatcher;

    public RuleSetCache(File filesDir, TextStore store) {
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.store = store;
        this.ioDispatcher = ioDispatcher;
        this.cacheFile = new File(filesDir, "vpn_ruleset.cache");
        this.urlFile = new File(filesDir, "vpn_ruleset.url");
    }

    // Writes the rule text through a temporary file, then records its source URL.
    public static final void save(RuleSetCache ruleSetCache, String sourceUrl, String text) throws IOException {
        ruleSetCache.getClass();
        File file = ruleSetCache.cacheFile;
        // The temporary name is built from the cache file's name and ".tmp" in the same directory,
        // so the rename stays within one folder.
        File file2 = new File(file.getParentFile(), MiscUtils.concatPair(file.getName(), ".tmp"));
        FilesKt.writeText(file2, text, Charsets.UTF_8);
        // When the rename fails, the .tmp file is left behind and neither the cache nor the URL
        // file changes.
        if (!file2.renameTo(file)) {
            throw new IOException("cache rename failed");
        }
        FilesKt.writeText(ruleSetCache.urlFile, sourceUrl, Charsets.UTF_8);
    }
}
