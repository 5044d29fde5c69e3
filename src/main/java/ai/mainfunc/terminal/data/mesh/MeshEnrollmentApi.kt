package ai.mainfunc.terminal.data.mesh

import api.ConflictException
import api.ForbiddenException
import api.HttpMethod
import api.NotFoundException
import api.RateLimitException
import api.TransferTask
import api.UnauthorizedException
import app.session.ApiClient
import session.ApiException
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
        // The ID is interpolated into the URL path, so it must be 32 to 64 characters from
        // letters, digits, '_' and '-', which cannot form a '/' or '?'. Any other ID or action
        // fails here with IllegalArgumentException before a request is made.
        require(requestId.matches(Regex("[A-Za-z0-9_-]{32,64}")) && action in setOf("proof", "redeem", "cancel", "status"))
        // Cancel runs postBlocking on the IO dispatcher with expectedAccount and never sends
        // networkProof. Its errors are not passed through mapError.
        if (action == "cancel") {
            val path = "/api/terminal/mesh/enrollment/requests/$requestId/cancel"
            val body = MeshEnrollmentProof(signature = signature, account = account)
            val envelope = withContext(Dispatchers.IO) { http.postBlocking(MeshEnrollmentProof.serializer(), body, path, raw = false, expectedAccount = expectedAccount, serializer = MeshEnvelope.serializer(JsonObject.serializer())) }
            return envelope.data ?: throw api.ApiException("Missing cancellation response")
        }
        val path = "/api/terminal/mesh/enrollment/requests/$requestId/$action"
        val body = MeshEnrollmentProof(signature, account, networkProof)
        return request(HttpMethod.POST, path, body, MeshEnrollmentProof.serializer(), JsonObject.serializer())
    }

    suspend fun redeemEnrollment(requestId: String, signature: String): Boolean {
        // A 403 whose body has "approval_required", either as top-level detail or as data.code,
        // means the request is still pending and returns false. Any other 403, including one with
        // an unparseable body, is rethrown.
        return try { enrollmentAction(requestId, "redeem", signature); true } catch (error: ForbiddenException) {
            val parsed = try { Json.parseToJsonElement(error.body) as? JsonObject } catch (_: kotlinx.serialization.SerializationException) { null }
            val detail = (parsed?.get("detail") as? JsonPrimitive)?.content
            val envelopeCode = ((parsed?.get("data") as? JsonObject)?.get("code") as? JsonPrimitive)?.content
            if (detail == "approval_required" || envelopeCode == "approval_required") false else throw error
        }
    }

    /**
     * expectedAccount is percent-encoded for the query string. The cursor is a Long, so it needs
     * no encoding.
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
    suspend fun validateDevice(requestId: String, signature: String): Boolean =
        require(requestId.matches(Regex("[A-Za-z0-9_-]{32,64}"))).let {
            try { request(HttpMethod.POST, "/api/terminal/mesh/enrollment/devices/$requestId/validate", MeshEnrollmentProof(signature = signature), MeshEnrollmentProof.serializer(), JsonObject.serializer()); true }
            catch (error: ForbiddenException) {
                val parsed = try { Json.parseToJsonElement(error.body) as? JsonObject } catch (_: kotlinx.serialization.SerializationException) { null }
                val detail = (parsed?.get("detail") as? JsonPrimitive)?.content
                // Only a revoked device yields false. Other 403s still propagate.
                if (detail == "device_revoked") false else throw error
            }
        }

    private suspend fun <T, B : Any> request(method: HttpMethod, path: String, body: B?, bodySerializer: KSerializer<B>?, responseSerializer: KSerializer<T>): T {
        val envelope = try {
            when (method) {
                HttpMethod.GET -> withContext(Dispatchers.IO) { http.getBlocking(path, raw = true, serializer = MeshEnvelope.serializer(responseSerializer)) }
                // A POST without a body or serializer still sends an empty JSON object.
                HttpMethod.POST -> if (body != null && bodySerializer != null) http.post(path, body, bodySerializer, MeshEnvelope.serializer(responseSerializer)) else http.post(path, JsonObject(emptyMap()), JsonObject.serializer(), MeshEnvelope.serializer(responseSerializer))
            }
        } catch (error: kotlinx.serialization.SerializationException) { throw api.ApiException("decode failed: ${error.message?.take(200)}") } catch (error: ApiException) { throw mapError(error) }
        return envelope.data ?: throw api.ApiException("missing data field in envelope (message=${envelope.message})")
    }

    /**
     * Returns null when the body is not a JSON object, has no object "data", or the value is not
     * an integer string.
     */
    private fun intInData(body: String, key: String): Int? = runCatching {
        (Json.parseToJsonElement(body) as? JsonObject)?.get("data")?.let { data -> ((data as? JsonObject)?.get(key) as? JsonPrimitive)?.content?.toIntOrNull() }
    }.getOrDefault(null)
    private fun mapError(error: ApiException): Throwable {
        val retryAfter = intInData(error.body, "retry_after")
        return when (error.status) {
            401 -> UnauthorizedException
            403 -> ForbiddenException(error.body)
            404 -> NotFoundException
            // A missing limit becomes 0, and a missing retry_after becomes 30.
            409 -> ConflictException(intInData(error.body, "limit") ?: 0)
            429 -> RateLimitException(retryAfter ?: 30)
            503 -> TransferTask
            104 -> api.ApiException("network error: Network error", null)
            else -> api.ApiException("HTTP ${error.status}")
        }
    }
}
