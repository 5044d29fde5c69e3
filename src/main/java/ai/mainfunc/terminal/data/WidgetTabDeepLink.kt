package ai.mainfunc.terminal.data

import android.net.Uri

object WidgetTabDeepLink {
  const val SCHEME = "exampleapp"
  const val HOST = "open-tab"
  private const val PARAM_INDEX = "index"

  fun uriString(index: Int): String = "$SCHEME://$HOST?$PARAM_INDEX=$index"

  fun tabIndex(uri: Uri?): Int? =
    uri?.let { tabIndex(it.scheme, it.host, it.getQueryParameter(PARAM_INDEX)) }

  /**
   * Scheme and host match case-insensitively; a missing, non-numeric or negative index such as
   * "-1" yields null.
   */
  internal fun tabIndex(scheme: String?, host: String?, rawIndex: String?): Int? {
    if (!SCHEME.equals(scheme, ignoreCase = true) ||
      !HOST.equals(host, ignoreCase = true) ||
      rawIndex == null) {
      return null
    }
    return rawIndex.toIntOrNull()?.takeIf { it >= 0 }
  }
}
