/*
 * Maps an index to the key of the item there; an out-of-range index throws.
 */
package ai.mainfunc.terminal.ui.sftp

class ItemKeyIndexLambda2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = key.invoke(items[p1])
}
