/*
 * Hosts one step of the portfolio-jar creation flow, where the user picks an investing-experience
 * option from a radio group. A shared view model, owned by the parent fragment, holds the chosen
 * experience. A screen view model, built with a from-summary flag taken from the arguments, drives
 * the header progress, options, selection, button state and label through observed streams. Radio
 * changes and next-button taps go into the screen model. Its events write the choice back to the
 * shared model, then either signal navigation when editing or send the risk-step event.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import mdi.sdk.CreateJarViewModel as DisclosureViewModel
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sdk.CreatePortfolioJarInvestingExperienceViewModel as PortfolioJarInvestingExperienceViewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class PortfolioJarInvestingExperienceFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so sibling fragments under that parent share this instance
     * and the answer stored in it.
     */
    private val jarViewModel: DisclosureViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val viewModel: PortfolioJarInvestingExperienceViewModel by stateViewModel {
        // Both missing arguments and a missing key resolve to false.
        parametersOf(arguments?.getBoolean("is_from_summary", false) ?: false)
    }

    private val lifecycleHelper = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.frag_create_portfolio_jar_investing_experience, container, false)

    override fun onResume() {
        // Reapplies a stored answer by its enum ordinal before the base resume runs. No selection
        // is pushed while the shared value is null.
        jarViewModel.investingExperience?.let {
            viewModel.selectExperience(it.ordinal)
        }

        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // The screen model is stopped before the base call, mirroring onStart, where it is started
        // after the base call.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val radioGroup = view.findViewById<RadioGroupContainer>(R.id.radio_group)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        val cancelButton = view.findViewById<View>(R.id.cancel)

        cancelButton.setOnClickListener { jarViewModel.close() }

        // Passes true when editing or when this fragment is not nested in the back stack.
        pageHeader.bind(this, viewModel.isEditing || !isNestedInBackStack)

        radioGroup.onSelectedItemChangedListener = {
            viewModel.selectExperience(it)
        }

        nextButton.setOnClickListener { viewModel.onNextButtonClicked() }

        observe(viewModel.isNotEditing) { cancelButton.isVisible = it }

        observe(viewModel.showsSubtitle) { pageHeader.setProgressBarVisible(it) }
        observe(viewModel.experienceWeight) { pageHeader.setProgressBarPercentage(it) }
        observe(viewModel.experienceOptions) { radioGroup.setItems(it) }
        observe(viewModel.experienceOrdinal) { radioGroup.setSelectedItem(it) }
        observe(viewModel.hasSelection) { nextButton.setEnabled(it) }
        observe(viewModel.nextButtonLabel) { nextButton.setText(it) }

        observe(viewModel.events) {
            // Store the choice, then notify navigation when editing or continue to the risk step
            jarViewModel.investingExperience = it

            if (viewModel.isEditing) {
                jarViewModel.navEvents.sendUnit()
            } else {
                jarViewModel.events.send(DisclosureViewModel.UiEvent.PortfolioJarRisk(false))
            }
        }
    }
}
