/*
 * Shows the success screen that ends a direct deposit fund flow, with a staged reveal animation.
 * The action widgets start hidden. They fade in only after two bar animations finish one after the
 * other. Button clicks are forwarded to successViewModel, which is started and stopped with the
 * fragment's visibility. Error and status values from it close the flow through the view model
 * shared with the parent fragment. Back presses are swallowed for as long as the view exists.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.postDelayed
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.cards.view.VerticalSuccessAnimatedBarView
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.button.PrimaryButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DepositFundAccountSuccessFragment : BaseFragment() {
    private val activityViewModel: AppCoordinator by activityViewModels()

    /** Act as our flow state holder. */
    private val directDepositViewModel: DirectDepositViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /** UI state holder for this screen. */
    private val successViewModel: DepositFundAccountSuccessViewModel by viewModel {
        // requireArguments throws when no arguments were set; a missing key passes null as the
        // request type.
        parametersOf(requireArguments().getString("fund_request_type"))
    }

    /**
     * Enabled from creation, so while registered it consumes every back press and does nothing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            // Disable back press
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_deposit_fund_account_success, container, false)
    }

    override fun onDestroyView() {
        // The callback object outlives the view, so it is unregistered here and registered again
        // for each new view in onViewCreated.
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        successViewModel.start()
    }

    override fun onStop() {
        successViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These stay hidden until the short bar finishes animating.
        val progressButton = view.findViewById<PrimaryButton>(R.id.primary_button).apply { hide() }
        val progressLine = view.findViewById<VerticalSuccessAnimatedBarView>(R.id.progress_line)
        val progressLineShort = view.findViewById<VerticalSuccessAnimatedBarView>(R.id.progress_line_short)
        val cashSuccess = view.findViewById<ImageView>(R.id.cash_icon).apply { hide() }
        val unlockTitle = view.findViewById<TextView>(R.id.unlock_title).apply { hide() }
        val unlockMessage = view.findViewById<TextView>(R.id.unlock_message).apply { hide() }
        val notNowButton = view.findViewById<GhostButton>(R.id.button_not_now).apply { hide() }

        progressButton.setOnClickListener {
            successViewModel.depositSweeper()
        }

        notNowButton.setOnClickListener {
            successViewModel.onNotNowClick()
        }

        // Second step: 100 ms after the long bar finishes, the short bar starts.
        progressLine.addExpandEndListener {
            // Start the second animation.
            progressLineShort.postDelayed(100) { progressLineShort.start() }
        }

        // First step: 250 ms after the view is created, the long bar animates from 0 to 1.
        progressLine.postDelayed(250) {
            // Start the first animation.
            progressLine.expandAnimator.apply {
                setFloatValues(0f, 1f)
                this.start()
            }
        }

        // Last step: reveals everything hidden above.
        progressLineShort.addExpandEndListener {
            cashSuccess.fadeIn()
            unlockTitle.fadeIn()
            unlockMessage.fadeIn()
            progressButton.fadeIn()
            notNowButton.fadeIn()
        }

        // Suspends until the view is started, and is cancelled with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            successViewModel.initialize()
        }

        // Null errors are ignored. A non-null error ends the flow and is handed to the
        // coordinator.
        successViewModel.error.collectIn(this) {
            if (it != null) {
                directDepositViewModel.finishFlow()
                activityViewModel.actions.send(AppCoordinator.CoordinatorAction.DepositSweeperUpdatePreferences(it))
            }
        }

        // Any status value ends the flow, whatever its content.
        successViewModel.status.collectIn(this) {
            directDepositViewModel.finishFlow()
        }

        // Tied to the view lifecycle, so the callback is active only while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
