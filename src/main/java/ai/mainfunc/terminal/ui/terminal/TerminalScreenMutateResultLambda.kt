/*
 * Bundles twenty-five fixed values into a one-argument function object. Its invoke casts the
 * argument to a TmuxSessionsRepository.MutateResult and calls terminalScreenMutateResultLambda
 * with the fields in declaration order and the result last. Between $newSession and
 * $newSession$inlined sit the same twenty-two values, in the same order, that
 * TerminalScreenTmuxSessionLambda holds, so the two lists have to change together.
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
import kotlinx.coroutines.CoroutineScope

/**
 * The two $newSession fields differ in type, a TmuxSessionRecord and a String, and fill separate
 * argument positions, second and twenty-fifth, so keep them apart when editing.
 */
class TerminalScreenMutateResultLambda(
  val `$scope`: CoroutineScope,
  val `$newSession`: TmuxSessionRecord,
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
  val `$newSession$inlined`: String,
) : Function1<Any?, Any?> {
  /**
   * A null or other-typed argument makes the cast throw, so terminalScreenMutateResultLambda is
   * entered only with a MutateResult.
   */
  override operator fun invoke(p1: Any?): Any? = terminalScreenMutateResultLambda(
      `$scope`,
      `$newSession`,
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
      `$newSession$inlined`,
      p1 as TmuxSessionsRepository.MutateResult,
    )
}
