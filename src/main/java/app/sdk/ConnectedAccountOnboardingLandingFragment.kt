/*
 * Hosts the landing screen where the user can connect an account through Plaid Link or skip that
 * step. Three view models with different owners feed it: the parent fragment's onboarding
 * coordinator receives dismiss events and activation-step updates, an activity-wide view model is
 * passed to verification, and this fragment's own view model drives the buttons, dialogs and Link
 * results. Its start and stop calls follow the fragment's onStart and onStop.
 */
package app.sdk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.plaid.link.result.LinkResultHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sdk.ConnectedAccountOnboardingCoordinator as OnboardingViewModel

internal class ConnectedAccountOnboardingLandingFragment : Fragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Scoped to the parent fragment, so this fragment must be hosted inside another fragment;
     * requireParentFragment throws otherwise.
     */
    private val onboardingViewModel: OnboardingViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val stepViewModel: FundAccountViewModel by activityViewModels()
    private val connectedAccountViewModel: ConnectedAccountOnboardingLandingViewModel by viewModel()
    private val navigationHelper: ErrorDialogLauncher = ErrorDialogLauncher(this)

    /**
     * Built on first access, which is the first activity result; NONE skips locking because it is
     * only touched from main-thread callbacks.
     */
    private val linkResultHandler by lazy(LazyThreadSafetyMode.NONE) {
        LinkResultHandler(
            LinkSuccessHandler(connectedAccountViewModel),
            LinkExitHandler(connectedAccountViewModel)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_connected_account_onboarding_landing, container, false)

    override fun onStart() {
        super.onStart()

        // Called after super.onStart, mirroring onStop, which stops before super.onStop.
        connectedAccountViewModel.start()
    }

    override fun onStop() {
        connectedAccountViewModel.stop()

        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        linkResultHandler.onActivityResult(requestCode, resultCode, data)
    }

    @Suppress("ComplexMethod", "LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Waits until the view lifecycle reaches STARTED and is suspended while the view is
        // stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            connectedAccountViewModel.initialize()
        }

        val addAccountButton = view.findViewById<PrimaryButton>(R.id.add_account)
        val skipButton = view.findViewById<GhostButton>(R.id.skip_button)
        val lottieAnimationView = view.findViewById<LottieAnimationView>(R.id.animation_view)
        val bulletViewText = view.findViewById<TextView>(R.id.bullets)

        addAccountButton.setOnClickListener {
            connectedAccountViewModel.openPlaidLink()
        }

        skipButton.setOnClickListener { onboardingViewModel.events.send(OnboardingViewModel.Action.Dismiss) }

        lottieAnimationView.apply {
            // A repeat count of zero makes the first pass play exactly once, so onAnimationEnd
            // fires and installs the loop below.
            repeatCount = DEFAULT_FLAG
            // MAX_VALUE serves as an upper bound that no frame count exceeds.
            setMinAndMaxFrame(DEFAULT_FLAG, Integer.MAX_VALUE)

            // After the intro plays once, loop from frame 120 onwards
            addAnimatorListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Removing itself first means the loop setup runs only once, even if the
                        // looping animation later ends or is cancelled.
                        removeAnimatorListener(this)

                        apply {
                            repeatMode = LottieDrawable.RESTART
                            repeatCount = LottieDrawable.INFINITE
                            setMinAndMaxFrame(
                                120,
                                Integer.MAX_VALUE
                            )
                            playAnimation()
                        }
                    }
                }
            )

            playAnimation()
        }

        // Read once at view creation, so later changes to bulletPoints do not reach this text; the
        // cast fails if the value is not a CharSequence.
        bulletViewText.text = connectedAccountViewModel.bulletPoints.value as CharSequence

        collect(connectedAccountViewModel.showErrorState) {
            navigationHelper.show(it, false)
        }

        collect(connectedAccountViewModel.error) {
            requestVerification(it, stepViewModel)
        }

        // Created once per view, so each emitted true or false only shows or dismisses this same
        // instance.
        val loadingDialog = LoadingDialog.create(this)

        collect(connectedAccountViewModel.errorMessages) { isVisible ->
            if (isVisible) loadingDialog.show() else loadingDialog.dismiss()
        }

        val connectingDialog = createConnectingDialog(
            this,
            getString(R.string.connected_account_onboarding_connecting_account_loading_message)
        )

        collect(connectedAccountViewModel.dismissals) { isVisible ->
            if (isVisible) connectingDialog.show() else connectingDialog.dismiss()
        }

        // Each emitted handler is opened with this fragment as its host.
        collect(connectedAccountViewModel.isLoading) { handler -> handler.open(this) }

        collect(connectedAccountViewModel.buttonEnabled) {
            // The emitted value is ignored; every emission marks the connect-account step.
            onboardingViewModel.updateActivationStep(ActivationStep.CONNECT_ACCOUNT)
        }

        collect(connectedAccountViewModel.title) {
            // Every emission ends onboarding the same way the skip button does.
            onboardingViewModel.events.send(OnboardingViewModel.Action.Dismiss)
        }
    }
}
