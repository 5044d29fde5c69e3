package app.auth

/** Outcome of an e-mail login: a browser SSO login (BrowserState), a rejected host, or no SSO. */
interface AuthResult

object HostRejected : AuthResult

object NoSso : AuthResult
