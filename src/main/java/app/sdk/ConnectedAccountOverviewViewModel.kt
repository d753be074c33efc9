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

import coil.ImageLoader

/**
 * Overview of one connected account: a header, transactions grouped by day, and remove, update and
 * link token requests that each keep their own state.
 */
class ConnectedAccountOverviewViewModel(
    application: Application,
    val unauthenticatedImageLoader: ImageLoader,
    val imageLoader: ImageLoader,
    val accountId: AccountId,
    private val accountsRepository: AccountsRepository,
    private val transactionRepository: TransactionRepository,
    private val plaidHandlerFactory: PlaidHandlerFactory,
    logger: Logger
) : BaseViewModel(application, logger) {

    val accountState = StateHolder<AccountItem>(viewModelScope)

    val transactionsState =
        StateHolder<List<Subscription>>(viewModelScope)

    val removeState = StateHolder<Unit>(viewModelScope)
    val updateState = StateHolder<Unit>(viewModelScope)
    val linkTokenState = StateHolder<String>(viewModelScope)

    val accountIdFlow = accountState.source.map { it.id }

    val accountNameFlow = accountState.source.map { it.name }

    val accountLoadingFlow = accountState.loading
    val transactionsLoadingFlow = transactionsState.loading

    // First error reported by either the account or the transactions request
    val showInlineError = combine(accountState.errors, transactionsState.errors) { accountError, transactionsError ->
        accountError ?: transactionsError
    }.stateInViewModel(this, logger)

    val transactionSectionsFlow = transactionsState.source.map { transactions ->
        val itemsGroupedByDate = transactions.groupBy { it.date.toLocalDate() }

        // groupBy keeps dates in the order they first appear, so sections follow the order the
        // repository returns; each date adds one header followed by its transactions.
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

        // With no transactions there are no sections either, so a single placeholder message takes
        // the whole list's place.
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
        // The balance is shown without a leading plus sign, so positive amounts carry no sign at
        // all.
        val balanceText = MoneyFormatAndFieldMath.formatWithSymbol(it.balance.current, true)
        // Inactive accounts show their balance in the muted text colour
        val balanceColor = if (it.status == AccountStatus.ACTIVE) {
            ContextCompat.getColor(currentContext, R.color.textColor1)
        } else {
            ContextCompat.getColor(currentContext, R.color.textColor3)
        }
        // updatedAt stays null when the account has no last-updated time; any status other than
        // ACTIVE also raises the warning flag.
        AccountHeaderItem(
            icon = AccountDescriptor(R.drawable.ic_connected_account_default),
            balance = SpannableStringBuilder().append(
                balanceText,
                ForegroundColorSpan(balanceColor),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ),
            updatedAt = it.lastUpdated?.let {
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
     * True while any of the remove, update or link token requests is still running.
     */
    val showFullscreenLoading = combine(removeState.loading, updateState.loading, linkTokenState.loading) { removing, updating, linking ->
        removing || updating || linking
    }

    // First error reported by the remove, update or link token request
    val showFullscreenError = combine(removeState.errors, updateState.errors, linkTokenState.errors) { removeError, updateError, linkTokenError ->
        removeError ?: updateError ?: linkTokenError
    }.stateInViewModel(this, logger)

    /**
     * Every successful removal maps to the same fixed message, whatever the result value is.
     */
    val removeSuccessMessageFlow = removeState.source.map {
        getStringRes(R.string.connected_account_remove_success_message)
    }.toEventFlow(viewModelScope)

    private val _fullscreenLoadingFlow = eventFlow<Boolean>()
    val fullscreenLoadingFlow = _fullscreenLoadingFlow
    private val _removeFlow = eventFlow<Boolean>()
    val removeFlow = _removeFlow

    private val _successFlow = eventFlow<Boolean>()
    val successFlow = _successFlow
    private val _fullscreenErrorFlow = eventFlow<Boolean>()
    val fullscreenErrorFlow = _fullscreenErrorFlow
    private val _inlineErrorFlow = eventFlow<Boolean>()
    val inlineErrorFlow = _inlineErrorFlow

    override val screenName get() = "connected_account_detail"

    override fun onStart() {
        super.onStart()

        loadAccount(forceRefresh = false)
    }

    /** Removes the connected account; removeSuccessMessageFlow says when it is gone. */
    fun onRemoveAccountConfirmedClicked() = removeState.load(accountsRepository.removeConnectedAccount(accountId))

    fun loadAccount(forceRefresh: Boolean) {
        // A forced refresh reads through to the source; otherwise a cached copy is used when one
        // is present.
        val policy = if (forceRefresh) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT

        accountState.load(
            accountsRepository.getAccount(
                accountId,
                policy
            )
        )

        // Transactions use the same policy as the account, so one refresh call reloads both
        // sections together.
        transactionsState.load(
            transactionRepository.observeTransactionsByAccount(
                accountId,
                null,
                policy
            )
        )
    }
}
