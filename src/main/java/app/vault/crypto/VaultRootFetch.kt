package app.vault.crypto

/** Calls [startRotation] with an empty string and returns its result. */
internal suspend fun VaultRotator.rootFetch() = startRotation("")
