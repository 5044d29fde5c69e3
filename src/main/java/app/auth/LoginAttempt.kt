package app.auth

/** A login begun on [origin] at [startedAt] (wall-clock ms); its callback must come back there. */
data class LoginAttempt(
    val origin: String,
    val startedAt: Long = System.currentTimeMillis(),
)
