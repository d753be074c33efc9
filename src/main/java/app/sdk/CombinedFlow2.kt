package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Needs at least five flows, or reading values throws on the first emission; extra flows trigger
 * emissions but are ignored.
 */
public class CombinedFlow2 public constructor(
  private val flows: Array<Flow<Any?>>,
  private val combiner: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
) : Flow<Any?> {
  /**
   * Nothing is emitted until every flow has emitted once.
   */
  public override suspend fun collect(collector: FlowCollector<Any?>) {
    // Every combined emission hands the latest values of the first five flows to the combiner
    combine(*flows) { values ->
      combiner(values[0], values[1], values[2], values[3], values[4])
    }.collect(collector)
  }
}
