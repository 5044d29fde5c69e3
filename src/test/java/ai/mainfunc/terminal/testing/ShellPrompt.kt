package ai.mainfunc.terminal.testing

import ai.mainfunc.terminal.term.session.TerminalSessionEntry

/**
 * True once the shell's prompt ("$ ", or "# " as root) ends the tab's screen. Tests type after it,
 * as a person does: a line typed sooner is echoed before the prompt, and the prompt then leads the
 * command's output line.
 */
fun TerminalSessionEntry.showsPrompt(): Boolean =
    adapter.state.value.chars.joinToString("\n") { String(it) }.trimEnd().let { it.endsWith("$") || it.endsWith("#") }
