/*
 * Implements an immutable coroutine context as a left-linked chain, where each node holds one
 * element and the innermost left is a single element. plus folds the added context into this one,
 * removing any entry with the same key first, so each key appears once with the newest element
 * outermost. get walks the chain in a loop from the newest element, and minusKey rebuilds only the
 * nodes it must. equals compares size and membership, so two chains holding the same elements in a
 * different order are equal.
 */
package l4

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class b_2(
    private val element: Element,
    private val left: CoroutineContext,
) : CoroutineContext, Serializable {
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            // Example: adding B2 to [A, B] with the same key as B removes B and gives [A, B2]; if
            // the removal leaves nothing, the element stands alone.
            if (removed === EmptyCoroutineContext) element else b_2(element, removed)
        }

    override fun equals(other: Any?): Boolean =
        this === other || (other is b_2 && other.size() == size() && other.containsAll(this))

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * The loop avoids recursion, so deep chains are handled without a growing call stack.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var current: b_2 = this
        while (true) {
            val found = current.element[key]
            if (found != null) return found
            val nextLeft = current.left
            if (nextLeft is b_2) {
                current = nextLeft
            } else {
                return nextLeft[key]
            }
        }
    }

    override fun minusKey(key: Key<*>): CoroutineContext =
        when {
            // Because plus keeps keys unique, a match here can only be at this node, and dropping
            // it leaves just left.
            element[key] != null -> left
            else -> left.minusKey(key).let {
                when {
                    // Returns the same instance when the key is absent deeper in the chain, which
                    // avoids allocating a new node.
                    it === left -> this
                    it === EmptyCoroutineContext -> element
                    else -> b_2(element, it)
                }
            }
        }

    /**
     * fold visits from oldest to newest, so a chain built from A then B prints as "[A, B]".
     */
    override fun toString(): String = "[" + fold("") { acc, el -> if (acc.isEmpty()) el.toString() else "$acc, $el" } + "]"

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    // Number of elements along the left chain; the innermost left is a single element.
    private fun size(): Int {
        var current: b_2 = this
        var size = 2
        while (true) {
            // Counting stops at the first left that is not a node, which holds one element already
            // counted in the starting 2.
            current = current.left as? b_2 ?: return size
            size++
        }
    }

    /**
     * Equal only when the element stored under that key equals the given one.
     */
    private fun contains(el: Element): Boolean =
        get(el.key) == el

    private fun containsAll(context: b_2): Boolean {
        var current = context
        while (true) {
            if (!contains(current.element)) return false
            val next = current.left
            if (next is b_2) {
                current = next
            } else {
                // Relies on every chain ending in a single element, so the innermost left is cast
                // directly.
                return contains(next as Element)
            }
        }
    }
}
