/*
 * Shows the step where the user enters the code sent to their phone. Keypad presses feed the code
 * field, and each change to the code is passed to the view model. The view model's flows then
 * drive the field, the instruction text, the action and resend buttons, the error dialogs and
 * navigation in the parent flow. The view model is started and stopped together with this
 * fragment. The old phone number it holds is refreshed on every resume.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.inputfield.CodeInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * KYC step in which the user enters the code sent to their mobile number,
 * backed by [KycMobileNumberVerificationViewModel].
 */
class KycMobileNumberVerificationFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created lazily on first access with one boolean parameter, which is true only when the
     * parent flow's flowType equals 1.
     */
    private val viewModel: KycMobileNumberVerificationViewModel by viewModel {
        parametersOf(answerViewModel.flowType == 1)
    }
    private val sharedViewModel: FundAccountViewModel by activityViewModels()
    private val errorDialogHelper = ErrorDialogLauncher(this)
    /**
     * Taken from the parent fragment's scope, so child steps of the same parent share one
     * instance; requireParentFragment throws if this fragment is not nested.
     */
    private val answerViewModel: AnswerViewModel by lazy { getViewModel<AnswerViewModel>(ownerProducer = { requireParentFragment() }) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_kyc_mobile_number_verification, container, false)

    override fun onResume() {
        super.onResume()
        // checkNotNull throws if the session has no current user. An approved user's profile
        // number is used unchanged, while an incomplete user's number is formatted first. A
        // missing number or any other user type gives an empty string.
        viewModel.oldPhoneNumber.value = when (val user = checkNotNull(viewModel.sessionManager.currentUser())) {
            is ApprovedSignUp -> user.profile.phoneNumber
            is IncompleteUser -> user.phoneNumber?.let { formatPhoneNumber(it) } ?: ""
            else -> ""
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        // The view model is stopped before super, mirroring onStart, which starts it after super.
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val codeInput = view.findViewById<CodeInputField>(R.id.code_input)
        val keyboard = view.findViewById<NumericKeyboard>(R.id.keyboard)
        val resendBtn = view.findViewById<GhostButton>(R.id.resend_code)
        val instructionText = view.findViewById<TextView>(R.id.instruction_text)
        val changeBtn = view.findViewById<View>(R.id.change_button)

        pageHeader.bindHeader(this)

        // Forward keypad input to the code field
        keyboard.onDigitClick = codeInput::inputDigit
        keyboard.onBackspaceClick = codeInput::deleteDigit
        keyboard.onBackspaceLongClick = codeInput::clearCode
        // The action key submits the code the view model last received through onCodeChanged
        // below.
        keyboard.onActionClick = { viewModel.submitCode() }

        codeInput.onCodeChanged = { viewModel.code.value = it }

        resendBtn.setOnClickListener { viewModel.resendCode() }

        // The change button logs the whole session out instead of opening a number editor.
        changeBtn.setOnClickListener { viewModel.sessionManager.logout() }

        collectFlow(viewModel.codeInputUpdated) {
            codeInput.code = it
        }
        collectFlow(viewModel.submitCodeStatus) {
            instructionText.text = it
        }
        collectFlow(viewModel.isSubmitCodeValid) {
            keyboard.setActionButtonEnabled(it)
        }
        // While a check is running, the action button shows loading and resend is disabled, so a
        // new code cannot be requested mid-check.
        collectFlow(viewModel.checkCodeStatusProgressStatus) {
            keyboard.setActionButtonLoading(it)
            resendBtn.isEnabled = !it
        }
        collectFlow(viewModel.unexpectedError) {
            showUnexpectedError(it, sharedViewModel)
        }
        collectFlow(viewModel.checkCodeStatusError) {
            errorDialogHelper.show(it, false)
        }
        // The emitted value is ignored; any emission moves the parent flow to its next step.
        collectFlow(viewModel.emailVerificationRequired) {
            answerViewModel.navigate(AnswerViewModel.KycDestination.Next)
        }
        collectFlow(viewModel.meComputedStatus) {
            answerViewModel.userValueUpdated(it)
        }
    }
}
