package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.TrashedNote
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.dto.CloudCommandNote
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.commandNoteRecordsFor
import ai.mainfunc.terminal.data.sync.dto.initialRanks
import ai.mainfunc.terminal.data.sync.dto.migrationNoteId
import ai.mainfunc.terminal.data.sync.dto.preferredNoteHostId
import ai.mainfunc.terminal.data.sync.dto.rankBetween
import androidx.annotation.VisibleForTesting
import java.util.UUID

@VisibleForTesting
internal fun planEmbeddedMigration(
    hostId: String,
    commandId: String,
    embedded: List<CommandNote>,
): List<CloudCommandNote> {
    // One rank per embedded note, indexed by position, so migrated notes keep their embedded
    // order.
    val ranks = initialRanks(embedded.size)
    return embedded.mapIndexed { index, note ->
        CloudCommandNote(
            id = migrationNoteId(hostId, commandId, index, note.text),
            hostId = hostId,
            commandId = commandId,
            text = note.text,
            color = note.color,
            sortKey = ranks[index],
            updatedAt = 0L,
        )
    }
}

/**
 * Migration records for the embedded notes whose content-addressed id has no record in [records] yet.
 */
@VisibleForTesting
internal fun planMissingEmbedded(
    hostId: String,
    commandId: String,
    records: List<CloudCommandNote>,
    embedded: List<CommandNote>,
): List<CloudCommandNote> {
    if (embedded.isEmpty()) return emptyList()
    // Matching is by id only, so an embedded note whose text changed gets a new id and counts as
    // missing.
    val present = records.mapTo(HashSet()) { it.id }
    return planEmbeddedMigration(hostId, commandId, embedded).filterNot { it.id in present }
}

/**
 * Whether the ephemeral-note save guard blocks: always for a view that isn't fresh; for a fresh view
 * only when embedded notes have content or records exist.
 */
@VisibleForTesting
internal fun ephemeralNoteGuardBlocks(
    viewFresh: Boolean,
    embedded: List<CommandNote>,
    records: List<CloudCommandNote>,
): Boolean = when {
    !viewFresh -> true
    embedded.any { it.text.isNotBlank() } -> true
    else -> records.isNotEmpty()
}

/**
 * Whether a delete warrants the extra confirmation: embedded notes with content, or records on a
 * fresh view.
 */
@VisibleForTesting
internal fun ephemeralDeleteAskWarranted(
    viewFresh: Boolean,
    embedded: List<CommandNote>,
    records: List<CloudCommandNote>,
): Boolean = embedded.any { it.text.isNotBlank() } || (viewFresh && records.isNotEmpty())

/**
 * The notes shown for a command: [embedded] when there are no records, otherwise the records followed
 * by the embedded notes that have no migration record yet.
 */
@VisibleForTesting
internal fun effectiveCommandNotes(
    records: List<CloudCommandNote>,
    embedded: List<CommandNote>,
    hostId: String,
    commandId: String,
): List<CommandNote> {
    // With no records the embedded list is returned as given, blank notes included.
    if (records.isEmpty()) return embedded
    val missing = planMissingEmbedded(hostId, commandId, records, embedded)
    return (records + missing).map { CommandNote(text = it.text, color = it.color) }
}

/** A host's command with its notes overlaid from the per-record store. */
@VisibleForTesting
internal fun effectiveNotesCommand(
    all: List<CloudCommandNote>,
    host: CloudHost,
    command: StartupCommand,
): StartupCommand {
    if (all.isEmpty()) return command
    val records = commandNoteRecordsFor(all, host, command.id)
    if (records.isEmpty()) return command
    return command.copy(
        notes = effectiveCommandNotes(
            records,
            command.notes.filter { it.text.isNotBlank() },
            host.preferredNoteHostId(records),
            command.id,
        ),
    )
}

/** Applies [effectiveNotesCommand] to every startup command of this item. */
internal fun HostListItem.withEffectiveNotes(all: List<CloudCommandNote>): HostListItem {
    // Returns the same instance when there is nothing to overlay.
    if (all.isEmpty() || startupCommands.isEmpty()) return this
    return copy(startupCommands = startupCommands.map { effectiveNotesCommand(all, host, it) })
}

