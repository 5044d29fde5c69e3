package ai.mainfunc.terminal.vpn

/**
 * Coroutine body for the egress-state collector. Walks
 * `runningEgress.state.collect` and feeds each emission into a
 * freshly-constructed [EgressStateCollector] that mirrors the latest
 * value onto the repository's status.
 */
internal suspend fun collectEgressState(
    runningEgress: VpnEgress,
    repository: VpnRepository,
) {
    // Suspends for as long as the egress state flow keeps emitting.
    runningEgress.state.collect(
        collector = EgressStateCollector(repository = repository),
    )
}
