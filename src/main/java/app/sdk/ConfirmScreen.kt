/*
 * Wires the amount step's keypad, bank row and transfer-type row to AuFundAccountViewModel, and
 * passes the result on through FundAccountSharedViewModel. Key presses edit viewModel.amountInput,
 * whose text comes back through amountText. The keypad action calls onConfirm, and its
 * confirmEvent writes the bank and amount into the shared model before the Confirmation
 * destination is posted. The view model is started in onStart and stopped in onStop, so its work
 * runs only while the fragment is started.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.widget.transfer.TransferAmountInputContainer
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The AU fund-account flow's amount step (AuFundAccountFragment's first screen): the amount on the
 * keypad, the bank the money comes from (a deposit) or goes to (a withdrawal) and, for a deposit,
 * the transfer type; the keypad's action goes on to the confirmation.
 */
class ConfirmScreen : BaseFragment() {

    private val mainViewModel by activityViewModels<AppCoordinator>()

    /**
     * ownerProducer takes the parent fragment's store, so the sibling screens of the flow share
     * this one instance.
     */
    private val sharedViewModel: FundAccountSharedViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * The withdrawal flag is read from the shared model when this model is first created, and
     * passed to the definition as its Koin parameter.
     */
    val viewModel: AuFundAccountViewModel by viewModel { parametersOf(sharedViewModel.isWithdrawal) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_au_fund_account_amount, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val amountInput = view.findViewById<TextView>(R.id.amount_input)
        val clearIcon = view.findViewById<View>(R.id.clear_icon)
        val keyboard = view.findViewById<CurrencyKeyboard>(R.id.keyboard)
        val bankContainer = view.findViewById<TransferAmountInputContainer>(R.id.target_container)
        val addAccount = view.findViewById<View>(R.id.add_connected_account)
        val transferType = view.findViewById<TextView>(R.id.transfer_type)

        view.findViewById<View>(R.id.navigation_icon).setOnClickListener { sharedViewModel.popOne.post(Unit) }
        AmountInputHelper.attach(amountInput)
        keyboard.onDigitClick = { viewModel.amountInput.appendDigit(it) }
        keyboard.onDecimalClick = { viewModel.amountInput.appendDecimalDelimiter() }
        keyboard.onBackspaceClick = { viewModel.amountInput.deleteLast() }
        keyboard.onBackspaceLongClick = { viewModel.amountInput.clear() }
        keyboard.onActionClick = { viewModel.onConfirm() }
        clearIcon.setOnClickListener { viewModel.amountInput.clear() }
        addAccount.setOnClickListener { mainViewModel.onAuConnectAccount(null) }
        // This is read once when the view is created rather than collected, so it does not change
        // while the view exists.
        transferType.isVisible = viewModel.transferTypeVisible
        transferType.setOnClickListener { viewModel.changeTransferTypeSignal.post(Unit) }

        collectIn(viewModel.amountText) {
            amountInput.text = it
            // isInvisible keeps the icon's space while it is hidden, so the amount does not shift
            // when the first digit arrives.
            clearIcon.isInvisible = it.isEmpty()
        }
        collectIn(viewModel.loading) { bankContainer.setLoading(it) }
        // A null account leaves the row as it was last bound. An AccountItem shows its name and
        // its account number, or empty if that is null. Any other value is read as a BankContact.
        // A withdrawal labels the row transfer_funds_to_label, and a deposit labels it
        // transfer_funds_from_label.
        collectIn(viewModel.selectedAccount) { bank ->
            if (bank == null) return@collectIn
            bankContainer.bind(
                viewModel.imageLoader,
                if (bank is AccountItem) bank.name else (bank as BankContact).contactName,
                if (bank is AccountItem) bank.accountNumber.orEmpty() else (bank as BankContact).accountNumber,
                getString(if (sharedViewModel.isWithdrawal) R.string.transfer_funds_to_label else R.string.transfer_funds_from_label),
                AccountDescriptor(R.drawable.ic_connected_account_default),
                false
            )
        }
        // The add-account link and the bank row swap, so exactly one of them is visible.
        collectIn(viewModel.noAccountsAvailable) {
            addAccount.isVisible = it
            bankContainer.isVisible = !it
        }
        collectIn(sharedViewModel.selectedPaymentTypeIsInstant) {
            transferType.setText(if (it) R.string.au_fund_account_transfer_type_instant else R.string.au_fund_account_transfer_type_direct_debit)
        }
        collectIn(viewModel.changeTransferTypeSignal) {
            sharedViewModel.destination.post(FundAccountSharedViewModel.Destination.TransferType)
        }
        // The bank and amount are written before Confirmation is posted, so the confirmation
        // screen finds them set when it opens.
        collectIn(viewModel.confirmEvent) { (bank, amount) ->
            sharedViewModel.fundingAccount = bank
            sharedViewModel.transferAmount.value = amount
            sharedViewModel.destination.post(FundAccountSharedViewModel.Destination.Confirmation)
        }
    }
}
