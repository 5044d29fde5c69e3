/*
 * The host list screen body and the logic behind its rows. toListItem reads a CloudHost's
 * ssh_config secrets into a HostListItem with a username, an auth label and vault flags.
 * buildCredentials turns such an item into SshClient credentials, decrypting vaulted secrets
 * through VaultUnlockState. HostList lays out the recent rail, the tmux section and the host
 * sections in one LazyColumn. It keeps the expanded host id and the preview page as local state
 * and passes per-item callbacks down to HostCard. The remaining composables draw the card, the
 * section header, the recent header, the chip row and the rich recent row.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.mesh.isMeshHost
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import tmux.TmuxSessionRecord
import ai.mainfunc.terminal.data.tmux.TmuxSessionSortMode
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore
import ai.mainfunc.terminal.ui.theme.AppTheme
import ai.mainfunc.terminal.ui.tmux.TmuxSessionsSection
import ai.mainfunc.terminal.vault.VaultUnlockState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vault.crypto.VaultValues
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/** The primitive's text, or null for JSON null and for an empty string. */
internal fun JsonPrimitive.contentOrNullSafe(): String? = if (this is JsonNull) null else content.ifEmpty { null }

/**
 * The list row of a host: its username and auth label read from the `ssh_config` secrets, and
 * whether any secret is vaulted or still plain. Both flags can hold at once.
 */
fun CloudHost.toListItem(): HostListItem {
    // A key that is absent, holds a non-primitive such as an object, holds JSON null or holds an
    // empty string all read as missing.
    fun secret(key: String): String? = (sshConfig?.get(key) as? JsonPrimitive)?.contentOrNullSafe()
    val privateKey = secret("private_key")
    val password = secret("password")
    // The passphrase counts toward the vault flags even though it never affects the label.
    val secrets = listOfNotNull(privateKey, password, secret("passphrase"))
    // The label follows key before password and vault before plain; the passphrase never changes it.
    val authPreview = when {
        // Example: a vaulted private_key with a plain password gives "vault key". needsVault is
        // then true from the key, and hasPlaintextSecret is true from the password.
        privateKey != null && VaultValues.isVaultText(privateKey) -> "vault key"
        privateKey != null -> "key"
        password != null && VaultValues.isVaultText(password) -> "vault password"
        password != null -> "password"
        else -> "no auth"
    }
    // A missing username becomes an empty string, so the card still shows "@address:port".
    return HostListItem(
        host = this,
        username = secret("username").orEmpty(),
        authPreview = authPreview,
        needsVault = secrets.any { VaultValues.isVaultText(it) },
        hasPlaintextSecret = secrets.any { !VaultValues.isVaultText(it) },
        startupCommands = resolveStartupCommandsRaw(),
    )
}

/**
 * SSH credentials of a host row with its vaulted secrets decrypted, or null when the needed
 * secret is missing or does not decrypt. A private key wins over a password; a passphrase that
 * does not decrypt is dropped. Mesh rows log in with the mesh identity key [meshKeyPem] and dial
 * through the mesh SOCKS port when one is given.
 */
internal fun buildCredentials(
    item: HostListItem,
    vault: VaultUnlockState,
    meshSocksPort: Int?,
    meshKeyPem: String?,
): SshClient.Credentials? {
    val host = item.host
    // Reads ssh_config the same way as toListItem, so empty and JSON-null values count as missing
    // here too.
    fun secret(key: String): String? = (host.sshConfig?.get(key) as? JsonPrimitive)?.contentOrNullSafe()
    // Plain values pass through unchanged. Vault text is decrypted and read as UTF-8, and a failed
    // decrypt yields null.
    fun plain(value: String): String? =
        if (VaultValues.isVaultText(value)) vault.decrypt(value)?.toString(Charsets.UTF_8) else value
    // Mesh hosts ignore the secrets in ssh_config completely and use only the mesh key.
    val auth: SshClient.Authentication = if (host.isMeshHost) {
        SshClient.Authentication.PrivateKey(meshKeyPem ?: return null)
    } else {
        val privateKey = secret("private_key")
        if (privateKey != null) {
            // The key must decrypt or the whole result is null. The passphrase is optional, so a
            // missing or undecryptable one becomes null.
            SshClient.Authentication.PrivateKey(plain(privateKey) ?: return null, secret("passphrase")?.let(::plain))
        } else {
            // The first return covers a host with neither key nor password. The second covers a
            // password that does not decrypt.
            SshClient.Authentication.Password(plain(secret("password") ?: return null) ?: return null)
        }
    }
    // The proxy is used only for mesh hosts with a positive port, so a port of null, zero or below
    // means a direct dial.
    val proxy = if (host.isMeshHost && meshSocksPort != null && meshSocksPort > 0) SshClient.SocksProxy(meshSocksPort) else null
    // The username comes from the list item, so it may be empty when ssh_config has none.
    return SshClient.Credentials(host.address, host.port, item.username, auth, proxy)
}

