/*
 * Persists session, vault and per-user floor values in a lazily obtained SharedPreferences and
 * serves them as SessionCredentials. Keys prefixed vault_format_floor_, vault_coverage_floor_ and
 * expired_vault_ carry the user id as suffix and survive clearSession, which removes every other
 * key. Two in-memory fields shape reads: sessionCleared hides session_id and api_origin once
 * clearSession has run, and pendingRotation overrides the stored rotation transition after a
 * failed write.
 */
package app.session;

import app.auth.ReconnectState;
import app.auth.LogoutReason;
import app.terminal.ui.LaunchAction2;
import app.ui.ResultMapper;

import ai.mainfunc.terminal.vault.VaultCoverage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VaultSessionStore implements VaultStore, ai.mainfunc.terminal.http.SessionCredentials {
    public static final VaultSessionStoreCompanion Companion = new VaultSessionStoreCompanion();

    /**
     * Null or blank values remove the key instead of storing it, so "  " clears it; the editor
     * returned by remove or putString is handed back so calls can chain.
     */
    public static SharedPreferences.Editor putOrRemove(SharedPreferences.Editor $this$putOrRemove, String key, String value) {
        if (value == null || kotlin.text.StringsKt.isBlank(value)) {
            SharedPreferences.Editor editorC = $this$putOrRemove.remove(key);
            kotlin.jvm.internal.Intrinsics.checkNotNull(editorC);
            return editorC;
        }
        SharedPreferences.Editor editorC2 = $this$putOrRemove.putString(key, value);
        kotlin.jvm.internal.Intrinsics.checkNotNull(editorC2);
        return editorC2;
    }

    /**
     * The SharedPreferences value is produced on the first preferences() call from
     * LaunchAction2(context, 7) and reused afterwards.
     */
    public final kotlin.Lazy prefs;
    public final ReconnectState lock;
    /**
     * Set only by setRotationTransition's failure path, to the pre-call value, and cleared on its
     * success and by clearSession; when non-null it wins over the stored value.
     */
    public String pendingRotation;
    /**
     * Set by clearSession and never reset in this class, so sessionId and apiOrigin return null
     * for the rest of this instance's life even if new values are stored.
     */
    public boolean sessionCleared;

    public VaultSessionStore(Context context) {
        this.prefs = kotlin.LazyKt.lazy(new LaunchAction2(context, 7));
        this.lock = new ReconnectState();
    }

    public final SharedPreferences preferences() {
        return (SharedPreferences) this.prefs.getValue();
    }

    public final String userId() {
        return preferences().getString("user_id", null);
    }

    public final void storeOrRemove(String key, String value) {
        SharedPreferences.Editor editorEdit = preferences().edit();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editorEdit, "edit(...)");
        // apply() writes asynchronously and reports no failure, unlike the commit-and-throw
        // setters below.
        putOrRemove(editorEdit, key, value).apply();
    }

    public final synchronized String sessionId() {
        return !this.sessionCleared ? preferences().getString("session_id", null) : null;
    }

    public final synchronized String apiOrigin() {
        return !this.sessionCleared ? preferences().getString("api_origin", null) : null;
    }

    public final int vaultFormatFloor() {
        String userId = userId();
        // Defaults to 1 when there is no user_id or no stored floor for that user.
        return userId != null ? preferences().getInt("vault_format_floor_" + userId, 1) : 1;
    }

    public final synchronized void raiseVaultFormatFloor(int floor) {
        String userId = userId();
        if (userId == null) {
            return;
        }
        // Floors below 2 or a missing user write nothing; otherwise the constant 2 is committed,
        // and a failed commit throws.
        if (floor < 2) {
            return;
        }
        SharedPreferences.Editor editor = preferences().edit().putInt("vault_format_floor_" + userId, 2);
        if (!editor.commit()) {
            throw new IllegalStateException("Cannot persist vault format floor");
        }
    }

    /**
     * The new coverage is checked against the stored floor before anything is written; null counts
     * as DEFAULT. Nothing is written when it equals the floor or no user is set, but it is still
     * returned.
     */
    public final synchronized VaultCoverage raiseCoverageFloor(VaultCoverage coverage) {
        VaultCoverage floor = coverageFloor();
        if (coverage == null) {
            coverage = VaultCoverage.DEFAULT;
        }
        coverage.checkCoverageFloor(floor);
        String userId = userId();
        if (!coverage.equals(floor) && userId != null) {
            // Stored as kotlinx JSON under vault_coverage_floor_<userId>, the same key
            // coverageFloor decodes.
            String encoded = kotlinx.serialization.json.Json.Default.encodeToString(VaultCoverage.Companion.serializer(), coverage);
            if (!preferences().edit().putString("vault_coverage_floor_".concat(userId), encoded).commit()) {
                throw new IllegalStateException("Cannot persist coverage floor");
            }
        }
        return coverage;
    }

    /**
     * Returns DEFAULT when there is no user or no stored JSON; malformed stored JSON makes
     * decodeFromString throw.
     */
    public final VaultCoverage coverageFloor() {
        String userId = userId();
        if (userId == null) {
            return VaultCoverage.DEFAULT;
        }
        String string = preferences().getString("vault_coverage_floor_".concat(userId), null);
        if (string == null) {
            return VaultCoverage.DEFAULT;
        }
        return (VaultCoverage) kotlinx.serialization.json.Json.Default.decodeFromString(VaultCoverage.Companion.serializer(), string);
    }

    public final String vaultId() {
        return preferences().getString("vault_id", null);
    }

    // The read-only view (SessionCredentials) that the sync repository takes.
    @Override
    public final String getSessionId() {
        return sessionId();
    }

    @Override
    public final String getVaultId() {
        return vaultId();
    }

    /**
     * A null or blank key removes vault_key_b64; the write goes through apply(), so failures are
     * not reported.
     */
    public final void setVaultKey(String key) {
        storeOrRemove("vault_key_b64", key);
    }

    public final boolean requiresVaultEntry() {
        return preferences().getBoolean("vault_requires_entry", false);
    }

    public final void setRequiresVaultEntry(boolean required) {
        SharedPreferences.Editor editor = preferences().edit().putBoolean("vault_requires_entry", required);
        if (!editor.commit()) {
            throw new IllegalStateException("Cannot persist vault entry requirement");
        }
    }

    public final String rotationTransition() {
        String pending = this.pendingRotation;
        // pendingRotation wins when non-null, so reads after a failed setRotationTransition see
        // the pre-call value.
        return pending == null ? preferences().getString("vault_rotation_transition", null) : pending;
    }

    public final void setRotationTransition(String transition) {
        String previous = rotationTransition();
        boolean committed = false;
        try {
            SharedPreferences.Editor editor = preferences().edit();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
            committed = putOrRemove(editor, "vault_rotation_transition", transition).commit();
            if (!committed) {
                throw new IllegalStateException("Cannot persist vault rotation recovery state");
            }
        } finally {
            // On success the override is dropped; on a failed or throwing commit it pins reads to
            // the value seen before the call, so with "A" stored and "B" failing,
            // rotationTransition() still returns "A". A null or blank transition removes the key.
            this.pendingRotation = committed ? null : previous;
        }
    }

    // Drops all session keys but keeps the per-user floors and expired-vault records.
    public final synchronized void clearSession(LogoutReason reason) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
        try {
            // Only for SessionExpired with a user set: vault_id, vault_verifier, vault_meta_v2 and
            // the rotation transition are captured before any removal, since the removal below
            // would erase them.
            if (reason == LogoutReason.SessionExpired && userId() != null) {
                Iterable iterable = kotlin.collections.CollectionsKt.listOf(new String[]{"vault_id", "vault_verifier", "vault_meta_v2", "vault_rotation_transition"});
                ArrayList arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    kotlin.Pair pair = null;
                    // The rotation entry goes through rotationTransition() so a pending override
                    // is kept; absent values are left out of the object rather than stored as
                    // null.
                    String strU = kotlin.jvm.internal.Intrinsics.areEqual(key, "vault_rotation_transition") ? rotationTransition() : preferences().getString(key, null);
                    if (strU != null) {
                        kotlinx.serialization.json.JsonPrimitive primitive = kotlinx.serialization.json.JsonElementKt.JsonPrimitive(strU);
                        pair = new kotlin.Pair(key, primitive);
                    }
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
                Map mapList1 = kotlin.collections.MapsKt.toMap(arrayList);
                kotlinx.serialization.json.JsonObject jsonObject = new kotlinx.serialization.json.JsonObject(mapList1);
                kotlinx.serialization.json.JsonPrimitive requiresEntry = kotlinx.serialization.json.JsonElementKt.JsonPrimitive(requiresVaultEntry());
                Map withEntry = kotlin.collections.MapsKt.plus(jsonObject, new kotlin.Pair("vault_requires_entry", requiresEntry));
                // vault_requires_entry is added as a JSON boolean, and the entries are joined with
                // "," inside braces, each formatted by ResultMapper(21), with limit -1 meaning no
                // truncation; the record is committed under expired_vault_<userId>.
                SharedPreferences.Editor editor = preferences().edit().putString("expired_vault_" + userId(), kotlin.collections.CollectionsKt.joinToString((Iterable) withEntry.entrySet(), ",", "{", "}", -1, "...", new ResultMapper(21)));
                // A failed commit throws before any key is removed here, but the finally block
                // still clears the session.
                if (!editor.commit()) {
                    throw new IllegalStateException("Cannot retain vault metadata");
                }
            }
            this.pendingRotation = null;
            SharedPreferences.Editor drop$iv = preferences().edit();
            Set<String> keySet = preferences().getAll().keySet();
            Collection destination$iv$iv2 = new ArrayList();
            for (Object element$iv$iv2 : keySet) {
                String key3 = (String) element$iv$iv2;
                kotlin.jvm.internal.Intrinsics.checkNotNull(key3);
                // user_id, session_id, api_origin and the vault keys and flags all go, so
                // afterwards userId() is null and both floor reads fall back to their defaults
                // until user_id is stored again.
                if (!key3.startsWith("vault_format_floor_") && !key3.startsWith("vault_coverage_floor_") && !key3.startsWith("expired_vault_")) {
                    destination$iv$iv2.add(element$iv$iv2);
                }
            }
            Iterator it3 = ((List) destination$iv$iv2).iterator();
            while (it3.hasNext()) {
                drop$iv.remove((String) it3.next());
            }
            // commit() makes a failed removal throw IllegalStateException to the caller.
            if (!drop$iv.commit()) {
                throw new IllegalStateException("Cannot clear session");
            }
            Log.i("Terminal.Session", "Session cleared");
        } finally {
            // Runs on every exit, including the exceptions above: the override is dropped,
            // sessionCleared is set, lock.bumpAttempts() runs, and the same key filter is applied
            // again with apply(), so even a failed commit ends with the keys queued for removal
            // and the session hidden.
            this.pendingRotation = null;
            this.sessionCleared = true;
            this.lock.bumpAttempts();
            SharedPreferences.Editor drop$iv2 = preferences().edit();
            Set<String> keySet2 = preferences().getAll().keySet();
            Collection destination$iv$iv3 = new ArrayList();
            for (Object element$iv$iv3 : keySet2) {
                String key4 = (String) element$iv$iv3;
                kotlin.jvm.internal.Intrinsics.checkNotNull(key4);
                if (!key4.startsWith("vault_format_floor_") && !key4.startsWith("vault_coverage_floor_") && !key4.startsWith("expired_vault_")) {
                    destination$iv$iv3.add(element$iv$iv3);
                }
            }
            Iterator it4 = ((List) destination$iv$iv3).iterator();
            while (it4.hasNext()) {
                drop$iv2.remove((String) it4.next());
            }
            drop$iv2.apply();
        }
    }
}
