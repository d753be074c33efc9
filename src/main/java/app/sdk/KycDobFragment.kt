/*
 * Shows the date-of-birth step by inflating a layout and wiring its numeric keyboard to the view
 * model's birthdayInput value. The view model's flows are mirrored back onto the input field and
 * keyboard. The view model is started in onStart and stopped in onStop, which brackets the visible
 * period. Text changes in the field are reported to the view model, and a DateInputFormatter
 * writes its output back into the field. Navigation and error flows are passed to an error dialog
 * launcher and to the kyc navigator.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.NumericInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class KycDobFragment : Fragment() {

    private val viewModel by viewModel<KycBirthdayViewModel>()

    /**
     * Built when the fragment is constructed, so it exists before onViewCreated collects any flow.
     */
    private val navigator = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_kyc_dob, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // The view model is stopped before super.onStop runs, which is the reverse of the order
        // used in onStart.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<PageHeaderView>(R.id.page_header)
            .bind(this)

        val birthdayInput = view.findViewById<NumericInputField>(R.id.input_dob)

        val keyboard = view.findViewById<NumericKeyboard>(R.id.keyboard)
            .apply {
                // Each digit is appended to the raw digit string, so pressing 0 and then 5 gives
                // "05".
                onDigitClick = { digit ->
                    viewModel.birthdayInput.value += digit
                }
                onBackspaceClick = {
                    val input = viewModel.birthdayInput
                    val value = input.value
                    // Removes the last digit, if any
                    if (value.isNotEmpty()) {
                        input.value = value.take(value.length - 1)
                    }
                }
                // A long press clears the whole input at once, while a single press removes only
                // the last digit.
                onBackspaceLongClick = {
                    viewModel.birthdayInput.value = ""
                }
                onActionClick = {
                    viewModel.onNextButtonClicked()
                }
            }

        birthdayInput.addTextChangedCallback { text ->
            viewModel.onBirthdayInputChanged(text.orEmpty())
        }
        birthdayInput.addTextWatcher(DateInputFormatter(viewModel.locale) {
            birthdayInput.setText(it)
        })

        viewModel.birthdayInputState.collectWhenStarted {
            birthdayInput.setText(it)
        }
        viewModel.formattedBirthday.collectWhenStarted {
            birthdayInput.setHintText(it)
        }
        viewModel.isNextButtonEnabled.collectWhenStarted {
            keyboard.setActionButtonEnabled(it)
        }
        viewModel.errorState.collectWhenStarted {
            birthdayInput.setErrorMessage(it)
        }
        viewModel.loadingState.collectWhenStarted {
            keyboard.setActionButtonLoading(it)
        }
        viewModel.birthdayFlowState.collectWhenStarted {
            navigator.show(it, false)
        }
        viewModel.birthdayErrorFlow.collectWhenStarted {
            kycNavigator().onResult(it)
        }
    }

    companion object {

        private const val ARG_PRESENT_AS_MODAL = "present_as_modal"
    }
}
