/*
 * The screen where the user retypes a new password. Its view model is built from the password held
 * by a coordinator that the parent fragment scopes. Typing feeds the view model's password,
 * visibility and error state. Flows collected with the view lifecycle push back the button state,
 * loading, errors, the toggle link and the success message. The view model runs between the
 * fragment's start and stop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.widget.Toast
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmNewPasswordFragment : Fragment() {
    /**
     * Resolved against the parent fragment, so this screen reads the coordinator's password and
     * reports completion on the instance the parent holds.
     */
    private val userViewModel: ChangePasswordCoordinator by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * Built lazily on first access; requireNotNull throws IllegalArgumentException if the
     * coordinator has no password at that moment.
     */
    private val viewModel: ConfirmNewPasswordViewModel by viewModel { parametersOf(requireNotNull(userViewModel.password)) }

    private val inputFocusController = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.frag_confirm_new_password, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, mirroring start after super.onStart; view is null-checked
        // because the view may already be gone.
        viewModel.stop()
        view?.hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val passwordInput = view.findViewById<TextInputField>(R.id.input_password)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)

        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        pageHeader.setNavigationClickListener { handleBackPress() }

        // Visibility has three states: null hides the toggle link while nothing is typed, and the
        // first input starts hidden without undoing the user's current choice.
        passwordInput.addOnTextChangedListener { text: String? ->
            val password = text?.let { Password(it) }
            viewModel.password.value = password
            val passwordVisible = viewModel.passwordVisible
            if (password.isNullOrUnset()) {
                passwordVisible.value = null
            } else if (passwordVisible.value == null) {
                passwordVisible.value = false
            }
            // Each keystroke clears an earlier submit error, so it is not left showing against new
            // text.
            viewModel.submitError.value = null
        }
        passwordInput.setOnLinkClickListener {
            val passwordVisible = viewModel.passwordVisible
            when (passwordVisible.value) {
                true -> passwordVisible.value = false
                false -> passwordVisible.value = true
                // While the toggle is hidden (no text), clicking the link does nothing.
                null -> Unit
            }
        }

        nextButton.setOnClickListener { viewModel.submit() }

        collectWithLifecycle(viewModel.passwordsMatch) { nextButton.isEnabled = it }
        collectWithLifecycle(viewModel.formState) { nextButton.setLoading(it) }
        // A non-null result hides the keyboard before being passed to show; null is passed to show
        // as well.
        collectWithLifecycle(viewModel.resultStateIn) {
            if (it != null) {
                passwordInput.hideKeyboard()
            }
            inputFocusController.show(it, false)
        }
        collectWithLifecycle(viewModel.message) { passwordInput.setErrorMessage(it) }
        collectWithLifecycle(viewModel.error) { showPassword ->
            when (showPassword) {
                // Null clears the link text, removing the show/hide toggle for an empty field.
                null -> passwordInput.setLinkText(null)
                true -> passwordInput.showHidePassword(true)
                false -> passwordInput.showHidePassword(false)
            }
        }
        collectWithLifecycle(viewModel.successMessage) { message: String ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            // Completion goes to the parent-scoped coordinator after the toast.
            sendEvent(userViewModel.passwordChanged)
        }

        // Focus is requested only after all listeners and collectors are in place.
        postDelayedFocusField(passwordInput)
    }

    companion object
}
