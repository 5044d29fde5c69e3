package app.vault.crypto

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class VaultCrypto2Test {
    /** A v2 vault opens only with its passphrase, and its values open only at the coordinate they were sealed for. */
    @Test
    fun v2VaultKeyAndCoordinates() = runBlocking {
        val (meta, key) = VaultCrypto2.createVault("saffron-ladder-93-north")
        assertTrue(meta.needsUpgrade())
        assertEquals(key, VaultCrypto2.unlockVault(meta, "saffron-ladder-93-north"))
        val wrong = runCatching { VaultCrypto2.unlockVault(meta, "saffron-ladder-93-south") }.exceptionOrNull()
        assertEquals("Incorrect vault password", wrong?.message)

        val coord = VaultHostQueries.hostQuery("host-1", "password")
        val token = key.encrypt("s3cret".toByteArray(), coord)
        assertTrue(token.startsWith("vault:v2:"))
        assertArrayEquals("s3cret".toByteArray(), key.decrypt(token, VaultHostQueries.hostQuery("host-1", "password")))
        // Moved to another host or field, the value no longer authenticates.
        assertThrows(Exception::class.java) { key.decrypt(token, VaultHostQueries.hostQuery("host-2", "password")) }
        assertThrows(Exception::class.java) { key.decrypt(token, VaultHostQueries.hostQuery("host-1", "passphrase")) }
        // A v1 key never reads a v2 value.
        assertThrows(IllegalArgumentException::class.java) { RawKey(ByteArray(32)).decrypt(token, coord) }
        // Re-encrypting moves a value to another key at the same coordinate.
        val other = VaultCrypto2.createVault("another-passphrase-12").second
        val moved = VaultCrypto2.reencrypt(token, coord, key, other)
        assertArrayEquals("s3cret".toByteArray(), other.decrypt(moved, coord))
    }

    /** New vault passphrases are checked before a vault is set up or rotated. */
    @Test
    fun passwordPolicy() {
        assertEquals(PasswordProblem.TooShort, PasswordPolicy.check("short-pass"))
        assertEquals(PasswordProblem.TooWeak, PasswordPolicy.check("aaaabbbbcccc"))
        assertEquals(PasswordProblem.TooWeak, PasswordPolicy.check("Qwertyuiop12"))
        assertEquals(PasswordProblem.TooWeak, PasswordPolicy.check("Dragon!2024dragon"))
        assertEquals(PasswordProblem.TooWeak, PasswordPolicy.check("abcabcabcabc"))
        assertNull(PasswordPolicy.check("plum-harbour-47-quietly"))
        assertThrows(PasswordTooWeakException::class.java) { PasswordPolicy.validate("password1234") }
    }
}
