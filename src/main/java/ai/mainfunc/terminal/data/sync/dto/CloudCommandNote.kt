package ai.mainfunc.terminal.data.sync.dto

import kotlinx.serialization.json.JsonObject

/**
 * A note attached to a host's command.
 *
 * [extras] holds every field the codec has no dedicated property for, so unknown fields
 * round-trip unchanged. Server-managed fields (cogen_id, _rid, _self, _etag, _attachments,
 * _ts, base_updated_at) are left out of [extras].
 */
data class CloudCommandNote(
    val id: String,
    val hostId: String,
    val commandId: String,
    val text: String,
    val color: String? = null,
    val sortKey: String = "",
    val updatedAt: Long = 0L,
    val extras: JsonObject? = null,
)
