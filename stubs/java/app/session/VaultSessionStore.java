package app.session;

// P13 SCRATCH (not part of the app, listed in build/not-in-build.txt): the members ApiClient and
// P13's cycle-ready tests use, until the real VaultSessionStore lands with the App cycle.
public final class VaultSessionStore {
    private final android.content.SharedPreferences prefs;

    public VaultSessionStore(android.content.Context context) {
        prefs = context.getSharedPreferences("p13_scratch_session", 0);
    }

    public void storeOrRemove(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public synchronized String sessionId() {
        return prefs.getString("session_id", null);
    }

    public synchronized String apiOrigin() {
        return prefs.getString("api_origin", null);
    }
}
