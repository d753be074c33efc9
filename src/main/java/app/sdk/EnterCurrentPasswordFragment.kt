/*
 * Screen where the user types their current password before changing it. Text edits feed the view
 * model's password and error state, and the OK button calls saveData. Observers mirror the view
 * model back into the views: validity enables the button, loading state drives its spinner, and UI
 * errors open a dialog. Each value from loadingState is stored as the coordinator's password, and
 * CurrentPasswordVerified is then posted. The coordinator is owned by the parent fragment, so the
 * next step can read that password.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterCurrentPasswordFragment : Fragment() {

    /**
     * Owned by the parent fragment, so every child hosted by that parent gets the same instance;
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    private val navigationViewModel: ChangePasswordCoordinator by viewModel(ownerProducer = { requireParentFragment() })
    private val viewModel: EnterCurrentPasswordViewModel by viewModel()
    private val errorHandler = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_enter_current_password, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    /**
     * The view model is stopped before super.onStop, pairing with start in onStart.
     */
    override fun onStop() {
        viewModel.stop()
        view?.hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val passwordInput = view.findViewById<TextInputField>(R.id.input_password)
        val okButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)

        view.findViewById<PageHeaderView>(R.id.page_header).setNavigationClickListener { handleBackPress() }

        // errorState has three values. It becomes null when the new password is null or unset. It
        // becomes false only if it was null, so typing "a" into an empty field turns null into
        // false, and later keystrokes keep any existing true or false.
        passwordInput.addOnTextChangedListener { inputText ->
            viewModel.passwordState.value = inputText?.let { input -> Password(input) }
            if (viewModel.passwordState.value.isNullOrUnset()) {
                viewModel.errorState.value = null
            } else if (viewModel.errorState.value == null) {
                viewModel.errorState.value = false
            }
        }

        // Flips errorState between true and false; while it is null, a link click changes nothing.
        passwordInput.setOnLinkClickListener {
            if (viewModel.errorState.value == true) {
                viewModel.errorState.value = false
            } else if (viewModel.errorState.value == false) {
                viewModel.errorState.value = true
            }
        }

        okButton.setOnClickListener { viewModel.saveData() }

        observe(viewModel.passwordValidity) {
            okButton.isEnabled = it
        }

        observe(viewModel.currentState) {
            okButton.setLoading(it)
        }

        // A null uiState is still passed to errorHandler; only non-null values hide the keyboard
        // first.
        observe(viewModel.uiState) {
            if (it != null) passwordInput.hideKeyboard()
            errorHandler.show(it, false)
        }

        // null clears the field's link text; true and false pass the same flag to
        // showHidePassword.
        observe(viewModel.errors) {
            if (it == null) passwordInput.setLinkText(null)
            else if (it == true) passwordInput.showHidePassword(true)
            else if (it == false) passwordInput.showHidePassword(false)
        }

        // Each verified password is kept by the shared coordinator, which moves on.
        observe(viewModel.loadingState) {
            navigationViewModel.password = it
            navigationViewModel.navigationEvents.post(ChangePasswordCoordinator.Intake.CurrentPasswordVerified)
        }

        // Focus is requested after a delay rather than immediately.
        postDelayedFocusField(passwordInput)
    }
}
