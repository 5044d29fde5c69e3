package ai.mainfunc.terminal.vault

import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeystoreCheckTest {
    @Test
    fun roundTrip() {
        AndroidKeyStoreStandIn.install()
        val ctx = RuntimeEnvironment.getApplication()
        val mk = MasterKey.Builder(ctx).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        val p = EncryptedSharedPreferences.create(ctx, "t", mk,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        p.edit().putString("a", "b").commit()
        val q = EncryptedSharedPreferences.create(ctx, "t", MasterKey.Builder(ctx).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        assertEquals("b", q.getString("a", null))
        println("raw: " + ctx.getSharedPreferences("t", 0).all)
    }
}
