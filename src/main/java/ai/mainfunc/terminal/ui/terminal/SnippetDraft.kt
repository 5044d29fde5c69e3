package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.dto.CloudSnippet
import java.util.UUID

/**
 * In-progress snippet edit. A trailing newline of the saved `command` is held as [pressEnter]
 * instead of being part of [command].
 */
data class SnippetDraft(
    val original: CloudSnippet?,
    val label: String,
    val command: String,
    val pressEnter: Boolean,
) {
    fun toSnippet(): CloudSnippet {
        // Editing keeps the original id. A draft with no original gets a fresh random id on every
        // call.
        val id = original?.snippetId ?: UUID.randomUUID().toString()
        val finalCommand = command + if (pressEnter) "\n" else ""
        return CloudSnippet(
            id,
            label.trim(),
            finalCommand,
            original?.description,
            // Fields the editor doesn't expose are carried over from the original;
            // brand-new snippets get null/empty.
            original?.groupId,
            original?.packageId,
            original?.targetHostIds ?: emptyList<String>(),
            System.currentTimeMillis(),
            original?.rawBaseline,
        )
    }

    companion object {
        /**
         * New drafts default to pressEnter, so their saved command ends with "\n" unless
         * unchecked.
         */
        fun new(): SnippetDraft = SnippetDraft(
            original = null, label = "", command = "", pressEnter = true,
        )

        /** Round-trip an existing snippet into the editor. Strips one trailing `\n` into the checkbox. */
        fun of(snippet: CloudSnippet): SnippetDraft {
            // Only one newline is moved into pressEnter. For example, "ls\n\n" becomes command
            // "ls\n" with pressEnter true, and toSnippet restores "ls\n\n".
            val hasTrailingNewline = snippet.command.endsWith("\n")
            val cmd = if (hasTrailingNewline) snippet.command.dropLast(1) else snippet.command
            return SnippetDraft(
                original = snippet, label = snippet.label, command = cmd, pressEnter = hasTrailingNewline,
            )
        }
    }
}
