/*
 * Screen for entering a payee's name, BSB and account number. Text changes and clicks are pushed
 * into PaySomeoneAddBsbViewModel, and its flows drive the fields, checkbox, next button and
 * loading state back. Once a contact is produced, it is handed to the parent fragment's
 * PaySomeoneCoordinator, which moves on to amount input. The view model is started in onStart and
 * stopped in onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.checkbox.NonClickableCheckBox
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaySomeoneAddContactFragment : BaseFragment() {
    private val viewModel: PaySomeoneAddBsbViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so the same instance is shared with any fragment that
     * resolves it from that owner. requireParentFragment throws if this fragment is not nested.
     */
    private val contactViewModel: PaySomeoneCoordinator by viewModel(ownerProducer = { requireParentFragment() })
    private val eventHandler = ErrorSnackBarLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_pay_someone_add_contact, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // The view may already be gone at this point, so hiding the keyboard is skipped when it is
        // null.
        view?.hideKeyboard()
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val nameInput = view.findViewById<TextInputField>(R.id.input_name)
        val bsbInput = view.findViewById<TextInputField>(R.id.input_bsb)
        val accountNumberInput = view.findViewById<TextInputField>(R.id.input_account_number)
        val saveContact = view.findViewById<View>(R.id.save_contact)
        val saveContactCheckbox = view.findViewById<NonClickableCheckBox>(R.id.save_contact_checkbox)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)

        pageHeader.setNavigationClickListener { handleBackPress() }
        // Every text change is written straight into the view model's input state, so the view
        // model holds the current field values rather than reading them from the views.
        nameInput.addOnTextChangedListener { viewModel.nameInputState.value = it }
        bsbInput.addOnTextChangedListener { viewModel.bsbInputState.value = it }
        accountNumberInput.addOnTextChangedListener { viewModel.accountNumberInputState.value = it }
        saveContact.setOnClickListener { viewModel.onSaveContactToggled() }
        nextButton.setOnClickListener { viewModel.onNextClicked() }

        // Values coming back from the view model overwrite the field text, so what the fields show
        // follows the view model.
        collectFlow(viewModel.nameText) { nameInput.setText(it) }
        collectFlow(viewModel.bsbText) { bsbInput.setText(it) }
        collectFlow(viewModel.accountNumberText) { accountNumberInput.setText(it) }
        collectFlow(viewModel.saveContactChecked) { saveContactCheckbox.setChecked(it) }
        collectFlow(viewModel.nextEnabled) { nextButton.isEnabled = it }
        // While loading, the three inputs are disabled and the next button shows its loading
        // state. The save-contact row is not disabled.
        collectFlow(viewModel.isLoading) { isLoading ->
            nameInput.isEnabled = !isLoading
            bsbInput.isEnabled = !isLoading
            accountNumberInput.isEnabled = !isLoading
            nextButton.setLoading(isLoading)
        }
        // The snackbar's action retries by calling onNextClicked again, the same path as tapping
        // next.
        collectFlow(viewModel.errorMessage) { message ->
            eventHandler.show(message) { viewModel.onNextClicked() }
        }
        // Hands the created contact to the parent flow's view model
        collectFlow(viewModel.contactSelected) {
            // The navigator is assigned before AmountInput is sent, so it is already in place when
            // the parent handles the action.
            contactViewModel.bankContact = it
            contactViewModel.stateFlow.send(PaySomeoneCoordinator.Screen.AmountInput.INSTANCE)
        }
    }
}
