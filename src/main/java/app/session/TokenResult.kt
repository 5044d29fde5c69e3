package app.session

/** Outcome of a GSK token mint: a token (OkToken), a fresh login needed, or a failure. */
interface TokenResult {
    object Failed : TokenResult

    object FreshLoginRequired : TokenResult
}
