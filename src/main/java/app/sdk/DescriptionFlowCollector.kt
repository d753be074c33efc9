/*
 * Turns a flow of optional description strings into a flow of booleans that says whether each
 * value has text. Each collection of this flow collects the source again.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the description to whether it is non-empty. */
public class DescriptionFlowCollector(private val description: Flow<String?>) : Flow<Boolean> {
  public override suspend fun collect(collector: FlowCollector<Boolean>): Unit {
    description.collect(DescriptionFilterEmitter<String?>(collector) as kotlinx.coroutines.flow.FlowCollector<String?>)
  }

  internal class DescriptionFilterEmitter<T>(private val collector: FlowCollector<Boolean>) :
      FlowCollector<T> {
    public override suspend fun emit(`value`: T): Unit {
      // Null and "" both give false, while whitespace-only text such as " " gives true.
      val hasDescription = !(`value` as String?).isNullOrEmpty()
      collector.emit(hasDescription)
    }
  }
}
