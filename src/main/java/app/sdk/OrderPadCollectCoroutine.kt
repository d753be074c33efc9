/*
 * Collects currencies from this flow and writes each one into the given view model's currency
 * state.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

suspend fun Flow<Currency>.collectOrderPadState(vm: OrderPadViewModel) =
    collect(OrderPadStateCollector(vm))
