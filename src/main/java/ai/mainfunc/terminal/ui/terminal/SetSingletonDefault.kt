package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.tmux.TmuxSessionsRepository

import androidx.compose.runtime.MutableState

/**
 * Тумблер-дефолт SINGLETON. Если
 * [ai.mainfunc.terminal.data.tmux.TmuxSessionsRepository.setSingletonDefault] вернул false,
 * откатываем оптимистичный стейт.
 */
internal suspend fun setSingletonDefault(repository: TmuxSessionsRepository, value: Boolean, singletonDefault: MutableState<Boolean>) {
    // Only false rolls back: setting !value returns the toggle to its prior state.
    if (!repository.setSingletonDefault(value)) singletonDefault.value = !value
}
