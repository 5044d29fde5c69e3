package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.dto.CloudHost
import tmux.TmuxSessionRecord
import tmux.TmuxRepository
import tmux.WriteOutcome
import ai.mainfunc.terminal.data.tmux.resolveTmuxHost
import ai.mainfunc.terminal.term.session.SessionsRepository
import app.tmux.TmuxBootstrap
import app.tmux.TmuxBootstrapInput
import android.content.Context
import android.widget.Toast

/**
 * Apply the result of a tmux record mutation - toast the outcome and, on success, re-seed the
 * tab's startup command + carried name from the edited record.
 */
internal fun applyTmuxSessionUpdate(
    result: WriteOutcome,
    appContext: Context,
    saveFailedToast: String,
    updated: TmuxSessionRecord?,
    recordGoneToast: String,
    hosts: List<CloudHost>,
    sessionsRepository: SessionsRepository,
    savedToast: String,
) {
    // REFUSED is checked first, so a refused mutation reports a save failure even when updated is
    // also null.
    when {
        result == WriteOutcome.REFUSED ->
            // The mutation was refused; the tab is left as it is.
            Toast.makeText(appContext, saveFailedToast, Toast.LENGTH_SHORT).show()
        updated == null ->
            // The mutation went through but the record is no longer there.
            Toast.makeText(appContext, recordGoneToast, Toast.LENGTH_SHORT).show()
        else -> {
            // Re-seed the carried name and both shapes of the startup command (the one-line
            // attach command and the bootstrap script) from the updated record. The tab's host
            // falls back to the record's own host id when it can't be resolved.
            val record = updated
            val tabHost = resolveTmuxHost(record.hostId, hosts)
            // The same tabHostId keys both updates below, so the name and command land on one tab.
            val tabHostId = tabHost?.id ?: record.hostId
            sessionsRepository.updateStartupCommandName(
                hostId = tabHostId,
                commandId = record.id,
                name = record.name,
            )
            // The nullable flags count as off unless they are explicitly true.
            val bootstrapInput = TmuxBootstrapInput(
                record.tmuxName,
                record.cwd,
                record.startupCommand,
                record.launchClaude == true,
                record.launchOpencode == true,
                record.launchGencode == true,
                record.launchPi == true,
                record.gskAuth == true,
                record.injectTmuxConfig == true,
                record.backgroundSubagents == true,
                record.autoApprovePermissions == true,
                record.gencodeBeta == true,
                record.gencodePureAsync == true,
            )
            // The attach command and the bootstrap script are built from one input, so they can't
            // disagree.
            sessionsRepository.updateStartupCommandBody(
                tabHostId,
                record.id,
                TmuxBootstrap.attachScript(bootstrapInput),
                bootstrapScript = TmuxBootstrap.buildLaunchScript(bootstrapInput, null),
            )
            // The saved toast shows only after both updates have been issued.
            Toast.makeText(appContext, savedToast, Toast.LENGTH_SHORT).show()
        }
    }
}
