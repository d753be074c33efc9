/*
 * Launches a collection in the view model's scope that turns each wallet result into a wrapper
 * tagged with the portfolio jars feature source and stores it in sessionManager.
 */
package app.sdk

import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private fun HomeTabViewModel.fetchHomeTabWalletValue(flow: Flow<ResultWrapper<Any>>) = viewModelScope.launch {
    flow.collect(object : FlowCollector<ResultWrapper<Any>> {
        override suspend fun emit(value: ResultWrapper<Any>) {
            sessionManager.value = value.toResultWrapper(
                this@fetchHomeTabWalletValue.appContext() as ContextWrapper,
                this@fetchHomeTabWalletValue.state,
                FeatureSource.PORTFOLIO_JARS
            )
        }
    })
}
