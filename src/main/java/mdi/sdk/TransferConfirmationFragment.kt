/*
 * Shows a transfer summary for confirmation, then a success state, using a view model built from
 * the parent picker's events. onViewCreated sends clicks to view model calls and collects the view
 * model's flows into the views. The view model runs between onStart and onStop. The parent's
 * TargetPickerViewModel is shared with this fragment: it supplies the picker events and receives
 * close requests. A back callback swallows back presses until the view model reports success.
 */
package mdi.sdk

import android.os.Bundle
import app.sdk.*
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

@Suppress("TooManyFunctions")
public class TransferConfirmationFragment : BaseFragment() {
  /**
   * Scoped to the parent fragment through ownerProducer, so this is the same instance the parent
   * uses, not a new one per child.
   */
  private val parentViewModel: TargetPickerViewModel by viewModel(ownerProducer = { requireParentFragment() })

  /**
   * Lazy, so parentViewModel.pickerEvents is read on first access, which happens in onViewCreated.
   * If it is null then, checkNotNull throws IllegalStateException.
   */
  private val viewModel: TransferConfirmationViewModel by viewModel { parametersOf(checkNotNull(parentViewModel.pickerEvents)) }

  private val bottomSheetHost = BottomSheetHost(this)
  private val errorDialogLauncher = ErrorDialogLauncher(this)
  private val errorSnackBarLauncher = ErrorSnackBarLauncher(this)

  // While enabled, back presses are swallowed so the user cannot leave the screen.
  private val backCallback = object : OnBackPressedCallback(false) {
    // The empty body consumes the press. The callback starts disabled, and the isSuccess collector
    // turns it on and off.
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
    // Unregisters before the view goes away, so a later onViewCreated can add the same callback
    // instance again.
    backCallback.remove()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    // Paired with stop in onStop, so the view model only works while the fragment is started.
    viewModel.start()
  }

  override fun onStop() {
    viewModel.stop()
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

    toolbar.setNavigationClickListener { handleBackPress() }
    confirmButton.setOnClickListener { viewModel.handleSubmit() }
    successCloseButton.setOnClickListener { viewModel.requestClose() }
    summaryTextArrival.setOnClickListener { viewModel.onArrivalLearnMoreClicked() }
    arrayOf(infoIcon, transferFeeLabel).forEach { it.setOnClickListener { viewModel.onFeeLearnMoreClicked() } }
    // Rounding the corners needs a measured size. If the icon is already laid out, the outline is
    // applied now. Otherwise it waits for the next layout change, and the listener removes itself
    // so the work runs once.
    arrayOf(summaryToTargetIcon, summaryFromTargetIcon).forEach { imageView ->
      if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
        val cornerRadius = imageView.spToPx(8)
        imageView.clipToOutline = true
        imageView.outlineProvider = RoundedOutlineProvider(false, cornerRadius.toFloat())
      } else {
        imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            v.removeOnLayoutChangeListener(this)
            val cornerRadius = imageView.spToPx(8)
            imageView.clipToOutline = true
            imageView.outlineProvider = RoundedOutlineProvider(false, cornerRadius.toFloat())
          }
        })
      }
    }

    collectWhenStarted(viewModel.summaryText) { summaryTextAmount.text = it }
    collectWhenStarted(viewModel.destinationAmountText) { summaryTextFromTarget.text = it }
    // Read once from the current value rather than collected, so later changes to the icon are not
    // shown. The same holds for the destination icon.
    summaryFromTargetIcon.setImageResource(viewModel.sourceIconRes.value)
    collectWhenStarted(viewModel.fromAccountLabel) { summaryTextFromTargetPrefix.text = it }
    collectWhenStarted(viewModel.toAccountLabel) { summaryTextToTarget.text = it }
    summaryToTargetIcon.setImageResource(viewModel.destinationIconRes.value)
    collectWhenStarted(viewModel.sourceAmountText) { summaryTextToTargetPrefix.text = it }
    collectWhenStarted(viewModel.arrivalText) { summaryTextArrival.text = it }
    successText.text = viewModel.successMessage
    // Decided once: the fee block is shown only when isWithdraw is true, and stays GONE otherwise.
    feeInfoContainer.visibility = if (viewModel.isWithdraw) View.VISIBLE else View.GONE
    // The shimmers and the values swap places. True shows the two shimmers and hides the fee and
    // total; false does the reverse.
    collectWhenStarted(viewModel.feeInfoLoading) { isLoading ->
      shimmerFee.visibility = if (isLoading) View.VISIBLE else View.GONE
      shimmerTotal.visibility = if (isLoading) View.VISIBLE else View.GONE
      transferFeeValue.visibility = if (isLoading) View.GONE else View.VISIBLE
      totalChargeValue.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
    // The snackbar gets onRetryClicked as its action, so retrying goes back through the view
    // model.
    collectWhenStarted(viewModel.errorMessage) { errorSnackBarLauncher.show(it, viewModel::onRetryClicked) }
    collectWhenStarted(viewModel.amountText) { transferFeeValue.text = it }
    collectWhenStarted(viewModel.amountTextFlow) { totalChargeValue.text = it }
    collectWhenStarted(viewModel.isProcessing) { confirmButton.setLoading(it) }
    collectWhenStarted(viewModel.isConfirmEnabled) { confirmButton.isEnabled = it }
    // true shows the navigation icon and disables the back callback, so back works normally again.
    // false hides the icon and swallows back presses.
    collectWhenStarted(viewModel.isSuccess) {
      toolbar.setNavigationIconVisible(it)
      backCallback.isEnabled = !it
    }
    collectWhenStarted(viewModel.errorMessageEvents) { errorDialogLauncher.show(it, false) }
    // Closing is handed to the parent by emitting into its targetsState without suspending.
    collectWhenStarted(viewModel.closeRequests) { parentViewModel.targetsState.tryEmit(Unit) }
    collectWhenStarted(viewModel.navigationEventsFlow) { bottomSheetHost.showDialog(InformationalBottomSheetDialogFragment.Factory.newInstance(it)) }
    // The emitted value is not read, so every emission plays the success transition: toolbar
    // hidden, button loading animation and haptic tick, success text and close button shown.
    collectWhenStarted(viewModel.isFeeLoading) {
      val transitionRoot = view as ViewGroup
      val originalTransitionSet = TransitionSet().apply {
        ordering = TransitionSet.ORDERING_TOGETHER
        addTransition(Fade(Fade.OUT))
        addTransition(Fade(Fade.IN).apply { propagation = null })
        addTransition(ChangeBounds())
        // All parts run together, fade and bounds alike, for 400 ms with a decelerating curve.
        duration = 400L
        interpolator = DecelerateInterpolator(2f)
      }

      // Ends any transition still running on the root, so the new one starts from settled bounds.
      TransitionManager.endTransitions(transitionRoot)
      // Records the current layout, so the visibility changes in the lines below are animated
      // rather than applied instantly.
      TransitionManager.beginDelayedTransition(transitionRoot, originalTransitionSet)
      toolbar.visibility = View.INVISIBLE
      confirmButton.startLoadingAnimation()
      confirmButton.performHapticTick()
      successText.visibility = View.VISIBLE
      successCloseButton.visibility = View.VISIBLE
    }
    // Tied to viewLifecycleOwner, so the dispatcher also drops it when the view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
  }
}
