package ai.mainfunc.terminal.ui.tmux

// Maps a list position to the key of the item at that position.
class ItemKeyFunction<T>(private val key: (T) -> Any, private val items: List<T>) :
    (Int) -> Any {
    /**
     * A position outside items throws; keys must differ per item in the list.
     */
    override fun invoke(position: Int): Any = key(items[position])
}
