/*
 * Two operations on the stored private key for the current key name, chosen by kind. Both read the
 * key name from settings, with null treated as empty, and then read the wrapped key from the
 * store's prefs while holding store.lock. Kind 0 checks whether the stored value already decrypts
 * under the new secret, re-encrypts it from the old secret if it does not, persists the result,
 * and reports success as a boolean. Any other kind only returns the stored value re-encrypted from
 * old to new and saves nothing.
 */
package app.tasks;

import ai.mainfunc.terminal.App;

import app.keys.KeyCoords;
import app.mesh.MeshIdentityStore;
import app.vault.crypto.VaultCoord;
import app.vault.crypto.VaultCrypto2;
import app.vault.crypto.VaultSecret;

import org.bouncycastle.crypto.InvalidCipherTextException;

public final class CredentialLookup implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final MeshIdentityStore store;
    public final App app;

    public CredentialLookup(
            MeshIdentityStore store,
            App app,
            int kind
    ) {
        this.kind = kind;
        this.store = store;
        this.app = app;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                MeshIdentityStore store = this.store;
                App app = this.app;
                VaultSecret old = (VaultSecret) p1;
                VaultSecret newKey = (VaultSecret) p2;
                // Kind 0 accepts a null old secret; in that case only the decrypt check can
                // succeed.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newKey, "newKey");
                String keyName = app.getSettings().getKeyName();
                if (keyName == null) keyName = "";
                // The read, the check and the write all run under store.lock, so another holder of
                // that lock cannot replace the stored key between the read and persistPrivateKey.
                synchronized (store.lock) {
                    String stored = store.prefs().getString(MeshIdentityStore.privateKeyPref(keyName), null);
                    if (stored == null) {
                        // nothing stored, nothing to migrate
                        return true;
                    } else {
                        VaultCoord coord = KeyCoords.fromName(keyName);
                        String wrapped = null;
                        try {
                            // If the stored value decrypts under newKey, it is already in the
                            // target form and is persisted unchanged.
                            newKey.decrypt(stored, coord);
                            wrapped = stored;
                        } catch (Exception error) {
                            // decrypt() and reencrypt() can throw InvalidCipherTextException without declaring it
                            if (!(error instanceof IllegalArgumentException)
                                    && !(error instanceof InvalidCipherTextException)) {
                                // Only IllegalArgumentException and InvalidCipherTextException are
                                // treated as a key that does not fit; any other exception leaves
                                // e.
                                throw error;
                            }
                            if (old != null) {
                                try {
                                    wrapped = VaultCrypto2.reencrypt(stored, coord, old, newKey);
                                } catch (Exception reencryptError) {
                                    if (!(reencryptError instanceof IllegalArgumentException)
                                            && !(reencryptError instanceof InvalidCipherTextException)) {
                                        throw reencryptError;
                                    }
                                    // A failed re-encrypt leaves wrapped null, so the method
                                    // returns false without touching the store.
                                    wrapped = null;
                                }
                            }
                        }
                        if (wrapped == null) {
                            // The method reaches this false when old is null and newKey fails, or
                            // when both secrets fail to open the stored key.
                            return false;
                        }
                        store.persistPrivateKey(keyName, wrapped);
                        return true;
                    }
                }
            }
            default: {
                MeshIdentityStore store = this.store;
                App app = this.app;
                VaultSecret old = (VaultSecret) p1;
                VaultSecret newKey = (VaultSecret) p2;
                // Unlike kind 0, this branch requires both secrets to be non-null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(old, "old");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newKey, "new");
                String keyName = app.getSettings().getKeyName();
                if (keyName == null) keyName = "";
                synchronized (store.lock) {
                    String stored = store.prefs().getString(MeshIdentityStore.privateKeyPref(keyName), null);
                    if (stored == null) {
                        // A missing stored key gives null rather than an error.
                        return null;
                    } else {
                        // Exceptions from reencrypt are not caught here and propagate to the
                        // caller, and the result is never persisted by this branch.
                        return VaultCrypto2.reencrypt(stored, KeyCoords.fromName(keyName), old, newKey);
                    }
                }
            }
        }
    }
}
