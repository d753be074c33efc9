/*
 * Runs the screen in portfolio-profile creation where the user enters an employer name. A local
 * view model holds the typed name, its validity and progress, while a view model scoped to the
 * parent fragment holds the profile state. On start the stored employer name is copied into the
 * local view model, typed text flows into it, and names emitted by its events flow are written
 * into the profile state. Lifecycle collectors keep the header, next button and field text in
 * step.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CreatePortfolioProfileEmployerNameFragment : Fragment() {

  /**
   * Resolved against the parent fragment, not this one; lazy without locking, so it must be first
   * read on the main thread.
   */
  private val profileViewModel by lazy(LazyThreadSafetyMode.NONE) {
    requireParentFragment().getViewModel<CreateJarViewModel>()
  }

  private val viewModel: EmployerNameViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<EmployerNameViewModel>()
  }

  private val backStackHelper = BottomSheetHost(this)

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View = inflater.inflate(R.layout.frag_create_portfolio_profile_employer_name, container, false)

  override fun onStart() {
    super.onStart()
    viewModel.start()

    // Runs on every start, so returning to this screen resets the local name to the stored profile
    // value.
    val currentEmployerName = profileViewModel.state.employmentInfo.employerName
    viewModel.employerName.value = currentEmployerName
  }

  /**
   * The view can be null here, so the keyboard is hidden only if it exists, before the view model
   * stops.
   */
  override fun onStop() {
    view?.let { hideKeyboard(it) }
    viewModel.stop()
    super.onStop()
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
    val cancelButton = view.findViewById<View>(R.id.cancel)
    val employerNameView = view.findViewById<TextInputField>(R.id.employer_name)
    val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)

    pageHeader.setNavigationClickListener { navigateBack() }
    cancelButton.setOnClickListener { profileViewModel.close() }
    employerNameView.addOnTextChangedListener { viewModel.employerName.value = it }
    nextButton.setOnClickListener { viewModel.next() }

    collectInLifecycle(viewModel.canProceed) { pageHeader.setProgressBarVisible(it) }
    collectInLifecycle(viewModel.progressFraction) { pageHeader.setProgressBarPercentage(it) }

    collectInLifecycle(viewModel.employerNameValid) { nextButton.isEnabled = it }
    // Text changes write into employerName above, and this collector writes the flow's values back
    // into the field.
    collectInLifecycle(viewModel.employerNameFlow) { employerNameView.setText(it) }

    // Each submitted employer name is stored in the shared profile state.
    collectInLifecycle(viewModel.eventsFlow) { employerName ->
      profileViewModel.updateEmployerName(employerName)
    }

    employerNameView.showKeyboard()
  }
}
