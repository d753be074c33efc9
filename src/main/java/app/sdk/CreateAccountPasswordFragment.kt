/*
 * Collects the password step of account creation. The password view model is built from the email
 * address held in the activity-scoped sign-up view model's saved state. The view model runs only
 * between onStart and onStop. onViewCreated sends typing, toggle and submit actions to it and
 * renders its values back onto the views. When user info arrives, it starts a session and saves
 * the tokens through the sign-up view model.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateAccountPasswordFragment : Fragment() {

    private val signUpViewModel: AccountOverviewNavigationViewModel by activityViewModel()

    /**
     * The lambda runs on first access, which is in onViewCreated, so the email address must
     * already be saved by then.
     */
    internal val passwordViewModel: CreateAccountPasswordViewModel by viewModel {
        // checkNotNull throws IllegalStateException when no "email_address" entry exists, so this
        // screen cannot open without it.
        parametersOf(checkNotNull(signUpViewModel.savedStateHandle.get<String>("email_address")))
    }

    private val navigator = BottomSheetHost(this)

    private val keyboardHelper = ErrorDialogLauncher(navigator)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.frag_create_account_password, container, false)

    override fun onStart() {
        super.onStart()
        passwordViewModel.start()
    }

    override fun onStop() {
        passwordViewModel.stop()
        // Hides the keyboard so it does not stay up after the fragment leaves the screen.
        view?.hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.page_header)
        header.setNavigationClickListener { handleBackPress(this) }

        val passwordInput = view.findViewById<TextInputField>(R.id.input_password)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        val validationCheckContainer = view.findViewById<LinearLayout>(R.id.validation_checks)

        passwordInput.addOnTextChangedListener { string ->
            val password = string?.let(::Password)

            passwordViewModel.onPasswordChange(password)
        }

        passwordInput.setOnLinkClickListener {
            // Toggle only once a visibility state exists
            val passwordVisible = passwordViewModel.passwordVisible
            val visible = passwordVisible.value
            if (visible == true) {
                passwordVisible.value = false
            } else if (visible == false) {
                passwordVisible.value = true
            }
        }
        nextButton.setOnClickListener(PasswordSubmitListener(view, this))

        collect(passwordViewModel.enabled) { nextButton.isEnabled = it }
        collect(passwordViewModel.loading) { nextButton.setLoading(it) }
        // The keyboard is hidden only for a non-null message.
        collect(passwordViewModel.focusEvent) { message -> message?.also { passwordInput.hideKeyboard() }.also { keyboardHelper.show(it, true) } }
        collect(passwordViewModel.event) { content ->
            view.hideKeyboard()

            navigator.showDialog(InformationalBottomSheetDialogFragment.Factory.newInstance(content))
        }
        // The destructuring is positional, so the four values must match the order of the emitted
        // type's components.
        collect(passwordViewModel.userInfo) { (userId, accessToken, refreshToken, sessionToken) ->
            with(signUpViewModel) {
                // The session's lock setting comes from the current app lock state.
                sessionManager.startSession(userId, accessToken, appLockManager().isEnabled())
                tokenManager().saveTokens(TokenInfo(refreshToken, sessionToken))
            }
        }
        collect(passwordViewModel.checks) { validationCheckContainer.renderChecks(it) }
        collect(passwordViewModel.visible) { visible ->
            when (visible) {
                // Null clears the link text, while true or false only switches which link state is
                // shown.
                null -> passwordInput.setLinkText(null)
                true -> passwordInput.updateLinkVisibility(true)
                false -> passwordInput.updateLinkVisibility(false)
            }
        }

        // Focus is requested only after every listener and collector is attached.
        postDelayedFocusField(passwordInput)
    }

}
