/*
 * Bundles twenty-nine values fixed at construction into a two-argument function object: maps,
 * flags, callbacks, a StartupCommand, a Modifier and four Ints. invoke adds the Composer and Int
 * it receives after those values, calls terminalSessionContentRecompose and returns its result.
 * The fields are read-only vals, so every call passes the same captured references.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.TmpUploadCoordinator
import ai.mainfunc.terminal.term.session.TerminalSessionEntry

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class TerminalScreenKtExternalSyntheticLambda135(
    @JvmField val terminalSessionEntry: TerminalSessionEntry,
    @JvmField val tmpUploadCoordinator: TmpUploadCoordinator,
    @JvmField val downloadsRepository: DownloadsRepository,
    @JvmField val settingsStore: SettingsStore,
    @JvmField val map: Map<*, *>,
    @JvmField val map2: Map<*, *>,
    @JvmField val flag: Boolean,
    @JvmField val function0: Function0<*>,
    @JvmField val function1: Function1<*, *>,
    @JvmField val function02: Function0<*>,
    @JvmField val function03: Function0<*>,
    @JvmField val str: String?,
    @JvmField val flag2: Boolean,
    @JvmField val function12: Function1<*, *>,
    @JvmField val function04: Function0<*>,
    @JvmField val list: List<*>,
    @JvmField val function05: Function0<*>,
    @JvmField val startupCommand: StartupCommand,
    @JvmField val function13: Function1<*, *>,
    @JvmField val function2: Function2<*, *, *>,
    @JvmField val function4: Function4<*, *, *, *, *>,
    @JvmField val function22: Function2<*, *, *>,
    @JvmField val function23: Function2<*, *, *>,
    @JvmField val function14: Function1<*, *>,
    @JvmField val modifier: Modifier,
    @JvmField val i: Int,
    @JvmField val i2: Int,
    @JvmField val i3: Int,
    @JvmField val i4: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Arguments are matched by position, and many fields share a type: five Function0, four
     * Function1, three Function2 and four Int. Swapping two of them still compiles but hands the
     * target the wrong values.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return terminalSessionContentRecompose(terminalSessionEntry, tmpUploadCoordinator, downloadsRepository, settingsStore, map, map2, flag, function0, function1, function02, function03, str, flag2, function12, function04, list, function05, startupCommand, function13, function2, function4, function22, function23, function14, modifier, i, i2, i3, i4, obj as Composer?, obj2 as Int?)
    }
}