/**
 * The editor's initial draft: one row per effective note, record ids adopted, each row seeded with
 * the record's text, color and stamp.
 */
@VisibleForTesting
internal fun seedNoteDraft(
    records: List<CloudCommandNote>,
    embedded: List<CommandNote>,
    hostId: String,
    commandId: String,
): List<NoteDraftRow> {
    // With no records this yields only migration rows. When both lists are empty the else branch
    // gives no rows.
    val rows = if (records.isEmpty() && embedded.isNotEmpty()) {
        // No records yet: every embedded note becomes a migration row.
        planEmbeddedMigration(hostId, commandId, embedded)
    } else {
        records + planMissingEmbedded(hostId, commandId, records, embedded)
    }
    return rows.map { note ->
        NoteDraftRow(
            recordId = note.id,
            text = note.text,
            color = note.color,
            seed = NoteDraftSeed(note.text, note.color, note.updatedAt),
        )
    }
}

/**
 * Translates the editor draft into per-record changes against [baseline]: blank rows are dropped,
 * unchanged rows are omitted, edited rows carry their seeded (or baseline) stamp, and rows without a
 * baseline record are written with stamp 0 under their own or a minted id. Deletes are limited to ids
 * present in [baseline]. Sort keys follow the draft order.
 */
@VisibleForTesting
internal fun planNoteRecordSave(
    hostId: String,
    commandId: String,
    baseline: List<CloudCommandNote>,
    draft: List<NoteDraftRow>,
    deletedIds: List<String>,
    mintId: () -> String = { UUID.randomUUID().toString() },
): NoteSavePlan {
    val byId = baseline.associateBy { it.id }
    val rows = draft.filter { it.text.isNotBlank() }
    // A delete is planned only for ids in the baseline, and only once each.
    val deletes = deletedIds.distinct().filter { it in byId }
    // Null for rows that are new or whose id has no baseline record.
    val baseKeys = rows.map { row -> row.recordId?.let { byId[it] }?.sortKey }
    // Existing sort keys are kept while they keep ascending; otherwise a key is ranked between the last
    // assigned key and the next usable existing key.
    val keys = ArrayList<String>(rows.size)
    var lastAssigned: String? = null
    rows.indices.forEach { i ->
        val current = baseKeys[i]
        // Example: base keys "m", "c". "m" is kept. "c" is not above "m", so it is re-ranked
        // between "m" and the next existing key above "m", of which there is none.
        if (current == null || (lastAssigned != null && current <= lastAssigned!!)) {
            val next = (i + 1 until rows.size).firstNotNullOfOrNull { j ->
                baseKeys[j]?.takeIf { lastAssigned == null || it > lastAssigned!! }
            }
            val assigned = rankBetween(lastAssigned, next)
            lastAssigned = assigned
            // Assumes rankBetween yields a key for every bound pair reached here.
            keys += assigned!!
        } else {
            lastAssigned = current
            keys += current
        }
    }
    val upserts = buildList {
        rows.forEachIndexed { i, row ->
            val note = row.recordId?.let { byId[it] }
            if (note != null) {
                // A seeded row is compared with what the editor was seeded with, so a record that
                // changed elsewhere is not rewritten unless the user edited the row.
                val changed = row.seed?.let { it.text != row.text || it.color != row.color }
                    ?: (note.text != row.text || note.color != row.color)
                if (changed || note.sortKey != keys[i]) {
                    add(
                        NoteUpsert(
                            note.copy(text = row.text, color = row.color, sortKey = keys[i]),
                            row.seed?.updatedAt ?: note.updatedAt,
                        ),
                    )
                }
            } else {
                // A row whose id has no baseline record keeps that id, so a migration id stays
                // content-addressed and later counts as present.
                val id = row.recordId ?: mintId()
                add(
                    NoteUpsert(CloudCommandNote(id, hostId, commandId, row.text, row.color, keys[i], 0L), 0L),
                )
            }
        }
    }
    return NoteSavePlan(upserts, deletes)
}

