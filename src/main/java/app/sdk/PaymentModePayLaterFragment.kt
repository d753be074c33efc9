/*
 * Shows the pay-later payment mode screen and relays its actions. The parent fragment owns one
 * view model, fetched as PaymentModeCoordinator and typed as OnboardingViewModel2. It supplies the
 * mode and receives the finish event. A PaymentModePayLaterViewModel built from that mode supplies
 * the title, fee, button label and back-icon visibility. The child view model is started and
 * stopped with the fragment and initialized once the view reaches started.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.flowOf

class PaymentModePayLaterFragment : BaseFragment() {
    /**
     * Resolved against the parent fragment, so it is shared with the enclosing flow.
     * requireParentFragment throws if this fragment has no parent.
     */
    private val ownerViewModel: OnboardingViewModel2 by viewModel<PaymentModeCoordinator>(ownerProducer = { requireParentFragment() })
    /**
     * The parameter lambda reads ownerViewModel.mode when this view model is first created, so
     * ownerViewModel is resolved first and its mode is fixed from then on.
     */
    private val viewModel by viewModel<PaymentModePayLaterViewModel> { parametersOf(ownerViewModel.mode) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_payment_mode_pay_later, container, false)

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
        view.run {

            val backIcon = findViewById<View>(R.id.back_icon)
            val gotItButton = findViewById<PrimaryButton>(R.id.got_it_button)
            val title = findViewById<TextView>(R.id.title)
            val fee = findViewById<TextView>(R.id.fee)

            // The title is read once from its current value and wrapped in a one-shot flow, so
            // later changes to payLaterTitle don't update the text.
            flowOf(viewModel.payLaterTitle.value).collect(this@PaymentModePayLaterFragment) {
                title.text = it
            }
            viewModel.feeText.collect(this@PaymentModePayLaterFragment) {
                fee.text = it
            }
            viewModel.continueLabel.collect(this@PaymentModePayLaterFragment) {
                gotItButton.text = it
            }
            viewModel.onboardingFlag.collect(this@PaymentModePayLaterFragment) {
                backIcon.isVisible = it
            }

            backIcon.setOnClickListener { viewModel.onBackClick() }
            gotItButton.setOnClickListener { viewModel.onGotItClick() }
            // Each got-it event is forwarded as Event.Finish on the parent-owned view model's
            // events.
            viewModel.gotItEvents.collect(this@PaymentModePayLaterFragment) { ownerViewModel.events.post(OnboardingViewModel2.Event.Finish) }
            viewModel.backEvents.collect(this@PaymentModePayLaterFragment) { handleBackPress(this@PaymentModePayLaterFragment) }

            // Tied to the view lifecycle, so initialize waits until the view is started and is
            // cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.initialize()
            }
        }
    }
}
