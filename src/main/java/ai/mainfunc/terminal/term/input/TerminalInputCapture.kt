package ai.mainfunc.terminal.term.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Needed for WindowInsets.isImeVisible.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TerminalInputCapture(
    onBytes: (ByteArray) -> Unit,
    modifier: Modifier = Modifier,
    onHardwareModifiers: (ctrl: Boolean, alt: Boolean) -> Unit = { _, _ -> },
    suppressIme: Boolean = false,
    grabFocus: Boolean = true,
    onRequestKeyboard: () -> Unit = {},
    key: Any = Unit,
    // Selección activa: la vista avisa inicio, extensión y fin al host.
    selectionActive: Boolean = false,
    onSelectionStart: (Float, Float) -> Unit = { _, _ -> },
    onSelectionExtend: (Float, Float) -> Unit = { _, _ -> },
    onSelectionEnd: () -> Unit = {},
    onDismissSelection: () -> Unit = {},
    onScroll: (atCursor: Boolean, viewportCellX: Float, viewportCellY: Float) -> Unit =
        { _, _, _ -> },
    // Por defecto el tap corre directamente el fallback recibido.
    onTap: ((viewportCellX: Float, viewportCellY: Float,
        fallback: () -> Unit) -> Unit) = { _, _, fallback -> fallback() },
    cellHeightPx: Float = 0f,
    // Aviso de Shift doble tap (ver TerminalInputView.onDoubleShift).
    onDoubleShift: (() -> Unit)? = null
) {
    // El bloque entero se reinicia cuando cambia la clave.
    androidx.compose.runtime.key(key) {
        val context = LocalContext.current
        // One view per key; a new key builds a fresh view and disposes the old one.
        val view = remember { TerminalInputView(context) }

        // Al desmontar cancela cualquier gesto pendiente y suelta los callbacks.
        DisposableEffect(view) {
            view.onBytes = onBytes
            view.onHardwareModifiers = onHardwareModifiers
            view.onDoubleShift = onDoubleShift
            onDispose {
                view.cancelGesture()
                // No-op handlers make any event the view still emits after disposal go nowhere
                // instead of reaching a released host.
                view.onBytes = {}
                view.onHardwareModifiers = { _, _ -> }
                view.onDoubleShift = null
            }
        }

        // Se aplica al cambiar la flag: pide el foco y muestra u oculta el
        // teclado según la supresión.
        LaunchedEffect(view, suppressIme, grabFocus) {
            view.suppressSoftKeyboard = suppressIme
            // Deferred with post so the focus and keyboard requests run once the view is attached;
            // a detached View queues the runnable until attach.
            view.post {
                if (grabFocus) {
                    view.requestFocus()
                    if (suppressIme) view.hideSoftKeyboard()
                    else view.showSoftKeyboard()
                }
            }
        }

        // Con el foco tomado y el teclado suprimido, cierra el IME cada vez
        // que aparezca.
        val imeVisible = WindowInsets.isImeVisible

        // imeVisible is a key, so this reruns each time the IME shows or hides and closes it again
        // if it reappears while suppressed.
        LaunchedEffect(view, suppressIme, grabFocus, imeVisible) {
            if (grabFocus && suppressIme && imeVisible) view.hideSoftKeyboard()
        }

        Box(modifier = modifier) {
            // update runs on every recomposition, so the view always holds the latest lambdas and
            // flags; the DisposableEffect is keyed only on the view and would leave stale ones.
            AndroidView(
                factory = { view },
                modifier = Modifier.fillMaxSize(),
                update = {
                    it.onBytes = onBytes
                    it.onHardwareModifiers = onHardwareModifiers
                    it.onDoubleShift = onDoubleShift
                    it.suppressSoftKeyboard = suppressIme
                    it.onRequestKeyboard = onRequestKeyboard
                    it.selectionActive = selectionActive
                    it.onSelectionStart = onSelectionStart
                    it.onSelectionExtend = onSelectionExtend
                    it.onSelectionEnd = onSelectionEnd
                    it.onDismissSelection = onDismissSelection
                    it.onScroll = onScroll
                    it.onTap = onTap
                    it.cellHeightPx = cellHeightPx
                }
            )
        }
    }
}
