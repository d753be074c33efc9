/*
 * Sends each result's error to the view model's error state and its status to result events.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

suspend fun collectPaymentResults(paymentResults: Flow<Resource<Pair<String?, String>>>, vm: PaymentViewModel) {
    paymentResults.collect { r ->
        r.data()?.let { (error, status) ->
            vm.errorState.value = error
            vm.resultEvents.sendUnit(status)
        }
    }
}
