// Sign-in, identity and account-deletion routes of the API stand-in (see ApiServer.kt). Google and the
// web identity provider are not rebuilt: a Google ID token is read as an unsigned JWT-shaped token
// (its payload's email/name/picture are taken as they are), and the provider's sign-in page is
// /adb2c/authorize, which signs in the e-mail it is given and redirects to the app's deep link.
// Everything else is checked: web-login state and cookie, one-time codes, PKCE S256, sessions.
package ai.mainfunc.terminal.stubs

import ai.mainfunc.terminal.stubs.ApiServer.Response
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

private const val APP_REDIRECT = "gensparkterminal://adb2c"

private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

private fun cogen(account: ApiServer.Account) = buildJsonObject {
    put("id", account.id)
    put("name", account.name)
    put("email", account.email)
    put("avatar", account.avatar)
}

private fun bad(status: Int, detail: String): Nothing =
    throw ApiServer.HttpError(Response.json(status, buildJsonObject { put("detail", detail) }))

/**
 * A 403 telling the app that the organisation of [email] signs in through SSO, or that the
 * account lives in another region; null when it may sign in here.
 */
private fun ApiServer.ssoRequired(email: String): Response? {
    accounts[email.trim().lowercase()]?.regionOrigin?.let { region ->
        return Response.json(403, buildJsonObject {
            put("status", "region_redirect")
            put("redirect_url", "$region/api/regional_login")
        })
    }
    val org = ssoDomains[email.substringAfter('@').lowercase()] ?: return null
    return Response.json(403, buildJsonObject {
        put("status", "sso_required")
        put("message", "Organization requires SSO")
        put("login_url", "/login_sso?org_id=${enc(org)}")
    })
}

