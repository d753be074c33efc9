/*
 * Emits a single empty jar list to the receiving collector.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Jar>>.emitGrowJars() {
  emit(emptyList())
}
