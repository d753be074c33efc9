/*
 * Runs the login screen, where an email and password are entered. Each keystroke is pushed into
 * LoginDetailsViewModel, and the view model's flows drive the button state, field errors, dialogs
 * and password visibility. A permission request may come before the login submit. A successful
 * login starts the session and stores the tokens through the coordinator owned by the parent
 * fragment. The permission launcher is registered in onCreate, before any view callbacks can fire.
 * The view model's start and stop follow onStart and onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginDetailsFragment : Fragment() {

    companion object

    private val viewModel by viewModel<LoginDetailsViewModel>()
    /**
     * Scoped to the parent fragment, so this coordinator is shared with whatever else that parent
     * hosts. requireParentFragment throws if this fragment is not nested.
     */
    private val accountViewModel by viewModel<LoginCoordinator>(ownerProducer = { requireParentFragment() })
    private val dialogNavigator = BottomSheetHost(this)
    private val focusHelper = ErrorDialogLauncher(dialogNavigator)
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be registered during creation, since launchers cannot be registered once the
        // fragment is started. The callback ignores the grant result, so login is submitted
        // whether or not permission was granted.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                viewModel.submitLogin()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.frag_login_details, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        view?.hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<PageHeaderView>(R.id.page_header)
            .setNavigationClickListener { handleBackPress() }
        view.findViewById<View>(R.id.forgot_password)
            .setOnClickListener { viewModel.forgotPassword() }
        val emailField = view.findViewById<TextInputField>(R.id.input_email)
        val passwordField = view.findViewById<TextInputField>(R.id.input_password)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        emailField.setAutofillHints("emailAddress")
        passwordField.setAutofillHints("password")
        // Any edit clears the email error before storing the text, so a stale message vanishes as
        // soon as the user types.
        emailField.addOnTextChangedListener { text: String? ->
            viewModel.emailError.value = null
            viewModel.email.value = text
        }
        // passwordVisible is three-state: null means no show/hide link. When a password first
        // appears, null becomes false (hidden). Later edits keep whatever the user has toggled.
        passwordField.addOnTextChangedListener { loginValue: String? ->
            val passwordValue = loginValue?.let { Password(it) }
            viewModel.passwordError.value = null
            viewModel.password.value = passwordValue
            when {
                passwordValue.isNullOrUnset() -> viewModel.passwordVisible.value = null
                viewModel.passwordVisible.value == null -> viewModel.passwordVisible.value = false
            }
        }
        // Flips only between true and false. While the state is null there is no link to act on,
        // so nothing changes.
        passwordField.setOnLinkClickListener {
            val value = viewModel.passwordVisible.value
            when (value) {
                true -> viewModel.passwordVisible.value = false
                false -> viewModel.passwordVisible.value = true
                else -> {}
            }
        }
        // Routes the keyboard action through the button, so a disabled button also blocks
        // submission from the keyboard.
        passwordField.editTextView.setOnEditorActionListener(
            ImeActionListener {
                if (nextButton.isEnabled) {
                    nextButton.performClick()
                }
            }
        )
        nextButton.setOnClickListener { viewModel.submitLogin() }
        collectView(this, viewModel.nextEnabled) { enabled: Boolean ->
            nextButton.isEnabled = enabled
        }
        collectView(this, viewModel.loading) { loading: Boolean ->
            nextButton.setLoading(loading)
        }
        collectView(this, viewModel.emailErrorMessage) { message: String? ->
            emailField.setErrorMessage(message)
        }
        collectView(this, viewModel.passwordErrorMessage) { message: String? ->
            passwordField.setErrorMessage(message)
        }
        // The keyboard is hidden only when a dialog is present, but null is still passed on to
        // show.
        collectView(this, viewModel.errorDialog) {
            if (it != null) {
                emailField.hideKeyboard()
            }
            focusHelper.show(it, true)
        }
        // A null state removes the link text instead of choosing a visibility.
        collectView(this, viewModel.passwordVisibleState) { mentorHelp: Boolean? ->
            when (mentorHelp) {
                null -> passwordField.setLinkText(null)
                true -> passwordField.showHidePassword(true)
                false -> passwordField.showHidePassword(false)
            }
        }
        collectView(this, viewModel.infoSheet) { infoSheetType ->
            view.hideKeyboard()
            dialogNavigator.showDialog(InformationalBottomSheetDialogFragment.Factory.newInstance(infoSheetType))
        }
        // If a rationale is warranted, an info sheet is shown first: its primary action asks for
        // the permission, and its negative action logs in without it. Otherwise the permission is
        // requested at once. Both paths end in submitLogin through the launcher callback.
        collectView(this, viewModel.permissionRequest) { (permission, infoDialogType) ->
            when {
                shouldShowRequestPermissionRationale(permission) -> {
                    InformationalBottomSheetDialogFragment.Factory.newInstance(infoDialogType).apply {
                        onPrimaryClick = { requestPermissionLauncher.launch(permission) }
                        // Inside apply, `this` is the dialog, so the label is needed to reach this
                        // fragment's view model.
                        onNegativeClick = { this@LoginDetailsFragment.viewModel.submitLogin() }
                        dialogNavigator.showDialog(this)
                    }
                }
                else -> {
                    requestPermissionLauncher.launch(permission)
                }
            }
        }
        collectView(this, viewModel.proceed) {
            accountViewModel.post(LoginCoordinator.Event.Proceed)
        }
        // App-lock state is read before the session starts because startSession takes it. The
        // tokens are saved only after the session has been started.
        collectView(this, viewModel.loggedIn) { (userInfo, sessionInfo, accessToken, refreshToken) ->
            val accountViewModel = accountViewModel
            val sessionInfoManager = accountViewModel.sessionInfoManager
            val authTokenProvider = accountViewModel.authTokenProvider
            val appLockManager = accountViewModel.appLockManager
            val isAppLocked = appLockManager.invoke().hasCode()
            sessionInfoManager.startSession(userInfo, sessionInfo, isAppLocked)
            val authTokenManager = authTokenProvider.invoke()
            authTokenManager.saveTokens(TokenInfo(accessToken, refreshToken))
        }
        // Gives the email field initial focus once the view is set up.
        postDelayedFocusField(emailField)
    }
}
