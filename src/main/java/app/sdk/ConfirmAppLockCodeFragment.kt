/*
 * Shows the screen that confirms an app lock code. Keyboard digits edit the code field, and each
 * code change goes to PinConfirmViewModel. The view model's flows then drive the error text, the
 * header title, the biometrics bottom sheet and activation. The coordinator is shared with the
 * parent fragment, and its step is read both when the view model is built and when activation
 * fires. The view model is started in onStart and stopped in onStop, so its work runs only between
 * those two callbacks.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.CodeInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class ConfirmAppLockCodeFragment : Fragment() {
    /**
     * Owned by the parent fragment, so this screen uses the same coordinator instance as its
     * parent.
     */
    private val stateViewModel: CreateAppLockCoordinator by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * Built from the code passed in the arguments and the coordinator's current step;
     * requireArguments throws if the fragment has no arguments.
     */
    private val viewModel: PinConfirmViewModel by viewModel {
        parametersOf(
            requireArguments().getString("code_to_confirm"),
            stateViewModel.getStep()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_create_app_lock_code, container, false)
    }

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

        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val codeInput = view.findViewById<CodeInputField>(R.id.code_input)
        val keyboard = view.findViewById<NumericKeyboard>(R.id.keyboard)
        val errorMessageView = view.findViewById<TextView>(R.id.error_message)

        pageHeader.setNavigationClickListener { handleBackPress() }

        codeInput.onCodeChanged = { code -> viewModel.onCodeChanged(code) }
        keyboard.onDigitClick = AppendDigitFunction(codeInput)
        keyboard.onBackspaceClick = BackspaceFunction(codeInput)
        keyboard.onBackspaceLongClick = ClearFunction(codeInput)

        // A null or empty message hides the text and clears the input's error state; any other
        // text is shown and puts the input in error state.
        collectIn(viewModel.getErrorMessageFlow()) { errorMessage ->
            if (errorMessage.isNullOrEmpty()) {
                errorMessageView.isVisible = false
                codeInput.setErrorState(false)
            } else {
                errorMessageView.isVisible = true
                errorMessageView.text = errorMessage
                codeInput.setErrorState(true)
            }
        }

        collectIn(viewModel.getShowBiometricPrompt()) {
            val bottomSheetFragment = EnableBiometricsBottomSheetFragment()
            bottomSheetFragment.showNow(childFragmentManager, null)
            bottomSheetFragment.onConfirmed = { viewModel.onBiometricsConfirmed() }
        }

        collectIn(viewModel.getActivateEvent()) {
            // Only step 0 completes activation; any other step sends an error event through the
            // coordinator instead.
            when (stateViewModel.getStep()) {
                0 -> {
                    handleVerifyActivation()
                }

                else -> {
                    stateViewModel.getErrorEvent().sendEvent(Unit)
                }
            }
        }

        collectIn(viewModel.instructions) { text ->
            pageHeader.setTitle(text)
        }
    }

    /**
     * Marks activation done for the current user. checkNotNull throws IllegalStateException if
     * there is no current user, or if the session is not a UserSession with a progress step.
     */
    private fun handleVerifyActivation() {
        val session = stateViewModel.getSession()
        val state = checkNotNull(session.currentUser)
        val step = checkNotNull((session.currentSession() as? UserSession)?.activationProgressStep)

        session.updateSession(step, state, true)
    }
}
