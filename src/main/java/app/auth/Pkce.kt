/*
 * Makes PKCE pairs from one shared SecureRandom; the constructor is private, so create() is the
 * only way to build a pair.
 */
package app.auth

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

/** A PKCE pair: a random verifier and its S256 challenge, both base64url without padding. */
internal class Pkce private constructor(val verifier: String, val challenge: String) {
    companion object {
        private val random = SecureRandom()

        fun create(): Pkce {
            val bytes = ByteArray(32)
            random.nextBytes(bytes)
            val encoder = Base64.getUrlEncoder().withoutPadding()
            val verifier = encoder.encodeToString(bytes)
            // The verifier's ASCII text is hashed, not the raw bytes; both 32-byte values encode
            // to 43 characters.
            val digest = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
            return Pkce(verifier, encoder.encodeToString(digest))
        }
    }
}
