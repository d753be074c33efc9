/*
 * Clears output.fiatAmount to null each time flow emits, ignoring the value.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class OrderPadCollectJob(
  private val flow: Flow<CurrencyAmount>,
  private val output: OrderPadViewModel,
) {
  suspend fun run() {
    flow.collect { _ ->
      output.fiatAmount.value = null
    }
  }
}
