package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.MutableState

/**
 * Submits add-forward and reports the result back.
 *
 * @param sid session handle
 * @param localPortNum bind port on localhost
 * @param remotePortNum target port on the remote side
 * @param remoteHostState remote host composable-backed holder
 * @param submittingState submitting flag composable-backed holder
 * @param localPortState local port composable-backed holder
 * @param remotePortState remote port composable-backed holder
 * @param errorState error-message composable-backed holder
 */
internal suspend fun submitForward(
    onAdd: (suspend (sid: Long, localPort: Int, remoteHost: String, remotePort: Int) -> String?),
    sid: Long,
    localPortNum: Int,
    remotePortNum: Int,
    remoteHostState: MutableState<String>,
    submittingState: MutableState<Boolean>,
    localPortState: MutableState<String>,
    remotePortState: MutableState<String>,
    errorState: MutableState<String>,
) {
    // onAdd returns null on success and an error message otherwise. The remote host is trimmed
    // here, so surrounding whitespace never reaches onAdd.
    val err = onAdd(sid, localPortNum, remoteHostState.value.trim(), remotePortNum)
    // The submitting flag is cleared on both outcomes, before any other state changes.
    submittingState.value = false
    if (err == null) {
        // Only the port fields are cleared on success. The remote host text is kept as entered.
        localPortState.value = ""
        remotePortState.value = ""
    } else {
        // On failure every input field stays as it was.
        errorState.value = err
    }
}
