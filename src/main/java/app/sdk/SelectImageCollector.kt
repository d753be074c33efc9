/*
 * Collects the Jar flow and passes each item to a SelectImageEmitter bound to the view model.
 */
package app.sdk

class SelectImageCollector(
    private val flow: kotlinx.coroutines.flow.Flow<Jar>,
    private val viewModel: CreateJarSelectImageViewModel
) {

    suspend fun collect() {
        flow.collect(SelectImageEmitter(viewModel))
    }
}
