/*
 * Keeps pairs whose second value is true and emits their first values as a set: non-null strings
 * for variant 0, longs otherwise.
 */
package app.terminal.ui

import kotlinx.coroutines.flow.FlowCollector

class TabIdCollector(private val variant: Int) : suspend (FlowCollector<Any?>, Array<Pair<*, *>>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any?>, items: Array<Pair<*, *>>) {
    val kept = items.filter { it.second as Boolean }
    if (variant == 0) {
      collector.emit(kept.mapNotNull { it.first as String? }.toSet())
    } else {
      collector.emit(kept.map { (it.first as Number).toLong() }.toSet())
    }
  }
}
