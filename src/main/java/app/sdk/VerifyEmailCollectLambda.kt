/*
 * Collects a unit flow within the given coroutine scope, letting VerifyEmailCollector set the
 * bottom sheet's checked state on every emission.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class VerifyEmailCollectLambda(
    flow: Flow<Unit>,
    viewModel: HomeVerifyEmailBottomSheetViewModel,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(VerifyEmailCollector(viewModel))
    }

    private val flow: Flow<Unit> = flow

    private val viewModel: HomeVerifyEmailBottomSheetViewModel = viewModel

}
