/*
 * Publishes a pin's load status into the state holder: Loading before the fetch, then the
 * fetcher's result.
 */
package app.pins

import v0.V_2

internal class FetchPinState(
    private val path: String,
    private val fetcher: suspend (String) -> LoadResult,
    private val state: V_2<LoadResult?>,
) {
    suspend operator fun invoke() {
        val kind = FileKindResolver.resolveFileKind(path)
        // Unsupported kinds never reach the fetcher and show as loaded with zero bytes.
        if (kind == FileKind.UNSUPPORTED) {
            state.value = LoadResult.Loaded(ByteArray(0))
            return
        }
        state.value = LoadResult.Loading
        val result = fetcher(path)
        state.value = result
    }
}
