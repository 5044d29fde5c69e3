/*
 * Bundles twenty-two fixed values into a one-argument function object. Its invoke casts the
 * argument to a TmuxSessionRecord and calls terminalScreenTmuxSessionLambda with the fields in
 * declaration order and the record last, returning that call's result. The same twenty-two values,
 * in the same order, sit inside TerminalScreenHostStartupLambda and
 * TerminalScreenMutateResultLambda, so adding or reordering one here means matching edits there.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.tmux.TmuxSessionRecord
import ai.mainfunc.terminal.data.tmux.TmuxSessionsRepository
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState
import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

/**
 * Arguments go by position, so a swap among same-typed fields such as the MutableState<*> ones
 * still compiles.
 */
class TerminalScreenTmuxSessionLambda(
    val sessionsRepository: SessionsRepository,
    val view: View,
    val settingsStore: SettingsStore,
    val tmuxSessionsRepository: TmuxSessionsRepository,
    val items: List<*>,
    val context: Context,
    val vaultUnlockState: VaultUnlockState,
    val optionalInt: Int?,
    val firstMutableState: MutableState<*>,
    val firstState: State<*>,
    val longValue: Long,
    val density: Density,
    val floatValue: Float,
    val secondMutableState: MutableState<*>,
    val secondState: State<*>,
    val thirdState: State<*>,
    val thirdMutableState: MutableState<*>,
    val fourthState: State<*>,
    val fourthMutableState: MutableState<*>,
    val text: String,
    val meshRepository: MeshRepository,
    val fifthMutableState: MutableState<*>,
) : Function1<Any?, Any?> {
  /**
   * A null or other-typed argument makes the cast throw before the call.
   */
  override operator fun invoke(p1: Any?): Any? {
    return terminalScreenTmuxSessionLambda(
        sessionsRepository,
        view,
        settingsStore,
        tmuxSessionsRepository,
        items,
        context,
        vaultUnlockState,
        optionalInt,
        firstMutableState,
        firstState,
        longValue,
        density,
        floatValue,
        secondMutableState,
        secondState,
        thirdState,
        thirdMutableState,
        fourthState,
        fourthMutableState,
        text,
        meshRepository,
        fifthMutableState,
      p1 as TmuxSessionRecord,
    )
  }
}
