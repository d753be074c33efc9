/*
 * Builds the detail screen for one deposit sweep. One StateHolder is loaded with the sweep history
 * found by accountId, and another with the transaction observed by accountName. The public flows
 * are derived from those two sources. isLoading is true while either holder is loading, and
 * headerItem merges both sources into a summary. preferenceItems adds the selected currency and
 * lists how the balance was split across jars. Loads are only started from execute.
 */
package app.sdk

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.math.BigDecimal
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

import coil.ImageLoader

class DepositSweeperHistoryDetailsViewModel(
  application: Application,
  val imageLoader: ImageLoader,
  private val accountId: String?,
  private val accountName: String?,
  currencyRepository: CurrencyRepository,
  private val depositGroupRepository: DepositGroupRepository,
  private val transactionRepository: TransactionRepository,
  logger: Logger,
) : BaseViewModel(application, logger) {
  lateinit var currencyFlow: Flow<Currency>

  init {
    // created without being kept
    viewModelScope
    MutableStateFlow(false)
    MutableStateFlow<Any?>(null)
    MutableStateFlow(false)
    MutableStateFlow<Any?>(null)
    MutableStateFlow<Any?>(null)
  }

  private val transactionsState = StateHolder<DepositSweeperHistoryState>(viewModelScope)
  private val settingsState: StateHolder<Subscription> = StateHolder(viewModelScope)

  /**
   * This block must stay below settingsState's declaration, because Kotlin runs property
   * initializers and init blocks in source order and the field would still be null here otherwise.
   */
  init {
    // Keeps settingsState.source collected for the whole viewModelScope lifetime, whether or not
    // any UI is collecting the derived flows.
    settingsState.source.launchIn(viewModelScope)
  }

  private val selectedCurrencyTypeFlow = currencyRepository.observeCurrency()

  /**
   * True while either load runs, e.g. if the sweep has loaded but the transaction is still
   * loading, the result is true.
   */
  val isLoading: Flow<Boolean> = combine(transactionsState.loading, settingsState.loading) { transactionsLoading, settingsLoading ->
    transactionsLoading || settingsLoading
  }

  /**
   * Null when the sweep has no request or the request has no sweepType.
   */
  val referenceIds: Flow<String?> = transactionsState.source.map {
    it.request?.sweepType?.imageUrl
  }

  val referenceCodes: Flow<String?> = transactionsState.source.map {
    it.request?.sweepType?.displayName
  }

  /**
   * The subtitle joins the sweep's dateTime as weekday, day and month with the transaction's date
   * as hour and minute, and it is empty if dateTime is null.
   */
  val headerItem: Flow<DepositSweeperState.Details> = combine(
    transactionsState.source,
    settingsState.source
  ) { transactionsState, settings ->
    DepositSweeperState.Details(
      title = settings.name,
      subtitle = transactionsState.dateTime?.run { "${toLocalDate().format(DateTimeFormatter.ofPattern("EEEE, d MMMM"))}, ${settings.date.format(DateTimeFormatter.ofPattern("h:mm a"))}" }
        .orEmpty(),
      amount = MoneyFormatAndFieldMath.formatWithSymbolAndSign(transactionsState.balance),
      iconUrl = settings.merchant?.logoUrl,
      description = settings.description.orEmpty(),
    )
  }

  val preferenceItems: Flow<List<DepositSweepHistoryDetailListItem>> = combine(
    transactionsState.source,
    selectedCurrencyTypeFlow,
    settingsState.source
  ) { transactionsState, currencyType, settings ->
    ArrayList<DepositSweepHistoryDetailListItem>().apply {
      add(DepositSweepHistoryDetailListItem.PreferenceHeader(getString(R.string.deposit_sweeper_history_transaction_header)))

      // The spending share is the sweep balance times ratio, e.g. a balance of 200 with a ratio of
      // 0.25 gives 50.
      val balanceDistributionToSpendingJar = transactionsState.balance.multiplyByFloat(transactionsState.ratio)
      // A formatted zero in the selected currency, shown instead when the spending share's amount
      // equals BigDecimal.ZERO.
      val zeroAmount = CurrencyAmount(currencyType, BigDecimal.ZERO).formatWithSymbol()
      add(
          DepositSweepHistoryDetailListItem.PreferenceItem(
            name = getString(R.string.withdraw_spending_account_display_name),
            amount = if (balanceDistributionToSpendingJar.amount != BigDecimal.ZERO) balanceDistributionToSpendingJar.formatWithSymbol() else zeroAmount,
            rawAmount = balanceDistributionToSpendingJar.amount,
            iconRes = R.drawable.ic_jar_transfer_icon_spending,
            percentage = transactionsState.ratio,
          )
      )
      // Adds one row per transaction whose amount, read as its share of the balance with null
      // counted as 0, is above zero.
      transactionsState.transactions.map { transaction ->
        if ((transaction.amount ?: 0.0f) > 0.0f) {
          val balanceDistributionToSpendingJar = transactionsState.balance.multiplyByFloat(transaction.amount ?: 0.0f)
          // A SUCCESS row shows the balance times its share, and any other status shows the failed
          // label. For non-bills jars, checkNotNull throws IllegalStateException when the lookup
          // finds no match.
          add(DepositSweepHistoryDetailListItem.PreferenceItem(
            name = transaction.jar.name,
            amount = if (transaction.status == SweepTransaction.Status.SUCCESS) balanceDistributionToSpendingJar.formatWithSymbol() else {
              val context = getCurrentContext()
              val failedText = getString(R.string.deposit_sweeper_history_transaction_failed)
              val typedValue = TypedValue()
              // Resolves the theme's textAppearanceLabel4 into typedValue, whose resourceId builds
              // the TextAppearanceSpan below.
              getCurrentContext().theme.resolveAttribute(R.attr.textAppearanceLabel4, typedValue, true)
              val styledText = SpannableStringBuilder().append(failedText, TextAppearanceSpan(context, typedValue.resourceId), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
              // SPAN_EXCLUSIVE_EXCLUSIVE keeps both spans from spreading to text inserted at the
              // label's edges.
              SpannableStringBuilder().append(styledText, ForegroundColorSpan(getColor(R.color.primary_red)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            },
            rawAmount = balanceDistributionToSpendingJar.amount,
            percentage = transaction.amount ?: 0.0f,
            iconRes = when (transaction.jar) {
              is Jar.BillsJar -> R.drawable.ic_jar_transfer_icon_bills
              else -> ImageHelper.imageResource(checkNotNull(JarEditLookup.find(transaction.jar)))
            },
          ))
        }
      }

    }
  }

  /** Loads the sweep ([accountId]) and its deposit transaction ([accountName]). */
  fun execute() {
    // A null id skips that load, and the sweep may be served from cache when present.
    accountId?.let { transactionsState.load(depositGroupRepository.getDepositSweepHistoryById(CachePolicy.CACHE_IF_PRESENT, it)) }
    accountName?.let { settingsState.load(transactionRepository.observeTransaction(it)) }
  }

  override val screenName: String
    get() = "autopilot_for_deposits_details"
}
