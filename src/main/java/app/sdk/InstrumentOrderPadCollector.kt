/*
 * Every value from source, even null, resets the view model's input state to null.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

internal class InstrumentOrderPadCollector(
    private val source: Flow<CharSequence?>,
    private val viewModel: OrderPadViewModel,
) {

    suspend operator fun invoke() {
        source.collect {
            viewModel.inputState.value = null
        }
    }
}
