package ai.mainfunc.terminal.ui.sftp

// Maps an item index to the content type of the item at that index.
class ItemContentTypeIndexLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException from List.get.
     */
    override fun invoke(p1: Int): Any? = contentType.invoke(items[p1])
}
