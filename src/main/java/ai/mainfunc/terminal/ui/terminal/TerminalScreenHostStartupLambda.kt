/*
 * Bundles twenty-three fixed values into a two-argument function object. Its invoke casts the
 * arguments to a HostListItem and a StartupCommand and passes them, after the fields in
 * declaration order, to terminalScreenHostStartupLambda, returning its result. The fields from
 * sessionsRepository to fifthMutableState are the same twenty-two, in the same order, that
 * TerminalScreenTmuxSessionLambda and TerminalScreenMutateResultLambda carry, so a change to that
 * list has to be made in all three.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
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
 * Fields are passed by position, so swapping two of the same type, such as the State<*> or
 * MutableState<*> ones, still compiles.
 */
class TerminalScreenHostStartupLambda(
  val `$pendingTitleSync`: State<*>,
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
) : Function2<Any?, Any?, Any?> {
  /**
   * A null or otherwise-typed argument makes its cast throw before the call is made.
   */
  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    return terminalScreenHostStartupLambda(
        `$pendingTitleSync`,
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
      p1 as HostListItem,
        (p2 as StartupCommand),
    )
  }
}
