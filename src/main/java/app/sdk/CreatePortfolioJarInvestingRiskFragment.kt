/*
 * Presents the investing-risk choice inside a parent flow and keeps two view models in step. The
 * parent view model holds the chosen risk across screens. This screen's own view model drives the
 * radio list, the progress header and the next button through flows collected in onViewCreated. On
 * resume, the parent's stored risk is pushed down as a selection index. When a navigation event
 * arrives, the risk is written back up, and the parent is told either to return (when editing) or
 * to advance to the social-responsibility step.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import mdi.sdk.CreateJarViewModel as CreatePortfolioViewModel
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreatePortfolioJarInvestingRiskFragment : Fragment() {
  /**
   * Owned by the parent fragment, so it is the same instance other screens under that parent see;
   * first access throws if no parent fragment exists.
   */
  private val parentViewModelLazy: Lazy<CreatePortfolioViewModel> = viewModel(ownerProducer = { requireParentFragment() })
  private val viewModelLazy: Lazy<CreatePortfolioJarRiskViewModel> = viewModel {
    // A missing arguments bundle or a missing key both yield false.
    parametersOf(arguments?.getBoolean("is_from_summary", false) ?: false)
  }

  private val bottomSheetHost = BottomSheetHost(this)

  private fun getViewModel(): CreatePortfolioJarRiskViewModel {
    return viewModelLazy.value
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.frag_create_portfolio_jar_investing_risk, container, false)
  }

  override fun onResume() {
    // Restore the risk level already chosen in the parent flow
    val size = parentViewModelLazy.value.investingRisk
    if (size != null) {
      getViewModel().onRiskIndexChanged(size.ordinal)
    }

    super.onResume()
  }

  override fun onStart() {
    super.onStart()
    getViewModel().onStart()
  }

  override fun onStop() {
    // Stopped before super.onStop, mirroring onStart, which starts only after super.onStart.
    getViewModel().onStop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
    val radioGroup = view.findViewById<RadioGroupContainer>(R.id.radio_group)
    val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
    val whatsThis = view.findViewById<View>(R.id.whats_this)
    val cancelButton = view.findViewById<View>(R.id.cancel)
    cancelButton.setOnClickListener {
      parentViewModelLazy.value.close()
    }
    HeaderBinder.bind(pageHeader, this, getViewModel().isEditing || !isNestedInBackStack)
    whatsThis.setOnClickListener {
      bottomSheetHost.showDialog(InformationalBottomSheetDialogFragment.Factory.newInstance(InfoSheetContent.RiskAppetite))
    }
    radioGroup.onSelectedItemChangedListener = { index: Int ->
      getViewModel().onRiskIndexChanged(index)
    }
    nextButton.setOnClickListener {
      getViewModel().onNextClick()
    }
    collectIn(this, getViewModel().isCreateMode) { visible ->
      cancelButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
    collectIn(this, getViewModel().isCreateModeFlag) { visible ->
      pageHeader.setProgressBarVisible(visible)
    }
    collectIn(this, getViewModel().riskPercent) { percent ->
      pageHeader.setProgressBarPercentage(percent)
    }
    collectIn(this, getViewModel().riskLabels) { labels ->
      radioGroup.setItems(labels)
    }
    collectIn(this, getViewModel().riskIndex) { selectedIndex ->
      radioGroup.setSelectedItem(selectedIndex)
    }
    collectIn(this, getViewModel().riskSelected) { enabled ->
      nextButton.isEnabled = enabled
    }
    collectIn(this, getViewModel().nextButtonText) { text ->
      nextButton.setText(text)
    }
    collectIn(this, getViewModel().navigationEventsFlow) { risk ->
      val portfolioViewModel = parentViewModelLazy.value
      val isEditing = getViewModel().isEditing
      // Stored before either event is sent, so whatever reacts to the event already reads the new
      // risk.
      portfolioViewModel.investingRisk = risk
      if (isEditing) {
        FlowFieldUtils.sendUnit(portfolioViewModel.navEvents)
      } else {
        portfolioViewModel.events.send(CreatePortfolioViewModel.UiEvent.PortfolioSocialResponsibility(false))
      }
    }
    // Each validation event opens a new informational sheet built from the emitted content.
    collectIn(this, getViewModel().validationEventsFlow) { content ->
      bottomSheetHost.showDialog(InformationalBottomSheetDialogFragment.Factory.newInstance(content))
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
