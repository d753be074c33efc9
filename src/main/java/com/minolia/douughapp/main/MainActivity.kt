package com.minolia.douughapp.main

import androidx.appcompat.app.AppCompatActivity
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.BranchLogger
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.sdk.AnalyticsEvent
import app.sdk.ApiUrlProvider
import app.sdk.BranchEvent
import app.sdk.CardViewModel
import app.sdk.CollectBlock
import app.sdk.EventLogger
import app.sdk.FlowHolderViewModel
import app.sdk.FundAccountViewModel
import app.sdk.GoogleWalletTokenizationViewModel
import app.sdk.LogEvent
import app.sdk.LoggerEvent
import app.sdk.RectViewModel
import app.sdk.Resource
import app.sdk.TokenizationData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class  MainActivity : AppCompatActivity() {

    private val rectViewModel: RectViewModel by viewModel()
    private val cardViewModel: CardViewModel by viewModel()
    private val fundAccountViewModel: FundAccountViewModel by viewModel()
    private val flowHolderViewModel: FlowHolderViewModel by viewModel()
    private val googleWalletTokenizationViewModel: GoogleWalletTokenizationViewModel by viewModel()

    /**
     * Every token-listing failure goes to all three sinks under the same message; the exception
     * reaches the logger and analytics events but not the Branch event.
     */
    class ListTokensErrorHandler(private val activity: MainActivity) : (Exception) -> Unit {
        override fun invoke(e: Exception) {
            activity.analyticsTracker.log(LogEvent(
                BranchEvent("Error listing tokens"),
                LoggerEvent("Error listing tokens", e),
                AnalyticsEvent("Error listing tokens", e)
            ))
        }
    }

    /**
     * TokenMapFilter drops resources without data, so collectors see only data lists, and a source
     * that never carries data emits nothing.
     */
    class TokenListFlow(private val source: CollectBlock) : Flow<List<TokenInfo>> {
        override suspend fun collect(collector: FlowCollector<List<TokenInfo>>) {
            source.collect(TokenMapFilter(collector))
        }
    }

    private class TokenCollectJob(
        private val tokens: Flow<List<TokenInfo>>,
        private val activity: MainActivity,
        private val tokenizationData: TokenizationData
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Every list the flow emits is matched anew, so each emission can call pushTokenize() or tokenize()
            // again.
            tokens.collect(TokenMatchCollector(activity, tokenizationData))
        }
    }

    val analyticsTracker: EventLogger by inject()
    private val branchLogger: BranchLogger by inject()
    private val apiUrlProvider: ApiUrlProvider by inject()
    private val sardineFraudDetector: SardineFraudDetector by inject()

    /**
     * Must be assigned before TokenListSupplier or TokenMatchCollector runs, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tapAndPayClient: TapAndPayClient

    // Continues with a matching token in state 3 via tokenize(); without such a token, pushTokenize() is called with the push data.
    private class TokenMatchCollector(private val activity: MainActivity, private val contextSharedpreferences: TokenizationData) : FlowCollector<List<TokenInfo>> {
        override suspend fun emit(value: List<TokenInfo>) {
            // All four fields must match; if several tokens do, the first in list order wins. An
            // empty list falls through to pushTokenize().
            val existingToken = value.firstOrNull {
                it.tokenState == 3 && it.network == contextSharedpreferences.network && it.fpanLastFour == contextSharedpreferences.lastDigits && it.tokenServiceProvider == contextSharedpreferences.tokenServiceProvider
            }
            if (existingToken == null) {
                activity.tapAndPayClient.pushTokenize(activity, contextSharedpreferences.pushRequest, 1337331)
            } else {
                activity.tapAndPayClient.tokenize(activity, existingToken.issuerTokenId, contextSharedpreferences.tokenServiceProvider, contextSharedpreferences.displayName, contextSharedpreferences.network, 1337331)
            }
        }
    }

    private class TokenListSupplier(private val activity: MainActivity) : () -> Task<List<TokenInfo>> {
        override fun invoke(): Task<List<TokenInfo>> {
            return activity.tapAndPayClient.listTokens()
        }
    }

    // Forwards only the resources that carry data.
    private class TokenMapFilter<T>(private val collector: FlowCollector<T>) : FlowCollector<Resource<T>> {
        override suspend fun emit(value: Resource<T>) {
            value.dataOrNull()?.let { collector.emit(it) }
        }
    }
}
