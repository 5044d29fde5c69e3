package ai.mainfunc.terminal.ui.tmux

// Maps a list position to the content type of the item at that position.
class ItemContentTypeFunction<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * A position outside items throws; contentType may give null for any item.
     */
    override fun invoke(position: Int): Any? = contentType(items[position])
}
