/*
 * Keeps the app's user settings in one private SharedPreferences file and publishes each one as a
 * read-only StateFlow seeded from disk when the store is built. Setters mostly follow the same
 * order: normalise or reject the input, return early when it equals the current flow value, queue
 * the write with apply(), then publish the new value so collectors update without waiting for the
 * disk. List-shaped settings are stored as newline-joined strings, and recent connections use the
 * compact record format handled by the two top-level functions. Range-limited numbers are clamped
 * both when read and when set, so an out-of-range stored value never reaches a collector.
 */
package ai.mainfunc.terminal.data

import ai.mainfunc.terminal.data.tmux.TmuxSessionSortMode
import app.terminal.storage.RecentConnection
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val PREFS_NAME = "user_settings"
private const val LOG_TAG = "Terminal.Settings"

// Record format: hostId[:commandId][|recordedAt]
internal fun encodeRecentConnection(entry: RecentConnection): String {
  // A blank commandId is left out entirely, so ("web", null) and ("web", "") both encode as "web";
  // with a command and a timestamp the record reads "web:deploy|1700".
  val target = if (entry.commandId.isNullOrBlank()) entry.hostId else "${entry.hostId}:${entry.commandId}"
  // The timestamp part is written only when recordedAt is present, so an entry without one decodes
  // back with a null recordedAt.
  return if (entry.recordedAt == null) target else "$target|${entry.recordedAt}"
}

/**
 * Splits on the first '|' for the timestamp, then on the first ':' of the remaining target.
 * Example: "web:deploy|1700" gives host "web", command "deploy", time 1700; "web:|abc" gives host
 * "web", a null command (blank after the colon) and a null time (not a number). Blank lines and
 * records whose target is blank decode to null, so callers can drop them with mapNotNull.
 */
internal fun decodeRecentConnection(line: String): RecentConnection? {
  if (line.isBlank()) return null
  val separator = line.indexOf('|')
  val target = if (separator < 0) line else line.substring(0, separator)
  val recordedAt = if (separator < 0) null else line.substring(separator + 1).toLongOrNull()
  if (target.isBlank()) return null
  val idSeparator = target.indexOf(':')
  return if (idSeparator < 0) {
    RecentConnection(target, null, recordedAt)
  } else {
    val commandId = target.substring(idSeparator + 1).ifBlank { null }
    RecentConnection(target.substring(0, idSeparator), commandId, recordedAt)
  }
}

/**
 * Small typed holder for user-tunable app settings, persisted in
 * SharedPreferences and exposed as [StateFlow]s.
 */
class SettingsStore(context: Context) {

    /**
     * Declared before every flow below because their initializers, including readRecentConnections
     * and readNoteColorNames, run in declaration order and read from it.
     */
    private val prefs: SharedPreferences = context
        .getSharedPreferences("user_settings", Context.MODE_PRIVATE)

    /**
     * Defaults to true when the key has never been written.
     */
    private val _encryptSecretsForSync = MutableStateFlow(
        prefs.getBoolean(KEY_ENCRYPT_SECRETS, true),
    )
    val encryptSecretsForSync: StateFlow<Boolean> = _encryptSecretsForSync.asStateFlow()

    private val _keepScreenOnWhileConnected = MutableStateFlow(
        prefs.getBoolean(KEY_KEEP_SCREEN_ON, true),
    )
    val keepScreenOnWhileConnected: StateFlow<Boolean> = _keepScreenOnWhileConnected.asStateFlow()

    /**
     * Defaults to false when the key has never been written.
     */
    private val _autoInsertUploadedPath = MutableStateFlow(
        prefs.getBoolean(KEY_AUTO_INSERT_UPLOAD_PATH, false),
    )
    val autoInsertUploadedPath: StateFlow<Boolean> = _autoInsertUploadedPath.asStateFlow()

    /**
     * Clamped on load as well, so a stored 40 would surface as MAX_TERMINAL_FONT_SIZE (24).
     */
    private val _terminalFontSize = MutableStateFlow(
        clampFontSize(prefs.getInt(KEY_TERMINAL_FONT_SIZE, DEFAULT_TERMINAL_FONT_SIZE)),
    )
    val terminalFontSize: StateFlow<Int> = _terminalFontSize.asStateFlow()

