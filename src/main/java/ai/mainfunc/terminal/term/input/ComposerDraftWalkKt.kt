@file:JvmName("ComposerDraftWalkKt")

package ai.mainfunc.terminal.term.input

/** Identity of a persistable draft set for write-behind debouncing. Length-prefixed fields so a separator inside a
 *  text can't make two different sets collide. */
fun draftPersistSignature(live: String, drafts: List<String>): String =
    (listOf(live) + drafts).joinToString("|") { "${it.length}:$it" }

/** Composer (over-terminal) backlog key for a scope: `global` shares one key, `tab` has none, `host` uses the host id,
 *  any other scope keys by host and command. Null when there is no host to key by. */
fun composerBacklogKey(scope: String, hostId: String?, commandId: String?): String? =
    when (scope) {
        "global" -> "global"
        "tab" -> null
        "host" -> hostId
        else -> hostId?.let { "$it:${commandId ?: "default"}" }
    }