/**
 * The scrolling body of [HostListScreen]: the recent rail (chips, or rows with previews when
 * [recentRichStyle]), the tmux section, then each host section with its cards. At most one card
 * is expanded at a time.
 */
@Composable
internal fun HostList(
    recentItems: List<RecentEntry>,
    sections: List<HostSection>,
    thumbnailStore: ThumbnailStore,
    recentRichStyle: Boolean,
    recentExpanded: Boolean,
    onToggleRecentExpanded: () -> Unit,
    onHostClick: (HostListItem, StartupCommand?) -> Unit,
    onHostSettings: (HostListItem) -> Unit,
    onHostSftp: (HostListItem) -> Unit,
    onHostPortForward: (HostListItem) -> Unit,
    onEncryptHost: (HostListItem) -> Unit,
    onCommandEdit: (HostListItem, StartupCommand) -> Unit,
    onCommandDelete: (HostListItem, StartupCommand) -> Unit,
    onCommandNew: (HostListItem) -> Unit,
    onCommandNote: (HostListItem, StartupCommand) -> Unit,
    zmxRecords: List<TmuxSessionRecord>,
    showZmxNewRow: Boolean,
    zmxLiveRecordIds: Set<String>,
    zmxUnreadRecordIds: Set<String>,
    zmxActiveRecordId: String?,
    zmxActivityStamps: Map<String, Long>,
    zmxHostLabels: Map<String, String>,
    zmxExpanded: Boolean,
    zmxSortMode: TmuxSessionSortMode,
    zmxManualOrder: List<String>,
    onToggleZmxExpanded: () -> Unit,
    onZmxSortModeChange: (TmuxSessionSortMode) -> Unit,
    onZmxManualOrderChange: (List<String>) -> Unit,
    onZmxConnect: (TmuxSessionRecord) -> Unit,
    onZmxEdit: (TmuxSessionRecord) -> Unit,
    onZmxRebuild: (TmuxSessionRecord) -> Unit,
    onZmxDelete: (TmuxSessionRecord) -> Unit,
    onZmxNew: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    // A lambda rather than a Boolean, so the scroll state is read at tap time and composition does
    // not subscribe to every change in scrolling.
    val isScrolling = { listState.isScrollInProgress }
    // A single id stored here is how only one card can be expanded. Cards compare their host id
    // against it, so a host listed in two sections expands in both.
    val expandedHostId = remember { mutableStateOf<String?>(null) }
    // Null means no preview pager. It is handed to hostListPreviewSelect with each rich entry, and
    // a non-null value opens the pager at that page.
    val previewIndex = remember { mutableStateOf<Int?>(null) }
    LazyColumn(modifier = modifier, state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // With no recent entries, neither the header nor the rail is emitted.
        if (recentItems.isNotEmpty()) {
            item(key = "recent-header", content = hostListRecentHeader(recentItems, recentExpanded, onToggleRecentExpanded))
            if (recentExpanded) {
                if (recentRichStyle) {
                    // Rich rows have no explicit keys, so their identity follows position in
                    // recentItems.
                    items(recentItems) { entry ->
                        RecentConversationRow(entry, thumbnailStore, onHostClick, onCommandNote, hostListPreviewSelect(recentItems, entry, previewIndex))
                    }
                } else {
                    // The compact style puts all chips in one lazy item, and that item scrolls
                    // horizontally on its own.
                    item(key = "recent-chips", content = hostListRecentChips(recentItems, isScrolling, onHostClick))
                }
            }
        }
        // The tmux section is always emitted, even with no records; what it shows when empty is
        // decided inside TmuxSessionsSection.
        item(key = "tmux") {
            TmuxSessionsSection(
                records = zmxRecords, liveRecordIds = zmxLiveRecordIds, unreadRecordIds = zmxUnreadRecordIds,
                selectedId = zmxActiveRecordId, activityStamps = zmxActivityStamps, hostLabels = zmxHostLabels,
                expanded = zmxExpanded, sortMode = zmxSortMode, manualOrder = zmxManualOrder,
                onToggleExpanded = onToggleZmxExpanded, onSortModeChange = onZmxSortModeChange,
                onManualOrderChange = onZmxManualOrderChange, onConnect = onZmxConnect, onEdit = onZmxEdit,
                onRebuild = onZmxRebuild, onDelete = onZmxDelete, onNew = onZmxNew, showNew = showZmxNewRow,
            )
        }
        for (section in sections) {
            // An empty label means an ungrouped section, which is drawn without a header.
            if (section.label.isNotEmpty()) item(key = "section-${section.key}") { HostSectionHeader(section.label) }
            // The section key is part of the item key, so the same host in two sections still gets
            // two unique lazy keys.
            items(section.items, key = { "host-${section.key}-${it.host.id}" }) { item ->
                HostCard(
                    item = item,
                    isExpanded = expandedHostId.value == item.host.id,
                    onToggleExpand = HostItemExpandToggle(item, expandedHostId),
                    onClick = HostItemClick(onHostClick, item),
                    onSettings = HostItemSettings(onHostSettings, item),
                    onSftp = HostItemSftp(onHostSftp, item),
                    onPortForward = HostItemPortForward(onHostPortForward, item),
                    onEncrypt = HostItemEncrypt(onEncryptHost, item),
                    onCommandEdit = HostItemCommandEdit(onCommandEdit, item),
                    onCommandDelete = HostItemCommandDelete(onCommandDelete, item),
                    onCommandNew = HostItemCommandNew(onCommandNew, item),
                    onCommandNote = { onCommandNote(item, it) },
                )
            }
        }
    }
    // The pager is drawn outside the LazyColumn. Each action clears previewIndex first, so the
    // pager closes before the connect or edit callback runs.
    previewIndex.value?.let { page ->
        RecentPreviewPager(
            entries = recentItems,
            initialPage = page,
            thumbnailStore = thumbnailStore,
            onConnect = { previewIndex.value = null; onHostClick(it.item, it.command) },
            onEdit = { entry ->
                previewIndex.value = null
                entry.command?.let { onCommandEdit(entry.item, it) } ?: onHostSettings(entry.item)
            },
            onDismiss = { previewIndex.value = null },
        )
    }
}

