package ai.mainfunc.terminal.data.draberel

import ai.mainfunc.terminal.http.Http

/** REST client for the openclaw VM endpoints. */
class DrabeRelApi(private val http: Http) {

    /**
     * Entries with a blank vm_name are dropped because no usable cloud-vm host id can be built
     * from them.
     */
    suspend fun listVms(): List<DrabeRel> {
        val response = http.getJson("/api/openclaw/vm/status", DrabeRelListResponse.serializer())
        return response.instances.filter { it.vmName.isNotBlank() }
    }

    suspend fun sshEndpoint(vmName: String): DrabeRelSshEndpoint {
        val response = http.postJson(
            "/api/openclaw/vm/ssh_key",
            DrabeRelSshKeyRequest(vmName),
            DrabeRelSshKeyRequest.serializer(),
            DrabeRelSshKeyResponse.serializer(),
            true,
        )
        // Throws DrabeRelApiException for a non-success status or missing key material.
        return response.toEndpoint()
    }
}
