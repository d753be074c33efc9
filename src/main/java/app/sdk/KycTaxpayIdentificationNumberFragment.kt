/*
 * Screen where the user enters a taxpayer identification number on a numeric keyboard. Keyboard
 * and text-field callbacks write into the view model's input state. The view model's flows are
 * collected while the fragment is started and drive the field text, error text, action button
 * state and error dialog. The token comes from the parent's current step on each resume, and the
 * agreement result is passed back to the parent view model. onStart and onStop tell the view model
 * when the view becomes visible and hidden.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.inputfield.NumericInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.getViewModel

class KycTaxpayIdentificationNumberFragment : Fragment() {

    /**
     * Created on first access with no synchronization.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<KycTaxpayIdentificationNumberViewModel>()
    }

    /**
     * Resolved from the parent fragment, so this view model belongs to the parent's scope;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val parentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireParentFragment().getViewModel<AnswerViewModel>()
    }

    private val backStackHandler = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.frag_kyc_taxpay_identification_number, container, false)

    override fun onResume() {
        super.onResume()
        val currentStep = parentViewModel.currentStep
        (currentStep as? AnswerViewModel.KycDestination.TaxpayerIdentification)?.token?.let {
            viewModel.token.value = it
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onViewStarted()
    }

    override fun onStop() {
        viewModel.onViewStopped()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerView = view.findViewById<PageHeaderView>(R.id.page_header)
        headerView.bind(this)

        val tfnInputField = view.findViewById<NumericInputField>(R.id.input_tfn)
        val numericKeyboard = view.findViewById<NumericKeyboard>(R.id.keyboard)

        // Each key press appends one digit; no length limit is applied here.
        numericKeyboard.onDigitClick = { digit ->
            viewModel.inputText.value += digit.toString()
        }

        numericKeyboard.onBackspaceClick = {
            with(viewModel.inputText) {
                val oldValue = value
                // An empty input is left unchanged, so backspace on "" does nothing.
                if (oldValue.isNotEmpty()) value = oldValue.dropLast(1)
            }
        }

        numericKeyboard.onBackspaceLongClick = {
            viewModel.inputText.value = ""
        }

        numericKeyboard.onActionClick = {
            with (viewModel) {
                eventLogger.log(Event.EventFactory.clickEvent("next"))
                val token = token.value
                val tfn = tfn.value
                // Throws IllegalStateException unless the number is non-empty and all digits and
                // the token is non-empty. For example, "12a" or a null token fails, so this relies
                // on actionEnabled keeping the button disabled for such input.
                check(tfn.isNotEmpty() && tfn.all(Char::isDigit) && token?.isNotEmpty() == true) {
                    "Next button should be disabled when input missing or invalid"
                }
                submitTaxpayIdentification(token, tfn)
            }
        }

        tfnInputField.addTextChangedCallback {
            // A null text becomes "", and any edit clears the input error.
            viewModel.inputText.value = it ?: ""
            viewModel.inputError.value = null
        }
        viewModel.tfn.collectWhenStarted { tfnInputField.setText(it) }
        viewModel.actionEnabled.collectWhenStarted {
            numericKeyboard.setActionButtonEnabled(it)
        }
        viewModel.errorMessage.collectWhenStarted { tfnInputField.setErrorMessage(it) }
        viewModel.actionLoading.collectWhenStarted {
            numericKeyboard.setActionButtonLoading(it)
        }
        viewModel.errorDialog.collectWhenStarted {
            backStackHandler.show(it, false)
        }
        // Each agreement state is passed to the parent view model as this step's result.
        viewModel.agreementState.collectWhenStarted { parentViewModel.onResult(it) }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
