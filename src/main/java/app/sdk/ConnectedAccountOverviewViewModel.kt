package app.sdk

import android.app.Application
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

    val accountIdFlow = accountState.flow.map { it.id }

    val accountNameFlow = accountState.flow.map { it.name.text() }

    val accountLoadingFlow = accountState.source
    val transactionsLoadingFlow = transactionsState.source

    // First error reported by either the account or the transactions request
    val showInlineError = combine(accountState.errors, transactionsState.errors) { accountError, transactionsError ->
        accountError ?: transactionsError
    }.toViewModelState(this, logger)

    val transactionSectionsFlow = transactionsState.flow.map { transactions ->
        val itemsGroupedByDate = transactions.groupBy { it.date.toLocalDate() }

        // groupBy keeps dates in the order they first appear, so sections follow the order the
        // repository returns; each date adds one header followed by its transactions.
        val sectionedItems = itemsGroupedByDate.flatMap { (date, items) ->
            buildList<EmptyState> {
                add(
                    EmptyState.Section(
                        date.formatWeekdayAndDate(),
                        false
                    )
                )

                items.forEach { item ->
                    val listItem = item.toListItem(currentContext, false, false)

                    add(listItem)
                }
            }
        }

        // With no transactions there are no sections either, so a single placeholder message takes
        // the whole list's place.
        sectionedItems.takeIf { it.isNotEmpty() } ?: listOf(
            EmptyState.Placeholder(
                listOf(
                    EmptyState.Placeholder.Message(
                        getStringRes(R.string.connected_account_overview_empty_state_message),
                        getDrawable(R.drawable.ic_shopping_basket),
                        true
                    )
                )
            )
        )
    }

    val accountHeaderFlow = accountState.flow.map {
        // The balance is shown without a leading plus sign, so positive amounts carry no sign at
        // all.
        val balanceText = MoneyFormatAndFieldMath.formatAmount(it.balance.current, showPositiveSign = false)
        // Inactive accounts show their balance in the muted text colour
        val balanceColor = if (it.status == AccountStatus.ACTIVE) {
            ContextCompat.getColor(currentContext, R.color.textColor1)
        } else {
            ContextCompat.getColor(currentContext, R.color.textColor3)
        }
        // updatedAt stays null when the account has no last-updated time; any status other than
        // ACTIVE also raises the warning flag.
        AccountHeaderItem(
            icon = it.type.icon,
            balance = SpannableStringBuilder().append(
                balanceText,
                ForegroundColorSpan(balanceColor),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ),
            updatedAt = it.lastUpdated?.let {
                var copy = getFormattedString(
                    R.string.connected_account_last_updated_template,
                    it.toRelativeTimeString(currentContext)
                )
                copy
            },
            name = it.type.name(currentContext),
            warning = it.status != AccountStatus.ACTIVE
        )
    }

    /**
     * True while any of the remove, update or link token requests is still running.
     */
    val showFullscreenLoading = combine(removeState.source, updateState.source, linkTokenState.source) { removing, updating, linking ->
        removing || updating || linking
    }

    // First error reported by the remove, update or link token request
    val showFullscreenError = combine(removeState.errors, updateState.errors, linkTokenState.errors) { removeError, updateError, linkTokenError ->
        removeError ?: updateError ?: linkTokenError
    }.toViewModelState(this, logger)

    /**
     * Every successful removal maps to the same fixed message, whatever the result value is.
     */
    val removeSuccessMessageFlow = removeState.flow.map {
        getStringRes(R.string.connected_account_remove_success_message)
    }.asEventFlow(viewModelScope)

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

    override fun onCleared() {
        super.onCleared()

        loadAccount(forceRefresh = false)
    }

    fun loadAccount(forceRefresh: Boolean) {
        // A forced refresh reads through to the source; otherwise a cached copy is used when one
        // is present.
        val policy = if (forceRefresh) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT

        accountState.load(
            accountsRepository.getAccount(
                accountId = accountId,
                policy = policy
            )
        )

        // Transactions use the same policy as the account, so one refresh call reloads both
        // sections together.
        transactionsState.load(
            transactionRepository.getTransactions(
                accountId = accountId,
                policy = policy
            )
        )
    }
}
