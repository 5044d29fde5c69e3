/*
 * Unboxes the index as a Number, reads that item from items and returns contentType applied to it.
 */
package ai.mainfunc.terminal.ui.terminal

import kotlin.jvm.internal.Lambda

class HostListNestedContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Any?, Any?>, Lambda<Any?>(1) {
    override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

    fun invoke(index: Int): Any? = contentType(items.get(index))
}
