package ai.mainfunc.terminal.ui.sftp

// Maps an item index to the key of the item at that index.
class ItemKeyIndexLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException from List.get.
     */
    override fun invoke(p1: Int): Any? = key.invoke(items[p1])
}
