package app.terminal.storage;

import app.ui.ResultMapper;

import D4.o_2;
import D4.v_2;

import app.vpn2.SplitTunnelMode;
import app.vpn2.SplitTunnelModeCompanion;

import kotlinx.coroutines.flow.StateFlowKt;
import J4.N_2;
import J4.z_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.collections.EmptyList;
import app.collections.EmptyMap;
import app.collections.EmptySet;

import g4.Pair;

import tmux.TmuxSortMode;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserSettings {
    public static final UserSettingsCompanion Companion = new UserSettingsCompanion();
    public static final List scopes = h4.n_2.l0(new String[]{"tab", "command", "host", "global"});
    public final N_2 appLanguageState;
    public final N_2 autoInsertUploadedPathState;
    public final N_2 composerRecallScopeState;
    public final N_2 encryptSecretsState;
    public final N_2 functionBarKeyOrderState;
    public final N_2 gensparkIntroSeenState;
    public final N_2 hostsSectionExpandedState;
    public final N_2 horizontalMarginState;
    public final N_2 keepScreenOnState;
    public final N_2 meshEnabledState;
    public final N_2 noteColorNamesState;
    public final SharedPreferences prefs;
    public final N_2 recentHostsState;
    public final N_2 recentRowsRichState;
    public final N_2 recentSectionExpandedState;
    public final N_2 syncTmuxTabsState;
    public final N_2 tabTitleHostNameOnlyState;
    public final N_2 terminalFontSizeState;
    public final N_2 tmuxSectionExpandedState;
    public final N_2 tmuxSessionOrderState;
    public final N_2 tmuxSortModeState;
    public final N_2 tunnelModeState;
    public final N_2 updateChannelState;
    public final N_2 vpnAutostartState;
    public final N_2 vpnEgressHostIdState;
    public final N_2 vpnRuleUrlState;
    public final N_2 vpnSplitTunnelModeState;
    public final N_2 vpnSplitTunnelPackagesState;
    public final N_2 vpnTunDnsServerState;
    public final N_2 vpnTunMaxSessionsState;
    public final z_2 syncTmuxTabsFlow;
    public final z_2 encryptSecretsFlow;
    public final z_2 keepScreenOnFlow;
    public final z_2 autoInsertUploadedPathFlow;
    public final z_2 terminalFontSizeFlow;
    public final z_2 horizontalMarginFlow;
    public final z_2 updateChannelFlow;
    public final z_2 meshEnabledFlow;
    public final z_2 functionBarKeyOrderFlow;
    public final z_2 appLanguageFlow;
    public final z_2 recentHostsFlow;
    public final z_2 recentRowsRichFlow;
    public final z_2 composerRecallScopeFlow;
    public final z_2 recentSectionExpandedFlow;
    public final z_2 tmuxSectionExpandedFlow;
    public final z_2 hostsSectionExpandedFlow;
    public final z_2 tmuxSortModeFlow;
    public final z_2 tmuxSessionOrderFlow;
    public final z_2 tabTitleHostNameOnlyFlow;
    public final z_2 noteColorNamesFlow;
    public final z_2 gensparkIntroSeenFlow;
    public final z_2 vpnEgressHostIdFlow;
    public final z_2 tunnelModeFlow;
    public final z_2 vpnTunDnsServerFlow;
    public final z_2 vpnTunMaxSessionsFlow;
    public final z_2 vpnSplitTunnelModeFlow;
    public final z_2 vpnSplitTunnelPackagesFlow;
    public final z_2 vpnRuleUrlFlow;
    public final z_2 vpnAutostartFlow;

    public UserSettings(Context context) {
        this.prefs = context.getSharedPreferences("user_settings", 0);
        this.syncTmuxTabsState = StateFlowKt.b(Boolean.valueOf(this.prefs.getBoolean("sync_open_tmux_tabs", false)));
        this.syncTmuxTabsFlow = new z_2(this.syncTmuxTabsState);
        this.encryptSecretsState = StateFlowKt.b(Boolean.valueOf(this.prefs.getBoolean("encrypt_secrets_for_sync", true)));
        this.encryptSecretsFlow = new z_2(this.encryptSecretsState);
        this.keepScreenOnState = StateFlowKt.b(Boolean.valueOf(this.prefs.getBoolean("keep_screen_on_while_connected", true)));
        this.keepScreenOnFlow = new z_2(this.keepScreenOnState);
        this.autoInsertUploadedPathState = StateFlowKt.b(Boolean.valueOf(this.prefs.getBoolean("auto_insert_uploaded_path", false)));
        this.autoInsertUploadedPathFlow = new z_2(this.autoInsertUploadedPathState);
        Companion.getClass();
        this.terminalFontSizeState = StateFlowKt.b(Integer.valueOf(q5.h_2.Y(this.prefs.getInt("terminal_font_size", 14), 10, 24)));
        this.terminalFontSizeFlow = new z_2(this.terminalFontSizeState);
        this.horizontalMarginState = StateFlowKt.b(Integer.valueOf(q5.h_2.Y(this.prefs.getInt("terminal_horizontal_margin", 12), 0, 32)));
        this.horizontalMarginFlow = new z_2(this.horizontalMarginState);
        String stringValue = this.prefs.getString("update_channel", "auto");
        this.updateChannelState = StateFlowKt.b(stringValue == null ? "auto" : stringValue);
        this.updateChannelFlow = new z_2(this.updateChannelState);
        this.meshEnabledState = StateFlowKt.b(Boolean.valueOf(this.prefs.getBoolean("mesh_enabled", false)));
        this.meshEnabledFlow = new z_2(this.meshEnabledState);
        this.functionBarKeyOrderState = StateFlowKt.b(functionBarKeyOrderFrom(this.prefs.getString("function_bar_key_order", null)));
        this.functionBarKeyOrderFlow = new z_2(this.functionBarKeyOrderState);
        String stringValue2 = this.prefs.getString("app_language", "");
        this.appLanguageState = StateFlowKt.b(stringValue2 == null ? "" : stringValue2);
        this.appLanguageFlow = new z_2(this.appLanguageState);
        this.recentHostsState = StateFlowKt.b(recentHostsFrom(this.prefs.getString("recent_host_ids", null)));
        this.recentHostsFlow = new z_2(this.recentHostsState);
        this.recentRowsRichState = StateFlowKt.b(Boolean.valueOf(this.prefs.getBoolean("recent_rows_rich", true)));
        this.recentRowsRichFlow = new z_2(this.recentRowsRichState);
        String stringValue3 = this.prefs.getString("composer_recall_scope", null);
        this.composerRecallScopeState = StateFlowKt.b(stringValue3 == null ? "command" : stringValue3);
        this.composerRecallScopeFlow = new z_2(this.composerRecallScopeState);
        this.recentSectionExpandedState = StateFlowKt.b(Boolean.valueOf(this.prefs.getBoolean("recent_section_expanded", false)));
        this.recentSectionExpandedFlow = new z_2(this.recentSectionExpandedState);
        this.tmuxSectionExpandedState = StateFlowKt.b(Boolean.valueOf(this.prefs.getBoolean("tmux_section_expanded", true)));
        this.tmuxSectionExpandedFlow = new z_2(this.tmuxSectionExpandedState);
        this.hostsSectionExpandedState = StateFlowKt.b(Boolean.valueOf(this.prefs.getBoolean("hosts_section_expanded", true)));
        this.hostsSectionExpandedFlow = new z_2(this.hostsSectionExpandedState);
        TmuxSortMode.Companion.getClass();
        String sortModeKey = this.prefs.getString("tmux_sort_mode", null);
        TmuxSortMode sortMode = null;
        Iterator iterator = TmuxSortMode.entries.iterator();
        while (iterator.hasNext()) {
            TmuxSortMode candidate = (TmuxSortMode) iterator.next();
            if (candidate.key.equals(sortModeKey)) {
                sortMode = candidate;
                break;
            }
        }
        if (sortMode == null) {
            TmuxSortMode.Companion.getClass();
            sortMode = TmuxSortMode.DEFAULT;
        }
        this.tmuxSortModeState = StateFlowKt.b(sortMode);
        this.tmuxSortModeFlow = new z_2(this.tmuxSortModeState);
        this.tmuxSessionOrderState = StateFlowKt.b(tmuxSessionOrderFrom(this.prefs.getString("tmux_session_order", null)));
        this.tmuxSessionOrderFlow = new z_2(this.tmuxSessionOrderState);
        this.tabTitleHostNameOnlyState = StateFlowKt.b(Boolean.valueOf(this.prefs.getBoolean("tab_title_host_name_only", false)));
        this.tabTitleHostNameOnlyFlow = new z_2(this.tabTitleHostNameOnlyState);
        this.noteColorNamesState = StateFlowKt.b(noteColorNamesFrom(this.prefs.getString("note_color_names", null)));
        this.noteColorNamesFlow = new z_2(this.noteColorNamesState);
        this.gensparkIntroSeenState = StateFlowKt.b(Boolean.valueOf(this.prefs.getBoolean("genspark_intro_seen", false)));
        this.gensparkIntroSeenFlow = new z_2(this.gensparkIntroSeenState);
        this.vpnEgressHostIdState = StateFlowKt.b(this.prefs.getString("vpn_egress_host_id", null));
        this.vpnEgressHostIdFlow = new z_2(this.vpnEgressHostIdState);
        String stringValue4 = this.prefs.getString("", null);
        this.tunnelModeState = StateFlowKt.b(stringValue4 == null ? "virtual" : stringValue4);
        this.tunnelModeFlow = new z_2(this.tunnelModeState);
        String stringValue5 = this.prefs.getString("vpn_tun_dns_server", null);
        this.vpnTunDnsServerState = StateFlowKt.b(stringValue5 == null ? "8.8.8.8" : stringValue5);
        this.vpnTunDnsServerFlow = new z_2(this.vpnTunDnsServerState);
        Companion.getClass();
        this.vpnTunMaxSessionsState = StateFlowKt.b(Integer.valueOf(q5.h_2.Y(this.prefs.getInt("vpn_tun_max_sessions", 2000), 100, 65535)));
        this.vpnTunMaxSessionsFlow = new z_2(this.vpnTunMaxSessionsState);
        SplitTunnelMode.Companion.getClass();
        this.vpnSplitTunnelModeState = StateFlowKt.b(SplitTunnelModeCompanion.fromKey(this.prefs.getString("vpn_split_tunnel_mode", null)));
        this.vpnSplitTunnelModeFlow = new z_2(this.vpnSplitTunnelModeState);
        this.vpnSplitTunnelPackagesState = StateFlowKt.b(packageSetFrom(this.prefs.getString("vpn_split_tunnel_packages", null)));
        this.vpnSplitTunnelPackagesFlow = new z_2(this.vpnSplitTunnelPackagesState);
        String stringValue6 = this.prefs.getString("vpn_rule_url", null);
        this.vpnRuleUrlState = StateFlowKt.b(stringValue6 == null ? "" : stringValue6);
        this.vpnRuleUrlFlow = new z_2(this.vpnRuleUrlState);
        this.vpnAutostartState = StateFlowKt.b(Boolean.valueOf(this.prefs.getBoolean("vpn_autostart", false)));
        this.vpnAutostartFlow = new z_2(this.vpnAutostartState);
    }

    private static List functionBarKeyOrderFrom(String str) {
        if (str == null) {
            return EmptyList.INSTANCE;
        }
        Iterable<String> split = o_2.c1(str, new char[0]);
        ArrayList arrayList = new ArrayList();
        for (String str2 : split) {
            if (!o_2.R0(str2)) {
                arrayList.add(str2);
            }
        }
        return arrayList;
    }

    // Each entry is "key:name"; entries without a key or a name are skipped.
    private static Map noteColorNamesFrom(String str) {
        Pair pair;
        if (str == null) {
            return EmptyMap.INSTANCE;
        }
        Iterable<String> split = o_2.c1(str, new char[0]);
        ArrayList arrayList = new ArrayList();
        for (String str2 : split) {
            int index = o_2.O0(str2, ':', 0, false, 6);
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
        return h4.z_2.R0(arrayList);
    }

    // Entry format: hostId[:commandId][|recordedAt]
    private static RecentConnection parseRecentEntry(String line) {
        Intrinsics.checkNotNullParameter(line, "line");
        RecentConnection recentConnection = null;
        if (o_2.R0(line)) {
            return null;
        }
        int index = o_2.O0(line, '|', 0, false, 6);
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
            longOrNull = v_2.H0(substring2);
        }
        if (!o_2.R0(substring)) {
            int index2 = o_2.O0(substring, ':', 0, false, 6);
            if (index2 < 0) {
                recentConnection = new RecentConnection(substring, null, longOrNull);
            } else {
                String substring3 = substring.substring(0, index2);
                Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                String substring4 = substring.substring(index2 + 1);
                Intrinsics.checkNotNullExpressionValue(substring4, "substring(...)");
                if (o_2.R0(substring4)) {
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
        Iterable<String> split = o_2.c1(str, new char[0]);
        ArrayList arrayList = new ArrayList();
        for (String str2 : split) {
            RecentConnection parseRecentEntry = parseRecentEntry(str2);
            if (parseRecentEntry != null) {
                arrayList.add(parseRecentEntry);
            }
        }
        return arrayList;
    }

    public final synchronized void recordRecentHost(String hostId, String str) {
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        if (o_2.R0(hostId)) {
            return;
        }
        if (str == null || o_2.R0(str)) {
            str = null;
        }
        RecentConnection recentConnection = new RecentConnection(hostId, str, Long.valueOf(System.currentTimeMillis()));
        List list = f5.d_2.U(recentConnection);
        Iterable iterable = (Iterable) this.recentHostsState.getValue();
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            RecentConnection recentConnection2 = (RecentConnection) obj;
            if (!Intrinsics.areEqual(recentConnection2.hostId, recentConnection.hostId) || !Intrinsics.areEqual(recentConnection2.commandId, recentConnection.commandId)) {
                arrayList.add(obj);
            }
        }
        // Newest entry first, at most five kept.
        List recentList = h4.m_2.O0(h4.m_2.I0(list, arrayList), 5);
        this.prefs.edit().putString("recent_host_ids", h4.m_2.E0(recentList, "\n", null, null, new ResultMapper(27), 30)).apply();
        N_2 mutableFlow = this.recentHostsState;
        mutableFlow.getClass();
        mutableFlow.k(null, recentList);
    }

    public final void setMeshEnabled(boolean z) {
        if (z == ((Boolean) this.meshEnabledState.getValue()).booleanValue()) {
            return;
        }
        this.prefs.edit().putBoolean("mesh_enabled", z).apply();
        N_2 mutableFlow = this.meshEnabledState;
        Boolean valueOf = Boolean.valueOf(z);
        mutableFlow.getClass();
        mutableFlow.k(null, valueOf);
        Log.i("Terminal.Settings", "mesh_enabled set to:" + z);
    }

    private static Set packageSetFrom(String str) {
        if (str == null) {
            return EmptySet.INSTANCE;
        }
        Iterable<String> split = o_2.c1(str, new char[0]);
        ArrayList arrayList = new ArrayList();
        for (String str2 : split) {
            if (!o_2.R0(str2)) {
                arrayList.add(str2);
            }
        }
        return h4.m_2.X0(arrayList);
    }

    public final void markGensparkIntroSeen() {
        N_2 mutableFlow = this.gensparkIntroSeenState;
        if (true == ((Boolean) mutableFlow.getValue()).booleanValue()) {
            return;
        }
        this.prefs.edit().putBoolean("genspark_intro_seen", true).apply();
        Boolean bool = Boolean.TRUE;
        mutableFlow.getClass();
        mutableFlow.k(null, bool);
        Log.i("Terminal.Settings", "has_seen_genspark_intro set to:true");
    }

    private static List tmuxSessionOrderFrom(String str) {
        if (str == null) {
            return EmptyList.INSTANCE;
        }
        Iterable<String> split = o_2.c1(str, new char[0]);
        ArrayList arrayList = new ArrayList();
        for (String str2 : split) {
            if (!o_2.R0(str2)) {
                arrayList.add(str2);
            }
        }
        return arrayList;
    }

    public final void setNoteColorName(String key, String name) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(name, "name");
        String label = o_2.j1(24, o_2.l1(v_2.B0(name, '\n', ' ')).toString());
        N_2 mutableFlow = this.noteColorNamesState;
        LinkedHashMap mutableMap = h4.z_2.S0((Map) mutableFlow.getValue());
        if (label.length() == 0) {
            mutableMap.remove(key);
        } else {
            mutableMap.put(key, label);
        }
        this.prefs.edit().putString("note_color_names", h4.m_2.E0((Iterable) mutableMap.entrySet(), "\n", null, null, new ResultMapper(28), 30)).apply();
        mutableFlow.getClass();
        mutableFlow.k(null, mutableMap);
        Log.i("Terminal.Settings", "note_color_name set key:" + key + " custom:" + (label.length() > 0));
    }

    public final z_2 getAppLanguageFlow() {
        return this.appLanguageFlow;
    }

    public final z_2 getAutoInsertUploadedPathFlow() {
        return this.autoInsertUploadedPathFlow;
    }

    public final z_2 getEncryptSecretsFlow() {
        return this.encryptSecretsFlow;
    }

    public final z_2 getGensparkIntroSeenFlow() {
        return this.gensparkIntroSeenFlow;
    }

    public final z_2 getHostsSectionExpandedFlow() {
        return this.hostsSectionExpandedFlow;
    }

    public final z_2 getKeepScreenOnFlow() {
        return this.keepScreenOnFlow;
    }

    public final z_2 getRecentHostsFlow() {
        return this.recentHostsFlow;
    }

    public final z_2 getRecentRowsRichFlow() {
        return this.recentRowsRichFlow;
    }

    public final z_2 getRecentSectionExpandedFlow() {
        return this.recentSectionExpandedFlow;
    }

    public final z_2 getSyncTmuxTabsFlow() {
        return this.syncTmuxTabsFlow;
    }

    public final z_2 getTabTitleHostNameOnlyFlow() {
        return this.tabTitleHostNameOnlyFlow;
    }

    public final z_2 getTmuxSectionExpandedFlow() {
        return this.tmuxSectionExpandedFlow;
    }

    public final z_2 getTmuxSessionOrderFlow() {
        return this.tmuxSessionOrderFlow;
    }

    public final z_2 getTmuxSortModeFlow() {
        return this.tmuxSortModeFlow;
    }

    public final z_2 getUpdateChannelFlow() {
        return this.updateChannelFlow;
    }

    public final z_2 getVpnAutostartFlow() {
        return this.vpnAutostartFlow;
    }

    public final z_2 getVpnEgressHostIdFlow() {
        return this.vpnEgressHostIdFlow;
    }

    public final z_2 getVpnRuleUrlFlow() {
        return this.vpnRuleUrlFlow;
    }

    public final z_2 getVpnSplitTunnelModeFlow() {
        return this.vpnSplitTunnelModeFlow;
    }

    public final z_2 getVpnSplitTunnelPackagesFlow() {
        return this.vpnSplitTunnelPackagesFlow;
    }

    public final z_2 getTunnelModeFlow() {
        return this.tunnelModeFlow;
    }

    public final z_2 getVpnTunDnsServerFlow() {
        return this.vpnTunDnsServerFlow;
    }

    public final z_2 getVpnTunMaxSessionsFlow() {
        return this.vpnTunMaxSessionsFlow;
    }
}
