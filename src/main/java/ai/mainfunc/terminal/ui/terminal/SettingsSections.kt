/*
 * Builds the settings sheet's status and action rows, each reading its state from a flow through
 * collectAsState so the row follows its source. SettingsSections always shows the sync row, and
 * shows the updates and feedback rows only when their checker or uploader is given. The updates
 * row watches two checkers at once and merges their states into one available flag and one
 * checking flag. Choosing a channel writes both the stored preference and the in-memory flow that
 * the update check reads. The language row stores the chosen tag and recreates the activity found
 * by walking the context chain. The intro dialog appears only until it is marked seen.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.i18n.AppLanguage
import ai.mainfunc.terminal.i18n.AppLanguages
import ai.mainfunc.terminal.ui.theme.AppTheme
import ai.mainfunc.terminal.update.PlayUpdateChecker
import ai.mainfunc.terminal.update.UpdateChannelPref
import ai.mainfunc.terminal.update.UpdateChecker
import ai.mainfunc.terminal.update.UpdateState
import ai.mainfunc.terminal.widget.OpenTabsWidget
import android.app.Activity
import android.content.ContextWrapper
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.diagnostics.BuildInfo
import app.diagnostics.DiagnosticsUploader
import app.diagnostics.DoneResult
import app.diagnostics.FailedResult
import app.diagnostics.IdleState
import app.terminal.storage.UserSettings
import app.terminal.ui.LaunchAction2
import app.terminal.ui.RefreshLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The settings sheet's sync status, updates and feedback rows. */
@Composable
internal fun SettingsSections(
    syncRepository: SyncRepository,
    diagnosticsUploader: DiagnosticsUploader?,
    updateChecker: UpdateChecker?,
    playUpdateChecker: PlayUpdateChecker?,
) {
    // Always shown; the other two sections appear only when their dependency is non-null.
    SyncStatusSection(syncRepository)
    // Shown when at least one of the two checkers exists, and the section handles either one being
    // null.
    if (updateChecker != null || playUpdateChecker != null) UpdatesSection(updateChecker, playUpdateChecker)
    diagnosticsUploader?.let { FeedbackSection(it) }
}

/** What the last sync left, the changes still waiting to go up, and "Sync now". */
@Composable
private fun SyncStatusSection(syncRepository: SyncRepository) {
    val colors = AppTheme.colors
    val scope = rememberCoroutineScope()
    val state by syncRepository.state.collectAsState()
    val pending by syncRepository.pending.collectAsState()
    val enabled = syncRepository.isCloudSyncEnabled()
    // Counts as refreshing both during a pull and while a Ready state reports isRefreshing, so the
    // button is disabled in both cases.
    val refreshing = state == SyncRepository.State.Pulling || (state as? SyncRepository.State.Ready)?.isRefreshing == true
    // When sync is off, the disabled text wins whatever the state is. Otherwise each state picks
    // its own text and color, with Ready reporting its host count and Failed its message.
    val (detail, detailColor) = if (!enabled) stringResource(R.string.sync_status_disabled) to colors.statusOff else when (val s = state) {
        SyncRepository.State.Idle -> stringResource(R.string.sync_status_not_synced) to colors.textMute
        SyncRepository.State.Pulling -> stringResource(R.string.sync_status_syncing) to colors.statusPending
        is SyncRepository.State.Ready -> stringResource(R.string.sync_status_synced, s.hosts.size) to colors.statusOk
        is SyncRepository.State.Failed -> stringResource(R.string.sync_status_failed, s.message) to colors.statusErr
    }
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(stringResource(R.string.sync_status_title), color = colors.text)
            Text(detail, color = detailColor, fontSize = 12.sp)
            // The pending line appears only while changes are queued; for example, three queued
            // changes fill the pending text with 3.
            if (pending.isNotEmpty()) Text(stringResource(R.string.sync_status_pending, pending.size), color = colors.statusPending, fontSize = 12.sp)
        }
        // Sync needs an account; while a sync runs the button waits for it.
        if (enabled) {
            // The refresh runs in this composable's scope, so it is cancelled if the section
            // leaves the composition.
            TextButton(onClick = { scope.launch { refreshSyncRepository(syncRepository) } }, enabled = !refreshing) {
                Text(stringResource(if (refreshing) R.string.sync_status_refreshing else R.string.sync_status_sync_now))
            }
        }
    }
}

/**
 * Updates: the version and channel, or "update available"; a tap checks the update manifest and
 * Play. Below, the update channel: choosing one stores it and checks again.
 */
