package api

import app.session.ApiClient
import kotlinx.serialization.json.JsonObject

/**
 * The vault's approval-request and rotation calls (requests, requests/{id}/status|cancel, begin,
 * fields, inventory, commit, abort), each a JSON POST under [BASE_PATH] for the signed-in session.
 */
class VaultApiClient(private val client: ApiClient) {
    suspend fun post(path: String, body: JsonObject): JsonObject =
        client.postJson(
            path = "$BASE_PATH/$path",
            body = body,
            bodySerializer = JsonObject.serializer(),
            responseSerializer = JsonObject.serializer(),
        )

    private companion object {
        const val BASE_PATH = "/api/terminal/vault/rotation"
    }
}
