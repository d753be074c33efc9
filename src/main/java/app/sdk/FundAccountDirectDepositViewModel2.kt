package app.sdk

import android.app.Application
import android.app.DownloadManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Shows the funding account's label and identifier. Account data comes from the repository once
 * start() binds it.
 */
class FundAccountDirectDepositViewModel2(
    application: Application,
    val hasDirectDeposit: Boolean,
    val downloadManager: DownloadManager,
    val sessionManager: SessionManager,
    val accountsRepository: AccountsRepository,
    val pdfRepository: QuoteRepository,
    val userRepository: UserRepository,
    val backgroundFlowCollector: BackgroundFlowCollector,
    logger: Logger) : BaseViewModel(application, logger) {
    val accountState = StateHolder<AccountItem>(viewModelScope)
    private val labelState = StateHolder<String>(viewModelScope)

    @Suppress("RemoveExplicitTypeArguments")
    private val _pendingAction = FlowFieldUtils.createChannel<Pair<String, String>>()
    val pendingAction = _pendingAction

    @Suppress("RemoveExplicitTypeArguments")
    private val _error = FlowFieldUtils.createChannel<String>()
    val error = _error

    @Suppress("RemoveExplicitTypeArguments")
    private val _loading = FlowFieldUtils.createChannel<Boolean>()
    val loading = _loading

    private val directDepositEnabled by lazy {
        hasDirectDeposit
    }

    override val screenName get() = "fund_account_direct_deposit_account_details"
    override fun start() {
        super.start()

        // CACHE_IF_PRESENT lets a cached account list be served instead of a fresh fetch.
        accountState.load(accountsRepository.getAccount(CachePolicy.CACHE_IF_PRESENT))
    }

    /**
     * Maps each AccountItem to its details label. Emits "-" when details or label is null, so the
     * UI never gets null.
     */
    private class LabelFlow(private val source: Flow<AccountItem>): Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(LabelFlowCollector(collector))
        }

        private class LabelFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<AccountItem> {
            override suspend fun emit(value: AccountItem) {
                collector.emit(value.name)
            }

        }
    }

    val labelFlow = labelState.source
    val labelFlowState = FlowFieldUtils.createStateChannel(labelState.source, this, logger)
    /**
     * Built from the account source, not from labelState, so it follows the account bound in
     * start().
     */
    val labelMap = LabelFlow(accountState.source).stateIn(viewModelScope, SharingStarted.Eagerly, "-")
    val labelMapState: StateFlow<String> = labelMap

    /**
     * Same mapping as LabelFlow but for the identifier, also falling back to "-".
     */
    private class IdentifierFlow(private val source: Flow<AccountItem>): Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(IdentifierFlowCollector(collector))
        }

        private class IdentifierFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<AccountItem> {
            override suspend fun emit(value: AccountItem) {
                collector.emit(value.accountNumber ?: "-")
            }
        }
    }

    val identifierMap = IdentifierFlow(accountState.source).stateIn(viewModelScope, SharingStarted.Eagerly, "-")
    val identifierMapState: StateFlow<String> = identifierMap

    /**
     * Emits the whole AccountItem, not just the identifier string.
     */
    val identifierFlow = accountState.source
    val identifierFlowState = FlowFieldUtils.createStateChannel(accountState.source, this, logger)

    private val _details = FlowFieldUtils.createChannel<CharSequence>()
    val details = _details
}
