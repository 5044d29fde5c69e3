package app.vault.crypto

import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/** Asks the server to drop the rotation [rotationId], proven by [secret]. */
internal suspend fun RotationClient.abort(rotationId: String, secret: String) =
    coroutineScope {
        // The call runs in its own scope, so its failure is rethrown to the caller.
        api.call("abort", buildJsonObject {
            put("rotation_id", JsonPrimitive(rotationId))
            put("secret", JsonPrimitive(secret))
        })
    }
