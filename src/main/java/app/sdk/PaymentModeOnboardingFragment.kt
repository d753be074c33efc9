/*
 * Shows the pay-later onboarding step inside a payment mode flow. The title comes from a
 * fragment-scoped PaymentModeViewModel, and the selection event goes to a view model owned by the
 * parent fragment. Both the button tap and the view model's payLaterEvents post the same
 * PaymentModeSelected(PAY_LATER) event.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentModeOnboardingFragment : BaseFragment() {

  /**
   * Shared with the flow's root, so posted events reach the payment mode flow outside this
   * fragment.
   */
  private val onboardingViewModel: OnboardingViewModel2 by viewModel<PaymentModeCoordinator>(ownerProducer = { requireParentFragment() })

  private val paymentModeViewModel by viewModel<PaymentModeViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      R.layout.frag_payment_mode_onboarding, container, false
    )
  }

  /**
   * Only paymentModeViewModel receives the lifecycle calls. The parent-owned view model is left to
   * its owner.
   */
  override fun onStart() {
    super.onStart()
    paymentModeViewModel.onStart()
  }

  override fun onStop() {
    paymentModeViewModel.onStop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val title = view.findViewById<TextView>(R.id.title)
    val letsGo = view.findViewById<View>(R.id.lets_go)

    // The selection is posted and the fragment itself does not navigate.
    letsGo.setOnClickListener {
      onboardingViewModel.events.post(
        OnboardingViewModel2.Event.PaymentModeSelected(
          PaymentMethod2.PAY_LATER
        )
      )
    }

    collectIn(this, paymentModeViewModel.title.value) {
      title.text = it
    }

    // Posts the same event as the button, so reacting to PAY_LATER twice must be acceptable to
    // whatever handles these events.
    collectIn(this, paymentModeViewModel.payLaterEvents) {
      onboardingViewModel.events.post(
        OnboardingViewModel2.Event.PaymentModeSelected(PaymentMethod2.PAY_LATER)
      )
    }
  }
}
