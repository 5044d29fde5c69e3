package app.login

/** The sign-in panel waits for the user's choice. */
object Idle
