package ai.mainfunc.terminal.ui.auth

/**
 * UI states of the sign-in flow:
 *
 * - Idle — initial state.
 * - Authenticating — sign-in in progress.
 * - Error — last sign-in attempt failed; carries a localizable message resource and an optional
 *   raw detail string.
 */
sealed interface LoginUiState {
    data object Idle : LoginUiState

    data object Authenticating : LoginUiState

    /**
     * messageRes is a string resource id; detail is raw, unlocalized text and is null when there
     * is none.
     */
    data class Error(
        val messageRes: Int,
        val detail: String? = null,
    ) : LoginUiState
}