@Composable
private fun UpdatesSection(updateChecker: UpdateChecker?, playUpdateChecker: PlayUpdateChecker?) {
    val colors = AppTheme.colors
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // UpdateChecker reads the channel from App's UserSettings, so the choice is written there.
    val userSettings = (context.applicationContext as App).userSettings
    @Suppress("UNCHECKED_CAST")
    val channel by (userSettings.updateChannelFlow as StateFlow<String>).collectAsState()
    // The wire string is turned into the enum used to mark the selected option and to pick the
    // label.
    val current = UpdateChannelPref.fromWire(channel)
    // Null when there is no checker, which makes the is checks below false.
    val updateState = updateChecker?.scope?.collectAsState()?.value
    val playState = playUpdateChecker?.state?.collectAsState()?.value
    // Read once and kept; only the first element of the pair is shown.
    val version = remember { BuildInfo.readAppVersion(context).first }
    // Either source reporting an update is enough; for example, Play Available with the manifest
    // check idle still shows the update text.
    val available = updateState is UpdateState.Available || playState is PlayUpdateChecker.State.Available
    // While either check runs, the row is not tappable and a spinner shows instead.
    val checking = updateState == UpdateState.Checking || playState == PlayUpdateChecker.State.Checking
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = !checking) {
            // The two checks run one after the other in one coroutine, the manifest check first
            // and then Play.
            scope.launch {
                updateChecker?.let { checkForUpdate(it) }
                playUpdateChecker?.let { checkPlayUpdate(it) }
            }
        }.padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(stringResource(R.string.settings_updates_title), color = colors.text)
            Text(
                if (available) stringResource(R.string.settings_update_available) else "$version · ${stringResource(channelLabel(current))}",
                color = if (available) colors.accent else colors.textMute,
                fontSize = 12.sp,
            )
            (updateState as? UpdateState.Failed)?.let { Text(it.message, color = colors.statusErr, fontSize = 12.sp) }
            (playState as? PlayUpdateChecker.State.Failed)?.let { Text(it.message, color = colors.statusErr, fontSize = 12.sp) }
        }
        if (checking) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
    }
    // Play's immediate update flow starts from the activity.
    if (playState is PlayUpdateChecker.State.Available) {
        // Walks baseContext links from the composition's context until an Activity turns up. If
        // none is found, the tap does nothing.
        TextButton(onClick = { generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? Activity }?.let(playUpdateChecker::startUpdate) }) { Text(stringResource(R.string.settings_update_available)) }
    }
    Text(stringResource(R.string.settings_option_title), color = colors.text)
    // One radio row per enum entry; the row and its button both call select.
    UpdateChannelPref.entries.forEach { option ->
        val select = { selectUpdateChannel(userSettings, option.wire, scope, updateChecker) }
        Row(modifier = Modifier.fillMaxWidth().clickable(onClick = select), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = option == current, onClick = select)
            Text(stringResource(channelLabel(option)), color = colors.text)
        }
    }
}

/** The option rows' texts, by the channel's place in the list. */
private fun channelLabel(option: UpdateChannelPref): Int = when (option) {
    // Each enum entry maps to one option string. The when has no else branch, so a new entry needs
    // a label here before it compiles.
    UpdateChannelPref.AUTO -> R.string.settings_option_first
    UpdateChannelPref.STABLE -> R.string.settings_option_second
    UpdateChannelPref.BETA -> R.string.settings_option_third
}

/** Stores the update channel (preference, then the flow UpdateChecker reads) and checks again on [scope]. */
private fun selectUpdateChannel(settings: UserSettings, channel: String, scope: CoroutineScope, updateChecker: UpdateChecker?) {
    // apply writes the preference without waiting for disk, and the flow update that follows is
    // what readers see at once.
    settings.prefs.edit().putString("update_channel", channel).apply()
    @Suppress("UNCHECKED_CAST")
    (settings.updateChannel as MutableStateFlow<String>).value = channel
    Log.i("Terminal.Settings", "update_channel set to:$channel")
    // With no checker, the choice is only stored.
    updateChecker?.let { scope.launch { checkForUpdate(it) } }
}

/**
 * Language: the chosen language's own name, or "System default"; a tap lists "System default" and
 * each of [AppLanguages.all]. Choosing another stores its tag and recreates the activity, whose
 * attachBaseContext applies it.
 */
