package ai.mainfunc.terminal.data.tmux

import ai.mainfunc.terminal.data.mesh.meshExtra
import ai.mainfunc.terminal.data.mesh.isMeshHost
import ai.mainfunc.terminal.data.sync.dto.CloudHost

/**
 * Plan the kill by host shape:
 *  - no host row → [TmuxKillPlan.Skip]
 *  - mesh host without inbound → [TmuxKillPlan.Skip]
 *  - a live session → [TmuxKillPlan.Live]
 *  - otherwise → [TmuxKillPlan.Dial]
 */
fun planTmuxKill(
    host: CloudHost?,
    liveTerminalSessionId: Long?,
): TmuxKillPlan {
    if (host == null) return TmuxKillPlan.Skip("host_missing")
    if (host.isMeshHost && host.meshExtra?.noInbound == true) {
        return TmuxKillPlan.Skip("mesh_no_inbound")
    }
    if (liveTerminalSessionId != null) return TmuxKillPlan.Live(liveTerminalSessionId)
    return TmuxKillPlan.Dial
}

/**
 * Cloud-VM plan. A live session always wins. Without one, only a VM
 * known not to be running skips; an unknown status dials.
 */
fun planDrabeRelTmuxKill(liveTerminalSessionId: Long?, knownStatus: String?): TmuxKillPlan {
    if (liveTerminalSessionId != null) return TmuxKillPlan.Live(liveTerminalSessionId)
    if (knownStatus != null && knownStatus != "running") return TmuxKillPlan.Skip("vm_not_running")
    return TmuxKillPlan.Dial
}

/**
 * The name ends up inside a shell string, so accept only 1..64
 * characters of alnum, `-` and `_`.
 */
fun isSafeTmuxSessionName(name: String): Boolean {
    if (name.isEmpty() || name.length > 64) return false
    return name.all { ch ->
        ch in 'A'..'Z' || ch in 'a'..'z' || ch in '0'..'9' || ch == '_' || ch == '-'
    }
}

/**
 * Build the remote kill command. Prefixes a broad `$PATH` so `tmux`
 * resolves under a minimal non-interactive PATH:
 *  - `/usr/local/bin`, `/opt/homebrew/bin`, `/opt/local/bin`,
 *    `/usr/sbin`, `/sbin` → common system and package-manager dirs
 *  - `$HOME/.local/bin` → user installs
 *
 * Returns the full command to run, or null when the name is unsafe.
 */
fun buildTmuxKillCommand(tmuxName: String): String? {
    if (!isSafeTmuxSessionName(tmuxName)) return null
    val remote =
        "PATH=\"\$PATH:/usr/local/bin:/opt/homebrew/bin:/opt/local/bin:" +
            "/usr/sbin:/sbin:\$HOME/.local/bin\"; export PATH; " +
            "tmux kill-session -t \"$tmuxName\""
    return "sh -c '$remote'"
}