/** A host card: tap connects plainly; expanded it shows the host's actions and its commands. */
@Composable
internal fun HostCard(
    item: HostListItem,
    isExpanded: Boolean,
    onToggleExpand: () -> Unit,
    onClick: (StartupCommand?) -> Unit,
    onSettings: () -> Unit,
    onSftp: () -> Unit,
    onPortForward: () -> Unit,
    onEncrypt: () -> Unit,
    onCommandEdit: (StartupCommand) -> Unit,
    onCommandDelete: (StartupCommand) -> Unit,
    onCommandNew: () -> Unit,
    onCommandNote: (StartupCommand) -> Unit,
) {
    val colors = AppTheme.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(if (item.isActive) colors.bgSurfaceHi else colors.bgSurface),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClick(null) }.padding(start = 14.dp, top = 10.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(item.host.label, color = colors.textStrong, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // Rendered as, for example, "user@host:22 · key", using the auth label from
                // toListItem.
                Text("${item.username}@${item.host.address}:${item.host.port} · ${item.authPreview}", color = colors.textMute, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // The toggle only calls onToggleExpand; the parent decides which card is expanded.
            IconButton(onClick = onToggleExpand) {
                Icon(
                    if (isExpanded) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
                    contentDescription = stringResource(if (isExpanded) R.string.host_group_collapse else R.string.host_group_expand),
                    tint = colors.text,
                )
            }
        }
        if (isExpanded) {
            // The action row scrolls sideways, so all the buttons stay reachable on narrow
            // screens.
            Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 6.dp)) {
                TextButton(onClick = onSftp) { Text("SFTP") }
                TextButton(onClick = onPortForward) { Text(stringResource(R.string.port_forward_title)) }
                TextButton(onClick = onSettings) { Text(stringResource(R.string.host_edit)) }
                // Encrypt appears only while at least one ssh_config secret is still plain text.
                if (item.hasPlaintextSecret) TextButton(onClick = onEncrypt) { Text(stringResource(R.string.host_badge_encrypt)) }
            }
            item.startupCommands.forEachIndexed { index, command ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onClick(command) }.padding(start = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A blank command name falls back to a numbered label counted from 1, so the
                    // first unnamed command is numbered 1.
                    Text(
                        command.name.ifBlank { stringResource(R.string.startup_command_unnamed, index + 1) },
                        modifier = Modifier.weight(1f),
                        color = colors.text,
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    TextButton(onClick = { onCommandNote(command) }) { Text(stringResource(R.string.reaction_note)) }
                    TextButton(onClick = { onCommandEdit(command) }) { Text(stringResource(R.string.host_edit)) }
                    TextButton(onClick = { onCommandDelete(command) }) { Text(stringResource(R.string.startup_command_delete)) }
                }
            }
            TextButton(onClick = onCommandNew, modifier = Modifier.padding(start = 6.dp)) { Text(stringResource(R.string.startup_command_add)) }
        }
    }
}

