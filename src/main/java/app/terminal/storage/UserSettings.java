/*
 * Holds the app's user settings. The constructor reads each value once from the app-private
 * "user_settings" preferences file, applies defaults, clamps numbers and parses newline-separated
 * lists, then puts each result in its own MutableStateFlow with a read-only StateFlow view. The
 * write methods here keep prefs and flows in step: each writes its key with apply() and then sets
 * the flow, so collectors see the new value at once while the disk write finishes in the
 * background. Disk is read only in the constructor.
 */
package app.terminal.storage;

import app.ui.ResultMapper;

import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

import app.vpn2.SplitTunnelMode;
import app.vpn2.SplitTunnelModeCompanion;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import kotlin.Pair;

import ai.mainfunc.terminal.data.tmux.TmuxSessionSortMode;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserSettings {
    public static final UserSettingsCompanion Companion = new UserSettingsCompanion();
    /**
     * Four scope names, ordered tab, command, host, global; the default recall scope "command" is
     * one of them, but a stored scope is used as read, without a check against this list.
     */
    public static final List scopes = CollectionsKt.listOf(new String[]{"tab", "command", "host", "global"});
    /**
     * Each ...State field, plus languageFlow and updateChannel, is the writable flow for one key;
     * the ...Flow field set right after it in the constructor is the read-only view the getters
     * return.
     */
    public final MutableStateFlow languageFlow;
    public final MutableStateFlow autoInsertUploadedPathState;
    public final MutableStateFlow composerRecallScopeState;
    public final MutableStateFlow encryptSecretsState;
    public final MutableStateFlow functionBarKeyOrderState;
    public final MutableStateFlow gensparkIntroSeenState;
    public final MutableStateFlow hostsSectionExpandedState;
    public final MutableStateFlow horizontalMarginState;
    public final MutableStateFlow keepScreenOnState;
    public final MutableStateFlow meshEnabledState;
    public final MutableStateFlow noteColorNamesState;
    public final SharedPreferences prefs;
    public final MutableStateFlow recentHostsState;
    public final MutableStateFlow recentRowsRichState;
    public final MutableStateFlow recentSectionExpandedState;
    public final MutableStateFlow syncTmuxTabsState;
    public final MutableStateFlow tabTitleHostNameOnlyState;
    public final MutableStateFlow terminalFontSizeState;
    public final MutableStateFlow tmuxSectionExpandedState;
    public final MutableStateFlow tmuxSessionOrderState;
    public final MutableStateFlow tmuxSortModeState;
    public final MutableStateFlow tunnelModeState;
    public final MutableStateFlow updateChannel;
    public final MutableStateFlow vpnAutostartState;
    public final MutableStateFlow vpnEgressHostIdState;
    public final MutableStateFlow vpnRuleUrlState;
    public final MutableStateFlow vpnSplitTunnelModeState;
    public final MutableStateFlow vpnSplitTunnelPackagesState;
    public final MutableStateFlow vpnTunDnsServerState;
    public final MutableStateFlow vpnTunMaxSessionsState;
    public final StateFlow syncTmuxTabsFlow;
    public final StateFlow encryptSecretsFlow;
    public final StateFlow keepScreenOnFlow;
    public final StateFlow autoInsertUploadedPathFlow;
    public final StateFlow terminalFontSizeFlow;
    public final StateFlow horizontalMarginFlow;
    public final StateFlow updateChannelFlow;
    public final StateFlow meshEnabledFlow;
    public final StateFlow functionBarKeyOrderFlow;
    public final StateFlow appLanguageFlow;
    public final StateFlow recentHostsFlow;
    public final StateFlow recentRowsRichFlow;
    public final StateFlow composerRecallScopeFlow;
    public final StateFlow recentSectionExpandedFlow;
    public final StateFlow tmuxSectionExpandedFlow;
    public final StateFlow hostsSectionExpandedFlow;
    public final StateFlow tmuxSortModeFlow;
    public final StateFlow tmuxSessionOrderFlow;
    public final StateFlow tabTitleHostNameOnlyFlow;
    public final StateFlow noteColorNamesFlow;
    public final StateFlow gensparkIntroSeenFlow;
    public final StateFlow vpnEgressHostIdFlow;
    public final StateFlow tunnelModeFlow;
    public final StateFlow vpnTunDnsServerFlow;
    public final StateFlow vpnTunMaxSessionsFlow;
    public final StateFlow vpnSplitTunnelModeFlow;
    public final StateFlow vpnSplitTunnelPackagesFlow;
    public final StateFlow vpnRuleUrlFlow;
    public final StateFlow vpnAutostartFlow;

    public UserSettings(Context context) {
        this.prefs = context.getSharedPreferences("user_settings", 0);
        // Booleans take their default only when the key is absent: false here, true for
        // encrypt_secrets_for_sync and keep_screen_on_while_connected.
        this.syncTmuxTabsState = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.prefs.getBoolean("sync_open_tmux_tabs", false)));
        this.syncTmuxTabsFlow = FlowKt.asStateFlow(this.syncTmuxTabsState);
        this.encryptSecretsState = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.prefs.getBoolean("encrypt_secrets_for_sync", true)));
        this.encryptSecretsFlow = FlowKt.asStateFlow(this.encryptSecretsState);
        this.keepScreenOnState = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.prefs.getBoolean("keep_screen_on_while_connected", true)));
        this.keepScreenOnFlow = FlowKt.asStateFlow(this.keepScreenOnState);
        this.autoInsertUploadedPathState = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.prefs.getBoolean("auto_insert_uploaded_path", false)));
        this.autoInsertUploadedPathFlow = FlowKt.asStateFlow(this.autoInsertUploadedPathState);
        Companion.getClass();
        // Numbers are clamped on read only: a stored 30 shows as 24 and a stored 5 as 10, while
        // the file keeps the raw value.
        this.terminalFontSizeState = StateFlowKt.MutableStateFlow(Integer.valueOf(RangesKt.coerceIn(this.prefs.getInt("terminal_font_size", 14), 10, 24)));
        this.terminalFontSizeFlow = FlowKt.asStateFlow(this.terminalFontSizeState);
        // Margin defaults to 12 and is clamped to 0..32.
        this.horizontalMarginState = StateFlowKt.MutableStateFlow(Integer.valueOf(RangesKt.coerceIn(this.prefs.getInt("terminal_horizontal_margin", 12), 0, 32)));
        this.horizontalMarginFlow = FlowKt.asStateFlow(this.horizontalMarginState);
        String stringValue = this.prefs.getString("update_channel", "auto");
        this.updateChannel = StateFlowKt.MutableStateFlow(stringValue == null ? "auto" : stringValue);
        this.updateChannelFlow = FlowKt.asStateFlow(this.updateChannel);
        this.meshEnabledState = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.prefs.getBoolean("mesh_enabled", false)));
        this.meshEnabledFlow = FlowKt.asStateFlow(this.meshEnabledState);
        // Function-bar order is a list of non-blank lines; an absent key gives an empty list.
        this.functionBarKeyOrderState = StateFlowKt.MutableStateFlow(functionBarKeyOrderFrom(this.prefs.getString("function_bar_key_order", null)));
        this.functionBarKeyOrderFlow = FlowKt.asStateFlow(this.functionBarKeyOrderState);
        String stringValue2 = this.prefs.getString("app_language", "");
        // Language defaults to the empty string.
        this.languageFlow = StateFlowKt.MutableStateFlow(stringValue2 == null ? "" : stringValue2);
        this.appLanguageFlow = FlowKt.asStateFlow(this.languageFlow);
        // Recent connections come from newline-separated entries; lines that parse to null are
        // dropped.
        this.recentHostsState = StateFlowKt.MutableStateFlow(recentHostsFrom(this.prefs.getString("recent_host_ids", null)));
        this.recentHostsFlow = FlowKt.asStateFlow(this.recentHostsState);
        this.recentRowsRichState = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.prefs.getBoolean("recent_rows_rich", true)));
        this.recentRowsRichFlow = FlowKt.asStateFlow(this.recentRowsRichState);
        String stringValue3 = this.prefs.getString("composer_recall_scope", null);
        // Recall scope defaults to "command" when absent.
        this.composerRecallScopeState = StateFlowKt.MutableStateFlow(stringValue3 == null ? "command" : stringValue3);
        this.composerRecallScopeFlow = FlowKt.asStateFlow(this.composerRecallScopeState);
        this.recentSectionExpandedState = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.prefs.getBoolean("recent_section_expanded", false)));
        this.recentSectionExpandedFlow = FlowKt.asStateFlow(this.recentSectionExpandedState);
        this.tmuxSectionExpandedState = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.prefs.getBoolean("tmux_section_expanded", true)));
        this.tmuxSectionExpandedFlow = FlowKt.asStateFlow(this.tmuxSectionExpandedState);
        this.hostsSectionExpandedState = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.prefs.getBoolean("hosts_section_expanded", true)));
        this.hostsSectionExpandedFlow = FlowKt.asStateFlow(this.hostsSectionExpandedState);
        TmuxSessionSortMode.Companion.getClass();
        String sortModeKey = this.prefs.getString("tmux_sort_mode", null);
        TmuxSessionSortMode sortMode = null;
        // Picks the sort mode whose storage value equals the stored string; an absent key or a
        // value no mode matches falls back to the DEFAULT mode.
        Iterator iterator = TmuxSessionSortMode.getEntries().iterator();
        while (iterator.hasNext()) {
            TmuxSessionSortMode candidate = (TmuxSessionSortMode) iterator.next();
            if (candidate.getStorageValue().equals(sortModeKey)) {
                sortMode = candidate;
                break;
            }
        }
        if (sortMode == null) {
            sortMode = TmuxSessionSortMode.Companion.getDEFAULT();
        }
        this.tmuxSortModeState = StateFlowKt.MutableStateFlow(sortMode);
        this.tmuxSortModeFlow = FlowKt.asStateFlow(this.tmuxSortModeState);
        this.tmuxSessionOrderState = StateFlowKt.MutableStateFlow(tmuxSessionOrderFrom(this.prefs.getString("tmux_session_order", null)));
        this.tmuxSessionOrderFlow = FlowKt.asStateFlow(this.tmuxSessionOrderState);
        this.tabTitleHostNameOnlyState = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.prefs.getBoolean("tab_title_host_name_only", false)));
        this.tabTitleHostNameOnlyFlow = FlowKt.asStateFlow(this.tabTitleHostNameOnlyState);
        // Maps color keys to labels, parsed by noteColorNamesFrom.
        this.noteColorNamesState = StateFlowKt.MutableStateFlow(noteColorNamesFrom(this.prefs.getString("note_color_names", null)));
        this.noteColorNamesFlow = FlowKt.asStateFlow(this.noteColorNamesState);
        this.gensparkIntroSeenState = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.prefs.getBoolean("genspark_intro_seen", false)));
        this.gensparkIntroSeenFlow = FlowKt.asStateFlow(this.gensparkIntroSeenState);
        // Egress host id has no default and stays null when absent.
        this.vpnEgressHostIdState = StateFlowKt.MutableStateFlow(this.prefs.getString("vpn_egress_host_id", null));
        this.vpnEgressHostIdFlow = FlowKt.asStateFlow(this.vpnEgressHostIdState);
        String stringValue4 = this.prefs.getString("vpn_tun_dns_mode", null);
        // Stored under vpn_tun_dns_mode, default "virtual"; getVpnDnsMode returns its view.
        this.tunnelModeState = StateFlowKt.MutableStateFlow(stringValue4 == null ? "virtual" : stringValue4);
        this.tunnelModeFlow = FlowKt.asStateFlow(this.tunnelModeState);
        String stringValue5 = this.prefs.getString("vpn_tun_dns_server", null);
        this.vpnTunDnsServerState = StateFlowKt.MutableStateFlow(stringValue5 == null ? "8.8.8.8" : stringValue5);
        this.vpnTunDnsServerFlow = FlowKt.asStateFlow(this.vpnTunDnsServerState);
        Companion.getClass();
        // Max sessions default to 2000 and are clamped to 100..65535, so a stored 50 reads as 100.
        this.vpnTunMaxSessionsState = StateFlowKt.MutableStateFlow(Integer.valueOf(RangesKt.coerceIn(this.prefs.getInt("vpn_tun_max_sessions", 2000), 100, 65535)));
        this.vpnTunMaxSessionsFlow = FlowKt.asStateFlow(this.vpnTunMaxSessionsState);
        SplitTunnelMode.Companion.getClass();
        // SplitTunnelModeCompanion.fromKey maps the stored string, which may be null, to a mode.
        this.vpnSplitTunnelModeState = StateFlowKt.MutableStateFlow(SplitTunnelModeCompanion.fromKey(this.prefs.getString("vpn_split_tunnel_mode", null)));
        this.vpnSplitTunnelModeFlow = FlowKt.asStateFlow(this.vpnSplitTunnelModeState);
        // Split-tunnel packages are a set of non-blank lines, so repeated package names collapse.
        this.vpnSplitTunnelPackagesState = StateFlowKt.MutableStateFlow(packageSetFrom(this.prefs.getString("vpn_split_tunnel_packages", null)));
        this.vpnSplitTunnelPackagesFlow = FlowKt.asStateFlow(this.vpnSplitTunnelPackagesState);
        String stringValue6 = this.prefs.getString("vpn_rule_url", null);
        // Rule URL defaults to the empty string.
        this.vpnRuleUrlState = StateFlowKt.MutableStateFlow(stringValue6 == null ? "" : stringValue6);
        this.vpnRuleUrlFlow = FlowKt.asStateFlow(this.vpnRuleUrlState);
        this.vpnAutostartState = StateFlowKt.MutableStateFlow(Boolean.valueOf(this.prefs.getBoolean("vpn_autostart", false)));
        this.vpnAutostartFlow = FlowKt.asStateFlow(this.vpnAutostartState);
    }

    /**
     * Splits on '\n' and keeps non-blank lines in order without trimming them: "a\n\n b" gives
     * ["a", " b"].
     */
    private static List functionBarKeyOrderFrom(String str) {
        if (str == null) {
            return EmptyList.INSTANCE;
        }
        Iterable<String> split = StringsKt.split(str, new char[]{'\n'}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (String str2 : split) {
            if (!StringsKt.isBlank(str2)) {
                arrayList.add(str2);
            }
        }
        return arrayList;
    }

    // Each entry is "key:name"; entries without a key or a name are skipped.
    private static Map noteColorNamesFrom(String str) {
        Pair pair;
        if (str == null) {
            return MapsKt.emptyMap();
        }
        Iterable<String> split = StringsKt.split(str, new char[]{'\n'}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (String str2 : split) {
            // The first colon splits key from name, so "red:To do:later" gives red -> "To
            // do:later"; ":x" (colon at 0), "red:" (colon last) and lines with no colon (index -1)
            // are skipped.
            int index = StringsKt.indexOf(str2, ':', 0, false);
            if (index <= 0 || index == str2.length() - 1) {
                pair = null;
            } else {
                String substring = str2.substring(0, index);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                String substring2 = str2.substring(index + 1);
                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                pair = new Pair(substring, substring2);
            }
            if (pair != null) {
                arrayList.add(pair);
            }
        }
        // For a key that appears on two lines, the later line wins.
        return MapsKt.toMap(arrayList);
    }

    // Entry format: hostId[:commandId][|recordedAt]
    private static RecentConnection parseRecentEntry(String line) {
        Intrinsics.checkNotNullParameter(line, "line");
        RecentConnection recentConnection = null;
        if (StringsKt.isBlank(line)) {
            return null;
        }
        // The first '|' ends the host part; the text after it becomes recordedAt only if it parses
        // as a long, so "h1|abc" keeps host h1 with a null time.
        int index = StringsKt.indexOf(line, '|', 0, false);
        String substring;
        if (index < 0) {
            substring = line;
        } else {
            substring = line.substring(0, index);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        }
        Long longOrNull;
        if (index < 0) {
            longOrNull = null;
        } else {
            String substring2 = line.substring(index + 1);
            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
            longOrNull = StringsKt.toLongOrNull(substring2);
        }
        // A blank host part, as in "|42", makes the whole entry null.
        if (!StringsKt.isBlank(substring)) {
            // With a colon, the command id is everything after the first one: "h1:c2|42" gives
            // host h1, command c2, time 42, and "h1:|42" gives a null command since its blank part
            // becomes null.
            int index2 = StringsKt.indexOf(substring, ':', 0, false);
            if (index2 < 0) {
                recentConnection = new RecentConnection(substring, null, longOrNull);
            } else {
                String substring3 = substring.substring(0, index2);
                Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                String substring4 = substring.substring(index2 + 1);
                Intrinsics.checkNotNullExpressionValue(substring4, "substring(...)");
                if (StringsKt.isBlank(substring4)) {
                    substring4 = null;
                }
                recentConnection = new RecentConnection(substring3, substring4, longOrNull);
            }
        }
        return recentConnection;
    }

    private static List recentHostsFrom(String str) {
        if (str == null) {
            return EmptyList.INSTANCE;
        }
        // Each line is passed to parseRecentEntry, so blank and unparseable lines vanish.
        Iterable<String> split = StringsKt.split(str, new char[]{'\n'}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (String str2 : split) {
            RecentConnection parseRecentEntry = parseRecentEntry(str2);
            if (parseRecentEntry != null) {
                arrayList.add(parseRecentEntry);
            }
        }
        return arrayList;
    }

    /**
     * synchronized so two callers can't both read the same list and each write back a version
     * missing the other's entry.
     */
    public final synchronized void recordRecentHost(String hostId, String str) {
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        // A blank host id records nothing; a blank command id becomes null so it matches entries
        // parsed from "host" or "host:".
        if (StringsKt.isBlank(hostId)) {
            return;
        }
        if (str == null || StringsKt.isBlank(str)) {
            str = null;
        }
        RecentConnection recentConnection = new RecentConnection(hostId, str, Long.valueOf(System.currentTimeMillis()));
        List list = CollectionsKt.listOf(recentConnection);
        Iterable iterable = (Iterable) this.recentHostsState.getValue();
        ArrayList arrayList = new ArrayList();
        // Removes the earlier entry for the same host and command whatever its time, since
        // RecentConnection.equals would also compare recordedAt.
        for (Object obj : iterable) {
            RecentConnection recentConnection2 = (RecentConnection) obj;
            if (!Intrinsics.areEqual(recentConnection2.hostId, recentConnection.hostId) || !Intrinsics.areEqual(recentConnection2.commandId, recentConnection.commandId)) {
                arrayList.add(obj);
            }
        }
        // Newest entry first, at most five kept.
        List recentList = CollectionsKt.take(CollectionsKt.plus(list, arrayList), 5);
        // Example with stored [a, b, c, d, e]: recording c gives [c, a, b, d, e]; recording f
        // gives [f, a, b, c, d] and e is dropped. Each entry is formatted by ResultMapper(27), and
        // the -1 limit means "..." is never added. Prefs are written before the flow changes.
        this.prefs.edit().putString("recent_host_ids", CollectionsKt.joinToString(recentList, "\n", "", "", -1, "...", new ResultMapper(27))).apply();
        MutableStateFlow mutableFlow = this.recentHostsState;
        mutableFlow.getClass();
        mutableFlow.setValue(recentList);
    }

    /**
     * No-op when the value is unchanged, so repeated calls neither write nor log.
     */
    public final void setMeshEnabled(boolean z) {
        if (z == ((Boolean) this.meshEnabledState.getValue()).booleanValue()) {
            return;
        }
        this.prefs.edit().putBoolean("mesh_enabled", z).apply();
        MutableStateFlow mutableFlow = this.meshEnabledState;
        Boolean valueOf = Boolean.valueOf(z);
        mutableFlow.getClass();
        mutableFlow.setValue(valueOf);
        Log.i("Terminal.Settings", "mesh_enabled set to:" + z);
    }

    /**
     * Splits like the list parsers, then toSet keeps first-seen order and drops repeats: "x\ny\nx"
     * gives {x, y}.
     */
    private static Set packageSetFrom(String str) {
        if (str == null) {
            return SetsKt.emptySet();
        }
        Iterable<String> split = StringsKt.split(str, new char[]{'\n'}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (String str2 : split) {
            if (!StringsKt.isBlank(str2)) {
                arrayList.add(str2);
            }
        }
        return CollectionsKt.toSet(arrayList);
    }

    /**
     * This method only ever sets the flag to true; once it is true, calls return before writing or
     * logging.
     */
    public final void markIntroSeen() {
        MutableStateFlow mutableFlow = this.gensparkIntroSeenState;
        if (true == ((Boolean) mutableFlow.getValue()).booleanValue()) {
            return;
        }
        this.prefs.edit().putBoolean("genspark_intro_seen", true).apply();
        Boolean bool = Boolean.TRUE;
        mutableFlow.getClass();
        mutableFlow.setValue(bool);
        Log.i("Terminal.Settings", "has_seen_genspark_intro set to:true");
    }

    /**
     * Same rules as functionBarKeyOrderFrom: non-blank lines, in order, untrimmed.
     */
    private static List tmuxSessionOrderFrom(String str) {
        if (str == null) {
            return EmptyList.INSTANCE;
        }
        Iterable<String> split = StringsKt.split(str, new char[]{'\n'}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (String str2 : split) {
            if (!StringsKt.isBlank(str2)) {
                arrayList.add(str2);
            }
        }
        return arrayList;
    }

    public final void setNoteColorName(String key, String name) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(name, "name");
        // Newlines become spaces, then the name is trimmed and cut to 24 characters: "
        // Work\nitems  " becomes "Work items". An empty result removes the key from the map.
        String label = StringsKt.take(StringsKt.trim((CharSequence) StringsKt.replace(name, '\n', ' ', false)).toString(), 24);
        MutableStateFlow mutableFlow = this.noteColorNamesState;
        // Works on a copy, so the map held by the flow is unchanged until setValue swaps in the
        // new one.
        Map mutableMap = MapsKt.toMutableMap((Map) mutableFlow.getValue());
        if (label.length() == 0) {
            mutableMap.remove(key);
        } else {
            mutableMap.put(key, label);
        }
        // Rewrites the whole map, one entry per line formatted by ResultMapper(28), which
        // noteColorNamesFrom reads back on the next start.
        this.prefs.edit().putString("note_color_names", CollectionsKt.joinToString((Iterable) mutableMap.entrySet(), "\n", "", "", -1, "...", new ResultMapper(28))).apply();
        mutableFlow.getClass();
        mutableFlow.setValue(mutableMap);
        // Logs the key and whether a label is set, never the label itself.
        Log.i("Terminal.Settings", "note_color_name set key:" + key + " custom:" + (label.length() > 0));
    }

    /**
     * Getters return the read-only views; several names differ from their fields, such as
     * getEncryptSecrets, getVpnSplitTunnelApps and getVpnDnsMode.
     */
    public final StateFlow getAppLanguageFlow() {
        return this.appLanguageFlow;
    }

    public final StateFlow getAutoInsertUploadedPathFlow() {
        return this.autoInsertUploadedPathFlow;
    }

    /**
     * View of the encrypt_secrets_for_sync key.
     */
    public final StateFlow getEncryptSecrets() {
        return this.encryptSecretsFlow;
    }

    public final StateFlow getGensparkIntroSeenFlow() {
        return this.gensparkIntroSeenFlow;
    }

    public final StateFlow getHostsSectionExpandedFlow() {
        return this.hostsSectionExpandedFlow;
    }

    public final StateFlow getKeepScreenOnFlow() {
        return this.keepScreenOnFlow;
    }

    public final StateFlow getRecentHostsFlow() {
        return this.recentHostsFlow;
    }

    public final StateFlow getRecentRowsRichFlow() {
        return this.recentRowsRichFlow;
    }

    public final StateFlow getRecentSectionExpandedFlow() {
        return this.recentSectionExpandedFlow;
    }

    public final StateFlow getSyncTmuxTabsFlow() {
        return this.syncTmuxTabsFlow;
    }

    public final StateFlow getTabTitleHostNameOnlyFlow() {
        return this.tabTitleHostNameOnlyFlow;
    }

    public final StateFlow getTmuxSectionExpandedFlow() {
        return this.tmuxSectionExpandedFlow;
    }

    public final StateFlow getTmuxSessionOrderFlow() {
        return this.tmuxSessionOrderFlow;
    }

    public final StateFlow getTmuxSortModeFlow() {
        return this.tmuxSortModeFlow;
    }

    public final StateFlow getUpdateChannelFlow() {
        return this.updateChannelFlow;
    }

    public final StateFlow getVpnAutostart() {
        return this.vpnAutostartFlow;
    }

    public final StateFlow getVpnEgressHostId() {
        return this.vpnEgressHostIdFlow;
    }

    public final StateFlow getVpnRuleUrlFlow() {
        return this.vpnRuleUrlFlow;
    }

    public final StateFlow getVpnSplitTunnelMode() {
        return this.vpnSplitTunnelModeFlow;
    }

    /**
     * View of the package set from vpn_split_tunnel_packages.
     */
    public final StateFlow getVpnSplitTunnelApps() {
        return this.vpnSplitTunnelPackagesFlow;
    }

    /**
     * View of vpn_tun_dns_mode, held in tunnelModeState.
     */
    public final StateFlow getVpnDnsMode() {
        return this.tunnelModeFlow;
    }

    public final StateFlow getVpnTunDnsServer() {
        return this.vpnTunDnsServerFlow;
    }

    /**
     * Value was clamped to 100..65535 when loaded.
     */
    public final StateFlow getVpnTunMaxSessions() {
        return this.vpnTunMaxSessionsFlow;
    }
}