@Composable
internal fun LanguageRow(settingsStore: SettingsStore) {
    val colors = AppTheme.colors
    // Inside the sheet's dialog the context is the dialog's wrapper around the activity.
    val context = LocalContext.current
    // Searched on each composition and null when no Activity is in the chain. In that case,
    // choosing a language stores it without recreating anything.
    val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? Activity }
    val current by settingsStore.appLanguage.collectAsState()
    var open by remember { mutableStateOf(false) }
    val system = stringResource(R.string.settings_language_system)
    Column(modifier = Modifier.fillMaxWidth().clickable { open = true }.padding(vertical = 4.dp)) {
        Text(stringResource(R.string.settings_language_title), color = colors.text)
        // When nativeNameFor gives null, the localized system label shows.
        Text(AppLanguages.nativeNameFor(current) ?: system, color = colors.textMute, fontSize = 12.sp)
    }
    // Nothing of the dialog is composed while it is closed.
    if (!open) return
    AlertDialog(
        onDismissRequest = { open = false },
        title = { Text(stringResource(R.string.settings_language_title)) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                (listOf(AppLanguage(AppLanguages.SYSTEM_TAG, system)) + AppLanguages.all).forEach { language ->
                    val select = {
                        open = false
                        if (language.tag != current) {
                            // Only a different tag is stored; picking the current one just closes
                            // the dialog. The tag is written before the recreate, so the recreated
                            // activity finds the new tag.
                            settingsStore.setAppLanguage(language.tag)
                            // The widget's texts follow the new language too.
                            OpenTabsWidget.requestUpdate(context)
                            activity?.recreate()
                        }
                    }
                    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = select), verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = language.tag == current, onClick = select)
                        Text(language.nativeName, color = colors.text)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { open = false }) { Text(stringResource(R.string.dialog_close)) } },
    )
}

/**
 * Feedback: a note and "Send" upload it with the diagnostics bundle; the upload's progress or
 * outcome shows beside the button, with the count of crash reports not sent yet.
 */
@Composable
private fun FeedbackSection(uploader: DiagnosticsUploader) {
    val colors = AppTheme.colors
    val scope = rememberCoroutineScope()
    val state by uploader.uploadStateFlow.collectAsState()
    val pendingCrashes by uploader.pendingCountFlow.collectAsState()
    // The typed note is kept in composition state and is not cleared after a send.
    var note by remember { mutableStateOf("") }
    // The crash files waiting to be sent are counted each time the row shows.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(uploader, block = RefreshLauncher(uploader, null) as suspend CoroutineScope.() -> Unit)
    // Any state other than idle, done or failed counts as busy, which disables both the field and
    // the button during an upload.
    val busy = state !is IdleState && state !is DoneResult && state !is FailedResult
    OutlinedTextField(value = note, onValueChange = { note = it }, modifier = Modifier.fillMaxWidth(), enabled = !busy)
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Launched in this section's scope, so the upload is cancelled if the section leaves the
        // composition.
        TextButton(onClick = { scope.launch { uploader.upload(note) } }, enabled = !busy) { Text(stringResource(R.string.terminal_line_send)) }
        // The count of unsent crash reports shows only when it is above zero.
        if (pendingCrashes > 0) Text("$pendingCrashes", color = colors.statusPending)
        when (val s = state) {
            is DoneResult -> Text(s.ticket.orEmpty(), color = colors.statusOk, fontSize = 12.sp)
            is FailedResult -> Text(s.message, color = colors.statusErr, fontSize = 12.sp)
            // Idle shows nothing beside the button, and any other in-progress state shows the
            // sending text.
            IdleState -> Unit
            else -> Text(stringResource(R.string.delete_account_sending), color = colors.textMute, fontSize = 12.sp)
        }
    }
}

/**
 * The one-time Genspark intro over the main screen: shown until it has been seen; "get started"
 * opens the product page, either button marks it seen.
 */
@Composable
internal fun GensparkIntro(settingsStore: SettingsStore) {
    val context = LocalContext.current
    val seen = settingsStore.hasSeenGensparkIntro.collectAsState()
    // Starts hidden. Only showGensparkIntroIfUnseen, run once by the effect below, can turn it on.
    val show = remember { mutableStateOf(false) }
    // Keyed on Unit, so it runs once when the intro enters the composition.
    LaunchedEffect(Unit) { showGensparkIntroIfUnseen(seen, show) }
    if (!show.value) return
    // Marks the intro seen and hides it. Both buttons and an outside dismiss end here, so any way
    // out counts as seen.
    val close = { settingsStore.setHasSeenGensparkIntro(true); show.value = false }
    // The primary button runs its launch action first and then closes.
    AlertDialog(
        onDismissRequest = close,
        title = { Text(stringResource(R.string.gsk_intro_title)) },
        text = { Text(stringResource(R.string.gsk_intro_body)) },
        confirmButton = { TextButton(onClick = { LaunchAction2(context, 0).invoke(); close() }) { Text(stringResource(R.string.gsk_intro_primary)) } },
        dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.gsk_intro_secondary)) } },
    )
}
