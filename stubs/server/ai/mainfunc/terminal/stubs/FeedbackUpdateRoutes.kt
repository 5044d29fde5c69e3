// Feedback upload and update-manifest routes of the API stand-in (see ApiServer.kt).
// Feedback: get-upload-url hands out a signed blob URL on this same server, which takes the bundle
// by PUT as a block blob (the x-ms-blob-type header and the signature are checked, as the blob
// store does); submit files the feedback against a blob that was uploaded. Each account's
// feedback lands in `account.data["feedback"]` (a list of [FeedbackEntry]).
// Update manifests: `server.releases[channel]` holds the manifest JSON published for a channel
// (JSON is valid YAML); the app asks for `<channel>-android-arm64.yml`, "auto" means the server's
// default channel, [DEFAULT_UPDATE_CHANNEL], unless the request names a channel in the
// X-Update-Channel header (ApiClient.getBody's track override); an empty answer when none is published.
package ai.mainfunc.terminal.stubs

import ai.mainfunc.terminal.stubs.ApiServer.Response
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

const val DEFAULT_UPDATE_CHANNEL = "stable"

/** One submitted feedback: the submit request's fields and the bundle uploaded for it. */
class FeedbackEntry(val id: String, val fields: JsonObject, val bundle: ByteArray)

private val releaseMaps = Collections.synchronizedMap(WeakHashMap<ApiServer, MutableMap<String, String>>())

/** Manifest JSON published per update channel ("stable", "beta", ...). */
val ApiServer.releases: MutableMap<String, String>
    get() = releaseMaps.getOrPut(this) { ConcurrentHashMap() }

private fun bad(status: Int, detail: String): Nothing =
    throw ApiServer.HttpError(Response.json(status, buildJsonObject { put("detail", detail) }))

private class Blob(val signature: String) {
    @Volatile var bytes: ByteArray? = null
}

fun installFeedbackUpdateRoutes(server: ApiServer) {
    val blobs = ConcurrentHashMap<String, Blob>() // blob id -> signature and uploaded bytes

    server.route("GET", "/api/voice-realtime/feedback/get-upload-url") { req ->
        req.requireAccount()
        if (req.query["file_type"].isNullOrEmpty()) bad(400, "file_type required")
        val id = UUID.randomUUID().toString()
        val blob = Blob(ApiServer.token())
        blobs[id] = blob
        val storageUrl = "${server.origin}/feedback-blobs/$id"
        Response.ok(buildJsonObject {
            putJsonObject("data") {
                put("upload_url", "$storageUrl?sig=${blob.signature}")
                put("private_storage_url", storageUrl)
            }
        })
    }

    // The signed URL: a block blob upload, as the blob store takes it.
    server.route("PUT", "/feedback-blobs/{id}") { req ->
        val blob = blobs[req.pathParams.getValue("id")] ?: bad(404, "BlobNotFound")
        if (req.query["sig"] != blob.signature) bad(403, "AuthenticationFailed")
        if (req.header("x-ms-blob-type") != "BlockBlob") bad(400, "MissingRequiredHeader x-ms-blob-type")
        blob.bytes = req.body
        Response(201, ByteArray(0), null)
    }

    server.route("POST", "/api/voice-realtime/feedback/submit") { req ->
        val account = req.requireAccount()
        val fields = req.json() as? JsonObject ?: bad(400, "JSON body required")
        val blobPath = req.fields["blob_path"] ?: bad(422, "blob_path required")
        val id = blobPath.removePrefix("${server.origin}/feedback-blobs/")
        val bundle = blobs[id]?.bytes ?: bad(400, "blob_path names no uploaded blob")
        val entry = FeedbackEntry(UUID.randomUUID().toString(), fields, bundle)
        @Suppress("UNCHECKED_CAST")
        (account.data.getOrPut("feedback") { CopyOnWriteArrayList<FeedbackEntry>() } as MutableList<FeedbackEntry>).add(entry)
        Response.ok(buildJsonObject { putJsonObject("data") { put("feedback_id", entry.id) } })
    }

    server.route("GET", "/api/terminal/checkupdate/android-arm64/{file}") { req ->
        val file = req.pathParams.getValue("file")
        if (!file.endsWith("-android-arm64.yml")) bad(404, "Not Found")
        val asked = file.removeSuffix("-android-arm64.yml")
        val channel = CHANNEL_HEADERS.firstNotNullOfOrNull { req.header(it) }
            ?: if (asked == "auto") DEFAULT_UPDATE_CHANNEL else asked
        // Nothing published on the channel: an empty answer, which the app reads as "no update".
        val manifest = server.releases[channel] ?: return@route Response(204, ByteArray(0), null)
        Response.text(200, manifest, "application/json; charset=utf-8")
    }
}

/** Headers by which a request may name its update channel. */
private val CHANNEL_HEADERS = listOf("X-Update-Channel")