/** The label above a named group of hosts. */
@Composable
internal fun HostSectionHeader(label: String) {
    // Uses the muted colour at a fixed top padding, so it separates sections without looking like
    // a card.
    Text(label, modifier = Modifier.padding(top = 8.dp, start = 4.dp), color = AppTheme.colors.textMute, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
}

/** The recent rail's header: title, entry count and a collapse toggle. */
@Composable
internal fun RecentSectionHeader(title: String, count: Int, expanded: Boolean, onToggle: () -> Unit) {
    val colors = AppTheme.colors
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle), verticalAlignment = Alignment.CenterVertically) {
        // Shows the title and entry count, e.g. "Recent · 3"; the whole row toggles, not only the
        // icon.
        Text("$title · $count", modifier = Modifier.weight(1f).padding(start = 4.dp), color = colors.textMute, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        Icon(
            if (expanded) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
            contentDescription = stringResource(if (expanded) R.string.recent_section_collapse else R.string.recent_section_expand),
            tint = colors.textMute,
        )
    }
}

/** Recent entries as one scrolling row of chips; a chip reconnects its host and command. */
@Composable
internal fun RecentChipRow(recentItems: List<RecentEntry>, isScrolling: () -> Boolean, onHostClick: (HostListItem, StartupCommand?) -> Unit) {
    val colors = AppTheme.colors
    Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        for (entry in recentItems) {
            // The chip shows the host label alone when the command is missing or its name is
            // blank, otherwise "label · name".
            Text(
                listOfNotNull(entry.item.host.label, entry.command?.name?.ifBlank { null }).joinToString(" · "),
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(colors.bgRaised)
                    .clickable { if (!isScrolling()) onHostClick(entry.item, entry.command) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = colors.text,
                fontSize = 13.sp,
                maxLines = 1,
            )
        }
    }
}

/** A rich recent row: the command's last screen thumbnail, host and command; tapping the thumbnail opens the preview. */
@Composable
internal fun RecentConversationRow(
    snapshot: RecentEntry,
    thumbnailStore: ThumbnailStore,
    onClick: (HostListItem, StartupCommand?) -> Unit,
    onCommandNote: (HostListItem, StartupCommand) -> Unit,
    onPreview: () -> Unit,
) {
    val colors = AppTheme.colors
    val command = snapshot.command
    // Keyed on the snapshot, so a different entry starts again from no thumbnail instead of
    // showing the previous one.
    var thumbnail by remember(snapshot) { mutableStateOf<ImageBitmap?>(null) }
    LaunchedEffect(snapshot) {
        // Loads only when the entry has a command; without one, or when the store returns null, no
        // image is shown.
        thumbnail = command?.let { thumbnailStore.load(snapshot.item.host.id, it.id) }
    }
    // A tap anywhere on the row reconnects, except on the thumbnail, whose own clickable opens the
    // preview instead.
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(colors.bgSurface)
            .clickable { onClick(snapshot.item, command) }.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        thumbnail?.let {
            // The preview is reachable only through the thumbnail, so entries without one cannot
            // open the pager from this row.
            Image(it, contentDescription = stringResource(R.string.recent_thumbnail_description), modifier = Modifier.size(64.dp).clip(RoundedCornerShape(6.dp)).clickable(onClick = onPreview))
        }
        Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(snapshot.item.host.label, color = colors.textStrong, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A blank command name falls back to the command text itself.
            command?.let { Text(it.name.ifBlank { it.command }, color = colors.textMute, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis) }
        }
        // The note button appears only when the entry has a startup command to attach the note to.
        if (command != null) TextButton(onClick = { onCommandNote(snapshot.item, command) }) { Text(stringResource(R.string.reaction_note)) }
    }
}
