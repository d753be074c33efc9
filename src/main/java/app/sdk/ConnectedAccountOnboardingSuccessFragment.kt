/*
 * Shows the success screen after an account is connected during onboarding. It plays a tick
 * animation and offers two choices: add another account through Plaid, or skip ahead. Button
 * clicks and lifecycle calls go to the success view model. The fragment then reacts to that
 * model's streams: errors, phone verification requests, two progress dialogs, Plaid launches and
 * the activation step to move to. Plaid results come back through onActivityResult to a handler
 * that forwards them to the same model. The back button is swallowed while the view exists.
 */
package app.sdk

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.animatedtick.AnimatedTickView
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.plaid.link.result.LinkResultHandler
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ConnectedAccountOnboardingSuccessFragment : Fragment() {

    /**
     * Resolved on first access without synchronisation, so it must only be touched from the main
     * thread.
     */
    private val viewModel: ActivationViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance.
     */
    private val sharedViewModel: FundAccountViewModel by activityViewModels()
    private val successViewModel: ConnectedAccountOnboardingSuccessViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    private val navigator = DialogLauncherActivity(this)

    /**
     * Created on first use, so the success view model is not looked up while the fragment is being
     * constructed.
     */
    private val linkResultHandler by lazy(LazyThreadSafetyMode.NONE) {
        LinkResultHandler(
            onSuccess = successViewModel::handlePlaidSuccess,
            onExit = successViewModel::handlePlaidExit,
        )
    }

    /**
     * Enabled from the start, and its empty body means back presses do nothing while it is
     * registered.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.frag_connected_account_onboarding_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two collectors run as separate children because each collect suspends. Run in
        // sequence, the second would never start. Both pause whenever the view drops below
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val model = successViewModel
            val completions = model.completionTrigger.source
            launch {
                completions.collect { model.onCompletionTriggered(it) }
            }
            val errorMessages = model.errorMessageTrigger.source
            launch {
                errorMessages.collect { model.onErrorMessage(it) }
            }
        }

        val addAccountButton = view.findViewById<PrimaryButton>(R.id.add_account)
        val skipButton = view.findViewById<GhostButton>(R.id.skip_button)
        val tickView = view.findViewById<AnimatedTickView>(R.id.tick_view)

        addAccountButton.setOnClickListener {
            successViewModel.onAddAccountSelected()
        }
        skipButton.setOnClickListener {
            successViewModel.onGoToAccountSelected()
        }
        // The tick animation starts 250 ms after the view is created.
        tickView.postDelayed({
            tickView.start()
        }, 250L)

        successViewModel.errors.collect(this) {
            navigator.show(it, false)
        }

        successViewModel.phoneVerificationRequests.collect(this) { request ->
            PhoneVerificationRequester.start(
                request = request,
                sharedViewModel = sharedViewModel,
            )
        }

        // One dialog per view, shown or dismissed as the boolean stream changes.
        val progressDialog = LoadingDialog.create(this)

        successViewModel.showProgressDialog.collect(this) { shouldShow ->
            if (shouldShow) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }

        val creatingBankAccountMessage = getString(R.string.connected_account_onboarding_connecting_account_loading_message)
        // A second dialog, with its own message, covers account creation separately from the
        // general progress dialog.
        val connectedAccountConnectingProgressDialog = createLoadingIndicatorDialog(creatingBankAccountMessage)

        successViewModel.showConnectingAccountProgressDialog
            .collect(this) { shouldShow ->
                if (shouldShow) {
                    connectedAccountConnectingProgressDialog.show()
                } else {
                    connectedAccountConnectingProgressDialog.dismiss()
                }
            }

        // Opening Plaid from this fragment makes its result arrive in this fragment's
        // onActivityResult.
        successViewModel.startPlaid.collect(this) { plaidHandler ->
            plaidHandler.open(this@ConnectedAccountOnboardingSuccessFragment)
        }

        // Moves activation on to the step after CONNECT_ACCOUNT by sending it through the
        // activation step events.
        successViewModel.showAccountUpdateMandate.collect(this) {
            val activation = viewModel
            val nextStep = activation.activationSteps.next(ActivationStep.CONNECT_ACCOUNT)
            sendStep(activation.stepEvents, nextStep)
        }

        // Tied to the view lifecycle, so back presses are blocked only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on, and the handler calls the success or exit callback
        // for results that belong to Plaid.
        linkResultHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        successViewModel.onScreenStarted()
    }

    override fun onStop() {
        // The model is told the screen has stopped before the fragment finishes its own stop.
        successViewModel.onScreenStopped()
        super.onStop()
    }

    override fun onDestroyView() {
        backPressCallback.remove()
        super.onDestroyView()
    }
}
