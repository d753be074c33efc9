/*
 * Exposes an array of flows as one untyped flow that applies a four-argument suspending combiner
 * to its first four entries.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedFlow(
    private val flows: Array<Flow<*>>,
    private val combiner: suspend (Any?, Any?, Any?, Any?) -> Any?,
) : Flow<Any?> {
  override suspend fun collect(
      collector: FlowCollector<Any?>,
  ) {
    // This needs at least four flows, and any later entries are ignored; nothing is emitted until
    // each of the four has emitted once.
    combine(
        flows[0],
        flows[1],
        flows[2],
        flows[3],
        combiner,
    ).collect(collector)
  }
}
