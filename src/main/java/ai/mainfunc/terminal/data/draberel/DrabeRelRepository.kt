package ai.mainfunc.terminal.data.draberel

import ai.mainfunc.terminal.http.HttpException
import ai.mainfunc.terminal.ssh.SshClient

import android.util.Log

import java.io.IOException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * In memory VM list. Key material is never cached.
 * Refreshes are fenced by a sign-out epoch.
 */
class DrabeRelRepository(
    private val api: DrabeRelApi,
) {
    /**
     * Volatile because clear() runs outside refreshLock; a refresh rereads it after its suspended
     * fetch to detect a sign-out.
     */
    @Volatile
    private var epoch: Int = 0

    /** 0 forces the next refresh to fetch. */
    private var lastRefreshAt: Long = 0L
    private val _vms = MutableStateFlow<List<DrabeRel>>(emptyList())
    val vms: StateFlow<List<DrabeRel>> = _vms.asStateFlow()
    /**
     * Serialises refreshes so concurrent callers share one throttle window and their commits
     * cannot interleave.
     */
    private val refreshLock = Mutex()

    /** Best-effort: network/HTTP failures are caught and logged — callers never see them. */
    suspend fun refresh(force: Boolean = false) {
        refreshLock.withLock {
            val now = System.currentTimeMillis()
            // With a last fetch at 10_000 ms, a call at 50_000 is skipped and a call at 70_000
            // fetches.
            if (!force && now - lastRefreshAt < MIN_REFRESH_INTERVAL_MS) return
            val startEpoch = epoch
            try {
                val list = api.listVms()
                synchronized(this) {
                    if (epoch != startEpoch) {
                        // clear() ran since the fetch started; committing now would repopulate a signed-out cache.
                        Log.i(LOG_TAG, "Cloud VM list refresh dropped reason:signed_out")
                        return
                    }
                    // Set only on a committed fetch, so after a failed or dropped fetch the next call
                    // can retry at once.
                    lastRefreshAt = now
                    _vms.value = list
                }
                Log.i(LOG_TAG, "Cloud VM list refreshed count:${list.size}")
            } catch (ioException: IOException) {
                Log.w(LOG_TAG, "Cloud VM list refresh failed error:${ioException.message}")
            } catch (httpException: HttpException) {
                Log.w(
                    LOG_TAG,
                    "Cloud VM list refresh failed status:${httpException.statusCode} error:${httpException.message}",
                )
            }
        }
    }

    /**
     * Fetches key material for [hostId] on the connect path only; errors propagate to the dial caller.
     *
     * @throws DrabeRelApiException when [hostId] isn't a cloud-vm id or the key material is unusable.
     */
    suspend fun dialCredentials(hostId: String): SshClient.Credentials {
        val vmName = drabeRelNameFromHostId(hostId)
            ?: throw DrabeRelApiException("not a cloud-vm host id: $hostId")
        val endpoint = api.sshEndpoint(vmName)
        // Only the key length is logged, never the key material.
        Log.i(
            LOG_TAG,
            "Cloud VM endpoint resolved vm_name:$vmName user:${endpoint.username} ip:${endpoint.publicIp} " +
                "private_key:<present length:${endpoint.privateKeyPem.length}>",
        )
        // The port is always CLOUD_VM_SSH_PORT, whatever the endpoint returned.
        return SshClient.Credentials(
            host = endpoint.publicIp,
            port = CLOUD_VM_SSH_PORT,
            user = endpoint.username,
            authentication = SshClient.Authentication.PrivateKey(endpoint.privateKeyPem, null),
        )
    }

    /**
     * Drops the cache and invalidates any in flight refresh; the next refresh re-fetches against the signed out epoch.
     */
    @Synchronized
    fun clear() {
        // Bumped first so that a refresh still mid-fetch sees the change and discards its result.
        epoch++
        _vms.value = emptyList()
        // Reset so the first refresh after signing back in is not throttled.
        lastRefreshAt = 0L
    }

    /**
     * Empty placeholder credentials.
     */
    companion object {
        fun placeholderCredentials(): SshClient.Credentials =
            SshClient.Credentials(
                host = "",
                port = CLOUD_VM_SSH_PORT,
                user = "",
                authentication = SshClient.Authentication.Password(""),
            )
    }
}
