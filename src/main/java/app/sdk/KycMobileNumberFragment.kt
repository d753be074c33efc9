/*
 * Drives a phone-number entry screen. Keypad and input-field events update the mobile number held
 * by KycMobileNumberViewModel, and that view model's flows push the title, country flag and dial
 * code, formatted number, hint, button state and errors back into the views. The view model is
 * started in onStart and stopped in onStop. A verification request is handed to an AnswerViewModel
 * owned by the parent fragment. An optional message is posted through an activity-scoped
 * FundAccountViewModel.
 */
package app.sdk

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.NumericInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.google.android.material.imageview.ShapeableImageView
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.fragment.app.createViewModelLazy

class KycMobileNumberFragment : Fragment() {
    /**
     * Created without synchronization on first access. Its factory reads resendViewModel, so first
     * use needs the fragment attached to a parent fragment, because requireParentFragment throws
     * otherwise.
     */
    private val viewModel: KycMobileNumberViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<KycMobileNumberViewModel> {
            // The only creation parameter is a boolean that is true whenever the parent's flowType
            // is anything other than 1.
            parametersOf(resendViewModel.flowType != 1)
        }
    }

    private val resendViewModel: AnswerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AnswerViewModel>(ownerProducer = { requireParentFragment() })
    }

    private val autofillHelper = ErrorDialogLauncher(this)
    /**
     * Scoped to the host activity's ViewModelStore, so every fragment of the same activity
     * receives the same instance.
     */
    private val sharedViewModel: FundAccountViewModel by createViewModelLazy(
        FundAccountViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_kyc_mobile_number, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, which mirrors the start that follows super.onStart.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val mobileNumberInput = view.findViewById<NumericInputField>(R.id.input_mobile_number)
        val countryCodeTextView = view.findViewById<TextView>(R.id.mobile_number_country_code)
        val keyboard = view.findViewById<NumericKeyboard>(R.id.keyboard)
        val flagIcon = view.findViewById<ShapeableImageView>(R.id.flag_icon)

        HeaderBinder.bind(pageHeader, this, false)

        mobileNumberInput.setAutofillHints(
            "phoneNumberDevice",
            "phoneNational"
        )

        // Each pressed digit is appended to the raw number, so "555" followed by 1 becomes "5551".
        keyboard.onDigitClick = {
            val mobileNumber = viewModel.mobileNumber
            mobileNumber.value = mobileNumber.value + it
        }

        keyboard.onBackspaceClick = {
            val mobileNumber = viewModel.mobileNumber
            val value = mobileNumber.value
            if (value.length > 0) {
                // The length check leaves an empty number unchanged instead of calling take with
                // -1, which would throw.
                mobileNumber.value = value.take(value.length - 1)
            }
        }

        // A long press clears the whole number at once, unlike a single press, which drops one
        // character.
        keyboard.onBackspaceLongClick = {
            viewModel.mobileNumber.value = ""
        }

        keyboard.onActionClick = {
            viewModel.requestCode()
        }

        // Typed or autofilled text is also passed to the view model, with null text treated as an
        // empty string.
        mobileNumberInput.addTextChangedCallback { text ->
            viewModel.updateMobileNumber(text ?: "")
        }

        viewModel.title.flowIn(this) {
            pageHeader.setTitle(it)
        }

        viewModel.flagAndPhone.flowIn(this) {
            countryCodeTextView.text = it.country.dialCode
            // The formatter is rebuilt for each emitted country and writes its formatted output
            // back through setText.
            mobileNumberInput.setNationalPhoneNumberFormat(PhoneNumberFormatter(it.country,
                mobileNumberInput::setText))
            flagIcon.setImageResource(it.flagRes)
        }

        viewModel.nationalNumber.flowIn(this) {
            mobileNumberInput.setText(it)
        }

        viewModel.hintText.flowIn(this) {
            mobileNumberInput.setHintText(it)
        }

        viewModel.actionEnabled.flowIn(this) {
            keyboard.setActionButtonEnabled(it)
        }

        viewModel.actionLoading.flowIn(this) {
            keyboard.setActionButtonLoading(it)
        }

        viewModel.errors.flowIn(this) {
            autofillHelper.show(it, false)
        }

        viewModel.verificationRequest.flowIn(this) {
            // The message is posted only while resendCount is 0. On other emissions the request is
            // submitted without it.
            if (resendViewModel.resendCount == 0) {
                sharedViewModel.postMessage(getString(R.string.kyc_mobile_phone_verification_resend_success_message))
            }
            resendViewModel.submit(it)
        }

        view.hideKeyboard()
    }
}
