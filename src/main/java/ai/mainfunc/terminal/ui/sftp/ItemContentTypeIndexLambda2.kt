/*
 * Maps an index to contentType of the item at that index; an out-of-range index throws.
 */
package ai.mainfunc.terminal.ui.sftp

class ItemContentTypeIndexLambda2(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType.invoke(items[p1])
}
