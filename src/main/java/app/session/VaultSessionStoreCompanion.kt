package app.session

/** Companion of [VaultSessionStore]; the store has no static state. */
class VaultSessionStoreCompanion
