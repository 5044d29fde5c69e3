package app.auth

import ai.mainfunc.terminal.ui.auth.Adb2cAuthContract
import ai.mainfunc.terminal.ui.auth.LoginUiState
import ai.mainfunc.terminal.ui.auth.classifySignInError
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.session.ApiException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val rig = AuthTestRig()

    @After
    fun tearDown() = rig.close()

    private fun signedInEmail(manager: SessionManager) = (manager.authStateFlow.value as AuthState.SignedIn).email

    /** The sign-in panel shows Credential Manager's "no provider" as its detail; the ID token it would give signs in on the server. */
    @Test
    fun googleSignIn() = runBlocking {
        val noProvider = GetCredentialProviderConfigurationException("no provider dependencies found")
        assertEquals(LoginUiState.Error(0, "no provider dependencies found"), classifySignInError(noProvider))

        val payload = """{"email":"gina@example.org","name":"Gina"}"""
        val idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".sig"
        val manager = rig.manager()
        manager.loginWithRegionalSso(idToken)
        assertEquals("gina@example.org", signedInEmail(manager))
    }

    /** Web login: start, the provider's page, the redirect back through the contract, the exchange. */
    @Test
    fun adb2cWebLogin() = runBlocking {
        val manager = rig.manager()
        val pending = manager.refreshSession()
        val redirect = rig.browse(pending.authUrl + "&email=wes@example.org")
        val query = redirect.entries.joinToString("&") { "${it.key}=${it.value}" }
        val params = Adb2cAuthContract().parseResult(Activity.RESULT_OK, Intent().setData(Uri.parse("gensparkterminal://adb2c?$query")))!!

        assertEquals(Empty, manager.handleLoginCallback(params, pending))
        assertEquals(rig.server.accountFor("wes@example.org").id, rig.store.userId())
        // The one-time code is spent: replaying the callback fails on the server.
        assertTrue(runCatching { manager.handleLoginCallback(params, manager.refreshSession()) }.isFailure)
    }

    /** SSO: the e-mail's domain needs SSO, the browser login carries the PKCE challenge, the callback exchanges the token with the verifier. */
    @Test
    fun ssoWithPkce() = runBlocking {
        rig.server.ssoDomains["corp.example"] = "org-7"
        val manager = rig.manager()
        val pending = (manager.loginWithEmail("sam@corp.example") as BrowserState).pending
        assertTrue(pending.authUrl.contains("org_id=org-7"))
        val params = rig.browse(pending.authUrl + "&email=sam@corp.example")

        assertEquals(Empty, manager.handleLoginCallback(params, pending))
        assertEquals(rig.server.accountFor("sam@corp.example").id, rig.store.userId())
        assertEquals(NoSso, manager.loginWithEmail("someone@plain.example"))
    }

    /** Regional origins: only the environment origin and its listed https hosts are trusted. */
    @Test
    fun regionalOriginAllowList() {
        val env = "https://www.first-env.example"
        assertTrue(OriginAllowlist.isAllowed("https://r2.first-env.example", env))
        assertEquals(false, OriginAllowlist.isAllowed("http://r2.first-env.example", env))
        assertEquals(false, OriginAllowlist.isAllowed("https://r2.second-env.example", env))
        assertEquals("https://r1.first-env.example", OriginAllowlist.originForPath("https://r1.first-env.example/api/regional_login", "/api/regional_login", env))
        assertNull(OriginAllowlist.originForPath("https://r1.first-env.example:443/api/regional_login", "/api/regional_login", env))
        assertTrue(runCatching { rig.manager().startSsoLogin("https://evil.example") }.exceptionOrNull() is IllegalArgumentException)
        // An account said to live on a host outside the list keeps its 403; no regional login starts.
        rig.server.accountFor("reg@example.org").regionOrigin = "https://r1.elsewhere.example"
        val idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString("""{"email":"reg@example.org"}""".toByteArray()) + ".sig"
        val refused = runCatching { runBlocking { rig.manager().loginWithRegionalSso(idToken) } }.exceptionOrNull()
        assertEquals(403, (refused as ApiException).status)
    }

    /** A pasted session id is kept even when the lookup finds no user; a known one gets its profile. */
    @Test
    fun pastedSession() = runBlocking {
        val manager = rig.manager()
        manager.signInWithPastedSession("  not-a-session  ")
        assertEquals(AuthState.SignedIn("not-a-session", null, null), manager.authStateFlow.value)

        val sessionId = rig.server.newSession(rig.server.accountFor("pat@example.org")).id
        manager.signInWithPastedSession(sessionId)
        assertEquals("pat@example.org", signedInEmail(manager))
    }

    /** Continue local only: no session, the choice survives a restart. */
    @Test
    fun continueLocalOnly() {
        AuthFallbackAction(rig.manager(), 1).invoke()
        assertEquals(AuthState.SkipLogin, rig.manager().authStateFlow.value)
    }

    /** A login start without its optional session cookie still hashes, so it can sit in a set. */
    @Test
    fun loginStartWithoutCookieHashes() {
        val start = Adb2cLoginStart("https://login.example/authorize", null)
        assertTrue(start in hashSetOf(Adb2cLoginStart("https://login.example/authorize", null)))
    }
}
