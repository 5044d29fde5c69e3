/*
 * Renders one row of a lazy list of directory entries, looked up by position in a fixed list.
 * Tapping the row hands the entry and the caller's shared session, path, listing and error states
 * to openDirectory, and the row's button hands it with the dialog state to showRenameDialog. All
 * state is owned by the caller and passed by reference.
 */
package ai.mainfunc.terminal.ui.tmux

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

// Row for one directory entry: tapping it opens the directory, the trailing button renames it.
class EntryItemContent(
    private val items: List<SftpClient.Entry>,
    private val coroutineScope: CoroutineScope,
    private val listFailed: String,
    private val sessionState: MutableState<SftpClient.SftpSession?>,
    private val opErrorState: MutableState<String?>,
    private val entriesState: MutableState<List<SftpClient.Entry>>,
    private val currentPathState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val colors: AppColors,
    private val dialogState: MutableState<TmuxPickerDialogState?>,
) {
    /**
     * Built once per instance and indexes items directly, so every index the list asks for must
     * lie within items, or the lookup throws.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val entry = items[index]
        val onOpen: () -> Unit = remember(coroutineScope, listFailed, entry) {
            {
                // Passes the MutableState holders rather than their values, so openDirectory sees
                // the session and path current at tap time, not when the row was composed.
                openDirectory(
                    entry,
                    coroutineScope,
                    sessionState,
                    listFailed,
                    opErrorState,
                    entriesState,
                    currentPathState,
                    errorState,
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onOpen)
                .padding(horizontal = 8.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decorative only: the entry name beside it carries the meaning for accessibility.
            Icon(
                Icons.Outlined.Folder,
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp).size(16.dp),
                tint = colors.accent,
            )
            // Weight 1 takes all leftover width, pushing the rename button to the row's end even
            // for short names.
            Text(
                entry.name,
                modifier = Modifier.weight(1f),
                color = colors.textStrong,
                fontSize = 13.5.sp,
                fontFamily = FontFamily.Monospace,
            )
            // Keyed on entry alone, so a new lambda forms only when a different entry lands at
            // this index.
            val onRename: () -> Unit = remember(entry) {
                { showRenameDialog(entry, dialogState) }
            }
            // The button handles its own click, so tapping it renames without also opening the
            // directory through the row's clickable.
            IconButton(onClick = onRename, modifier = Modifier.size(28.dp)) {
                Icon(
                    Icons.Outlined.Edit,
                    contentDescription = stringResource(R.string.tmux_picker_rename),
                    modifier = Modifier.size(14.dp),
                    tint = colors.textMute,
                )
            }
        }
    }
}
