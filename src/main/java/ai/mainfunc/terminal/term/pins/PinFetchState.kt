package ai.mainfunc.terminal.term.pins

/** State of fetching a pin's bytes. */
sealed interface PinFetchState {
    data object Idle : PinFetchState
    data object Loading : PinFetchState
    /**
     * Data class equality compares this ByteArray by reference, not contents.
     */
    data class Loaded(val bytes: ByteArray) : PinFetchState

    data class Failed(val message: String) : PinFetchState
}
