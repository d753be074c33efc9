/*
 * Drives the screen for one connected bank account. It loads the account and its transactions into
 * StateHolder instances and turns their results into header, dated-section, loading and error
 * flows. User actions either post one-off events through EventChannel fields or start further
 * StateHolder loads. Reconnecting runs in order: fetch a link token, emit a PlaidHandler, link the
 * result in onLinkSuccess, then reload the account when collectActionResults sees that update
 * finish.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import com.plaid.link.PlaidHandler
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkSuccess

import coil.ImageLoader

class ConnectedAccountOverviewViewModel(
    application: Application,
    val iconImageLoader: ImageLoader,
    val imageLoader: ImageLoader,
    val accountId: AccountId,
    private val accountsRepository: AccountsRepository,
    private val transactionRepository: TransactionRepository,
    private val plaidHandlerFactory: PlaidHandlerFactory,
    logger: Logger
) : BaseViewModel(application, logger) {

    /**
     * Filled only by loadAccount. The id, name, icon and header flows below are all derived from
     * its results.
     */
    val accountState = StateHolder<AccountItem>(viewModelScope)

    val transactionsState =
        StateHolder<List<Subscription>>(viewModelScope)

    val removeState = StateHolder<Unit>(viewModelScope)
    val updateState = StateHolder<Unit>(viewModelScope)
    val linkTokenState = StateHolder<String>(viewModelScope)

    val accountIdFlow = accountState.source.map { it.id }

    val accountNameFlow = accountState.source.map { it.name }

    val accountLoadingFlow = accountState.loading
    /**
     * This is the transactions' loading flag, not the list itself; the rows come from
     * transactionSectionsFlow.
     */
    val transactionsFlow = transactionsState.loading

    /** The bank's logo, when the account's institution has one. */
    val accountIconFlow = accountState.source.map { it.institution.logoUrl }

    // First error reported by either the account or the transactions request
    val fullscreenErrorFlow = combine(accountState.errors, transactionsState.errors) { accountError, transactionsError ->
        (accountError ?: transactionsError)?.let {
            // An ApiErrorException contributes its displayMessage. Any other throwable contributes
            // its message, or an empty string when that is null.
            ErrorMessage(getStringRes(R.string.connected_account_overview_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message.orEmpty())
        }
    }.stateInViewModel(this, logger)

    val transactionSectionsFlow = transactionsState.source.map { transactions ->
        val itemsGroupedByDate = transactions.groupBy { it.date.toLocalDate() }

        val sectionedItems = itemsGroupedByDate.flatMap { (date, items) ->
            buildList<TransactionListItem> {
                add(
                    TransactionListItem.SectionDivider(
                        DateFormatter.formatWeekdayAndDate(date),
                        false
                    )
                )

                items.forEach { item ->
                    val listItem = TransactionRowMapper.toItem(currentContext as ContextWrapper, item, false, false)

                    add(listItem)
                }
            }
        }

        // With no transactions the list holds a single EmptyState item instead, so the adapter
        // never receives an empty list.
        sectionedItems.takeIf { it.isNotEmpty() } ?: listOf(
            TransactionListItem.EmptyState(
                R.drawable.transaction_list_empty_background,
                listOf(
                    TransactionListItem.EmptyState.Message(
                        getStringRes(R.string.connected_account_overview_empty_state_message),
                        getDrawable(R.drawable.ic_shopping_basket),
                        true
                    )
                )
            )
        )
    }

    val accountHeaderFlow = accountState.source.map {
        // The current balance is formatted with its currency symbol, and the text colour is
        // applied as a span below.
        val balanceText = MoneyFormatAndFieldMath.formatWithSymbol(it.balance.current, true)
        // Inactive accounts show their balance in the muted text colour
        val balanceColor = if (it.status == AccountStatus.ACTIVE) {
            ContextCompat.getColor(currentContext, R.color.textColor1)
        } else {
            ContextCompat.getColor(currentContext, R.color.textColor3)
        }
        AccountHeaderItem(
            icon = AccountDescriptor(R.drawable.ic_connected_account_default),
            balance = SpannableStringBuilder().append(
                balanceText,
                ForegroundColorSpan(balanceColor),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ),
            updatedAt = it.lastUpdated?.let {
                // Only built when lastUpdated is non-null; otherwise updatedAt stays null.
                var copy = getFormattedString(
                    R.string.connected_account_last_updated_template,
                    DateTimeFormatUtils.toRelativeTimeString(currentContext as ContextWrapper, it)
                )
                copy
            },
            name = it.name,
            warning = it.status != AccountStatus.ACTIVE
        )
    }

    /**
     * A single busy flag that is true while any of the remove, update or link-token requests is
     * still loading.
     */
    val loadingFlow = combine(removeState.loading, updateState.loading, linkTokenState.loading) { removing, updating, linking ->
        removing || updating || linking
    }

    // First error reported by the remove, update or link token request
    val errorFlow = combine(removeState.errors, updateState.errors, linkTokenState.errors) { removeError, updateError, linkTokenError ->
        removeError ?: updateError ?: linkTokenError
    }.stateInViewModel(this, logger)

    /**
     * The message text is fixed; only the arrival of a remove result matters.
     */
    val removeSuccessMessageFlow = removeState.source.map {
        getStringRes(R.string.connected_account_remove_success_message)
    }.toEventFlow(viewModelScope)

    /** The overflow menu to show; its remove row asks for confirmation (removeFlow). */
    val showOverflowMenuFlow = EventChannel<Unit>()
    val removeFlow = EventChannel<Unit>()
    val openTransactionFlow = EventChannel<String>()
    val plaidHandlerFlow = EventChannel<PlaidHandler>()

    /** A bank link error, shown in a snack bar. */
    val errorMessageFlow = EventChannel<String>()

    override val screenName get() = "connected_account_detail"

    override fun onStart() {
        super.onStart()

        // Runs on every start and accepts cached data, so returning to the screen does not force a
        // server round trip.
        loadAccount(forceRefresh = false)
    }

    /** Removes the connected account; removeSuccessMessageFlow says when it is gone. */
    fun onRemoveAccountConfirmedClicked() = removeState.load(accountsRepository.removeConnectedAccount(accountId))

    fun onMoreButtonClicked() = showOverflowMenuFlow.post(Unit)

    fun onRemoveAccountClicked() = removeFlow.post(Unit)

    fun onTransactionClicked(transactionId: String) = openTransactionFlow.post(transactionId)

    /** The load error snack bar's retry reads the account and its transactions from the server. */
    fun onFullscreenSnackBarAction() = loadAccount(forceRefresh = true)

    /** Reconnecting the bank: a link token for this account's connection, then the bank link in update mode. */
    fun onReconnectAccountClicked() {
        // The factory is given the token request plus a callback that emits the built handler on
        // plaidHandlerFlow. linkTokenState tracks this request's loading and errors, which feed
        // loadingFlow and errorFlow.
        linkTokenState.load(plaidHandlerFactory.opening(accountsRepository.fetchPlaidLinkToken(accountId)) { plaidHandlerFlow.emit(it) })
    }

    /** The bank was reconnected: its accounts are linked again (collectActionResults then reloads the screen). */
    fun onLinkSuccess(success: LinkSuccess) {
        updateState.load(accountsRepository.link(success))
    }

    fun onLinkExit(exit: LinkExit) {
        // An exit with no error, or with an error lacking displayMessage, posts nothing.
        exit.error?.displayMessage?.let { errorMessageFlow.post(it) }
    }

    /** Each finished reconnection loads the account and its transactions again from the server. */
    suspend fun collectActionResults() {
        // collect suspends while the source keeps emitting, so this needs a coroutine of its own.
        // Without it, a successful reconnection never refreshes the account or its transactions.
        updateState.source.collect { loadAccount(forceRefresh = true) }
    }

    fun loadAccount(forceRefresh: Boolean) {
        // Both loads share one policy, so the account and its transactions are read from the same
        // place.
        val policy = if (forceRefresh) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT

        accountState.load(
            accountsRepository.getAccount(
                accountId,
                policy
            )
        )

        // Loaded alongside the account; errors from either request surface through
        // fullscreenErrorFlow.
        transactionsState.load(
            transactionRepository.observeTransactionsByAccount(
                accountId,
                null,
                policy
            )
        )
    }
}