/**
 * Commits a draft to the per-record store, then strips the command's embedded notes from the host.
 */
internal fun saveCommandNotesPerRecord(
    repo: SyncRepository,
    host: CloudHost,
    command: StartupCommand,
    draft: List<NoteDraftRow>,
    deletedIds: List<String>,
) {
    // Outside Ready no records are seen, so every non-blank embedded note becomes a twin.
    val seen = (repo.state.value as? SyncRepository.State.Ready)?.commandNotes.orEmpty()
    val records = commandNoteRecordsFor(seen, host, command.id)
    val hostId = host.preferredNoteHostId(records)
    val embedded = command.notes.filter { it.text.isNotBlank() }
    // Embedded notes without their migration record join the baseline as plain records.
    val twins = planMissingEmbedded(hostId, command.id, records, embedded)
    val plan = planNoteRecordSave(hostId, command.id, records + twins, draft, deletedIds)
    // Holds every upserted or deleted id, not only twin ids.
    val twinIds = plan.upserts.mapTo(HashSet()) { it.note.id } + plan.deletes
    // Twins the plan neither rewrites nor deletes are written unchanged.
    twins.filterNot { it.id in twinIds }.forEach { repo.upsertCommandNote(it, 0L, true) }
    val baselines = (records + twins).associateBy { it.id }
    // Twins carry stamp 0, so deleting one uses base 0.
    plan.deletes.forEach { repo.deleteCommandNote(it, baselines[it]?.updatedAt ?: 0L) }
    plan.upserts.forEach { upsert ->
        repo.upsertCommandNote(upsert.note, upsert.baseUpdatedAt)
    }
    // Embedded notes are stripped only after their records are written. The host is re-read inside
    // the rebase, and null is returned when it, the command or its notes are gone.
    if (embedded.isNotEmpty()) {
        repo.upsertHostRebased(host.id, { h ->
            if (h == null) return@upsertHostRebased null
            val fresh = h.resolveStartupCommandsRaw().firstOrNull { it.id == command.id }
                ?: return@upsertHostRebased null
            if (fresh.notes.isNotEmpty()) h.savingStartupCommand(fresh.copy(notes = emptyList())) else null
        })
    }
}

/**
 * Appends one note to the command's per-record notes. Returns whether a note was saved.
 */
internal fun appendCommandNotePerRecord(
    repo: SyncRepository,
    host: CloudHost,
    command: StartupCommand,
    text: String,
): Boolean {
    // One trim serves both the commit test and the saved content.
    val committed = text.trim()
    // Whitespace-only input saves nothing.
    if (committed.isEmpty()) return false
    val seen = (repo.state.value as? SyncRepository.State.Ready)?.commandNotes.orEmpty()
    val records = commandNoteRecordsFor(seen, host, command.id)
    // The new note goes after the current effective notes, and nothing is deleted.
    val draft = seedNoteDraft(records, command.notes.filter { it.text.isNotBlank() }, host.preferredNoteHostId(records), command.id) +
        NoteDraftRow(text = committed)
    saveCommandNotesPerRecord(repo, host, command, draft, emptyList())
    return true
}

/**
 * Ids of the not yet consumed trashed notes that a typed add cancels out: a trashed note matches a
 * typed add by trimmed text and color, and each typed add cancels at most one trashed note, in order.
 */
@VisibleForTesting
internal fun nettedOutTrashIds(
    sessionTrash: List<TrashedNote>,
    consumedIds: Set<Long>,
    typedAdds: List<CommandNote>,
): List<Long> {
    val stillOwed = typedAdds.mapTo(mutableListOf()) { it.text.trim() to it.color }
    // remove takes one matching pair and reports success, so two trashed red "ls" against one
    // typed red "ls" net out only the first. Consumed trash is skipped before it can use up an
    // add.
    return sessionTrash.mapNotNull { trash ->
        trash.id.takeUnless { consumedIds.contains(it) }?.takeIf { stillOwed.remove(trash.text.trim() to trash.color) }
    }
}
