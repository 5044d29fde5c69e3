package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Show the one-time Genspark intro sheet unless it has already been seen.
 */
internal suspend fun showGensparkIntroIfUnseen(hasSeenGensparkIntro: State<Boolean>, showGensparkIntro: MutableState<Boolean>) {
    // This only ever sets the flag to true; a seen intro leaves it untouched.
    if (!hasSeenGensparkIntro.value) {
        showGensparkIntro.value = true
    }
}
