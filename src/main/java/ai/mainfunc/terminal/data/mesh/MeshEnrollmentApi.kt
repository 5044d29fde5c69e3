/*
 * Wraps the mesh enrollment endpoints of the terminal API on top of a shared ApiClient. Most
 * public methods build a path and an optional proof body, then pass them to the private request
 * helper, which issues GET or POST, unwraps the data field of a MeshEnvelope, and turns
 * serialization and HTTP failures into MeshBrokerError values. Redeem and device validation catch
 * the 403 FeatureDisabled error and read its raw body, so that specific server codes become a
 * false result instead of an exception.
 */
package ai.mainfunc.terminal.data.mesh

import ai.mainfunc.terminal.data.mesh.MeshBrokerApi.HttpMethod
import app.session.ApiClient
import app.session.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.net.URLEncoder

class MeshEnrollmentApi(private val http: ApiClient) {
    suspend fun getConfiguration(): MeshEnrollmentConfiguration =
        request(HttpMethod.GET, "/api/terminal/mesh/enrollment/configuration", null, null, MeshEnrollmentConfiguration.serializer())

    suspend fun enrollmentAction(requestId: String, action: String, signature: String, account: String? = null, networkProof: String? = null, expectedAccount: String? = null): JsonObject {
        // Fails with IllegalArgumentException before any network call unless requestId is 32–64
        // letters, digits, underscores or hyphens and action is one of the four names, so only
        // those characters are spliced into the path.
        require(requestId.matches(Regex("[A-Za-z0-9_-]{32,64}")) && action in setOf("proof", "redeem", "cancel", "status"))
        // Cancel posts on the IO dispatcher with expectedAccount as the query and never sends
        // networkProof. Its errors are not passed through mapError.
        if (action == "cancel") {
            val path = "/api/terminal/mesh/enrollment/requests/$requestId/cancel"
            val body = MeshEnrollmentProof(signature, account, null)
            // listOfNotNull(...).associateBy gives an empty map when expectedAccount is null,
            // otherwise the single entry expected_account to that value; unknown keys in the reply
            // are ignored while decoding.
            val envelope = withContext(Dispatchers.IO) { Json { ignoreUnknownKeys = true }.decodeFromString(MeshEnvelope.serializer(JsonObject.serializer()), http.requestJson(path, body, MeshEnrollmentProof.serializer(), fields = listOfNotNull(expectedAccount).associateBy { "expected_account" }).body) }
            return envelope.data ?: throw MeshBrokerError.Server("Missing cancellation response")
        }
        val path = "/api/terminal/mesh/enrollment/requests/$requestId/$action"
        val body = MeshEnrollmentProof(signature, account, networkProof)
        return request(HttpMethod.POST, path, body, MeshEnrollmentProof.serializer(), JsonObject.serializer())
    }

    suspend fun redeemEnrollment(requestId: String, signature: String): Boolean {
        // Returns true on success; a 403 whose body has detail or data.code equal to
        // approval_required returns false, and every other error propagates unchanged.
        return try { enrollmentAction(requestId, "redeem", signature); true } catch (error: MeshBrokerError.FeatureDisabled) {
            // A body that is not a JSON object parses to null, which leaves both codes null and
            // rethrows the error.
            val parsed = try { Json.parseToJsonElement(error.raw) as? JsonObject } catch (_: kotlinx.serialization.SerializationException) { null }
            val detail = (parsed?.get("detail") as? JsonPrimitive)?.content
            val envelopeCode = ((parsed?.get("data") as? JsonObject)?.get("code") as? JsonPrimitive)?.content
            if (detail == "approval_required" || envelopeCode == "approval_required") false else throw error
        }
    }

    /**
     * expectedAccount is URL-encoded as UTF-8 because it is interpolated into the query string;
     * cursor is rendered as plain digits.
     */
    suspend fun getSecurityEvents(cursor: Long, expectedAccount: String): MeshSecurityEvents =
        request(HttpMethod.GET, "/api/terminal/mesh/enrollment/security-events?cursor=$cursor&expected_account=${URLEncoder.encode(expectedAccount, "UTF-8")}", null, null, MeshSecurityEvents.serializer())

