package app.login

/** The sign-in flow ended without an error to show (cancelled, or its callback was dropped). */
object Done