fun installAuthRoutes(server: ApiServer) {
    // One-time codes and tokens handed out by the provider pages, by value.
    val webCodes = ConcurrentHashMap<String, Pair<String, ApiServer.Account>>() // code -> (state, account)
    val ssoTokens = ConcurrentHashMap<String, Pair<String, ApiServer.Account>>() // token -> (code_challenge, account)

    // Google native sign-in: {"id_token": "<header>.<payload>.<signature>"}.
    server.route("POST", "/api/auth/android_app_google") { req ->
        val idToken = (req.json() as? JsonObject)?.get("id_token")?.let { (it as? JsonPrimitive)?.content }
            ?: bad(400, "id_token required")
        val payload = runCatching {
            Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(idToken.split('.')[1]))) as JsonObject
        }.getOrNull() ?: bad(401, "Invalid ID token")
        val email = (payload["email"] as? JsonPrimitive)?.content ?: bad(401, "ID token carries no email")
        server.ssoRequired(email)?.let { return@route it }
        val account = server.accountFor(email, (payload["name"] as? JsonPrimitive)?.content)
        (payload["picture"] as? JsonPrimitive)?.content?.let { account.avatar = it }
        val session = server.newSession(account)
        Response.ok(buildJsonObject {
            put("status", 0)
            putJsonObject("data") { put("cogen", cogen(account)) }
        }).setCookie("session_id", session.id)
    }

    // Web (ADB2C) login start: a not yet signed-in session carries the state of this attempt.
    val loginStart: (ApiServer.Request) -> Response = { _ ->
        val session = server.newSession(null)
        val state = ApiServer.token(16)
        session.data["web_state"] = state
        Response.ok(buildJsonObject {
            put("redirect_url", "${server.origin}/adb2c/authorize?state=$state&redirect_uri=${enc(APP_REDIRECT)}")
        }).setCookie("session_id", session.id)
    }
    server.route("GET", "/api/login", loginStart)
    server.route("POST", "/api/login", loginStart)

    // The identity provider's page: signs in the e-mail given and sends the browser back to the app.
    server.route("GET", "/adb2c/authorize") { req ->
        val state = req.query["state"] ?: bad(400, "state required")
        val email = req.query["email"] ?: return@route Response.text(200, "<form><input name=email></form>", "text/html")
        val code = ApiServer.token(16)
        webCodes[code] = state to server.accountFor(email, req.query["name"])
        Response.redirect("${req.query["redirect_uri"] ?: APP_REDIRECT}?code=$code&state=$state")
    }

    // Web login exchange: code and state from the redirect, with the cookie from the login start.
    val exchange: (ApiServer.Request) -> Response = exchange@{ req ->
        val fields = req.fields
        val session = req.session() ?: bad(401, "Login session missing")
        val code = fields["code"] ?: bad(400, "code required")
        val (state, account) = webCodes.remove(code) ?: bad(400, "Unknown or used code")
        if (state != fields["state"] || state != session.data["web_state"]) bad(400, "State mismatch")
        server.ssoRequired(account.email)?.let { return@exchange it }
        server.sessions.remove(session.id)
        val signedIn = server.newSession(account)
        Response.ok(buildJsonObject {
            put("is_new_user", false)
            put("cogen_id", account.id)
            put("cogen_name", account.name)
        }).setCookie("session_id", signedIn.id)
    }
    server.route("POST", "/api/auth", exchange)
    server.route("GET", "/api/auth", exchange)

    // SSO discovery for an e-mail address.
    val checkSso: (ApiServer.Request) -> Response = { req ->
        val email = req.fields["email"] ?: bad(400, "email required")
        val domain = email.substringAfter('@', "").lowercase()
        val org = server.ssoDomains[domain]
        Response.ok(buildJsonObject {
            put("sso_required", org != null)
            put("domain", domain)
            put("organization_id", org)
            put("login_url", org?.let { "/login_sso?org_id=${enc(it)}" })
            put("requires_org_selection", false)
            put("host_not_authorized", false)
        })
    }
    server.route("GET", "/api/saml/check-sso", checkSso)
    server.route("POST", "/api/saml/check-sso", checkSso)

    // The SSO provider's page: signs in the e-mail given and hands a one-time token bound to the
    // PKCE challenge back to the app.
    server.route("GET", "/login_sso") { req ->
        val challenge = req.query["code_challenge"] ?: bad(400, "code_challenge required")
        val email = req.query["email"] ?: return@route Response.text(200, "<form><input name=email></form>", "text/html")
        val token = ApiServer.token()
        ssoTokens[token] = challenge to server.accountFor(email)
        Response.redirect("$APP_REDIRECT?token=$token")
    }

    // SSO exchange: the one-time token and the PKCE verifier (S256) give a session.
    server.route("POST", "/api/saml/mobile_callback") { req ->
        val fields = req.fields
        val token = fields["token"] ?: bad(400, "token required")
        val verifier = fields["code_verifier"] ?: bad(400, "code_verifier required")
        val (challenge, account) = ssoTokens.remove(token) ?: bad(401, "Unknown or used token")
        val computed = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
        if (computed != challenge) bad(401, "PKCE verification failed")
        val session = server.newSession(account)
        Response.ok(buildJsonObject {
            put("status", "success")
            put("is_new_user", false)
            putJsonObject("data") { put("cogen", cogen(account)) }
        }).setCookie("session_id", session.id)
    }

    // Identity of the session cookie.
    val isLogin: (ApiServer.Request) -> Response = { req ->
        val account = req.account()
        Response.ok(buildJsonObject {
            putJsonObject("data") {
                put("is_login", account != null)
                if (account != null) {
                    put("cogen_id", account.id)
                    put("cogen_email", account.email)
                    put("cogen_name", account.name)
                    put("avatar_url", account.avatar)
                }
            }
        })
    }
    server.route("GET", "/api/is_login", isLogin)
    server.route("POST", "/api/is_login", isLogin)

    // Account deletion: what blocks it, then the confirmation e-mail.
    server.route("POST", "/api/user/deletion_preflight") { req ->
        val account = req.requireAccount()
        Response.ok(buildJsonObject {
            put("status", 0)
            put("account_email", account.email)
            putJsonArray("block_reasons") { account.blockReasons.forEach { add(JsonPrimitive(it)) } }
            putJsonArray("warnings") { account.warnings.forEach { add(JsonPrimitive(it)) } }
        })
    }
    server.route("POST", "/api/user/send_delete_email") { req ->
        val account = req.requireAccount()
        if (account.blockReasons.isNotEmpty()) {
            return@route Response.ok(buildJsonObject {
                put("status", 1)
                put("message", "Account deletion is blocked: ${account.blockReasons.joinToString()}")
            })
        }
        val link = "${server.origin}/user/delete?token=${ApiServer.token()}"
        server.outbox.add(ApiServer.Mail(account.email, "Confirm account deletion", link))
        Response.ok(buildJsonObject { put("status", 0) })
    }
}
