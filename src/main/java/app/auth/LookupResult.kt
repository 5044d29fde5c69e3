package app.auth

/** Outcome of a login callback: done (Empty), dropped (NotFound), or SSO to continue (ContinueSsoState). */
interface LookupResult

object NotFound : LookupResult

object Empty : LookupResult
