package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The prompt screen's name for this view model ([AuConnectAccountPromptFragment]). */
typealias ReplyViewModel = ConnectAccountPromptViewModel

/** The sync collector's name for this view model ([AuConnectAccountPromptCollector]). */
typealias AuConnectAccountPromptViewModel = ConnectAccountPromptViewModel

typealias ReplyKey = ConnectAccountPromptViewModel.ReplyKey

/** How a finished bank connection ended. */
enum class LinkStatus { SUCCESS, FAILED }

/**
 * The AU connect-account prompt: which account the link is for, the bank's consent page (Basiq) and,
 * once the bank hands back to the app, the sync it polls (AuConnectPollStatusFlow) until ready.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ConnectAccountPromptViewModel(
    application: Application,
    val repository: AccountsRepository,
    private val flagStore: FlagStore,
    val replyKey: ReplyKey,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /**
     * The kind of account being linked, from the root's "link_account_type" argument: a bank to fund
     * the account from, or banks whose accounts are tracked (the linked accounts list).
     */
    enum class ReplyKey { FUND_US_WALLET, LINKED_ACCOUNTS }

    override val screenName: String get() = "au_connect_account_prompt"

    val analytics: Logger get() = logger

    val isLoading = MutableStateFlow(false)

    /** An [ErrorMessage] or an exception, shown in the error sheet. */
    val errorState = MutableStateFlow<Any?>(null)

    /** The synced connection's id, once the bank is connected. */
    val linkedAccountId = EventChannel<String>()

    private val connectUrl = EventChannel<String>()

    fun resourceString(resId: Int): String = getString(resId)

    /** Typing the account in by hand is offered only for a bank to fund from. */
    fun getManualVisibility(): Flow<Boolean> = flowOf(replyKey == ReplyKey.FUND_US_WALLET)

    fun getSubtitleText(): Flow<String> = flowOf(
        getString(
            when (replyKey) {
                ReplyKey.FUND_US_WALLET -> R.string.au_connect_account_prompt_subtitle_fund
                ReplyKey.LINKED_ACCOUNTS -> R.string.au_connect_account_prompt_subtitle_linked
            }
        )
    )

    fun getErrorMessage(): Flow<Any> = errorState.filterNotNull()

    /** A bank to fund from is handed back to the screen that asked for it. */
    fun getDismissAccount(): Flow<String> = linkedAccountId.filter { replyKey == ReplyKey.FUND_US_WALLET }

    /** Tracked banks need nothing handed back: the flow just ends. */
    fun getConnectFinished(): Flow<Unit> = linkedAccountId.filter { replyKey != ReplyKey.FUND_US_WALLET }.map { }

    fun getNavigateToConnect(): Flow<String> = connectUrl

    fun getLoading(): Flow<Boolean> = isLoading

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }

    /** The connect button: asks the server for the bank's consent page, which the root opens. */
    fun onConnectClicked() {
        logger.log(Event.EventFactory.clickEvent("connect"))
        viewModelScope.launch {
            repository.getBasiqLinkUrl().collect { resource ->
                isLoading.value = resource is Resource.Loading
                when (resource) {
                    is Resource.Success -> connectUrl.send(resource.data.url)
                    is Resource.Failure -> errorState.value = resource.error
                    is Resource.Loading -> Unit
                }
            }
        }
    }

    /**
     * The bank handed back to the app: starts the sync of its accounts and polls it until it is
     * ready, has failed, or the [deadline] (on the elapsedRealtime clock) has passed.
     */
    fun getTimeout(deadline: Long): Flow<Resource<Pair<String, LinkStatus>>> =
        repository.syncBasiq().flatMapLatest { job ->
            if (job !is Resource.Success) {
                flowOf(job.map { it.id to LinkStatus.FAILED })
            } else {
                val id = job.data.id
                repository.observeConnection(id)
                    .flatMapLatest { AuConnectPollStatusFlow(this, id, deadline)(it) }
                    .map { status -> status.map { id to if (it == ConnectionStatus.READY) LinkStatus.SUCCESS else LinkStatus.FAILED } }
            }
        }
}
