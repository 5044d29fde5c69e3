/*
 * Runs one fetch for the trimmed query and writes the outcome into Compose state; loading is
 * cleared on both outcomes.
 */
package app.terminal.ui

import androidx.compose.runtime.MutableState

internal suspend fun fetchAndStoreResult(
    fetch: suspend (Long, Int, String, Int) -> String?,
    id: Long,
    totalItems: Int,
    currentPage: Int,
    queryText: MutableState<String>,
    loading: MutableState<Boolean>,
    primaryText: MutableState<String>,
    secondaryText: MutableState<String>,
    resultText: MutableState<String>,
) {
    // Only surrounding whitespace is dropped; an empty query is still passed to fetch.
    val query = queryText.value.trim().toString()
                val data = fetch(id, totalItems, query, currentPage)
                loading.value = false
                // A null result empties both text fields, but resultText keeps its earlier value.
                if (data == null) {
                    primaryText.value = ""
                    secondaryText.value = ""
                } else {
                    resultText.value = data
                }
}
