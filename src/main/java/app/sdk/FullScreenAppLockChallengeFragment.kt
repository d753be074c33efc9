/*
 * Shows a full-screen passcode challenge and returns its outcome to the activity. A challenge type
 * travels as an int argument: ChallengeFragmentFactory.newInstance writes it, and the
 * challengeViewModel delegate turns it back into a UiEvent for the view model. onViewCreated wires
 * the code input, keyboard and labels to the view model's flows. A navigation event submits the
 * result to the activity-scoped resultViewModel and leaves the screen. The lifecycle calls onStart
 * and onStop go straight to the view model, and a biometric prompt is offered once the fragment
 * resumes.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.CodeInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FullScreenAppLockChallengeFragment : BaseFragment() {

    /**
     * Scoped to the activity, so a submitted result is still there after this fragment leaves.
     */
    private val resultViewModel: CardViewModel by activityViewModels()
    /**
     * The argument maps back to a UiEvent: 0 gives Locked and 1 gives SignedOut. A missing
     * argument reads as -1 and throws, so instances must come from newInstance.
     */
    private val challengeViewModel: AppLockChallengeViewModel by viewModel {
        val type = arguments?.getInt(ARGS_CHALLENGE_ID_TYPE, -1)
        val challengeId = when (type) {
            ID_TYPE_CARD -> UiEvent.Locked
            ID_TYPE_SITE -> UiEvent.SignedOut
            else -> throw IllegalStateException("Unknown challenge id type: $type")
        }
        parametersOf(challengeId)
    }
    private val navigator = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.frag_app_lock_challenge_fullscreen, container, false)

    /**
     * This callback starts disabled. It is enabled only while biometricLabel emits true, and then
     * a back press calls handleBackCanceled instead of the default handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            challengeViewModel.handleBackCanceled()
        }
    }

    override fun onDestroyView() {
        // The callback field outlives the view, so it is detached here. The next onViewCreated
        // registers it again.
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        challengeViewModel.onStart()

        // The prompt waits until the fragment is resumed and reads biometricAvailable at that
        // moment. Any other uiEvent shows nothing.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            with(challengeViewModel) {
                when (uiEvent) {
                    is UiEvent.SignedOut, is UiEvent.Locked -> if (biometricAvailable.value) {
                        showBiometricPrompt()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onStop() {
        challengeViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val iconView = view.findViewById<LottieAnimationView>(R.id.icon)
        val titleView = view.findViewById<TextView>(R.id.title)
        val instructionsView = view.findViewById<TextView>(R.id.instructions)
        val keyboard = view.findViewById<NumericKeyboard>(R.id.keyboard)
        val codeInput = view.findViewById<CodeInputField>(R.id.code_input)
        val errorMessage = view.findViewById<TextView>(R.id.error_message)

        view.findViewById<View>(R.id.button_forgot_pass_code).setOnClickListener {
            handleForgotPinCode()
        }

        iconView.setAnimation(R.raw.sophie_pulsating_icon)
        iconView.repeatCount = LottieDrawable.INFINITE
        iconView.repeatMode = LottieDrawable.RESTART

        AppLockChallengeSetup.setup(
            this,
            challengeViewModel,
            codeInput,
            keyboard,
            instructionsView,
            errorMessage
        )

        bindTo(challengeViewModel.challengeLabel) { title ->
            titleView.text = title
        }

        bindTo(challengeViewModel.biometricLabel) { enabled ->
            backPressedCallback.isEnabled = enabled
        }

        // The callback is removed before handleBackPress, so after the result is submitted a back
        // press can no longer reach handleBackCanceled.
        bindTo(challengeViewModel.navigationEventFlow) { result ->
            backPressedCallback.remove()
            resultViewModel.submitResultEvent(result)
            handleBackPress()
        }

        bindTo(challengeViewModel.stateFlow) { loading ->
            keyboard.setActionButtonLoading(loading)
        }

        bindTo(challengeViewModel.sessionEvents) { sessionEvent ->
            navigator.show(sessionEvent, true)
        }

        // observeState runs only while the view is at least resumed, and it is tied to the view's
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            challengeViewModel.observeState()
        }

        // The registration is bound to viewLifecycleOwner, so it ends with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
    }

    /** A forgotten passcode: the user logs out and logs in again with the password. */
    private fun handleForgotPinCode() {
        challengeViewModel.sessionManager.logout()
    }

    class ChallengeFragmentFactory {
        companion object {
            @JvmStatic
            fun newInstance(request: UiEvent) = FullScreenAppLockChallengeFragment().apply {
                arguments = Bundle().apply {
                    // This is the inverse of the mapping in the view model delegate. Any UiEvent
                    // other than Locked or SignedOut throws.
                    val id = when (request) {
                        UiEvent.Locked -> ID_TYPE_CARD
                        UiEvent.SignedOut -> ID_TYPE_SITE
                        else -> throw IllegalStateException("Unsupported challenge type: $request")
                    }
                    putInt(ARGS_CHALLENGE_ID_TYPE, id)
                }
            }
        }
    }

    companion object {
        /**
         * This key and the two ids are shared by the factory and the view model delegate, so the
         * two mappings must stay in step.
         */
        private const val ARGS_CHALLENGE_ID_TYPE = "challenge_type"
        private const val ID_TYPE_CARD = 0
        private const val ID_TYPE_SITE = 1
    }
}
