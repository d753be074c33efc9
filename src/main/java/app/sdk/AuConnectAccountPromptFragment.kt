/*
 * Shows a prompt to connect an account. A view model chosen by the link_account_type argument
 * drives the subtitle, errors, loading and the manual option's visibility, while a view model
 * taken from the parent fragment performs navigation. The screen's view model is started in
 * onStart and stopped in onStop. On resume, an incoming deep link carrying a jobId starts a
 * time-limited wait for the connection result.
 */
package app.sdk

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AuConnectAccountPromptFragment : BaseFragment() {

    /**
     * requireNotNull throws if the argument is absent, and valueOf throws IllegalArgumentException
     * if the string matches no ReplyKey constant.
     */
    private val viewModel: ReplyViewModel by viewModel {
        parametersOf(
            ReplyKey.valueOf(
                requireNotNull(arguments?.getString("link_account_type"))
            )
        )
    }
    /**
     * Obtained from the parent fragment's ViewModel store, so it is shared with the parent rather
     * than owned by this fragment.
     */
    private val navigator: CardPinSetupViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val errorLauncher = DialogController(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_au_connect_account_prompt, container, false)
    }

    override fun onResume() {
        super.onResume()

        // A deep link back into the app carrying a connection job id
        val intent = requireActivity().intent
        val oathUri = intent.data
        val viewModel = viewModel
        // Only links whose scheme starts with this prefix are handled; when the intent has no
        // data, the safe calls yield null and everything is skipped.
        if (oathUri?.scheme?.startsWith("com.example.jarsapp") == true) {
            if (oathUri.getQueryParameter("jobId") != null) {
                viewModel.setLoading(true)
                // The deadline is 45 seconds from now on the elapsed-time clock; for example,
                // 1,000,000 ms becomes 1,045,000 ms.
                val deadline = SystemClock.elapsedRealtime() + 45_000
                val timeout = viewModel.getTimeout(deadline)
                // Launched in the view model's scope, so the wait is not tied to this view's
                // lifecycle.
                viewModel.viewModelScope.launch {
                    AuConnectAccountPromptCollector(timeout, viewModel).collect()
                }
            }
            // Cleared so the same link is not handled again on the next onResume, even when it had
            // no jobId.
            intent.data = null
        }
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

        val backIcon = view.findViewById<View>(R.id.back_icon)
        val subTitle = view.findViewById<TextView>(R.id.subtitle)
        val connectButton = view.findViewById<View>(R.id.connect_button)
        val manual = view.findViewById<View>(R.id.manual_button)

        backIcon.setOnClickListener { handleBackPress() }
        connectButton.setOnClickListener { viewModel.onConnectClicked() }
        manual.setOnClickListener { navigator.onManualConnect() }

        collect(viewModel.getManualVisibility()) {
            manual.visibility = if (it) View.VISIBLE else View.GONE
        }
        collect(viewModel.getSubtitleText(), subTitle::setText)
        collect(viewModel.getErrorMessage(), errorLauncher::launch)
        collect(viewModel.getDismissAccount(), navigator::dismissWithAccount)
        collect(viewModel.getNavigateToConnect(), navigator::navigateToConnect)
        collect(viewModel.getConnectFinished()) { navigator.onAccountConnected() }

        val loadingDialog = createLoadingDialog(
            this,
            getString(R.string.connected_account_onboarding_connecting_account_loading_message)
        )
        // The dialog is created once per view and shown or dismissed by each loading emission.
        collect(viewModel.getLoading()) {
            if (it) loadingDialog.show() else loadingDialog.dismiss()
        }
    }
}
