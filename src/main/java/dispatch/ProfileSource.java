/*
 * Holds what a profile write needs: the callback, an executor for delivering results, the profile
 * name and target file, and schema bytes picked from the running API level. openAsset opens an
 * asset through its file descriptor. postResult wraps a code and payload in a kind 0 TaskRunner,
 * which calls callback.onResult on the executor's thread.
 */
package dispatch;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class ProfileSource {
    public final ProfileCallback callback;
    public CompletedStatus[] profileEntries;
    public final String profileName;
    public final Executor executor;
    public final File file;
    public boolean compressed = false;
    public final byte[] schemaBytes;
    public byte[] compressedData;

    public ProfileSource(AssetManager assetManager, Executor executor, ProfileCallback callback, String profileName, File file) {
        byte[] arr = null;
        this.executor = executor;
        this.callback = callback;
        this.profileName = profileName;
        this.file = file;

        // API levels 26 to 34 map to one of four PausedInfo arrays; below 26 or above 34,
        // schemaBytes stays null.
        if (Build.VERSION.SDK_INT <= 34) {
            switch (Build.VERSION.SDK_INT) {
                case 31, 32, 33, 34 -> arr = PausedInfo.PROFILE_VERSION_S;
                case 28, 29, 30 -> arr = PausedInfo.PROFILE_VERSION_P;
                case 27 -> arr = PausedInfo.PROFILE_VERSION_O_MR1;
                case 26 -> arr = PausedInfo.PROFILE_VERSION_O;
                default -> {
                }
            }
        }

        schemaBytes = arr;
    }

    public final FileInputStream openAsset(AssetManager assetManager, String assetName) throws IOException {
        FileInputStream ret = null;
        try {
            ret = assetManager.openFd(assetName).createInputStream();
        } catch (FileNotFoundException exception) {
            String errMsg = exception.getMessage();
            if (errMsg != null && errMsg.contains("compressed")) {
                callback.onCompressedAsset();
            }
        }
        return ret;
    }

    public final void postResult(int responseCode, Serializable result) {
        executor.execute(new TaskRunner(responseCode, 0, this, result));
    }
}
