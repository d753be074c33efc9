/*
 * Receives each crypto jar resource from a flow, maps it with the view model's context and
 * settings, and stores the result in its crypto jar state.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.FlowCollector

class CryptoJarEmitter(
    private val viewModel: HomeTabViewModel
) : FlowCollector<Resource<CryptoJarJson>> {
    override suspend fun emit(value: Resource<CryptoJarJson>) {
        with(viewModel) {
            cryptoJarState.value = CryptoJarMapper.map(
                value,
                context as ContextWrapper,
                cryptoJarSettings,
                FeatureSource.CRYPTO_JAR
            )
        }
    }
}
