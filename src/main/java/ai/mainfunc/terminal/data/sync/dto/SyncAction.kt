package ai.mainfunc.terminal.data.sync.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonObject

/**
 * A sync command. The concrete subtype is selected by the `action`
 * discriminator field.
 */
@Serializable
@JsonClassDiscriminator(discriminator = "action")
sealed class SyncAction {

    /** Request to pull; carries no payload. */
    @Serializable
    @SerialName("pull")
    data object Pull : SyncAction()

    /** A note to create or update. */
    @Serializable
    @SerialName("upsert_note")
    data class UpsertNote(val data: JsonObject) : SyncAction()

    /** A note to delete. */
    @Serializable
    @SerialName("delete_note")
    data class DeleteNote(val data: JsonObject) : SyncAction()

    /** Settings for the given [platform], with [data] as an opaque string. */
    @Serializable
    @SerialName("set_settings")
    data class SetSettings(
        val platform: String,
        val data: String,
    ) : SyncAction()

    /** A row of the given [type] to insert or replace. */
    @Serializable
    @SerialName("upsert")
    data class Upsert(val type: String, val data: JsonObject) : SyncAction()

    /** A row of the given [type] and [id] to delete. */
    @Serializable
    @SerialName("delete")
    data class Delete(val type: String, val id: String) : SyncAction()
}
