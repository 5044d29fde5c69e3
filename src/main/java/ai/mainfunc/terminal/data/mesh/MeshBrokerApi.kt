/*
 * Wraps the mesh broker's HTTP endpoints for minting an auth key, listing and revoking devices,
 * and reading status. Each public method picks a verb, path and serializers and passes them to
 * call. call runs the request through ApiClient and decodes the reply as a MeshEnvelope wrapping
 * the wanted type. It then returns the envelope's data field, so HTTP and decode failures reach
 * callers as MeshBrokerError. classify maps status codes to error cases, reading retry_after and
 * limit from the data object of the error body.
 */
package ai.mainfunc.terminal.data.mesh

import app.session.ApiClient
import ai.mainfunc.terminal.http.HttpException
import android.util.Log
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

private const val LOG_TAG = "Terminal.Mesh.Broker"

class MeshBrokerApi(private val http: ApiClient) {

    suspend fun mintAuthKey(
        deviceLabel: String,
        platform: String = ANDROID_PLATFORM,
        clientVersion: String,
    ): MintAuthKeyResponse {
        Log.i(LOG_TAG, "mint_authkey device_label:$deviceLabel " +
                "platform:$platform client_version:$clientVersion")
        return call(
            method = HttpMethod.POST,
            path = "/api/terminal/mesh/authkey",
            body = MintAuthKeyRequest(
                7,
                deviceLabel,
                platform,
                clientVersion,
            ),
            requestSerializer = MintAuthKeyRequest.serializer(),
            responseSerializer = MintAuthKeyResponse.serializer(),
        )
    }

    suspend fun listDevices(): List<MeshDevice> {
        val resp = call(
            method = HttpMethod.GET,
            path = "/api/terminal/mesh/devices",
            body = null,
            requestSerializer = null,
            responseSerializer = ListDevicesResponse.serializer(),
        )
        // The count is logged only after a successful decode, so a failed call throws before
        // logging.
        Log.i(LOG_TAG, "list_devices count:${resp.devices.size}")
        return resp.devices
    }

    suspend fun revokeDevice(nodeId: String) {
        Log.i(LOG_TAG, "revoke_device node_id:$nodeId")
        // Unit fills the request type since there is no body, so this takes the empty-object POST
        // branch. The decoded JsonObject is dropped, but an envelope without data still throws
        // Server.
        call<Unit, JsonObject>(
            method = HttpMethod.POST,
            path = "/api/terminal/mesh/devices/$nodeId/revoke",
            body = null,
            requestSerializer = null,
            responseSerializer = JsonObject.serializer(),
        )
    }

    suspend fun status(): MeshStatusResponse =
        call(
            method = HttpMethod.GET,
            path = "/api/terminal/mesh/status",
            body = null,
            requestSerializer = null,
            responseSerializer = MeshStatusResponse.serializer(),
        )

    internal enum class HttpMethod { GET, POST }

    /**
     * Returns the unwrapped data or throws. Exceptions other than HttpException and
     * SerializationException pass through unchanged.
     */
    private suspend fun <Req, Resp> call(
        method: HttpMethod,
        path: String,
        body: Req?,
        requestSerializer: kotlinx.serialization.KSerializer<Req>?,
        responseSerializer: kotlinx.serialization.KSerializer<Resp>,
    ): Resp {
        try {
            val envelope = when (method) {
                HttpMethod.GET -> http.getJson(
                    path = path,
                    responseSerializer = MeshEnvelope.serializer(responseSerializer),
                )
                HttpMethod.POST -> {
                    // If either the body or its serializer is null, the request falls to the
                    // empty-object branch, so a POST always carries a JSON body.
                    if (body != null && requestSerializer != null) {
                        http.postJson(
                            path = path,
                            body = body,
                            bodySerializer = requestSerializer,
                            responseSerializer = MeshEnvelope.serializer(responseSerializer),
                        )
                    } else {
                        // Body-less POST (e.g. revoke): send an empty
                        // JsonObject as the request body.
                        http.postJson(
                            path = path,
                            body = JsonObject(emptyMap()),
                            bodySerializer = JsonObject.serializer(),
                            responseSerializer = MeshEnvelope.serializer(responseSerializer),
                        )
                    }
                }
            }
            // A null data field counts as a server error even when the HTTP status was a success.
            return envelope.data ?: throw MeshBrokerError.Server(
                "missing data field in envelope (message=${envelope.message})"
            )
        } catch (e: HttpException) {
            throw classify(e)
        } catch (e: kotlinx.serialization.SerializationException) {
            // The message is cut to 200 characters to keep error text short.
            throw MeshBrokerError.Server("decode failed: ${e.message?.take(200)}")
        }
    }

    private fun classify(e: HttpException): MeshBrokerError {
        // Parsed for every status but only used by the 429 case.
        val retryAfter = parseRetryAfter(e.responseBody)
        return when (e.statusCode) {
            401 -> MeshBrokerError.NotAuthenticated
            403 -> MeshBrokerError.FeatureDisabled(raw = e.responseBody)
            404 -> MeshBrokerError.NotFound
            409 -> MeshBrokerError.QuotaExceeded(limit = parseQuotaLimit(e.responseBody))
            // A 429 body of {"data":{"retry_after":12}} gives 12 seconds. A body without that
            // field, or with a non-integer value, gives the default of 30.
            429 -> MeshBrokerError.RateLimited(retryAfterSeconds = retryAfter ?: DEFAULT_RATE_LIMIT_RETRY)
            503 -> MeshBrokerError.HeadscaleUnavailable
            // The raw response body is kept as the detail.
            104 -> MeshBrokerError.Network(detail = e.responseBody)
            else -> MeshBrokerError.Server(detail = "HTTP ${e.statusCode}: ${e.responseBody}")
        }
    }

    private fun parseRetryAfter(body: String): Int? {
        // Any parse or cast failure, such as a non-JSON body or an object where a primitive is
        // expected, is caught and yields null.
        return runCatching {
            val tree = Json.parseToJsonElement(body) as? JsonObject
            val data = tree?.get("data") as? JsonObject
            val retry = data?.get("retry_after")?.jsonPrimitive?.contentOrNull
            retry?.toIntOrNull()
        }.getOrNull()
    }

    private fun parseQuotaLimit(body: String): Int {
        return runCatching {
            val tree = Json.parseToJsonElement(body) as? JsonObject
            val data = tree?.get("data") as? JsonObject
            val limit = data?.get("limit")?.jsonPrimitive?.contentOrNull
            // A missing or non-integer limit becomes 0, so QuotaExceeded may report limit 0.
            limit?.toIntOrNull() ?: 0
        }.getOrDefault(0)
    }

    companion object {
        /**
         * Platform identifier sent to the broker for the Android client.
         */
        const val ANDROID_PLATFORM = "android-arm64"
        /**
         * Seconds, used when a 429 body has no readable retry_after.
         */
        private const val DEFAULT_RATE_LIMIT_RETRY = 30
    }
}
