package app.strings

import ai.mainfunc.terminal.ui.auth.classifySignInError
import app.login.UiMessage

/** Message texts for failures shown by the sign-in flows. */
object StringResources {
    /** The localized cause of a sign-in failure, or its own message as the detail. */
    @JvmStatic
    fun fromError(error: Throwable): UiMessage =
        classifySignInError(error).let { UiMessage(it.messageRes, it.detail) }
}
