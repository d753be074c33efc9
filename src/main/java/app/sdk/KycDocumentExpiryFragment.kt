/*
 * Runs the step where the user enters a document expiry date on a numeric keyboard, and sends the
 * outcome to the KYC navigator. Keyboard taps and typed text write into the ViewModel's
 * expiryInput, while the ViewModel's flows drive the header, field text, hint, error and action
 * button. onStart loads navigator state into the ViewModel before start(), and onStop calls
 * stop().
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.NumericInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycDocumentExpiryFragment : BaseFragment() {

    /**
     * Koin builds the ViewModel lazily from the "document_type" string and "ARG_KYC_EDIT_MODE" int
     * arguments; requireArguments throws if the fragment has no arguments bundle.
     */
    private val viewModel: KycDocumentExpiryViewModel by viewModel(
        parameters = {
            parametersOf(
                requireArguments().getString("document_type"),
                requireArguments().getInt("ARG_KYC_EDIT_MODE"),
            )
        },
    )

    private val stateHandler = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_kyc_document_expiry, container, false)

    override fun onStart() {
        super.onStart()
        // Both values are set before start() runs, so start sees the navigator's current detail
        // item and licence.
        viewModel.detailItem.value = kycNavigator().detailItem()
        viewModel.driversLicense.value = kycNavigator().currentDriversLicense()
        viewModel.start()
    }

    override fun onStop() {
        // Stopping before super.onStop reverses the order used in onStart.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageTitleView = view.findViewById<PageHeaderView>(R.id.page_header)
        val inputField = view.findViewById<NumericInputField>(R.id.input_expiry)
        val keyboard = view.findViewById<NumericKeyboard>(R.id.keyboard)

        pageTitleView.bind(this)

        // Digits are appended, so "12" plus a tap on 3 gives "123".
        keyboard.onDigitClick = { digit -> viewModel.expiryInput.value += digit }

        // An empty input is left as is rather than trimmed further.
        keyboard.onBackspaceClick = {
            val current = viewModel.expiryInput.value
            if (current.isNotEmpty()) viewModel.expiryInput.value =
                current.dropLast(1)
        }

        // A long press clears the whole input at once.
        keyboard.onBackspaceLongClick = { viewModel.expiryInput.value = "" }

        keyboard.onActionClick = { viewModel.onConfirm() }

        // Typed or pasted text replaces the input, a null text becomes "", and any field error is
        // cleared.
        inputField.addTextChangedCallback { text ->
            viewModel.expiryInput.value = text ?: ""
            viewModel.fieldError.value = null
        }
        // The formatter uses the ViewModel's date locale and writes its formatted result back into
        // the field.
        inputField.addTextWatcher(
            DateInputFormatter(viewModel.dateLocale) { formatted ->
                inputField.setText(formatted)
            },
        )

        // Each collector below passes this fragment to collectIn and pushes every emitted value
        // into one view.
        collectIn(this, viewModel.headerTitle) { pageTitleView.setTitle(it) }
        collectIn(this, viewModel.expiryText) { inputField.setText(it) }
        collectIn(this, viewModel.expiryInput) { inputField.setText(it) }
        collectIn(this, viewModel.hintText) { inputField.setHintText(it) }
        collectIn(this, viewModel.actionEnabled) {
            keyboard.setActionButtonEnabled(it)
        }
        collectIn(this, viewModel.errorMessage) { inputField.setErrorMessage(it) }
        collectIn(this, viewModel.actionLoading) {
            keyboard.setActionButtonLoading(it)
        }
        // Error dialogs go through stateHandler with false as the second argument.
        collectIn(this, viewModel.errorDialog) {
            stateHandler.show(it, false)
        }
        // Each result is handed to the navigator.
        collectIn(this, viewModel.resultFlow) {
            kycNavigator().onResult(it)
        }
    }
}
