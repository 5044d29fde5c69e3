/*
 * A function that ignores its argument and returns null for any item.
 */
package ai.mainfunc.terminal.ui.sftp

object NullItemLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
