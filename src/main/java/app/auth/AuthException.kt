package app.auth

/** The account lives on another region: the login must continue on [regionalOrigin]. */
class AuthException(
    origin: String,
    val requestId: String,
) : RuntimeException("Account is served by $origin (request_id=$requestId)") {
    val regionalOrigin: String = origin
}
