/*
 * Screen for entering a referral code during onboarding. Text input feeds the view model's
 * referralCode, the two buttons trigger submit or skip, and each view model flow drives one part
 * of the UI. Validity enables the next button, submitting shows loading and locks the input, and a
 * refusal tints the status image red with an error message. Success turns it green with haptic
 * feedback, and submit events are passed to the shared AnswerViewModel for navigation.
 */
package app.sdk

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycReferralCodeInputFragment : Fragment() {
    /**
     * Owned by the parent fragment, so sibling screens under the same parent share this instance.
     */
    private val sessionStore by viewModel<AnswerViewModel>(ownerProducer = { requireParentFragment() })
    private val viewModel by viewModel<KycReferralCodeInputViewModel>()
    private val referralHandler = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_kyc_referral_code_input, container, false)
    }

    override fun onStart() {
        super.onStart()
        // start and stop bracket the visible period, mirrored in onStop before the superclass
        // call.
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageHeaderView = view.findViewById<PageHeaderView>(R.id.page_header)
        val inputCode = view.findViewById<TextInputField>(R.id.input_code)
        val statusImage = view.findViewById<ImageView>(R.id.image)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        val skipButton = view.findViewById<GhostButton>(R.id.skip_button)

        pageHeaderView.bind(fragment = this)

        // A null text is stored as an empty string.
        inputCode.addOnTextChangedListener { text ->
            viewModel.referralCode.value = text ?: ""
        }

        nextButton.setOnClickListener { viewModel.submitReferralCode() }
        skipButton.setOnClickListener { viewModel.skipReferralCode() }

        collectFlow(viewModel.codeLengthValid) { valid ->
            nextButton.isEnabled = valid
        }
        // The input stays disabled while a submit is in flight.
        collectFlow(viewModel.inputFlow) { submitting ->
            nextButton.setLoading(submitting)
            inputCode.isEnabled = !submitting
        }
        collectFlow(viewModel.errorMessage) { error ->
            referralHandler.show(error)
        }
        // The true branch applies a red tint and the failure text, and false removes both.
        collectFlow(viewModel.submitDisabled) { disabled ->
            if (disabled) {
                statusImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.primary_red))
                inputCode.setErrorMessage(getString(R.string.kyc_referral_code_input_failure))
            } else {
                statusImage.colorFilter = null
                inputCode.setErrorMessage(null)
            }
        }
        collectFlow(viewModel.referralResultFlow) {
            // Only a later inputFlow emission of false re-enables the input after success.
            inputCode.isEnabled = false
            val green = ContextCompat.getColor(requireContext(), R.color.primary_green)
            inputCode.setTextColor(green)
            statusImage.setColorFilter(green)
            nextButton.startLoadingAnimation()
            nextButton.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        }
        // Navigation is handled by the parent-scoped store, not by this fragment.
        collectFlow(viewModel.submitEventFlow) { submitResult ->
            sessionStore.navigate(submitResult)
        }
    }
}
