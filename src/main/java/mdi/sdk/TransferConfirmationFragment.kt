package mdi.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageToolbar
import com.minolia.douughapp.widget.shimmer.ShimmerView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Final step of the transfer flow: shows the summary and fees, submits on confirm, then switches
 * in place to a success state. Back navigation is blocked until that success state is reached.
 */
@Suppress("TooManyFunctions")
public class TransferConfirmationFragment : BaseFragment() {
  private val parentViewModel by parentViewModel(TargetPickerViewModel::class)

  /**
   * Throws IllegalStateException on first use if the parent has no pickerEvents, so this screen
   * must only be opened once the picker has set them.
   */
  private val viewModel by viewModel<TransferConfirmationViewModel> { parametersOf(checkNotNull(parentViewModel.pickerEvents)) }

  private val eventRouter = BottomSheetHost(this)
  private val sheetHandler = ErrorDialogLauncher(this)
  private val stateRenderer = ErrorSnackBarLauncher(this)

  // While enabled, back presses are swallowed so the user cannot leave the screen.
  private val backCallback = object : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.frag_transfer_funds_confirmation, container, false)
  }

  override fun onDestroyView() {
    // The same callback object is reused for every view this fragment creates, so it is detached
    // before a new view registers it again.
    backCallback.remove()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    viewModel.onScreenStart()
  }

  override fun onStop() {
    viewModel.onScreenStop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
    val summaryTextAmount = view.findViewById<TextView>(R.id.summary_text_amount)
    val summaryTextFromTarget = view.findViewById<TextView>(R.id.summary_text_from_target)
    val summaryFromTargetIcon = view.findViewById<ImageView>(R.id.summary_from_target_icon)
    val summaryTextFromTargetPrefix = view.findViewById<TextView>(R.id.summary_text_from_target_prefix)
    val summaryTextToTarget = view.findViewById<TextView>(R.id.summary_text_to_target)
    val summaryToTargetIcon = view.findViewById<ImageView>(R.id.summary_to_target_icon)
    val summaryTextToTargetPrefix = view.findViewById<TextView>(R.id.summary_text_to_target_prefix)
    val summaryTextArrival = view.findViewById<TextView>(R.id.summary_text_arrival)
    val confirmButton = view.findViewById<MorphingLoadingButton>(R.id.confirm_button)
    val successText = view.findViewById<TextView>(R.id.success_text)
    val successCloseButton = view.findViewById<GhostButton>(R.id.success_close_button)
    val feeInfoContainer = view.findViewById<ViewGroup>(R.id.fee_info_container)
    val transferFeeValue = view.findViewById<TextView>(R.id.transfer_fee_value)
    val totalChargeValue = view.findViewById<TextView>(R.id.total_charge_value)
    val shimmerFee = view.findViewById<ShimmerView>(R.id.shimmer_transfer_fee_value)
    val shimmerTotal = view.findViewById<ShimmerView>(R.id.shimmer_total_charge_value)
    val infoIcon = view.findViewById<View>(R.id.info_icon)
    val transferFeeLabel = view.findViewById<View>(R.id.transfer_fee_label)

    toolbar.setNavigationClickListener { FragmentExtensions2.handleBackPress(this) }
    confirmButton.setOnClickListener { viewModel.handleSubmit() }
    successCloseButton.setOnClickListener { viewModel.requestClose() }
    summaryTextArrival.setOnClickListener { viewModel.onArrivalLearnMoreClicked() }
    arrayOf(infoIcon, transferFeeLabel).forEach { it.setOnClickListener { viewModel.onFeeLearnMoreClicked() } }
    arrayOf(summaryToTargetIcon, summaryFromTargetIcon).forEach { imageView ->
      if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
        val cornerRadius = imageView.spToPx(8)
        imageView.clipToOutline = true
        imageView.outlineProvider = RoundedOutlineProvider(false, cornerRadius)
      } else {
        imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removed first so the rounding is applied only once, not on every later layout.
            v.removeOnLayoutChangeListener(this)
            val cornerRadius = imageView.spToPx(8)
            imageView.clipToOutline = true
            imageView.outlineProvider = RoundedOutlineProvider(false, cornerRadius)
          }
        })
      }
    }

    // The collectors below run in viewModelScope, not the view's scope, so they keep running after
    // the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      val model = viewModel
      val submitTrigger = model.submitTrigger
      val transferFlow = submitTrigger.transferFlow
      model.viewModelScope.launch { transferFlow.collect { model.handleTransferResult(it) } }
      val feeFlow = submitTrigger.feeFlow
      model.viewModelScope.launch { feeFlow.collect { model.handleTransferResult(it) } }
      // Fallback message used when a result carries no usable error text.
      val genericError = model.getStringRes(R.string.transfer_funds_confirmation_generic_error)
      val resultState = submitTrigger.resultFlow.stateInViewModel(model, model.analytics, genericError)
      model.viewModelScope.launch { resultState.collect { model.handleResult(it) } }
      val errorEvents = model.errorEventsFlow
      model.viewModelScope.launch { errorEvents.collect { model.logError(it) } }
      // Settings are fetched only when the transfer has already been submitted.
      if (model.transferRequest.state() is TransferState.Submitted) {
        val settingsRequest = model.settingsRepository.fetchSettings().mapResult { it }
        model.settingsLoader.load(settingsRequest)
      }
    }

    collectInView(viewModel.summaryText) { summaryTextAmount.text = it }
    collectInView(viewModel.destinationAmountText) { summaryTextFromTarget.text = it }
    collectInView(viewModel.sourceIconRes) { summaryFromTargetIcon.setImageResource(it) }
    collectInView(viewModel.fromAccountLabel) { summaryTextFromTargetPrefix.text = it }
    collectInView(viewModel.toAccountLabel) { summaryTextToTarget.text = it }
    collectInView(viewModel.destinationIconRes) { summaryToTargetIcon.setImageResource(it) }
    collectInView(viewModel.sourceAmountText) { summaryTextToTargetPrefix.text = it }
    collectInView(viewModel.arrivalText) { summaryTextArrival.text = it }
    collectInView(viewModel.successMessage) { successText.text = it }
    // Fee and total rows are shown only for withdrawals.
    collectInView(viewModel.isWithdraw) { isWithdraw -> feeInfoContainer.visibility = if (isWithdraw) View.VISIBLE else View.GONE }
    // The shimmer and the real values are never visible together.
    collectInView(viewModel.feeInfoLoading) { isLoading ->
      shimmerFee.visibility = if (isLoading) View.VISIBLE else View.GONE
      shimmerTotal.visibility = if (isLoading) View.VISIBLE else View.GONE
      transferFeeValue.visibility = if (isLoading) View.GONE else View.VISIBLE
      totalChargeValue.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
    collectInView(viewModel.errorMessage) { stateRenderer.show(it, viewModel::onRetrySettingsLoadClicked) }
    collectInView(viewModel.amountText) { transferFeeValue.text = it }
    collectInView(viewModel.amountTextFlow) { totalChargeValue.text = it }
    collectInView(viewModel.isProcessing) { confirmButton.setLoading(it) }
    collectInView(viewModel.isConfirmEnabled) { confirmButton.isEnabled = it }
    // Until success, the navigation icon is hidden and back is swallowed. After success, both are
    // released.
    collectInView(viewModel.isSuccess) {
      toolbar.setNavigationIconVisible(it)
      backCallback.isEnabled = !it
    }
    collectInView(viewModel.errorEventsFlow) { sheetHandler.show(it, false) }
    collectInView(viewModel.closeRequests) { parentViewModel.targetsState.onQuote() }
    collectInView(viewModel.navigationEventsFlow) { eventRouter.show(InformationalBottomSheetDialogFragment.Factory.newInstance(it)) }
    collectInView(viewModel.feeLoadingFlow) {
      val transitionRoot = view as ViewGroup
      val originalTransitionSet = TransitionSet().apply {
        ordering = TransitionSet.ORDERING_TOGETHER
        addTransition(Fade(Fade.OUT))
        addTransition(xj3().apply { propagation = null })
        addTransition(ChangeBounds())
        duration = 400L
        interpolator = DecelerateInterpolator(2f)
      }

      // Any running transition is ended first, so the new one starts from settled bounds.
      TransitionManager.endTransitions(transitionRoot)
      TransitionManager.beginDelayedTransition(transitionRoot, originalTransitionSet)
      // These changes must come after beginDelayedTransition, or they would not be animated.
      toolbar.visibility = View.INVISIBLE
      confirmButton.startLoadingAnimation()
      confirmButton.performHapticTick()
      successText.visibility = View.VISIBLE
      successCloseButton.visibility = View.VISIBLE
    }
    // Tied to viewLifecycleOwner, so the callback is dropped with the view. It starts disabled
    // until isSuccess emits.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
  }
}
