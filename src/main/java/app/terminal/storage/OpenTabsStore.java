package app.terminal.storage;

import F0.E_2;

import N2.b_2;

import ai.mainfunc.terminal.data.OpenTabsParser;
import ai.mainfunc.terminal.data.OpenTabsState;

import A1.RememberValue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class OpenTabsStore {
    private static final OpenTabsStoreCompanion Companion = new OpenTabsStoreCompanion();
    public final SharedPreferences prefs;
    public final b_2 secretPrefs;

    public OpenTabsStore(Context context) {
        this.prefs = context.getSharedPreferences("open_tabs", 0);
        E_2 masterKeyBuilder = new E_2(context);
        masterKeyBuilder.i();
        this.secretPrefs = b_2.a(context, "open_tabs_secure", masterKeyBuilder.c());
    }

    public final void save(OpenTabsState openTabsState) {
        SharedPreferences.Editor edit = this.secretPrefs.edit();
        String stateJson = OpenTabsParser.parseOpenTabs.d(OpenTabsState.Companion.serializer(), openTabsState);
        edit.putString("state_json", stateJson);
        if (!edit.commit()) {
            throw new IllegalStateException("Cannot persist open tabs");
        }
        // The plain copy is dropped once the encrypted one is stored.
        this.prefs.edit().remove("state_json").apply();
        StringBuilder countMessage = RememberValue.countMessage(openTabsState.tabs.size(), "Saved open tabs count:", " active_index:");
        countMessage.append(openTabsState.activeIndex);
        Log.d("Terminal.OpenTabs", countMessage.toString());
    }
}
