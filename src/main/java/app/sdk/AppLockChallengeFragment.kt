/*
 * Shows an app-lock code challenge in a bottom sheet and reports its outcome to a view model
 * shared with the host activity. AppLockChallengeSetup wires the challenge view model to the code
 * field, keyboard and text views, and the view model is started in onStart and stopped in onStop.
 * Each result collected from navigationEventFlow is passed to the activity-scoped view model, then
 * the sheet is dismissed. A back press sends a false result through navigationEvent.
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
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.CodeInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AppLockChallengeFragment : BaseBottomSheetFragment() {

    private val lockViewModel: CardViewModel by activityViewModels()
    /**
     * Created lazily on first access. If the "challenge_id" argument is missing, checkNotNull
     * throws IllegalStateException at that point.
     */
    private val challengeViewModel: AppLockChallengeViewModel by viewModel { parametersOf(UiEvent.Challenge(checkNotNull(arguments?.getString("challenge_id")))) }
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Only a Challenge id produces a result. For any other id, the enabled callback still
            // consumes the back press and does nothing.
            val request = challengeViewModel.challengeId
            when (request) {
                is UiEvent.Challenge -> {
                    challengeViewModel.navigationEvent.sendEvent(
                        ResultEvent(
                            request = request,
                            value = false
                        )
                    )
                }

                else -> {
                }
            }
        }
    }

    override fun onDestroyView() {
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_app_lock_challenge_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val instructionsView = view.findViewById<TextView>(R.id.instructions)
        val keyboard = view.findViewById<NumericKeyboard>(R.id.keyboard)
        val codeInput = view.findViewById<CodeInputField>(R.id.code_input)
        val errorMessage = view.findViewById<TextView>(R.id.error_message)
        challengeViewModel.apply {
            AppLockChallengeSetup.setup(
                this@AppLockChallengeFragment,
                this,
                codeInput,
                keyboard,
                instructionsView,
                errorMessage,
            )
            // The back handler is enabled only while biometricLabel emits true. While it is
            // disabled, back presses go on to the dispatcher's other callbacks.
            collectFlowOf(challengeViewModel.biometricLabel) { enabled ->
                backPressedCallback.isEnabled = enabled
            }
            // The callback is removed first, so a later back press cannot send a second result for
            // this challenge.
            collectFlowOf(navigationEventFlow) { result ->
                backPressedCallback.remove()
                lockViewModel.submitResultEvent(result)
                // Dismisses even after the activity state is saved, where dismiss() would throw.
                dismissAllowingStateLoss()
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                observeState()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    override fun onStart() {
        super.onStart()
        challengeViewModel.start()
    }

    override fun onStop() {
        challengeViewModel.stop()
        super.onStop()
    }
}
