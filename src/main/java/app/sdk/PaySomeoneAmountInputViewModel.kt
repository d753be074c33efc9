package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import coil.ImageLoader

internal class PaySomeoneAmountInputViewModel(
  application: Application,
  imageLoader: ImageLoader,
  private val transfersRepository: RequestFactory2,
  accountId: AccountId,
  contact: BankContact,
  currencyRepository: Cloud,
  logger: Logger2
) : BaseAmountInputViewModel(application, imageLoader, currencyRepository, logger) {

  private val stateHolder = StateHolder<TransferState>(viewModelScope)
  private val accountIdState = StateFlowFactory.create(accountId)
  private val pendingTransfer = stateHolder.state.stateIn(viewModelScope)
  private val outputState = errorStateOf(stateHolder.errors, this, logger)
  val requestState = stateHolder.requestState

  val fromAccountItem =
    pendingTransfer.filterNotNull()
      .map {
        val label = getString(R.string.transfer_funds_from_label)
        val name = it.name
        val balance = MoneyFormatAndFieldMath.formatCompact(it.balance, true)
        val iconRes = when (it) {
          is TransferState.Bills -> R.drawable.ic_jar_transfer_icon_bills
          is TransferState.Spend -> R.drawable.ic_spend_jar
          is TransferState.Custom -> jarIconRes(it.icon)
          is TransferState.External -> jarIconRes(it.icon)
        }
        AccountItem(iconRes, label, name, balance, false)
      }

  val toAccountItem =
    pendingTransfer.filterNotNull()
      .map {
        AccountItem(
          R.drawable.ic_contact_target,
          getString(R.string.transfer_funds_to_label),
          contact.contactName,
          formatString(
            R.string.pay_someone_amount_input_account,
            contact.formatAccountNumber(),
            contact.accountNumber
          ),
          false
        )
      }

  /**
   * Next is enabled only once a source account has loaded and the amount is above zero, so zero,
   * negative or empty input keeps it disabled.
   */
  private val isNextButtonEnabled = combine(pendingTransfer, amountState) { transfer, amount ->
    transfer != null && amount != null && amount.isPositive
  }

  override fun getValidity(): Flow<Boolean> {
    return isNextButtonEnabled
  }

  private val pendingTransferEvents = FlowFieldUtils.createChannel<Pair<CurrencyAmount, AccountId>>()
  val transferRequests = pendingTransferEvents

  private val errorEvents = FlowFieldUtils.createChannel<String>()
  val errorMessages = errorEvents

  override fun analyticsName() = "pay_someone_amount"

  override fun onCreate() {
    super.onCreate()

    viewModelScope.launch {
      accountIdState
        .collect(AccountSelectionHandler(this@PaySomeoneAmountInputViewModel))
    }
  }

  override fun onInputChangedImpl() {
    // Reloads the source account for whichever account id is current, so the balance check in
    // clearInput uses fresh data.
    stateHolder.load(transfersRepository.createQuery(accountIdState.value))
  }

  override fun clearInput() {
    analytics.log(Event.of("next"))

    // Both values throw if null; this relies on the Next button staying disabled until getValidity
    // emits true.
    val transfer = checkNotNull(pendingTransfer.value)
    val amount = checkNotNull(amountState.value)

    val errorMessage =
      if (amount > transfer.balance) {
        getString(R.string.transfer_funds_error_not_enough)
      } else {
        null
      }

    if (errorMessage != null) {
      // A shortfall is shown as an error and no transfer request is emitted.
      clearedAmount.value = errorMessage
    } else {
      // Emits the amount paired with the source account id for the next step to consume.
      pendingTransferEvents.value = (amount to transfer.accountId)
    }
  }

  override fun getOutputState(): Flow<ErrorMessage> {
    return outputState
  }

  private inner class AccountSelectionHandler(private val vm: PaySomeoneAmountInputViewModel) : FlowCollector<AccountId> {
    override suspend fun emit(value: AccountId) {
      // Each new account id clears any earlier error before reloading, so a stale "not enough"
      // message never outlives its account.
      vm.clearedAmount.value = null
      vm.onInputChangedImpl()
    }
  }
}