    /** Horizontal margin of the terminal screen, in dp. */
    private val _terminalHorizontalMargin = MutableStateFlow(
        clampMargin(prefs.getInt(KEY_TERMINAL_MARGIN, DEFAULT_TERMINAL_MARGIN)),
    )
    val terminalHorizontalMargin: StateFlow<Int> = _terminalHorizontalMargin.asStateFlow()

    /** Persisted update channel wire value; default [UPDATE_CHANNEL_DEFAULT]. */
    private val _updateChannel = MutableStateFlow(
        prefs.getString(KEY_UPDATE_CHANNEL, UPDATE_CHANNEL_DEFAULT) ?: UPDATE_CHANNEL_DEFAULT,
    )
    val updateChannel: StateFlow<String> = _updateChannel.asStateFlow()

    /** Mesh toggle (off by default). */
    private val _meshEnabled = MutableStateFlow(
        prefs.getBoolean(KEY_MESH_ENABLED, false),
    )
    val meshEnabled: StateFlow<Boolean> = _meshEnabled.asStateFlow()

    /** Function-bar action-key order as key ids. */
    private val _functionBarKeyOrder = MutableStateFlow(
        prefs.getString(KEY_FUNCTION_BAR_KEY_ORDER, null)
            ?.split('\n')
            ?.filter { it.isNotBlank() }
            .orEmpty(),
    )
    /**
     * Read back by splitting on newlines and dropping blank entries, so an empty saved list
     * (stored as "") loads as an empty list, the same as after a reset.
     */
    val functionBarKeyOrder: StateFlow<List<String>> = _functionBarKeyOrder.asStateFlow()

    /**
     * In-app UI language as a BCP-47 tag (e.g. "en", "fr-FR"). Empty means "follow
     * the system default".
     */
    private val _appLanguage = MutableStateFlow(
        prefs.getString(KEY_APP_LANGUAGE, "") ?: "",
    )
    val appLanguage: StateFlow<String> = _appLanguage.asStateFlow()

    /**
     * Most-recently-used connections, newest first. The same host can appear more
     * than once when different startup commands were used; recording an existing
     * connection again moves it to the front with a fresh timestamp.
     *
     * Capped at [MAX_RECENT_HOSTS].
     */
    private val _recentConnections = MutableStateFlow(readRecentConnections())
    val recentConnections: StateFlow<List<RecentConnection>> =
        _recentConnections.asStateFlow()

    /** true = rich card rows (default), false = simple rows. */
    private val _recentRowsRich = MutableStateFlow(
        prefs.getBoolean(KEY_RECENT_ROWS_RICH, true),
    )
    val recentRowsRich: StateFlow<Boolean> = _recentRowsRich.asStateFlow()

    /** Composer recall scope; defaults to [COMPOSER_SCOPE_DEFAULT]. */
    private val _composerRecallScope = MutableStateFlow(
        prefs.getString(KEY_COMPOSER_RECALL_SCOPE, null) ?: COMPOSER_SCOPE_DEFAULT,
    )
    val composerRecallScope: StateFlow<String> = _composerRecallScope.asStateFlow()

    /** Whether the home-screen Recent section is expanded (default: collapsed). */
    private val _recentSectionExpanded = MutableStateFlow(
        prefs.getBoolean(KEY_RECENT_SECTION_EXPANDED, false),
    )
    val recentSectionExpanded: StateFlow<Boolean> = _recentSectionExpanded.asStateFlow()

    /**
     * Whether the home-screen TMUX section is expanded (default: expanded).
     * Independent from [recentSectionExpanded] so each section remembers its own state.
     */
    private val _tmuxSectionExpanded = MutableStateFlow(
        prefs.getBoolean(KEY_TMUX_SECTION_EXPANDED, true),
    )
    val tmuxSectionExpanded: StateFlow<Boolean> = _tmuxSectionExpanded.asStateFlow()

    /** Home TMUX-section sort mode. See [TmuxSessionSortMode]. */
    private val _tmuxSortMode = MutableStateFlow(
        TmuxSessionSortMode.fromStorage(prefs.getString(KEY_TMUX_SORT_MODE, null))
            ?: TmuxSessionSortMode.DEFAULT,
    )
    /**
     * Falls back to TmuxSessionSortMode.DEFAULT whenever fromStorage returns null for the stored
     * string.
     */
    val tmuxSortMode: StateFlow<TmuxSessionSortMode> = _tmuxSortMode.asStateFlow()

