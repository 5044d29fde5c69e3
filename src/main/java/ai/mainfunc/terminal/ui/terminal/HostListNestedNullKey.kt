package ai.mainfunc.terminal.ui.terminal

import kotlin.jvm.internal.Lambda

// Default key selector: items carry no explicit key.
object HostListNestedNullKey : Function1<Any?, Nothing?>, Lambda<Nothing?>(1) {
    /**
     * Always returns null for every item, including a null item.
     */
    override fun invoke(item: Any?): Nothing? = null
}
