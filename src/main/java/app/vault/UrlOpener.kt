package app.vault

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web link in the browser; moved here from the R8-merged AbstractDecoder bag (which stays out of the build). */
object UrlOpener {
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // Any failure, including no app able to open the link, is swallowed, and nothing is
        // reported to the caller.
        runCatching {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            // This value is Intent.FLAG_ACTIVITY_NEW_TASK, needed when [context] is not an
            // activity.
            intent.addFlags(268435456)
            context.startActivity(intent)
        }
    }
}
