/*
 * For each currency from the source, fetches jars from the view model's crypto repository with a
 * read-through cache policy and loads them into cryptoJars.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderPadReloadCollect(
    private val source: Flow<Currency>,
    private val viewModel: OrderPadViewModel
) {
    suspend operator fun invoke() {
        source.collect(object : FlowCollector<Currency> {
            override suspend fun emit(value: Currency) {
                val channel = viewModel.cryptoJars
                val json = viewModel.cryptoRepository.getJars(value, CachePolicy.READ_THROUGH)
                channel.load(json)
            }
        })
    }
}
