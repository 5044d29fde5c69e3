/*
 * Takes any item and always returns null, whatever the input is.
 */
package ai.mainfunc.terminal.ui.sftp

object NullItemLambda2 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
