/*
 * Restores saved terminal tabs into the session manager and then keeps them synced. If the model
 * is already restored, or already has tabs, it only clears pending state and delegates to
 * SyncActions.syncTabs. Otherwise it loads the saved state and resolves each tab to a host,
 * dropping tabs it cannot resolve. It parks tabs on mesh hosts while the mesh is not running. Then
 * it either publishes the remaining tabs to errorFlow when locked settings block them, or opens
 * them through SyncActions.openRestoredTabs before the final sync.
 */
package app.terminal.ui

import ai.mainfunc.terminal.data.OpenTabsState
import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import android.util.Log
import androidx.compose.runtime.MutableState
import app.cloud.findCloudHost
import ai.mainfunc.terminal.mesh.MeshRepository
import app.mesh.RunningState
import app.net.isMeshHost
import app.platform.findPlatformHost
import app.platform.isPlatformHostId
import app.state.HostsLoaded
import app.terminal.storage.UserSettings
import app.terminal2.ParkedTab
import app.terminal2.TerminalSessionManager
import app.tmux.TmuxRecord
import tmux.TmuxRepository
import app.vault.crypto.SettingsState
import kotlinx.coroutines.CoroutineScope

class RestoreTabsWork(
  private val enabled: Boolean,
  private val model: TerminalSessionManager,
  private val activeTabs: MutableState<OpenTabsState?>,
  private val syncService: CloudMetaSource,
  private val serviceState: MeshRepository,
  private val hostSource: SettingsState,
  private val flagsSource: UserSettings,
  private val tabsFlow: MutableState<Any?>,
  private val hostsProvider: TmuxRepository,
  private val hosts: List<Any?>,
  private val reattachKey: String,
  private val tabsState: MutableState<List<TmuxRecord>>,
  private val delayMillis: Long,
  private val layoutParams: androidx.compose.ui.unit.Density,
  private val scale: Float,
  private val parkedFlow: MutableState<Any?>,
  private val restoredFlow: MutableState<Any?>,
  private val errorFlow: MutableState<List<RestoredTab>?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (!enabled) return
    if (model.isRestored()) {
      SyncActions.syncTabs(
        flagsSource, hostsProvider, model, serviceState, activeTabs, syncService, hosts, reattachKey, hostSource,
        tabsFlow, tabsState, delayMillis, layoutParams, scale, parkedFlow, restoredFlow,
      )
      return
    }
    // Existing tabs win over saved state, so nothing is loaded and the pending active index is
    // discarded.
    if (model.tabs.value.isNotEmpty()) {
      model.markRestored()
      model.pendingActiveIndex = null
      SyncActions.syncTabs(
        flagsSource, hostsProvider, model, serviceState, activeTabs, syncService, hosts, reattachKey, hostSource,
        tabsFlow, tabsState, delayMillis, layoutParams, scale, parkedFlow, restoredFlow,
      )
      return
    }

    // The loaded state is published even when empty, so observers see the saved active index and
    // tab list.
    val state = model.loadOpenTabsState()
    activeTabs.value = state
    if (state == null || state.tabs.isEmpty()) {
      model.markRestored()
      model.pendingActiveIndex = null
      return
    }

    val cloudHosts: List<CloudHost> = (syncService.hostsState.value as? HostsLoaded)?.hosts ?: emptyList()
    val hostsById = cloudHosts.associateBy { it.id }

    val allTabs = ArrayList<RestoredTab>()
    state.tabs.forEachIndexed { index, tab ->
      val restored: RestoredTab? = if (!flagsSource.skipTmuxRestore.value || tab.kind != "tmux" || !hostsProvider.managesTabs()) {
        // Only tmux tabs need a matching record; a missing record drops the tab with a
        // record_missing log.
        val record = if (tab.kind == "tmux") tabsState.value.firstOrNull { it.id == tab.recordId } else null
        if (tab.kind == "tmux" && record == null) {
          Log.w("Terminal.UI", "Restore dropped tmux tab host_id:${tab.hostId} record_id:${tab.recordId} reason:record_missing")
          null
        } else {
          // The record's host id overrides the saved one, and record-backed tabs can resolve
          // platform hosts; other tabs only look in the cloud host map.
          val hostId = record?.hostId ?: tab.hostId
          val host: CloudHost? = if (record != null) {
            if (isPlatformHostId(hostId)) findPlatformHost(hostId, hosts) else findCloudHost(hostId, cloudHosts)
          } else {
            hostsById[hostId]
          }
          if (host != null) {
            val entry = toHostEntry(host, false)
            val recordId = tab.recordId
            val session = if (recordId != null) entry.sessions.firstOrNull { it.id == recordId } else null
            // The flag is true for a terminal tab whose saved recordId matches no session on the
            // host. The index stays the saved position, so a dropped tab leaves a gap and only the
            // tab at activeIndex is active.
            RestoredTab(
              entry, tab.kind, session, tab.recordId,
              tab.kind == "terminal" && tab.recordId != null && session == null,
              tab.title, tab.subtitle, tab.multiSession, index == state.activeIndex, index,
            )
          } else {
            Log.w("Terminal.UI", "Restore dropped tab host_id:$hostId reason:host_missing")
            null
          }
        }
      } else {
        null
      }
      if (restored != null) allTabs.add(restored)
    }

    // When every saved tab was dropped, restore still completes and the pending index, if any, is
    // applied against the loaded state.
    if (allTabs.isEmpty()) {
      model.markRestored()
      val index = model.pendingActiveIndex
      if (index != null) model.selectTab(index, state)
      model.pendingActiveIndex = null
      return
    }

    Log.i("Terminal.UI", "Restoring tabs count:${allTabs.size} active_index:${state.activeIndex}")
    // Tabs on mesh hosts are parked while the mesh is not running
    val meshRunning = serviceState.status.value is RunningState
    // For example, with the mesh stopped, one mesh tab and two cloud tabs become one parked tab
    // and two tabs to activate.
    val toActivate = ArrayList<RestoredTab>()
    val parkedTabs = ArrayList<RestoredTab>()
    for (tab in allTabs) {
      if (isMeshHost(tab.hostEntry.host) && !meshRunning) {
        parkedTabs.add(tab)
        continue
      }
      toActivate.add(tab)
    }
    if (parkedTabs.isNotEmpty()) {
      Log.i("Terminal.UI", "Restore parking mesh tabs count:${parkedTabs.size} reason:mesh_not_running")
    }
    // parkTabs is called even with an empty list.
    model.parkTabs(
      parkedTabs.map { tab ->
        val session = tab.session
        val host = tab.hostEntry.host
        // Titles prefer the live session's values. multiSession is recomputed from the host's
        // session count when a session was found, e.g. two entries give true.
        ParkedTab(
          tab.kind, host.id, tab.recordId, tab.isActive, tab.index,
          session?.title ?: tab.title,
          session?.subtitle ?: tab.subtitle,
          if (session != null) hostSessions(host).entries.size > 1 else tab.multiSession,
        )
      },
    )

    // With settings locked, tabs needing unlock, mesh-host tabs, or parked tabs with mesh
    // autostart on stop restore here. The tabs are handed to errorFlow without marking restored or
    // syncing, so a later run loads the state again.
    if (!hostSource.isUnlocked()) {
      if (toActivate.any { it.hostEntry.needsUnlock || isMeshHost(it.hostEntry.host) }) {
        errorFlow.value = toActivate
        return
      }
      if (parkedTabs.isNotEmpty() && flagsSource.meshAutoStart.value) {
        errorFlow.value = toActivate
        return
      }
    }

    // With only parked tabs, restore completes by publishing the model's current sessions.
    if (toActivate.isEmpty()) {
      model.markRestored()
      tabsFlow.value = model.sessions.value
    } else {
      model.markRestored()
      SyncActions.openRestoredTabs(
        model, serviceState, reattachKey, hostSource, flagsSource, hostsProvider, activeTabs, tabsFlow,
        delayMillis, layoutParams, scale, parkedFlow, restoredFlow, tabsState, toActivate,
      )
    }

    // Reached after both branches above, so the final sync follows every completed restore.
    SyncActions.syncTabs(
      flagsSource, hostsProvider, model, serviceState, activeTabs, syncService, hosts, reattachKey, hostSource,
      tabsFlow, tabsState, delayMillis, layoutParams, scale, parkedFlow, restoredFlow,
    )
  }
}
