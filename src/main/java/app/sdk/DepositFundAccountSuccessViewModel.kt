package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow

internal class DepositFundAccountSuccessViewModel(application: Application, user: ApprovedSignUp, private val sessionManager: SessionManager, private val depositGroupRepository: DepositGroupRepository, val fundAccountRequestType: String, logger: Logger) : BaseViewModel(application, logger) {

    private val mutableStatus = FlowFieldUtils.createChannel<String?>()
    val status
        get() = this.mutableStatus

    /** The deposit group to sweep this kind of deposit into, when the user asks to set one up. */
    private val mutableError = FlowFieldUtils.createChannel<DepositSweeperPrefRequest?>()
    val error
        get() = this.mutableError

    private val depositGroups: StateHolder<List<DepositSweepType>> = StateHolder<List<DepositSweepType>>(ViewModelScopeProvider.getViewModelScope(
        this
    ))
    /**
     * uiState reads this, so each list published by depositGroups recomputes the selection.
     */
    private val accountsFlow: StateFlowSource<List<DepositSweepType>>
        get() = this.depositGroups.source

    private val selectedGroup: MutableStateFlow<DepositSweepType?> = StateFlowFactory.create<DepositSweepType?>(null)
    /**
     * Holds the first deposit group matching fundAccountRequestType, as a request, or null when no
     * group matches.
     */
    val uiState = FlowBuilders.stateIn(
        AccountsFlow(
            accountsFlow,
            this
        ),
        ViewModelScopeProvider.getViewModelScope(this)
    )

    /** Loads the deposit sweep types the deposit's kind is matched against. */
    fun initialize() = depositGroups.load(depositGroupRepository.getDepositSweepTypes(CachePolicy.CACHE_IF_PRESENT))

    /** Set up the deposit sweeper: with a matching group its preferences open, otherwise the flow just ends. */
    fun depositSweeper() {
        val request = uiState.value
        if (request != null) mutableError.post(request) else mutableStatus.post(null)
    }

    fun onNotNowClick() = mutableStatus.post(null)

    /**
     * Fixed name reported for this screen's analytics events.
     */
    override val screenName: String get() = "fund_account_debit_success"
}
