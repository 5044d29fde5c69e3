/*
 * Runs the repository's regionDirectoryFetch for url on the IO dispatcher and returns its result.
 */
package app.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UrlAllowlistCheck(private val repository: NoOpHolder,
  private val url: String) {
  suspend fun load() = withContext(Dispatchers.IO) {
    repository.regionDirectoryFetch(url)
  }
}
