package app.login

/** A message for the sign-in panel: a string resource, or 0 with a raw [detail]. */
data class UiMessage(val messageRes: Int, val detail: String?)