    suspend fun ackSecurityEvent(receiver: String, cursor: Long, expectedAccount: String) {
        request(
            HttpMethod.POST, "/api/terminal/mesh/enrollment/security-events/ack",
            JsonObject(mapOf("receiver" to JsonPrimitive(receiver), "cursor" to JsonPrimitive(cursor), "account" to JsonPrimitive(expectedAccount))),
            JsonObject.serializer(), JsonObject.serializer(),
        )
    }
    /**
     * require returns Unit, so let only orders the id check before the call; false is returned
     * only for a 403 whose detail is device_revoked.
     */
    suspend fun validateDevice(requestId: String, signature: String): Boolean =
        require(requestId.matches(Regex("[A-Za-z0-9_-]{32,64}"))).let {
            try { request(HttpMethod.POST, "/api/terminal/mesh/enrollment/devices/$requestId/validate", MeshEnrollmentProof(signature, null, null), MeshEnrollmentProof.serializer(), JsonObject.serializer()); true }
            catch (error: MeshBrokerError.FeatureDisabled) {
                val parsed = try { Json.parseToJsonElement(error.raw) as? JsonObject } catch (_: kotlinx.serialization.SerializationException) { null }
                val detail = (parsed?.get("detail") as? JsonPrimitive)?.content
                if (detail == "device_revoked") false else throw error
            }
        }

    private suspend fun <T, B : Any> request(method: HttpMethod, path: String, body: B?, bodySerializer: KSerializer<B>?, responseSerializer: KSerializer<T>): T {
        // SerializationException becomes Server with its message cut to 200 characters;
        // ApiException goes through mapError. GET switches to the IO dispatcher, while POST runs
        // in the caller's context.
        val envelope = try {
            when (method) {
                HttpMethod.GET -> withContext(Dispatchers.IO) { http.getJson(path, MeshEnvelope.serializer(responseSerializer)) }
                // A POST without a body or without a serializer sends an empty JSON object.
                HttpMethod.POST -> if (body != null && bodySerializer != null) http.postJson(path, body, bodySerializer, MeshEnvelope.serializer(responseSerializer)) else http.postJson(path, JsonObject(emptyMap()), JsonObject.serializer(), MeshEnvelope.serializer(responseSerializer))
            }
        } catch (error: kotlinx.serialization.SerializationException) { throw MeshBrokerError.Server("decode failed: ${error.message?.take(200)}") } catch (error: ApiException) { throw mapError(error) }
        // A successful envelope with null data is still treated as an error and reports the
        // envelope message.
        return envelope.data ?: throw MeshBrokerError.Server("missing data field in envelope (message=${envelope.message})")
    }

    /**
     * Returns null on any parse failure, a missing key or a non-integer value;
     * {"data":{"retry_after":"12"}} gives 12 because a primitive's content is read whether it is
     * quoted or not.
     */
    private fun intInData(body: String, key: String): Int? = runCatching {
        (Json.parseToJsonElement(body) as? JsonObject)?.get("data")?.let { data -> ((data as? JsonObject)?.get(key) as? JsonPrimitive)?.content?.toIntOrNull() }
    }.getOrDefault(null)
    private fun mapError(error: ApiException): Throwable {
        // Parsed for every status but used only by the 429 branch.
        val retryAfter = intInData(error.body, "retry_after")
        return when (error.status) {
            401 -> MeshBrokerError.NotAuthenticated
            403 -> MeshBrokerError.FeatureDisabled(error.body)
            404 -> MeshBrokerError.NotFound
            // Missing limit falls back to 0, and a missing retry_after on 429 falls back to 30.
            409 -> MeshBrokerError.QuotaExceeded(intInData(error.body, "limit") ?: 0)
            429 -> MeshBrokerError.RateLimited(retryAfter ?: 30)
            503 -> MeshBrokerError.HeadscaleUnavailable
            104 -> MeshBrokerError.Network("Network error")
            else -> MeshBrokerError.Server("HTTP ${error.status}")
        }
    }
}
