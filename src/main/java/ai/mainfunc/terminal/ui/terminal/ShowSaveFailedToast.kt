package ai.mainfunc.terminal.ui.terminal

import android.content.Context
import android.widget.Toast

/** Shows the "couldn't save changes" toast. */
private fun showSaveFailedToast(
    appContext: Context,
    saveFailedToast: String,
) {
    // A short toast. The caller supplies the message text.
    Toast.makeText(appContext, saveFailedToast, Toast.LENGTH_SHORT).show()
}
