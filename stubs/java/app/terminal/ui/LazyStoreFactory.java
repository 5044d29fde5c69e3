package app.terminal.ui;

// P13 SCRATCH (not part of the app, listed in build/not-in-build.txt): case 6 of the real merged
// lambda (the cloud VM identity store), until the real class lands with the App cycle.
public final class LazyStoreFactory implements kotlin.jvm.functions.Function0 {
    private final Object f$1;

    public LazyStoreFactory(int kind, Object arg) {
        this.f$1 = arg;
    }

    @Override
    public Object invoke() {
        app.draberel.DrabeRelIdentityStore store = (app.draberel.DrabeRelIdentityStore) f$1;
        try {
            androidx.security.crypto.MasterKey key = new androidx.security.crypto.MasterKey.Builder(store.context)
                .setKeyScheme(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM).build();
            return androidx.security.crypto.EncryptedSharedPreferences.create(store.context, "cloud_vm_identity_store", key,
                androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
