/*
 * Saves the open-tab state as JSON in the encrypted preferences file "open_tabs_secure" and then
 * removes the plain copy under "state_json" in the older "open_tabs" file. Key names are encrypted
 * with AES256-SIV, whose fixed output for a given name keeps lookups working, and values with
 * AES256-GCM, under a master key from the Android Keystore.
 */
package app.terminal.storage;

import androidx.security.crypto.MasterKey;

import androidx.security.crypto.EncryptedSharedPreferences;

import ai.mainfunc.terminal.data.OpenTabsParser;
import ai.mainfunc.terminal.data.OpenTabsState;

import A1.RememberValue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class OpenTabsStore {
    private static final OpenTabsStoreCompanion Companion = new OpenTabsStoreCompanion();
    public final SharedPreferences legacyPrefs;
    public final SharedPreferences prefs;

    public OpenTabsStore(Context context) {
        this.legacyPrefs = context.getSharedPreferences("open_tabs", 0);
        MasterKey.Builder masterKeyBuilder = new MasterKey.Builder(context);
        masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        try {
            // If the master key or the encrypted file can't be set up, the checked exception
            // leaves the constructor through rethrow and no store is built.
            this.prefs = EncryptedSharedPreferences.create(context, "open_tabs_secure", masterKeyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (java.security.GeneralSecurityException | java.io.IOException e) {
            throw OpenTabsStore.<RuntimeException>rethrow(e);
        }
    }

    // Passes a checked exception on unchanged, as the Kotlin code this class came from does.
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final void save(OpenTabsState openTabsState) {
        SharedPreferences.Editor edit = this.prefs.edit();
        String stateJson = OpenTabsParser.json.encodeToString(OpenTabsState.Companion.serializer(), openTabsState);
        edit.putString("state_json", stateJson);
        // commit() writes synchronously and reports failure, so a failed write throws before the
        // plain copy is touched.
        if (!edit.commit()) {
            throw new IllegalStateException("Cannot persist open tabs");
        }
        // The plain copy is dropped once the encrypted one is stored.
        this.legacyPrefs.edit().remove("state_json").apply();
        // Logs only the tab count and active index, not the tab contents.
        StringBuilder countMessage = RememberValue.countMessage(openTabsState.tabs.size(), "Saved open tabs count:", " active_index:");
        countMessage.append(openTabsState.activeIndex);
        Log.d("Terminal.OpenTabs", countMessage.toString());
    }
}
