/*
 * Forgot-password screen. The e-mail field feeds ForgotPasswordViewModel, whose validity, loading,
 * field-error and failure flows drive the next button, the field's error and an error dialog.
 * Tapping next asks the view model for a reset. Its success event opens an informational sheet
 * whose primary button, like the header's navigation, posts Reset to the parent's
 * LoginCoordinator. The view model runs between onStart and onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Forgot password (LoginRootFragment): asks for the e-mail and sends the reset link to it, then goes back to the log in. */
class ForgotPasswordScreen : BaseFragment() {
    val viewModel by viewModel<ForgotPasswordViewModel>()
    /**
     * The owner is the parent fragment, so this screen gets the parent's LoginCoordinator instead
     * of making its own.
     */
    private val coordinator by viewModel<LoginCoordinator>(ownerProducer = { requireParentFragment() })
    private val sheets = BottomSheetHost(this)
    private val errorDialog = ErrorDialogLauncher(sheets)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_forgot_password, container, false)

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
        view.findViewById<PageHeaderView>(R.id.page_header).setNavigationClickListener { backToLogin() }
        val emailField = view.findViewById<TextInputField>(R.id.input_email)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        // The error is cleared before the new text is stored, so a stale message disappears as
        // soon as the user types.
        emailField.addOnTextChangedListener { text ->
            viewModel.errorMessage.value = null
            viewModel.email.value = text
        }
        nextButton.setOnClickListener { viewModel.requestReset() }
        collectView(this, viewModel.emailValid) { nextButton.isEnabled = it }
        collectView(this, viewModel.loadingState) { nextButton.setLoading(it) }
        collectView(this, viewModel.errorMessage) { emailField.setErrorMessage(it) }
        collectView(this, viewModel.errorState) { errorDialog.show(it, true) }
        // The sheet shows the content the success event carries; its primary button leaves the
        // screen the same way the header does.
        collectView(this, viewModel.successEvent) { content ->
            InformationalBottomSheetDialogFragment.Factory.newInstance(content).apply {
                onPrimaryClick = { backToLogin() }
                sheets.showDialog(this)
            }
        }
    }

    /**
     * Posting Reset to the shared coordinator is the screen's only way back to the log in.
     */
    private fun backToLogin() = coordinator.post(LoginCoordinator.Event.Reset)
}
