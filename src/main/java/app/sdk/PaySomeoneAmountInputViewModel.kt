/*
 * Drives the amount input screen for paying a bank contact. When the account id emits, the
 * account's transfer state is loaded through a StateHolder. The loaded state feeds the "from" and
 * "to" display info and the Next button's validity. On Next, clearInput compares the amount with
 * the account balance. It then either publishes an error string into clearedAmount or sends the
 * amount and account id on transferRequests. Loading only starts once startCollecting has run.
 */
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
  private val transfersRepository: TransfersRepository,
  accountId: AccountId,
  contact: BankContact,
  currencyRepository: CurrencyRepository,
  logger: Logger
) : BaseAmountInputViewModel(application, imageLoader, currencyRepository, logger) {

  /**
   * Owns the load: source holds the loaded transfer, errors feeds outputState, and loading is
   * exposed as sourceValue.
   */
  private val stateHolder = StateHolder<TransferState>(viewModelScope)
  val accountIdState = StateFlowFactory.create(accountId)
  private val pendingTransfer = stateHolder.source.stateInViewModel(this, logger)
  override val outputState: Flow<ErrorMessage?> = errorMessages(stateHolder.errors, R.string.transfer_funds_confirmation_generic_error)
  val sourceValue = stateHolder.loading

  val fromAccountFlow =
    pendingTransfer.filterNotNull()
      .map {
        val label = getString(R.string.transfer_funds_from_label)
        val name = it.name
        val balance = MoneyFormatAndFieldMath.formatCompact(it.balance)
        // Bills and spending use fixed drawables, while jar and portfolio targets use their own
        // icon.
        val iconRes = when (it) {
          is TransferState.BillsTarget -> R.drawable.ic_jar_transfer_icon_bills
          is TransferState.SpendingTarget -> R.drawable.ic_spend_jar
          is TransferState.JarTarget -> ImageHelper.imageResource(it.icon)
          is TransferState.PortfolioTarget -> ImageHelper.imageResource(it.icon)
        }
        TransferTargetInfo(AccountDescriptor(iconRes), label, name, balance, true)
      }

  val toAccountFlow =
    pendingTransfer.filterNotNull()
      .map {
        TransferTargetInfo(
          AccountDescriptor(R.drawable.ic_contact_target),
          getString(R.string.transfer_funds_to_label),
          contact.contactName,
          getString(
            R.string.pay_someone_amount_input_account,
            contact.formatAccountNumber(),
            contact.accountNumber
          ),
          false
        )
      }

  /**
   * Valid only with a loaded transfer and a strictly positive amount: 0.00 gives false, 10.00
   * gives true, and any amount gives false while the transfer is still null.
   */
  private val isNextButtonEnabled = combine(pendingTransfer, amountState) { transfer, amount ->
    transfer != null && amount != null && amount.amount.signum() > 0
  }

  override val validity: Flow<Boolean> = isNextButtonEnabled

  /**
   * transferRequests is the same channel, not a copy.
   */
  val pendingTransferEvents = FlowFieldUtils.createChannel<Pair<CurrencyAmount, AccountId>>()
  val transferRequests = pendingTransferEvents

  val errorEvents = FlowFieldUtils.createChannel<Unit>()
  val errorMessages = errorEvents

  override val screenName: String
    get() = "pay_someone_amount"

  override fun startCollecting() {
    super.startCollecting()

    // accountIdState starts with the constructor's id, so the first collection clears the amount
    // error and loads immediately.
    viewModelScope.launch {
      accountIdState
        .collect(AccountSelectionHandler(this@PaySomeoneAmountInputViewModel))
    }
  }

  /** The source's change button opens the spending/bills picker. */
  fun onChangeSourceTargetClicked() = errorEvents.send()

  override fun onInputChanged() {
    // Each reload queries the account id current at call time.
    stateHolder.load(transfersRepository.createQuery(accountIdState.value))
  }

  override fun clearInput() {
    logger.log(Event.EventFactory.clickEvent("next"))

    // Both values throw if null; this relies on the Next button staying disabled until validity
    // emits true.
    val transfer = checkNotNull(pendingTransfer.value)
    val amount = checkNotNull(amountState.value)

    val errorMessage =
      if (amount.amount > transfer.balance.amount) {
        getString(R.string.transfer_funds_error_not_enough)
      } else {
        null
      }

    if (errorMessage != null) {
      clearedAmount.value = errorMessage
    } else {
      pendingTransferEvents.send(amount to transfer.accountId)
    }
  }

  /**
   * Resets the error and reloads on every account id emission.
   */
  private inner class AccountSelectionHandler(private val vm: PaySomeoneAmountInputViewModel) : FlowCollector<AccountId> {
    override suspend fun emit(value: AccountId) {
      vm.clearedAmount.value = null
      vm.onInputChanged()
    }
  }
}
