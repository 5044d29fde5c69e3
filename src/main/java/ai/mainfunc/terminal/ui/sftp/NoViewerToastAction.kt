/*
 * A callback that shows noViewerMessage as a short toast. OpenLocationAction passes it to
 * openLocation.
 */
package ai.mainfunc.terminal.ui.sftp

import android.content.Context
import android.widget.Toast

internal class NoViewerToastAction(
    private val context: Context,
    private val noViewerMessage: String,
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, noViewerMessage, Toast.LENGTH_SHORT).show()
    }
}
