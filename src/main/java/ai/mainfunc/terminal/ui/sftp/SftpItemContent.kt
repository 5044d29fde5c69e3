package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Per-item content of the SFTP listing: a row whose click opens directories
// and whose long click selects the entry for the context menu.
internal class SftpItemContent(
    private val items: List<SftpClient.Entry>,
    private val coroutineScope: CoroutineScope,
    private val session: SftpSessionEntry,
    private val context: Context,
    private val contextEntry: MutableState<SftpClient.Entry?>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        var dirty = changed
        // Bits 6 describe scope. If the caller left them unset, store 4 when scope changed and 2
        // when it did not.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // Bits 0x30 describe index: 32 when it changed, 16 when it did not.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Masked value 146 means scope and index both read unchanged. The row is then left as last
        // drawn.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -632812321,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)",
            )
        }
        val entry = items[index]
        composer.startReplaceGroup(-289409906)

        // Click: open the directory, toasting a failed listing.
        composer.startReplaceGroup(544856220)
        // The click lambda captures entry, coroutineScope, session and context, so a change in any
        // of them rebuilds it. Otherwise the stored lambda is reused.
        val onClickInvalid = composer.changed(entry) or composer.changedInstance(coroutineScope) or
            composer.changedInstance(session) or composer.changedInstance(context)
        var onClick = composer.rememberedValue()
        if (onClickInvalid || onClick === Composer.Empty) {
            onClick = {
                if (entry.isDirectory) {
                    coroutineScope.launch {
                        // Failures are caught inside the launched coroutine and shown as a toast,
                        // so none escapes to coroutineScope.
                        runCatching { session.navigateTo(entry.path) }
                            .onFailure {
                                toast(context, R.string.sftp_toast_list_failed, it.message.orEmpty())
                            }
                    }
                }
            }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()

        // Long click: remember the entry for the context menu.
        composer.startReplaceGroup(544880282)
        // Only entry is compared; a different contextEntry does not rebuild this lambda.
        val onLongClickInvalid = composer.changed(entry)
        var onLongClick = composer.rememberedValue()
        if (onLongClickInvalid || onLongClick === Composer.Empty) {
            onLongClick = {
                contextEntry.value = entry
            }
            composer.updateRememberedValue(onLongClick)
        }
        composer.endReplaceGroup()

        // The casts hold because these slots only ever store the lambdas built above.
        // SftpRow is composable: a composable lambda is a (Composer, Int) -> Unit underneath, so it
        // runs with the composer this row was given.
        (@Composable { SftpRow(
            entry,
            onClick as () -> Unit,
            onLongClick as () -> Unit,
        ) } as (Composer, Int) -> Unit)(
            composer,
            0,
        )
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
