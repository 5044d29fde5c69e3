/*
 * Builds the picker's Material outlined icons, each tinted from the given AppColors. Toolbar icons
 * are 18dp in the muted text colour, the folder row icon is 16dp in the accent colour with 10dp of
 * end padding, and the rename icon is 14dp. Only the new-folder and rename icons carry a content
 * description from string resources, so accessibility services treat the others as decorative.
 */
package ai.mainfunc.terminal.ui.tmux

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.CreateNewFolder
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// The directory picker's icons (RemoteDirectoryPickerSheet); the row icons as EntryItemContent draws them.

@Composable
internal fun DismissIcon(colors: AppColors) =
    Icon(Icons.Outlined.Close, contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.textMute)

@Composable
internal fun HomeIcon(colors: AppColors) =
    Icon(Icons.Outlined.Home, contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.textMute)

@Composable
internal fun ParentIcon(colors: AppColors) =
    Icon(Icons.Outlined.ArrowUpward, contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.textMute)

/**
 * This is the one toolbar icon with a spoken label.
 */
@Composable
internal fun NewFolderIcon(colors: AppColors) =
    Icon(Icons.Outlined.CreateNewFolder, contentDescription = stringResource(R.string.tmux_picker_new_folder), modifier = Modifier.size(18.dp), tint = colors.textMute)

/**
 * The end padding spaces the icon from the folder name.
 */
@Composable
internal fun FolderIcon(colors: AppColors) =
    Icon(Icons.Outlined.Folder, contentDescription = null, modifier = Modifier.padding(end = 10.dp).size(16.dp), tint = colors.accent)

@Composable
internal fun RenameIcon(colors: AppColors) =
    Icon(Icons.Outlined.Edit, contentDescription = stringResource(R.string.tmux_picker_rename), modifier = Modifier.size(14.dp), tint = colors.textMute)
