package ai.mainfunc.terminal.mesh

/**
 * Error type for [MeshClient]. Sealed so call-sites can `when`-exhaust.
 */
sealed class MeshClientError(message: String) : RuntimeException(message) {
    /** [MeshClient.start] hasn't been called yet, or [MeshClient.forceTearDown] ran. */
    object NotStarted : MeshClientError("MeshClient.start() has not been called")

    /** LocalAPI returned a non-2xx HTTP status. */
    class LocalApi(val statusCode: Int, val endpoint: String, val body: String) :
        MeshClientError("LocalAPI $endpoint → HTTP $statusCode: ${body.take(200)}")

    /** Status JSON couldn't be parsed. */
    class StatusParse(detail: String) : MeshClientError(detail)

    /** A wait (e.g. [MeshClient.waitForSocks]) exceeded its budget. */
    class Timeout(detail: String) : MeshClientError(detail)
}
