package ai.mainfunc.terminal.ui.tmux

// Default content type for lazy list items: no content type.
object DefaultItemContentType : (Any?) -> Any? {
    /**
     * Every item gets null, so items are never told apart by content type.
     */
    override fun invoke(item: Any?): Any? = null
}
