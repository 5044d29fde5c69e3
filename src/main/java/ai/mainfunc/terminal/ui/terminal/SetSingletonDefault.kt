package ai.mainfunc.terminal.ui.terminal

import tmux.TmuxRepository

import androidx.compose.runtime.MutableState

/**
 * Тумблер-дефолт SINGLETON. Если
 * [tmux.TmuxRepository.pushSingletonDefault] вернул false,
 * откатываем оптимистичный стейт.
 */
internal suspend fun setSingletonDefault(repository: TmuxRepository, value: Boolean, singletonDefault: MutableState<Boolean>) {
    // Only false rolls back: setting !value returns the toggle to its prior state.
    if (!repository.pushSingletonDefault(value)) singletonDefault.value = !value
}
