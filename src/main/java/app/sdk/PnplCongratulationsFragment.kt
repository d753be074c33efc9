/*
 * Shows a congratulations screen with a description and an image, and reports the user's
 * confirmation and completion to a repayment plan view model shared across the activity. The
 * screen's own details view model is built from the "name" and "image" arguments and runs between
 * onStart and onStop. Back presses are caught and sent to the details view model instead of
 * triggering the default back behaviour.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import app.sdk.FlowFieldUtils.trigger
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PnplCongratulationsFragment : OnBackPressedFragment() {

  private val congratulationsViewModel by activityViewModel<RepaymentPlanViewModel>()
  /**
   * Created lazily on first use. Both arguments must be present, and the image string must exactly
   * match an ImageOption constant name, or valueOf throws.
   */
  private val detailsViewModel by viewModel<DetailsViewModel> { parametersOf(requireNotNull(requireArguments().getString("name")), ImageOption.valueOf(requireNotNull(requireArguments().getString("image")))) }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.frag_pnpl_manual_repayment_congratulations, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    backPressedCallback.remove()
  }

  override fun onStart() {
    super.onStart()
    detailsViewModel.start()
  }

  override fun onStop() {
    detailsViewModel.stop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val descriptionText = view.findViewById<TextView>(R.id.description)
    val imageView = view.findViewById<ImageView>(R.id.image)

    view.findViewById<View>(R.id.got_it).setOnClickListener { congratulationsViewModel.onGotIt() }

    detailsViewModel.description.collectIn(this) { descriptionText.text = it }
    detailsViewModel.imageRes.collectIn(this) { imageView.setImageResource(it) }
    // Each completion becomes a Completed event sent through the activity-scoped model's event
    // channel.
    detailsViewModel.completed.collectIn(this) { congratulationsViewModel.events.send(RepaymentPlanViewModel.Event.Completed) }

    // Tied to the view lifecycle, so the handler is active only while this view exists;
    // onDestroyView also removes it.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
  }

  /**
   * Enabled from construction, so every back press while registered is consumed here.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      detailsViewModel.backPressed.trigger()
    }
  }
}