    /** Manual tmux session order as session keys. */
    private val _tmuxSessionOrder = MutableStateFlow(
        prefs.getString(KEY_TMUX_SESSION_ORDER, null)
            ?.split('\n')
            ?.filter { it.isNotBlank() }
            .orEmpty(),
    )
    /**
     * Uses the same newline split and blank filtering as the function-bar order.
     */
    val tmuxSessionOrder: StateFlow<List<String>> = _tmuxSessionOrder.asStateFlow()

    /** When true, terminal tab titles show only the host display name. */
    private val _tabTitleHostNameOnly = MutableStateFlow(
        prefs.getBoolean(KEY_TAB_TITLE_HOST_NAME_ONLY, false),
    )
    val tabTitleHostNameOnly: StateFlow<Boolean> = _tabTitleHostNameOnly.asStateFlow()

    /**
     * Custom note marker swatch names, keyed by marker key. Only markers the user
     * renamed appear here. Persisted as newline-joined `{key}:{name}` lines.
     */
    private val _noteColorNames = MutableStateFlow(readNoteColorNames())
    val noteColorNames: StateFlow<Map<String, String>> = _noteColorNames.asStateFlow()

    /** One-time flag for the Genspark intro overlay. */
    private val _hasSeenGensparkIntro = MutableStateFlow(
        prefs.getBoolean(KEY_GENSPARK_INTRO_SEEN, false),
    )
    val hasSeenGensparkIntro: StateFlow<Boolean> = _hasSeenGensparkIntro.asStateFlow()

    /** Default VPN egress host id. Null = unset. */
    private val _vpnEgressHostId = MutableStateFlow(
        prefs.getString(KEY_VPN_EGRESS_HOST_ID, null),
    )
    val vpnEgressHostId: StateFlow<String?> = _vpnEgressHostId.asStateFlow()

    /**
     * Falls back to "virtual" when unset; the setter accepts any string, so no list of modes is
     * enforced here.
     */
    private val _vpnTunDnsMode = MutableStateFlow(
        prefs.getString(KEY_VPN_TUN_DNS_MODE, null) ?: "virtual",
    )
    val vpnTunDnsMode: StateFlow<String> = _vpnTunDnsMode.asStateFlow()

    private val _vpnTunDnsServer = MutableStateFlow(
        prefs.getString(KEY_VPN_TUN_DNS_SERVER, null) ?: "8.8.8.8",
    )
    val vpnTunDnsServer: StateFlow<String> = _vpnTunDnsServer.asStateFlow()

    /**
     * Clamped on load into MIN_TUN_MAX_SESSIONS..MAX_TUN_MAX_SESSIONS, starting from
     * DEFAULT_TUN_MAX_SESSIONS when the key is absent.
     */
    private val _vpnTunMaxSessions = MutableStateFlow(
        clampTunMaxSessions(prefs.getInt(KEY_VPN_TUN_MAX_SESSIONS, DEFAULT_TUN_MAX_SESSIONS)),
    )
    val vpnTunMaxSessions: StateFlow<Int> = _vpnTunMaxSessions.asStateFlow()

    /** Opt-in VPN autostart. Default off. */
    private val _vpnAutostart = MutableStateFlow(
        prefs.getBoolean(KEY_VPN_AUTOSTART, false),
    )
    val vpnAutostart: StateFlow<Boolean> = _vpnAutostart.asStateFlow()

    /** Persist the new toggle and publish it to any active collectors. */
    fun setEncryptSecretsForSync(enabled: Boolean) {
        // apply() queues the disk write asynchronously; the flow is updated right after, so
        // collectors see the change at once. This setter has no unchanged-value check, so
        // repeating a value still writes and logs, although StateFlow itself does not re-emit an
        // equal value.
        prefs.edit().putBoolean(KEY_ENCRYPT_SECRETS, enabled).apply()
        _encryptSecretsForSync.value = enabled
        Log.i(TAG, "encrypt_secrets_for_sync set to:" + enabled)
    }

