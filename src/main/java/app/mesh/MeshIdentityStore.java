/*
 * Keeps one Ed25519 mesh identity per cogenId in the private mesh-identity preferences. The public
 * key is stored as plain base64 under pub- plus the id, and the vault-encrypted private PEM under
 * priv- plus the id. getOrGenerate returns the stored pair or, when the vault is unlocked,
 * creates, encrypts and saves a new one. load decrypts on read and returns null when either part
 * is absent or decryption fails. One lock serializes generation, rotation and wipe.
 */
package app.mesh;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ai.mainfunc.terminal.vault.VaultUnlockState;
import app.vault.crypto.VaultCoords;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Mesh identity key store (per profile). Private keys are stored encrypted by the vault.
 */
public final class MeshIdentityStore {

    private static final String TAG = "Terminal.Mesh.Identity";

    private static final String PUB_PREF = "pub-";
    private static final String PRIV_PREF = "priv-";

    private final VaultUnlockState vault;
    private final android.content.Context appContext;
    private final Object lock = new Object();

    private final Lazy prefsLazy;

    public MeshIdentityStore(android.content.Context context, VaultUnlockState vault) {
        this.vault = vault;
        this.appContext = context.getApplicationContext();
        this.prefsLazy = LazyKt.lazy(() ->
                appContext.getSharedPreferences("mesh-identity", android.content.Context.MODE_PRIVATE));
    }

    /** Persists a rotated encrypted private key; a null key leaves the stored one unchanged. */
    public void storeRotatedPrivateKey(String cogenId, String encryptedPrivateKey) {
        synchronized (lock) {
            // commit writes synchronously and reports failure, which throws here. Only the private
            // entry is replaced; the public entry is left as it is.
            if (encryptedPrivateKey != null
                    && !prefs().edit().putString(PRIV_PREF + cogenId, encryptedPrivateKey).commit()) {
                throw new IllegalStateException("Mesh key rotation persistence failed");
            }
        }
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) prefsLazy.getValue();
    }

    /** Existing generated key or null. */
    @Nullable
    public MeshKeyPair load(@NonNull String cogenId) {
        // A missing entry or a failed decrypt gives null rather than an exception. load does not
        // take the lock itself.
        if (StringsKt.isBlank(cogenId)) throw new IllegalArgumentException("cogenId must be non-blank");

        String pub = prefs().getString(PUB_PREF + cogenId, null);
        if (pub == null) return null;

        String encPriv = prefs().getString(PRIV_PREF + cogenId, null);
        if (encPriv == null) return null;

        byte[] plain = vault.decrypt(encPriv, VaultCoords.forCogen(cogenId));
        if (plain == null) return null;

        return new MeshKeyPair(pub, new String(plain, Charsets.UTF_8));
    }

    /** Generate + persist mesh identity for this profile if absent. */
    @Nullable
    public MeshKeyPair getOrGenerate(@NonNull String cogenId) throws java.io.IOException {
        synchronized (lock) {
            MeshKeyPair existing = load(cogenId);
            if (existing != null) return existing;

            // A locked vault cannot encrypt a new key, so nothing is generated. Only the first six
            // characters of the id are logged.
            if (!vault.isUnlocked()) {
                Log.w(TAG, "getOrGenerate cannot generate vault_locked cogen:"
                        + StringsKt.take(cogenId, 6) + "\u2026");
                return null;
            }

            MeshKeyPair kp = MeshCrypto.generateKeyPair();
            byte[] privPlain = kp.getPrivateKeyPem().getBytes(Charsets.UTF_8);
            String encPriv = vault.encrypt(privPlain, VaultCoords.forCogen(cogenId));
            if (encPriv == null) {
                Log.w(TAG, "getOrGenerate encrypt failed cogen:"
                        + StringsKt.take(cogenId, 6) + "\u2026");
                return null;
            }

            // apply writes asynchronously and reports no failure, unlike the commit calls in
            // storeRotatedPrivateKey and wipe.
            prefs().edit()
                    .putString(PUB_PREF + cogenId, kp.getPublicKeyBase64())
                    .putString(PRIV_PREF + cogenId, encPriv)
                    .apply();

            Log.i(TAG, "generate ok cogen_present:true");
            return kp;
        }
    }

    public int wipe(@NonNull String cogenId) {
        synchronized (lock) {
            if (StringsKt.isBlank(cogenId)) throw new IllegalArgumentException("cogenId must be non-blank");
            prefs().edit()
                    .remove(PUB_PREF + cogenId)
                    .remove(PRIV_PREF + cogenId)
                    .commit();
            return Log.i(TAG, "wipe ok cogen:" + StringsKt.take(cogenId, 6) + "\u2026");
        }
    }

    /**
     * Builds the same preference key under which the encrypted private key is stored, read and
     * rotated.
     */
    public static String privateKeyPref(String cogenId) {
        return PRIV_PREF + cogenId;
    }
}
