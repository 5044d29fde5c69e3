package ai.mainfunc.terminal.term.tmux

import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/** Bytes after `ESC ]` that open an OSC 9999 sequence. */
internal val OSC9999_PREFIX: ByteArray = "9999;".toByteArray(Charsets.UTF_8)

private val lenientJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
}

/** True for a byte of the standard base64 alphabet, padding included. */
internal fun isBase64Byte(b: Byte): Boolean {
    val c = b.toInt().toChar()
    return c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c == '+' || c == '/' || c == '='
}

/**
 * Decodes an OSC 9999 payload: base64 of a JSON object whose keys are the
 * [Osc9999Notification] property names. Null when the payload is not valid
 * base64, not a JSON object, or lacks one of `v`, `source`, `sourceId`,
 * `event`, `title`.
 */
internal fun parseOsc9999Payload(raw: String): Osc9999Notification? {
    val obj = runCatching {
        lenientJson.parseToJsonElement(String(Base64.getDecoder().decode(raw), Charsets.UTF_8)) as? JsonObject
    }.getOrNull() ?: return null
    val v = (obj["v"] as? JsonPrimitive)?.intOrNull ?: return null
    return Osc9999Notification(
        v = v,
        source = obj.string("source") ?: return null,
        sourceId = obj.string("sourceId") ?: return null,
        event = obj.string("event") ?: return null,
        title = obj.string("title") ?: return null,
        body = obj.string("body"),
        tmuxSocket = obj.string("tmuxSocket"),
        tmuxSession = obj.string("tmuxSession"),
        tmuxWindowId = obj.string("tmuxWindowId"),
        tmuxWindowIndex = (obj["tmuxWindowIndex"] as? JsonPrimitive)?.intOrNull,
        tmuxWindowName = obj.string("tmuxWindowName"),
    )
}

/** The content of [key] when it holds a JSON string, else null. */
private fun JsonObject.string(key: String): String? =
    (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
