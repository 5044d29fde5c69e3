package app.auth

import app.session.RegionDirectoryFetch
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Regional hosts per environment origin, from each origin's region directory, valid until the
 * directory's TTL runs out. One fetch per origin runs at a time; a bump of [epoch] (sign-out)
 * makes a fetch still in flight drop its result.
 */
internal class RegionHostCache {
    var source: NoOpHolder? = null
    var clock: () -> Long = System::currentTimeMillis
    val entries = HashMap<String, Snapshot>()
    var epoch = 0L
    /** The directory revision last stored per environment origin; older ones are ignored. */
    val origins = HashMap<String, Long>()
    val inFlight = HashMap<String, Flight>()
    /** Environment origins, least recently refreshed first. */
    val order = ArrayDeque<String>()

    suspend fun refresh(environment: String) {
        if (source == null) return
        var owner = false
        val flight = synchronized(this) {
            inFlight[environment] ?: Flight(epoch, CompletableDeferred<Boolean>()).also {
                inFlight[environment] = it
                owner = true
            }
        }
        if (!owner) {
            flight.result.await()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val candidate = try {
            withContext(Dispatchers.IO, RegionDirectoryFetch(environment, null) as suspend CoroutineScope.() -> RegionalDirectoryCandidate?)
        } catch (e: Throwable) {
            synchronized(this) {
                if (inFlight[environment] === flight) inFlight.remove(environment)
            }
            flight.result.complete(false)
            throw e
        }
        val stored = synchronized(this) {
            if (inFlight[environment] === flight) inFlight.remove(environment)
            if (candidate == null || flight.epoch != epoch || candidate.revision < (origins[environment] ?: 0L)) {
                false
            } else {
                val now = clock()
                @Suppress("UNCHECKED_CAST")
                entries[environment] = Snapshot((candidate.origins as List<String>).map { it.removePrefix("https://") }.toSet(), now, now + candidate.ttlMs)
                origins[environment] = candidate.revision
                order.remove(environment)
                order.addLast(environment)
                true
            }
        }
        flight.result.complete(stored)
    }
}
