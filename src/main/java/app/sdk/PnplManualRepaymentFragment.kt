/*
 * Runs a manual repayment screen: it binds view-model flows to views and forwards button clicks to
 * the screen's view model. That view model is built from the repayment plan id held by the shared
 * sourceViewModel. Its start and stop calls follow the fragment's start and stop, and load runs
 * once the view is started. A finished payment goes back to sourceViewModel as a Congratulations
 * event. An error is posted to the activity-scoped actionViewModel and the screen is left. While a
 * payment is processing, backCallback is enabled and blocks leaving.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PnplManualRepaymentFragment : BaseFragment() {

  private val sourceViewModel: RepaymentPlanViewModel by sharedViewModel()

  /**
   * Built lazily, so repaymentPlanId is read from the shared view model only when this view model
   * is first used.
   */
  private val viewModel: PnplManualRepaymentViewModel by viewModel {
    parametersOf(sourceViewModel.repaymentPlanId)
  }

  private val actionViewModel: FundAccountViewModel by activityViewModels()

  private val navigator = BottomSheetHost(this)

  private val errorPresenter = ErrorDialogLauncher(navigator)

  /**
   * Starts enabled, but processingFlow sets its real state once collected; it is registered with
   * the dispatcher at the end of onViewCreated.
   */
  private val backCallback = BackPressCallback(true)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) = inflater.inflate(R.layout.frag_pnpl_manual_repayment, container, false)

  override fun onDestroyView() {
    // Detaches the callback before the view is torn down, so the next view's registration starts
    // from a clean dispatcher entry.
    backCallback.remove()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    viewModel.start()
  }

  override fun onStop() {
    // Stopped before super.onStop, mirroring start being called after super.onStart.
    viewModel.stop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val header = view.findViewById<PageHeaderView>(R.id.header)
    val detail = view.findViewById<TextView>(R.id.detail)
    val fee = view.findViewById<TextView>(R.id.fee)
    val amount = view.findViewById<TextView>(R.id.amount)
    val sourceName = view.findViewById<TextView>(R.id.source_name)
    val sourceInfo = view.findViewById<TextView>(R.id.source_info)
    val iconError = view.findViewById<View>(R.id.icon_error)
    val addMoneyButton = view.findViewById<View>(R.id.add_money_button)
    val makePaymentButton = view.findViewById<MorphingLoadingButton>(R.id.make_payment)
    // The back callback is enabled while a payment is processing, which blocks leaving the screen.
    header.setNavigationClickListener {
      // The header's back arrow only leaves the screen when no payment is processing.
      if (!backCallback.isEnabled) handleBackPress()
    }
    addMoneyButton.setOnClickListener { viewModel.onAddMoneyClick() }
    makePaymentButton.setOnClickListener { viewModel.onMakePaymentClick() }
    collect(viewModel.titleFlow, header::setTitle)
    collect(viewModel.subtitleFlow, detail::setText)
    collect(viewModel.feeFlow) { text ->
      fee.text = text
      // Null or empty fee text hides the fee line entirely.
      fee.isVisible = !text.isNullOrEmpty()
    }
    collect(viewModel.amountSummaryFlow, amount::setText)
    collect(viewModel.subtitleFlow, detail::setText)
    collect(viewModel.cardNameText, sourceName::setText)
    collect(viewModel.amountText, sourceInfo::setText)
    collect(viewModel.amountColorFlow, sourceInfo::setTextColor)
    collect(viewModel.showAddMoney) { onSufficientAmount ->
      addMoneyButton.isVisible = onSufficientAmount
      iconError.isVisible = onSufficientAmount
    }
    collect(viewModel.makePaymentEnabled, makePaymentButton::setEnabled)
    collect(viewModel.makePaymentText, makePaymentButton::setText)
    collect(viewModel.processingFlow) { processing ->
      makePaymentButton.setLoading(processing)
      // True shows the button spinner and makes system back presses be consumed by the no-op
      // callback.
      backCallback.isEnabled = processing
    }
    collect(
      viewModel.showAddMoneyEventsView,
      {
        // Opens the add-money sheet in MANUAL_REPAYMENT mode with a null second argument.
        navigator.showDialog(
          PnplAddMoneyBottomSheetFragment.Factory.newInstance(
            PnplAddMoneyViewModel.Type.MANUAL_REPAYMENT,
            null,
          )
        )
      }
    )
    collect(viewModel.uiState, errorPresenter::launch)
    collect(viewModel.paymentEventsView) { (name, image) ->
      val screenEvent = RepaymentPlanViewModel.ScreenEvent.Congratulations(image, name)
      sourceViewModel.set(screenEvent)
    }
    collect(viewModel.errorEventsView) { errorMessage ->
      actionViewModel.postMessage(errorMessage)
      handleBackPress()
    }
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      // Runs once the view lifecycle reaches STARTED and is suspended while it falls below that
      // state.
      viewModel.load()
    }
    // Tied to the view lifecycle owner, so the callback only intercepts back presses while this
    // view exists.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
  }
}
