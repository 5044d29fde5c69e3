package ai.mainfunc.terminal.ui.auth

// Deep link the sign-in flow returns through.
const val ADB2C_DEEPLINK_HOST = "adb2c"
/**
 * Scheme and host together identify the redirect URI that the sign-in flow returns on.
 */
const val ADB2C_DEEPLINK_SCHEME = "gensparkterminal"

// Intent extra carrying the sign-in URL for Adb2cAuthActivity.
private const val EXTRA_AUTH_URL = "ai.mainfunc.terminal.adb2c.AUTH_URL"
private const val KEY_AUTH_STARTED = "auth_started"
private const val LOG_TAG = "Terminal.Adb2c"