    fun setKeepScreenOnWhileConnected(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_KEEP_SCREEN_ON, enabled).apply()
        _keepScreenOnWhileConnected.value = enabled
        Log.i(TAG, "keep_screen_on_while_connected set to:" + enabled)
    }

    fun setAutoInsertUploadedPath(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_AUTO_INSERT_UPLOAD_PATH, enabled).apply()
        _autoInsertUploadedPath.value = enabled
        Log.i(TAG, "auto_insert_uploaded_path set to:" + enabled)
    }

    /**
     * Clamps first, then compares: setTerminalFontSize(30) while the size is already 24 clamps to
     * 24 and returns without writing.
     */
    fun setTerminalFontSize(size: Int) {
        val clamped = clampFontSize(size)
        if (clamped == _terminalFontSize.value) return
        prefs.edit().putInt(KEY_TERMINAL_FONT_SIZE, clamped).apply()
        _terminalFontSize.value = clamped
        Log.i(TAG, "terminal_font_size set to:" + clamped)
    }

    /**
     * Only the range is enforced; TERMINAL_MARGIN_STEP is not applied here, so 13 is stored as 13
     * and -4 becomes 0.
     */
    fun setTerminalHorizontalMargin(dp: Int) {
        val clamped = clampMargin(dp)
        if (clamped == _terminalHorizontalMargin.value) return
        prefs.edit().putInt(KEY_TERMINAL_MARGIN, clamped).apply()
        _terminalHorizontalMargin.value = clamped
        Log.i(TAG, "terminal_horizontal_margin set to:" + clamped)
    }

    /**
     * The wire string is stored exactly as given, with no check against known channels.
     */
    fun setUpdateChannel(wire: String) {
        prefs.edit().putString(KEY_UPDATE_CHANNEL, wire).apply()
        _updateChannel.value = wire
        Log.i(TAG, "update_channel set to:" + wire)
    }

    fun setMeshEnabled(enabled: Boolean) {
        if (enabled == _meshEnabled.value) return
        prefs.edit().putBoolean(KEY_MESH_ENABLED, enabled).apply()
        _meshEnabled.value = enabled
        Log.i(TAG, "mesh_enabled set to:" + enabled)
    }

    /**
     * Ids must not contain newlines, since each line becomes one id when read back; blank ids are
     * published here as passed but dropped on the next load.
     */
    fun setFunctionBarKeyOrder(ids: List<String>) {
        prefs.edit().putString(KEY_FUNCTION_BAR_KEY_ORDER, ids.joinToString("\n")).apply()
        _functionBarKeyOrder.value = ids
        Log.i(TAG, "function_bar_key_order set count:" + ids.size)
    }

    /**
     * Removing the key makes the next load fall back to an empty list, matching the value
     * published here.
     */
    fun resetFunctionBarKeyOrder() {
        prefs.edit().remove(KEY_FUNCTION_BAR_KEY_ORDER).apply()
        _functionBarKeyOrder.value = emptyList()
        Log.i(TAG, "function_bar_key_order reset")
    }

    /**
     * An empty tag means follow the system; the log prints "system" in that case.
     */
    fun setAppLanguage(tag: String) {
        prefs.edit().putString(KEY_APP_LANGUAGE, tag).apply()
        _appLanguage.value = tag
        Log.i(TAG, "app_language set to:" + tag.ifEmpty { "system" })
    }

    /**
     * Read persisted [RecentConnection]s from SharedPreferences, skipping
     * entries that fail to decode.
     */
    private fun readRecentConnections(): List<RecentConnection> {
        // A missing key yields an empty list; otherwise each line is one encoded record.
        val raw = prefs.getString(KEY_RECENT_HOSTS, null) ?: return emptyList()
        return raw.split('\n').mapNotNull { decodeRecentConnection(it) }
    }

    /**
     * Move a recent connection to the front of the list (insert if absent, bump
     * if present). Drops anything beyond position [MAX_RECENT_HOSTS] after the move.
     */
    @Synchronized
    fun recordRecentHost(hostId: String, commandId: String? = null) {
        // Blank host ids are ignored entirely, leaving the list untouched.
        if (hostId.isBlank()) return
        // Normalises a blank command to null so it matches entries stored without a command.
        val command = commandId?.takeIf { it.isNotBlank() }
        val connection = RecentConnection(hostId, command, System.currentTimeMillis())
        // Reading the current list and assigning the updated one happen under the method's lock,
        // so two concurrent calls cannot both start from the same old list and lose an entry.
        val current = _recentConnections.value
        // The new entry goes first, every existing entry with the same host and command is
        // dropped, then the list is cut to MAX_RECENT_HOSTS. Example: [A,B,C,D,E] recording C
        // gives [C,A,B,D,E]; recording a new F gives [F,A,B,C,D] and E falls off.
        val updated = buildList {
            add(connection)
            current.filterTo(this) { !(it.hostId == connection.hostId && it.commandId == connection.commandId) }
        }.take(MAX_RECENT_HOSTS)
        // Stored newest first, one encoded record per line, in the same order the flow publishes.
        prefs.edit()
            .putString(KEY_RECENT_HOSTS, updated.joinToString("\n") { encodeRecentConnection(it) })
            .apply()
        _recentConnections.value = updated
    }

    /** No-op when unchanged. */
    fun setRecentRowsRich(rich: Boolean) {
        if (rich == _recentRowsRich.value) return
        prefs.edit().putBoolean(KEY_RECENT_ROWS_RICH, rich).apply()
        _recentRowsRich.value = rich
        Log.i(TAG, "recent_rows_rich set to:" + rich)
    }

    /** Persists one of [COMPOSER_SCOPES]; other values are ignored. */
    fun setComposerRecallScope(scope: String) {
        // Unknown scopes such as "session" are silently ignored; the value is validated only here,
        // not when read on load.
        if (scope !in COMPOSER_SCOPES || scope == _composerRecallScope.value) return
        prefs.edit().putString(KEY_COMPOSER_RECALL_SCOPE, scope).apply()
        _composerRecallScope.value = scope
        Log.i(TAG, "composer_recall_scope set to:" + scope)
    }

    /** Persist Recent-section expand/collapse state. */
    fun setRecentSectionExpanded(expanded: Boolean) {
        if (expanded == _recentSectionExpanded.value) return
        prefs.edit().putBoolean(KEY_RECENT_SECTION_EXPANDED, expanded).apply()
        _recentSectionExpanded.value = expanded
        Log.i(TAG, "recent_section_expanded set to:" + expanded)
    }

    /** Persist TMUX-section expand/collapse state. */
    fun setTmuxSectionExpanded(expanded: Boolean) {
        if (expanded == _tmuxSectionExpanded.value) return
        prefs.edit().putBoolean(KEY_TMUX_SECTION_EXPANDED, expanded).apply()
        _tmuxSectionExpanded.value = expanded
        Log.i(TAG, "tmux_section_expanded set to:" + expanded)
    }

    fun setTmuxSortMode(mode: TmuxSessionSortMode) {
        if (mode == _tmuxSortMode.value) return
        // Persisted as mode.storageValue, the string fromStorage is given on the next load.
        prefs.edit().putString(KEY_TMUX_SORT_MODE, mode.storageValue).apply()
        _tmuxSortMode.value = mode
        Log.i(TAG, "tmux_sort_mode set to:" + mode.storageValue)
    }

    /**
     * Ids must not contain newlines, since the list is stored one id per line and split on '\n'
     * when read.
     */
    fun setTmuxSessionOrder(ids: List<String>) {
        prefs.edit().putString(KEY_TMUX_SESSION_ORDER, ids.joinToString("\n")).apply()
        _tmuxSessionOrder.value = ids
        Log.i(TAG, "tmux_session_order set count:" + ids.size)
    }

    fun setTabTitleHostNameOnly(enabled: Boolean) {
        if (enabled == _tabTitleHostNameOnly.value) return
        prefs.edit().putBoolean(KEY_TAB_TITLE_HOST_NAME_ONLY, enabled).apply()
        _tabTitleHostNameOnly.value = enabled
        Log.i(TAG, "tab_title_host_name_only set to:" + enabled)
    }

    /**
     * Rename one note marker swatch locally. [key] is the marker key; [name] the new
     * label (newlines replaced, trimmed, capped at [MAX_NOTE_COLOR_NAME_LENGTH]).
     * An empty/whitespace [name] clears the override.
     */
    fun setNoteColorName(key: String, name: String) {
        // Newlines become spaces because each swatch is one line on disk; trimming happens before
        // the length cap, so "  Deep\nBlue  " becomes "Deep Blue".
        val clean = name.replace('\n', ' ').trim().take(MAX_NOTE_COLOR_NAME_LENGTH)
        // Works on a copy, so the map currently held by the flow is never mutated and the new map
        // is a distinct value for StateFlow to publish.
        val updated = _noteColorNames.value.toMutableMap()
        if (clean.isEmpty()) {
            updated.remove(key)
        } else {
            updated[key] = clean
        }
        // The whole map is rewritten each time as key:name lines; a name may contain ':' because
        // reading splits on the first colon only, but a key must not.
        prefs.edit()
            .putString(KEY_NOTE_COLOR_NAMES, updated.entries.joinToString("\n") { "${it.key}:${it.value}" })
            .apply()
        _noteColorNames.value = updated
        Log.i(TAG, "note_color_name set key:" + key + " custom:" + clean.isNotEmpty())
    }

    /** Read persisted custom swatch names ([KEY_NOTE_COLOR_NAMES]). Empty when never renamed. */
    private fun readNoteColorNames(): Map<String, String> {
        val raw = prefs.getString(KEY_NOTE_COLOR_NAMES, null) ?: return emptyMap()
        // Lines with no colon, an empty key (colon first) or an empty name (colon last) are
        // skipped; "red:Alert:High" gives key "red" and name "Alert:High". For duplicate keys
        // toMap keeps the last line.
        return raw.split('\n').mapNotNull { line ->
            val idx = line.indexOf(':')
            if (idx <= 0 || idx == line.length - 1) null else line.substring(0, idx) to line.substring(idx + 1)
        }.toMap()
    }

    /** First-time-only intro guard. */
    fun setHasSeenGensparkIntro(seen: Boolean) {
        if (seen == _hasSeenGensparkIntro.value) return
        prefs.edit().putBoolean(KEY_GENSPARK_INTRO_SEEN, seen).apply()
        _hasSeenGensparkIntro.value = seen
        Log.i(TAG, "has_seen_genspark_intro set to:" + seen)
    }

    /** Set (or clear) the default VPN egress host. No-op when unchanged. */
    fun setVpnEgressHostId(hostId: String?) {
        // Passing null to putString removes the key, so a cleared host loads back as null.
        if (hostId == _vpnEgressHostId.value) return
        prefs.edit().putString(KEY_VPN_EGRESS_HOST_ID, hostId).apply()
        _vpnEgressHostId.value = hostId
        Log.i(TAG, "vpn_egress_host_id set to:" + hostId)
    }

    fun setVpnTunDnsMode(mode: String) {
        if (mode == _vpnTunDnsMode.value) return
        prefs.edit().putString(KEY_VPN_TUN_DNS_MODE, mode).apply()
        _vpnTunDnsMode.value = mode
        Log.i(TAG, "vpn_tun_dns_mode set to:" + mode)
    }

    fun setVpnTunDnsServer(server: String) {
        if (server == _vpnTunDnsServer.value) return
        prefs.edit().putString(KEY_VPN_TUN_DNS_SERVER, server).apply()
        _vpnTunDnsServer.value = server
        Log.i(TAG, "vpn_tun_dns_server set to:" + server)
    }

    /**
     * Example: 50 is raised to 100 and 70000 lowered to 65535 before the comparison with the
     * current value.
     */
    fun setVpnTunMaxSessions(value: Int) {
        val clamped = clampTunMaxSessions(value)
        if (clamped == _vpnTunMaxSessions.value) return
        prefs.edit().putInt(KEY_VPN_TUN_MAX_SESSIONS, clamped).apply()
        _vpnTunMaxSessions.value = clamped
        Log.i(TAG, "vpn_tun_max_sessions set to:" + clamped)
    }

    fun setVpnAutostart(enabled: Boolean) {
        if (enabled == _vpnAutostart.value) return
        prefs.edit().putBoolean(KEY_VPN_AUTOSTART, enabled).apply()
        _vpnAutostart.value = enabled
        Log.i(TAG, "vpn_autostart set to:" + enabled)
    }

    /**
     * coerceIn clamps to the inclusive range, so 9 becomes 10 and 25 becomes 24.
     */
    private fun clampFontSize(size: Int): Int =
        size.coerceIn(MIN_TERMINAL_FONT_SIZE, MAX_TERMINAL_FONT_SIZE)

    private fun clampMargin(dp: Int): Int = dp.coerceIn(MIN_TERMINAL_MARGIN, MAX_TERMINAL_MARGIN)

    private fun clampTunMaxSessions(value: Int): Int =
        value.coerceIn(MIN_TUN_MAX_SESSIONS, MAX_TUN_MAX_SESSIONS)

    /**
     * The key strings below are the on-disk names; renaming one leaves values already stored under
     * the old name unread, and the default applies instead.
     */
    companion object {
        private const val TAG = "Terminal.Settings"

        private const val KEY_ENCRYPT_SECRETS = "encrypt_secrets_for_sync"
        private const val KEY_KEEP_SCREEN_ON = "keep_screen_on_while_connected"
        private const val KEY_AUTO_INSERT_UPLOAD_PATH = "auto_insert_uploaded_path"
        private const val KEY_TERMINAL_FONT_SIZE = "terminal_font_size"
        private const val KEY_TERMINAL_MARGIN = "terminal_horizontal_margin"
        private const val KEY_UPDATE_CHANNEL = "update_channel"

        private const val KEY_MESH_ENABLED = "mesh_enabled"
        private const val KEY_FUNCTION_BAR_KEY_ORDER = "function_bar_key_order"
        private const val KEY_APP_LANGUAGE = "app_language"
        private const val KEY_RECENT_HOSTS = "recent_host_ids"
        private const val KEY_RECENT_ROWS_RICH = "recent_rows_rich"
        private const val KEY_COMPOSER_RECALL_SCOPE = "composer_recall_scope"
        private const val KEY_RECENT_SECTION_EXPANDED = "recent_section_expanded"
        private const val KEY_TMUX_SECTION_EXPANDED = "tmux_section_expanded"
        private const val KEY_TMUX_SORT_MODE = "tmux_sort_mode"
        private const val KEY_TMUX_SESSION_ORDER = "tmux_session_order"
        private const val KEY_TAB_TITLE_HOST_NAME_ONLY = "tab_title_host_name_only"
        private const val KEY_NOTE_COLOR_NAMES = "note_color_names"
        private const val KEY_GENSPARK_INTRO_SEEN = "genspark_intro_seen"

        /** Opt-in VPN autostart. Default off. */
        private const val KEY_VPN_AUTOSTART = "vpn_autostart"

        /** Default VPN egress host id. */
        private const val KEY_VPN_EGRESS_HOST_ID = "vpn_egress_host_id"

        /** VPN tun DNS mode; "virtual" when unset. */
        private const val KEY_VPN_TUN_DNS_MODE = "vpn_tun_dns_mode"
        private const val KEY_VPN_TUN_DNS_SERVER = "vpn_tun_dns_server"
        private const val KEY_VPN_TUN_MAX_SESSIONS = "vpn_tun_max_sessions"

        private const val DEFAULT_TUN_MAX_SESSIONS = 2000
        private const val MIN_TUN_MAX_SESSIONS = 100
        private const val MAX_TUN_MAX_SESSIONS = 65535

        private const val UPDATE_CHANNEL_DEFAULT = "auto"
        // Cap applied by recordRecentHost after moving an entry to the front.
        private const val MAX_RECENT_HOSTS = 5

        /** Allowed composer recall scopes. Default = command. */
        const val COMPOSER_SCOPE_DEFAULT = "command"
        // setComposerRecallScope accepts only these values and ignores anything else.
        val COMPOSER_SCOPES: List<String> = listOf("tab", "command", "host", "global")

        /** Terminal font size range (default 14sp). */
        const val MIN_TERMINAL_FONT_SIZE = 10
        const val MAX_TERMINAL_FONT_SIZE = 24
        const val DEFAULT_TERMINAL_FONT_SIZE = 14

        /** Side-margin range in dp; 2dp steps, 0 = edge-to-edge. */
        const val MIN_TERMINAL_MARGIN = 0
        const val MAX_TERMINAL_MARGIN = 32
        // clampMargin does not use this step; it only bounds the range.
        const val TERMINAL_MARGIN_STEP = 2
        const val DEFAULT_TERMINAL_MARGIN = 12

        /** Maximum length of a custom swatch name. */
        const val MAX_NOTE_COLOR_NAME_LENGTH = 24
    }
}
